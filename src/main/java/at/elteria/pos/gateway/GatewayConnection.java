/*
 * Runs one thread per client that splits the socket's byte stream into requests according to the
 * protocol's ProtocolType. Each complete request string goes to a new GatewayRequest thread, so
 * reading the next request goes on while earlier ones are processed. The protocol type is checked
 * again for every message. The loop ends when the socket closes, the client reaches end of stream,
 * or an I/O or length-parsing error occurs, and the socket is closed on the way out.
 */
package at.elteria.pos.gateway;

import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.net.SocketException;

/** Handles incoming socket traffic,
 * passes the requests to Protocol implementations. 
 * Supports 5 read modes:
 * - Delimiter
 * - Length
 * - Custom
 * - Fixed Length
 * - Until stop reached
 * 
 *
 */
class GatewayConnection extends Thread {
	Socket socket;
	GatewayProtocolBase protocol;	
	private static final String LOGTAG = GatewayConnection.class.getSimpleName();
	private BufferedReader in;
	public static boolean Block = false;
	
	public GatewayConnection(GatewayProtocolBase protocolImpl)
	throws IOException{
		protocol = protocolImpl;
		socket = protocolImpl.getClientSocket();
		in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "ISO-8859-1"));
		// The protocol gets the raw streams so that it can read and write by itself, as it does in
		// CUSTOM mode.
		protocol .setInputStream(socket.getInputStream());
		protocol .setOutputStream(socket.getOutputStream());
	}
	
	public static void SetBlock(boolean val){
		Block = val;
	}
	
	@Override
	public void run(){
		try{
			int currentByte = 0;
			int x = 0;
			ByteArrayOutputStream baos;
			
			while(!socket.isClosed()){
				x = 0;
				currentByte = 0;
				baos = new ByteArrayOutputStream();
				switch(protocol.getProtocolType()){
					// Delimiter bytes are matched in sequence and are not kept in the request;
					// with CR LF as delimiter, the input AB CR LF yields the request AB.
					case DELIMITED:
						// collect bytes until every delimiter byte has been found in order
						for(byte delimiterByte : protocol.getDelimiter()){
							Log.d(LOGTAG, "searching for delimiter '" + (char)delimiterByte + "'");
							currentByte = in.read();
							// read returns values from 0 to 255 while Java bytes are signed, so
							// the mask makes a delimiter such as (byte)0x8A, which is -118,
							// compare as 138.
							while(currentByte != (delimiterByte & 0xFF) && currentByte != -1){
								Log.d(LOGTAG, "RECV [" + currentByte + "]");
								baos.write(currentByte);
								currentByte = in.read();
							}
							if(currentByte == -1){
								// client closed socket
								Log.d(LOGTAG, "Client closed socket");
								socket.close();
								return;
							}
						}

						
						Log.d(LOGTAG, "RECV [" + baos.toString() + "]");
						Log.d(LOGTAG, "Passing request to protocol...");
						new GatewayRequest(protocol, baos.toString()).start();
						break;
					case LENGTH:
						Log.d(LOGTAG, "Reading length field");
						// start by reading length field
						ByteArrayOutputStream baosLen = new ByteArrayOutputStream();
						x = 0;
						// read as many bytes as the length field is long
						while(x < protocol.getLengthField()){
							currentByte = in.read();
							baosLen.write(currentByte);
							x++;
						}
						
						x = 0;
						// push the length field value to int
						int len = Integer.parseInt(baosLen.toString());
						Log.d(LOGTAG, "Reading " + len + " bytes from socket");
						// read the data based on length field content
						while(x < len && currentByte != -1){
							currentByte = in.read();
							Log.d(LOGTAG, "RECV [" + currentByte + "]");
							baos.write(currentByte);
							x++;
						}
						// A request is dispatched only if its full length arrived; reaching end of
						// stream in mid-message closes the socket instead.
						if(currentByte != -1){
							Log.d(LOGTAG, "Passing request to protocol...");
							new GatewayRequest(protocol, baos.toString()).start();
						}else{
							// client closed socket
							Log.d(LOGTAG, "Client closed socket");
							socket.close();
							return;
						}
						break;
					case CUSTOM:
						Log.d(LOGTAG, "Protocol handles data reading...");
						// This is called once per loop pass until the socket closes, and the
						// protocol consumes the input itself.
						protocol.processInput();
						break;
					case FIXED_LENGTH:
						Log.d(LOGTAG, "Message length is set to " + protocol.getLengthField());
						// read as many bytes as the fixed message length
						x = 0;
						// With no header, each request is exactly getLengthField() bytes; with 4,
						// the input ABCDEFGH becomes ABCD and then EFGH on two passes.
						while(x < protocol.getLengthField() && currentByte != -1){
							currentByte = in.read();
							baos.write(currentByte);
							x++;
						}
						if(currentByte != -1){
							Log.d(LOGTAG, "Passing request to protocol...");
							new GatewayRequest(protocol, baos.toString()).start();
						}else{
							// client closed socket
							Log.d(LOGTAG, "Client closed socket");
							socket.close();
							return;
						}
						break;
					case UNTIL_STOP:
						Log.d(LOGTAG, "Reading until class decides to stop...");
						while(currentByte != -1){
							currentByte = in.read();
							Log.d(LOGTAG, "RECV [" + currentByte + "]");
							// The byte for which getStop returns true ends the request and is not
							// included in it.
							if(protocol.getStop((byte)currentByte)){
								break;
							}else{
								baos.write(currentByte);
							}
						}
						if(currentByte != -1){
							Log.d(LOGTAG, "Passing request to protocol...");
							new GatewayRequest(protocol, baos.toString()).start();
						}else{
							// client closed socket
							Log.d(LOGTAG, "Client closed socket");
							socket.close();
							return;
						}						
						break;
				}
			}
			
			
		}catch(SocketException s){
			Log.d(LOGTAG, "Socket closed.");
		}catch(IOException i){
			Log.w(LOGTAG, "IOException: " + i.getMessage());
		}catch(NumberFormatException n){
			Log.w(LOGTAG, "Invalid length field: " + n.getMessage());
		}
		// Reached after any handled exception; the isClosed check skips a socket that is already
		// closed, as after a SocketException.
		try{
			if(!socket.isClosed()){
				Log.d(LOGTAG, "Trying to close socket.");
				socket.close();
			}
		}catch(IOException i){
			Log.w(LOGTAG, "IOException: " + i.getMessage());
		}
	}

}
