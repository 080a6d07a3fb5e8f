/*
 * Carries ZVT APDUs, given as hex strings, over a plain TCP socket for the execute cycle in
 * TransportLayer. initConnection opens the socket and fills the inherited in and out streams.
 * sendMessage writes one APDU. receiveResponse reads one framed message byte by byte through the
 * inherited readByte and hands it to ZVTResponse.parse. closeConnection releases the streams and
 * socket and clears connectionEstablished, so the next command can connect again.
 */
package at.elteria.pos.ecr.zvt;

import android.util.Log;

import at.elteria.pos.ecr.ECRException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

class TcpIPTransportLayer extends TransportLayer {

	private Socket connection = null;

	private static final String LOGTAG = TcpIPTransportLayer.class.getSimpleName();

	private String host;
	private int port;

	protected TcpIPTransportLayer(
			final List<IntermediateStatusInformationListener> listeners, final String host, final int port,
			final int timeout3, final int timeout4, final int delayBetweenCommands) {
		super(listeners, timeout3, timeout4, delayBetweenCommands);
		this.host = host;
		this.port = port;
	}

	protected TcpIPTransportLayer(final List<IntermediateStatusInformationListener> listeners, final String host, final int port) {
		// Defaults are timeout3 5000 ms for the first reply, timeout4 180000 ms for later replies
		// and for the socket connect, and no delay between commands.
		this(listeners, host, port, 5000, 180000, 0);
	}

	@Override
	protected boolean initConnection() {

		// Returning false here makes execute fail with "Can't init connection!", so a new command
		// needs the previous connection closed first; execute does that in its finally block.
		if (connectionEstablished) {
			Log.d(LOGTAG, "Already connected.");
			return false;
		}

		Log.d(LOGTAG, "Open Connection to " + host + ":" + port);
		try {
			// The reachability probe only logs its result; an unreachable or unresolvable host
			// does not stop the connect attempt below, and the probe can wait up to 10000 ms.
			try {
				InetAddress inetAddress = InetAddress.getByName(host);
				boolean reachable = inetAddress.isReachable(10000);
				Log.e(LOGTAG, "Ping host reachable " + reachable);
			} catch (Exception e) {
				Log.e(LOGTAG, "Ping Connection to " + host);
			}

			connection = new Socket();
			InetSocketAddress iadd = new InetSocketAddress(host, port);
			// The connect wait is bounded by timeout4, not timeout3.
			connection.connect(iadd, getTimeout4());
			Log.d(LOGTAG, "Host connected.");
			out = new BufferedOutputStream(connection.getOutputStream());
			in = new BufferedInputStream(connection.getInputStream());
			// The flag is set only after both streams exist, and readByte reads only while it is
			// true.
			connectionEstablished = true;
			return true;
		} catch (UnknownHostException e) {
			Log.e(LOGTAG, e.getMessage());
			return false;
		} catch (IOException e) {
			Log.e(LOGTAG, e.getMessage());
			return false;
		} catch (Exception e) {
			Log.e(LOGTAG, e.getMessage());
			return false;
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
		} catch (IOException e) {
			Log.w(LOGTAG, e.getMessage());
		}
		connectionEstablished = false;
	}

	@Override
	protected boolean sendMessage(String apdu) {
		Log.d(LOGTAG, "[SEND - HEX] >> " + apdu);
		try {
			out.write(Helper.hexStringToByteArray(apdu));
			// Flushing pushes the buffered bytes onto the socket before execute starts waiting for
			// the terminal's reply.
			out.flush();
		} catch (IOException e) {
			Log.w(LOGTAG, e.getMessage());
			return false;
		}
		return true;
	}

	@Override
	protected ZVTResponse receiveResponse(final ZVTResponse response) throws ECRException {
		List<Byte> retVal = null;
		byte[] receivedBytes = null;
		ZVTResponse retResponse = null;

		for (int i = 0; i < MAX_BLOCKREPEATS; i++) {
			retVal = new ArrayList<Byte>();
			int packetLen;
			try {
				retVal.add(readByte()); // CTR
				retVal.add(readByte()); // INSTR
				byte len = readByte(); // LEN
				retVal.add(len);

				// extended length: low byte first, then high byte
				if (Helper.getUnsignedByte(len) == 0xff) {
					// Example: LEN FF followed by 10 01 gives 0x10 + 0x01 * 256 = 272 data bytes;
					// all three length bytes stay in the raw message passed to parse.
					byte lenLow = readByte();
					byte lenHigh = readByte();
					retVal.add(lenLow);
					retVal.add(lenHigh);
					packetLen = Helper.getUnsignedByte(lenLow)
							+ Helper.getUnsignedByte(lenHigh) * 256;
				} else {
					packetLen = Helper.getUnsignedByte(len);
				}

				for (int j = 0; j < packetLen; j++) {
					retVal.add(readByte());
				}
			} catch (TimeoutException e) {
				// Each readByte waits up to timeout4 for one byte; a timeout on any byte ends the
				// whole receive as an ECRException.
				throw new ECRException("Timeout: " + e.getMessage());
			}
			receivedBytes = new byte[retVal.size()];
			int j = 0;
			for (Byte b : retVal) {
				receivedBytes[j++] = b;
			}
			Log.d(LOGTAG, "[RECV - HEX] << " + Helper.byteArrayToHex(receivedBytes));

			retResponse = response.parse(receivedBytes);
			break;
		}

		return retResponse;
	}

	@Override
	protected String getCommand(final String apdu) {
		// Returns the APDU unchanged, so sendMessage writes exactly the hex it was given.
		return apdu;
	}

}
