/*
 * Drives a card payment terminal over a serial port with RXTX, turning purchase, refund and cancel
 * requests into OpenProt byte messages and the terminal's replies into OpenProtResponse objects.
 * Each request runs through doTransaction. There, initTerminal opens the port if needed, sends an
 * init message carrying the device id and expects ENQ. Then sendACK sends the request and expects
 * ACK, replies are read up to ETX and acknowledged until a final response arrives, and close sends
 * a closing message and releases the port. The serialPortOpened flag is the shared state: reads
 * and writes do nothing while it is false, and readByte clears it on end of stream or an I/O
 * error, which ends any receive loop.
 */
package at.elteria.pos.ecr.fdi;

import android.util.Log;

import at.elteria.pos.ecr.ECRBase;
import at.elteria.pos.ecr.ECRCommunicationException;
import at.elteria.pos.ecr.ECRException;
import at.elteria.pos.ecr.Response;

import gnu.io.CommPortIdentifier;
import gnu.io.PortInUseException;
import gnu.io.SerialPort;
import gnu.io.UnsupportedCommOperationException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

public class FirstDataOCP extends ECRBase {

	private boolean ECRPrinting;
	SerialPort comm;
	private int deviceId;
	Enumeration enumComm;
	InputStream in;
	OutputStream out;
	CommPortIdentifier serialPortId;
	Timer timer;
	TimerTask timerElapsed;
	private static final String LOGTAG = FirstDataOCP.class.getSimpleName();
	/**
	 * Size of the driver input buffer and of every array returned by receiveUntil; bytes past this
	 * count are still read but dropped.
	 */
	int inputBufferSize = 250;
	/**
	 * Read timeout in milliseconds passed to enableReceiveTimeout, so 150000 is 150 seconds.
	 */
	int receiveTimeout = 150000;
	int baudrate = 9600;
	int dataBits = 8;
	int stopBits = 1;
	/**
	 * These line settings go unchanged to setSerialPortParams together with the 9600 baud rate.
	 */
	int parity = 0;
	private final byte ENQ = 0x05;
	private final byte ACK = 0x06;
	private final byte ETX = 0x03;
	private final byte STX = 0x02;
	/**
	 * Gates every read and write; only openSerialPort sets it and only closeSerialPort clears it.
	 */
	Boolean serialPortOpened = false;

	/**
	 * Defaults to device id 1, printing off and port COM1.
	 */
	public FirstDataOCP(){
		super("","");
		setDeviceId(1);
		setECRPrinting(false);
		initSerialPort("COM1");
	}

