/*
 * Sends hex-encoded commands to a payment terminal over a TCP socket and reads back
 * length-prefixed frames. initConnection opens the socket and wraps its streams in the inherited
 * in and out fields. sendMessage writes one hex command as raw bytes, and receiveResponse builds
 * one frame and hands it to ZVTResponse.parse. The connectionEstablished flag is shared with the
 * base class: closeConnection clears it so the next initConnection can reconnect.
 */
package at.evronix.pos.ecr.zvt;

import at.evronix.pos.ecr.ECRException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

class TcpIPTransportLayer extends TransportLayer {

	private Socket connection = null;
	private String host = "";
	private int port = 0;

	@SuppressWarnings("rawtypes")
	protected TcpIPTransportLayer(List<IntermediateStatusInformationListener> listeners, String host, int port, int timeout3, int timeout4, int delayBetweenCommands) {
		super(listeners, timeout3, timeout4, delayBetweenCommands);
		this.host = host;
		this.port = port;
	}

	@SuppressWarnings("rawtypes")
	protected TcpIPTransportLayer(List<IntermediateStatusInformationListener> listeners, String host, int port) {
		this(listeners, host, port, 5000, 180000, 0);
	}

	@Override
	protected boolean initConnection() {
		// A second call while connected returns false, which execute reports as a failed
		// connection, so closeConnection must run between commands.
		if (connectionEstablished) {
			log.debug("Already connected.");
			return false;
		} else {
			log.debug("Open Connection to " + host + ":" + port);
			try {
				connection = new Socket();
				// Timeout 4 also bounds the TCP connect, so an unreachable host can block for up
				// to that many milliseconds.
				connection.connect(new InetSocketAddress(host, port), super.getTimeout4());
				
				log.debug("Host connected.");
				in = new BufferedInputStream(connection.getInputStream());
				out = new BufferedOutputStream(connection.getOutputStream());
				connectionEstablished = true;
				return true;
			} catch (UnknownHostException uhe) {
				log.error(uhe.getMessage());
				return false;
			} catch (IOException ioe) {
				log.error(ioe.getMessage());
				return false;
			} catch (Exception e) {
				log.error(e.getMessage());
				return false;
			}
		}
		
	}

	@Override
	protected void closeConnection() {
		if (!connectionEstablished) {
			return;
		}
		try {
			in.close();
			out.close();
			connection.close();
			connectionEstablished = false;
		} catch (IOException ioe) {
			log.warn(ioe.getMessage());
			// The flag is cleared even when closing fails, so a later initConnection opens a fresh
			// socket.
			connectionEstablished = false;
		}

	}

	@Override
	protected String getCommand(String apdu) {
		// TCP adds no framing, so the APDU hex string is sent unchanged.
		return apdu;
	}

	@Override
	protected boolean sendMessage(String apdu) {
		log.debug("[SEND - HEX] >> " + apdu);
		try {
			out.write(Helper.hexStringToByteArray(apdu));
			out.flush();
		} catch (IOException e) {
			log.warn(e.getMessage());
			return false;
		}
		return true;
	}

	@Override
	protected ZVTResponse receiveResponse(ZVTResponse response) throws ECRException {

		for (int receiveCounter = 0; receiveCounter < MAX_BLOCKREPEATS; receiveCounter++) {
			try {
				List<Byte> frameData = new ArrayList<Byte>();
				frameData.add(Byte.valueOf(readByte()));
				frameData.add(Byte.valueOf(readByte()));

				// All header bytes stay in frameData so parse receives the complete frame.
				byte len = readByte();
				frameData.add(Byte.valueOf(len));

				int frameLength = 0;
				// A length byte of 255 means the real length follows in two bytes, low byte first:
				// 0xFF, 0x02, 0x01 gives 1 * 256 + 2 = 258 data bytes.
				if (Helper.getUnsignedByte(len) == 255) {
					byte loByte = readByte();
					byte hiByte = readByte();

					frameData.add(Byte.valueOf(loByte));
					frameData.add(Byte.valueOf(hiByte));

					frameLength = Helper.getUnsignedByte(hiByte) * 256 + Helper.getUnsignedByte(loByte);
				} else {
					frameLength = Helper.getUnsignedByte(len);
				}

				for (int i = 0; i < frameLength; i++) {
					byte data = readByte();
					frameData.add(Byte.valueOf(data));
				}

				byte[] retVal = new byte[frameData.size()];

				int i = 0;
				for (Byte b : frameData) {
					retVal[i++] = b.byteValue();
				}

				log.debug("[RECV - HEX] << " + Helper.byteArrayToHex(retVal));
				response = response.parse(retVal);
				break;
			} catch (TimeoutException e) {
				// A per-byte read timeout becomes an ECRException, while read failures from
				// readByte arrive as IllegalStateException and pass through.
				throw new ECRException("Timeout: " + e.getMessage());
			}
		}
		return response;

	}

}
