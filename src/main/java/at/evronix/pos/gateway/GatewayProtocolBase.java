package at.evronix.pos.gateway;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/** Override public abstract String processInput(String request).
 * 
 * Implementation of this method will be called whenever a full request
 * is detected. The incoming String request will always be the
 * full request, e.g. delimited or non-delimited. The String result
 * will be sent to the connected client. Protocol developers have to
 * force a protocol type to their protocol implementation
 * in Override public ProtocolType getProtocolType() { }
 * 
 *
 */
public abstract class GatewayProtocolBase extends Thread {
	byte[] newLineDelimiter = new byte[] { 0x0D, 0x0A }; // \r\n
	
	ProtocolType ptype = ProtocolType.DELIMITED;
	
	Socket clientSocket;
	
	String request;
	
	public ProtocolType getProtocolType(){
		return ptype;
	}
	
	protected void setProtocolType(ProtocolType val){
		ptype = val;
	}
	
	public int getLengthField(){
		return 4;
	}
	
	public byte[] getDelimiter(){
		return newLineDelimiter;
	}
	
	public String getRequest(){
		return request;
	}

	/** Should return true so that there will be no further attempt to read data.
	 * 
	 * This will only be used if the protocol implementation decided to use
	 * ProtocolType.UNTIL_STOP.
	 * 
	 * If false is defined, the processInput will never be called,
	 * the socket may remain open and the process may not exit.
	 * @param b current byte (last one read)
	 * @return false per default
	 */
	public boolean getStop(byte b){
		return false;
	}
	
	protected void setRequest(String val){
		request = val;
	}

	public abstract String processInput(String request);
	

	public Socket getClientSocket() {
		return clientSocket;
	}

	protected void setClientSocket(Socket clientSocket) {
		this.clientSocket = clientSocket;
	}
	
	public void processInput(){
		
	}
	
	public void setInputStream(InputStream in){
		
	}

	public void setOutputStream(OutputStream in){
		
	}
}