	public FirstDataOCP(int DeviceID){
		super("","");
		setDeviceId(DeviceID);
		Properties configFile = new Properties();
		try {
			// evronix.properties is read from the working directory. A missing key becomes the
			// string "null", which matches no port name.
			FileInputStream	fr = new FileInputStream(new File("evronix.properties"));
			configFile.load(fr);
			fr.close();
			String port = String.valueOf(configFile.getProperty("evronix.gateway.com.port"));
			initSerialPort(port);
		} catch (FileNotFoundException e) {
			// A missing or unreadable file leaves the port unopened; the exception is only
			// printed.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public FirstDataOCP(String portName, int DeviceID){
		super("","");
		Log.d(LOGTAG, "Init without TID, it's not used for FDI");
		setDeviceId(DeviceID);
		initSerialPort(portName);
	}

	public void setDeviceId(int id) {
		this.deviceId = id;
	}

	public int getDeviceId() {
		return this.deviceId;
	}

	public void setECRPrinting(boolean bool) {
		ECRPrinting = bool;
	}

	public boolean getECRPrinting() {
		return  ECRPrinting;
	}

	@Override
	public Response purchase(
			String txID,
			String cur,
			double amount,
			double tipAmount,
			String c_reference,
			int clientID,
			boolean requestSignature)
			throws ECRException, ECRCommunicationException {
		OpenProtResponse res = new OpenProtResponse();
		try{
			// The exception raised for any clientID above 1 is swallowed by the catch below, so
			// the caller gets the empty default response rather than an error.
			if(clientID > 1)
				throw (new Exception("Invalid clientID. Value must be 1."));

			Log.d(LOGTAG, "Purchase with txId: "+txID+", Currency: "+cur+", " +
					"Amount: "+amount+", Reference: "+c_reference+", Client: "+clientID);

			Log.d(LOGTAG, "Prepare and send purchase message, wait for ACK");
			// Math.abs sends only the magnitude, so -12.50 and 12.50 build the same message;
			// String.valueOf turns a null reference into the text "null".
			byte[] msg = OpenProt.GetPurchaseMessage(Math.abs(amount), ECRPrinting, String.valueOf(c_reference));
			res = doTransaction(msg);
			res.setReference(c_reference);
			res.setClientId("");
			if(res.isOk())
				Log.d(LOGTAG, "Purchase of "+cur+" "+amount+" successful.");
			else
				Log.d(LOGTAG, "Purchase of "+cur+" "+amount+" failed" +
						" with RC "+res.getResponseCode()+".");
		}catch(Exception e){
			e.printStackTrace();
		}

		return res;
	}

	@Override
	public Response refund(
			String txID,
			String originTxID,
			String cur,
			double amount,
			String c_reference,
			int clientID) {
		OpenProtResponse res = new OpenProtResponse();
		try{
			Log.d(LOGTAG, "Purchase with txId: "+txID+", Currency: "+cur+", " +
					"Amount: "+amount+", Reference: "+c_reference+", Client: "+clientID);

			Log.d(LOGTAG, "Prepare and send refund message.");
			byte[] msg = OpenProt.GetRefundMessage(Math.abs(amount), ECRPrinting, String.valueOf(c_reference));
			res = doTransaction(msg);
			// Refund results are always marked as needing a signature, cancel results never.
			res.setSignature(true);
			res.setClientId("");
			if(res.isOk())
				Log.d(LOGTAG, "Refund of "+cur+" "+amount+" successful.");
			else
				Log.d(LOGTAG, "Refund of "+cur+" "+amount+" failed" +
						" with RC "+res.getResponseCode()+".");
		}catch(Exception e){
			e.printStackTrace();
		}
		return res;
	}

	@Override
	public Response cancel(
			String cur,
			double amount,
			String txID,
			String odtxID,
			int clientID)
			throws ECRException, ECRCommunicationException {
		OpenProtResponse res = new OpenProtResponse();
		try{
			Log.d(LOGTAG, "Purchase with originalTxId: "+odtxID+", Currency: "+cur+", " +
					"Amount: "+amount+", Client: "+clientID);

			Log.d(LOGTAG, "Prepare and send cancel message.");
			// Only the amount and the printing flag go into the void message; txID is not used and
			// odtxID is only logged.
			byte[] msg = OpenProt.GetVoidMessage(Math.abs(amount), ECRPrinting);
			res = doTransaction(msg);
			res.setSignature(false);
			res.setClientId("");
			if(res.isOk())
				Log.d(LOGTAG, "Refund of "+cur+" "+amount+" successful.");
			else
				Log.d(LOGTAG, "Refund of "+cur+" "+amount+" failed" +
						" with RC "+res.getResponseCode()+".");
		}catch(Exception e){
			e.printStackTrace();
		}
		return res;
	}

	public void initTerminal() throws Exception{
		byte enq;
		if(!serialPortOpened)
			openSerialPort();
		Log.d(LOGTAG, "DeviceId: " + deviceId);
		// The device id is sent as decimal text, so 1 becomes "1".
		Send(OpenProt.GetInitMessage(String.valueOf(deviceId)));
		Log.d(LOGTAG, "Waiting for ENQ...");
		enq = readByte();
		Log.d(LOGTAG, "...checking ENQ in Response...");
		// readByte returns 0 when the port is not open, so an unopened port also fails this check.
		if(enq != ENQ)
			throw new Exception ("...terminal not ready for listening. ENQ failed.");
		Log.d(LOGTAG, "...terminal on port " + serialPortId.getName()+ " is ready.");
	}

	public void doAdministrativeTransaction(byte[] Message) throws Exception {
		new Response();
		initTerminal();
		if(sendACK(Message)) {
			Log.d(LOGTAG, "Transaction in progress...");
			byte[] rcv = receiveUntil(ETX);
			// Each frame is followed by one LRC byte, read and discarded unchecked; without this
			// read it would be taken as the first byte of the next frame.
			readByte();//read LRC
			Send(OpenProt.GetAcknowledgeMessage());
			String msg = new String(rcv);
			// keep reading while display messages or "N" responses arrive
			while(msg.substring(1,4).equals("MES") ||
					(msg.substring(1,4).equals("RS2")
							&& msg.substring(28,29).equals("N"))){
				rcv = receiveUntil(ETX);
				readByte();//read LRC
				Send(OpenProt.GetAcknowledgeMessage());
				msg = new String(rcv);
			}
		}
	}

	/**
	 * Only logs; no Timer is scheduled, so the port's receive timeout is the only time limit.
	 */
	public void startTimer(){
		int taskTimeout = 150000;// ms value
		Log.d(LOGTAG, "Timeout of " + taskTimeout + " ms has started...");
		return;
	}

	public void cancelTimer(){
		Log.d(LOGTAG, "...timer was cancelled.");
		return;
	}
	public OpenProtResponse doTransaction(byte[] Message) throws Exception {
		OpenProtResponse res = new OpenProtResponse();
		byte[] rcv;
		initTerminal();
		startTimer();
		// Without ACK, res stays the empty default response, yet close still runs below.
		if(sendACK(Message)) {
			Log.d(LOGTAG, "Transaction in progress...");
			rcv = receiveUntil(ETX);
			readByte();//read LRC
			Send(OpenProt.GetAcknowledgeMessage());
			res = new OpenProtResponse(rcv);

			// A response code of "*" marks an intermediate message whose text is logged; reading
			// repeats until another code arrives or the port closes.
			while (res.getResponseCode().equals("*")) {
				Log.d(LOGTAG, res.getResponseText());// print result messages
				rcv = receiveUntil(ETX);
				readByte();//read LRC
				Send(OpenProt.GetAcknowledgeMessage());
				res = new OpenProtResponse(rcv);
			}
			Log.d(LOGTAG, "Got Transaction response.");
		}else{
			Log.d(LOGTAG, "Message corruption detected.");
		}
		cancelTimer();
		// The port is closed after every transaction, which is why initTerminal reopens it each
		// time.
		close();
		return res;
	}

	protected void initSerialPort(String portName){
		Boolean foundPort = false;
		if(serialPortOpened){
			Log.d(LOGTAG, "Serial port already initialized.");
			return;
		}
		Log.d(LOGTAG, "Initializing serial port " + portName + "...");
		enumComm = CommPortIdentifier.getPortIdentifiers();
		while (enumComm.hasMoreElements()) {
			// If no name matches, this field is left holding the last identifier enumerated, hence
			// the reset to null below.
			serialPortId = (CommPortIdentifier) enumComm.nextElement();
			if (portName.equals(serialPortId.getName() )){
				Log.d(LOGTAG, "...done.");
				foundPort = true;
				break;
			}

		}
		if (!foundPort) {
			Log.d(LOGTAG, "...serial port " + portName + " not found.");
			serialPortId = null;
			return;
		}else{
			openSerialPort();
		}
	}

	protected void openSerialPort(){
		try {
			// Opening waits up to 500 ms for another owner to release the port.
			comm = (SerialPort) serialPortId.open("FirstDataOCP", 500);// application name, timeout in ms
			in = comm.getInputStream();
			out = comm.getOutputStream();
			comm.setRTS(false);
			comm.setSerialPortParams(baudrate, dataBits, stopBits, parity);
			comm.setInputBufferSize(inputBufferSize);
			comm.enableReceiveTimeout(receiveTimeout);
			Log.d(LOGTAG, "Receive timeout" + (comm.isReceiveTimeoutEnabled() ? " is enabled." : " is disabled"));
		} catch (PortInUseException e) {
			Log.d(LOGTAG, "Port in use.");
			return;
		} catch (IOException e) {
			e.printStackTrace();
			// An I/O failure while getting the streams ends the whole process.
			System.exit(-1);
		} catch (UnsupportedCommOperationException e) {
			// Unsupported parameters are only reported; execution falls through and the port is
			// still marked open.
			System.out.println("Error while setting interface parameters.");
		}
		Log.d(LOGTAG, "Serial port " + serialPortId.getName() + " opened.");
		serialPortOpened = true;
	}

	protected void closeSerialPort(){
		if(serialPortOpened){
			Log.d(LOGTAG, "Close serial port");
			comm.close();
			serialPortOpened = false;
		}else{
			Log.d(LOGTAG, "Serial port already closed.");
		}
	}

	protected void sendSerialPort(byte[] msg){
		// Writes to a closed port are dropped without notice.
		if(!serialPortOpened)
			return;
		try {
			Log.d(LOGTAG, "Writing message to output stream...");
			out.write(msg);
			Log.d(LOGTAG, "...done.");
		} catch (IOException e) {
			System.out.println("Error while sending");
			// A failed write closes the port, so the next readByte returns 0.
			closeSerialPort();
		}
	}

	public void close(){
		Log.d(LOGTAG, "Sending close message...");
		byte[] message = OpenProt.GetClosingMessage();
		Send(message);
		Log.d(LOGTAG, "Closing connection");
		closeSerialPort();
	}

	public boolean sendACK(byte[] Message) {
		Send(Message);
		Log.d(LOGTAG, "Send message and wait for ACK...");
		// Any other byte, including the 0 readByte gives for a closed port, counts as failure.
		if(readByte() == ACK) {
			Log.d(LOGTAG, "...ACK received.");
			return true;
		}
		return false;
	}

	public void Send(byte[] Message){
		// The same bytes are logged as ASCII text, hex and signed decimal before the write.
		Charset characterSet = Charset.forName("US-ASCII");
		Log.d(LOGTAG, "[SND - ASC] >> " + new String(Message,characterSet));
		Log.d(LOGTAG, "[SND - HEX] >> " + byteArrayToHex(Message));
		Log.d(LOGTAG, "[SND - DEC] >> " + byteArrayToDec(Message));
		sendSerialPort(Message);
	}

	public byte[] receiveUntil(byte Delimiter){
		// The array is always inputBufferSize long; unfilled tail bytes stay 0 and are logged and
		// returned too.
		byte[] buffer = new byte[inputBufferSize];
		int i = 0;
		Log.d(LOGTAG, "Reading data...");

		byte b = readByte();
		// The delimiter is consumed but not stored. A received 0xFF byte casts to -1 and ends the
		// loop just as end of stream does.
		while(b != Delimiter && b != -1 && serialPortOpened){// -1 returned if end of stream
			if(i < buffer.length)
				buffer[i++] = b;
			b = readByte();
		}
		Log.d(LOGTAG, "...done");
		Charset characterSet = Charset.forName("US-ASCII");
		Log.d(LOGTAG, "[RCV - ASC] << " + new String(buffer,characterSet));
		Log.d(LOGTAG, "[RCV - HEX] << " + byteArrayToHex(buffer));
		Log.d(LOGTAG, "[RCV - DEC] << " + byteArrayToDec(buffer));

		return buffer;
	}

	protected byte readByte(){
		int inp = 0;
		if(serialPortOpened) {
			try {
				inp = in.read();//-1 returned if end of stream
				Log.d(LOGTAG, String.valueOf(inp));
				if ( inp == -1) {
					closeSerialPort();
					Log.d(LOGTAG, "Client closed socket");
				}
			} catch (IOException e) {
				e.printStackTrace();
				inp = -1;
				closeSerialPort();
			}
		}
		// The cast maps both end of stream (-1) and a read value of 255 to the byte -1.
		return (byte)inp;
	}

	protected String byteArrayToHex(byte[] a) {
		StringBuilder sb = new StringBuilder();
		for(byte b: a)
			sb.append("0x").append(String.format("%02x", b&0xff)).append(", ");
		return sb.toString();
	}

	protected String byteArrayToDec(byte[] a) {
		StringBuilder sb = new StringBuilder();
		for(byte b: a)
			sb.append("0d").append(String.format("%02d", b)).append(", ");
		return sb.toString();
	}
}
