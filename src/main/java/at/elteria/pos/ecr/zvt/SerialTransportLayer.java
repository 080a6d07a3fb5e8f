package at.elteria.pos.ecr.zvt;

import android.util.Log;

import java.util.List;

/**
 * RS232 transport. This build has no serial port driver, so a connection can never be opened and
 * every command ends with "Can't init connection!".
 */
class SerialTransportLayer extends TransportLayer {

	private static final String LOGTAG = SerialTransportLayer.class.getSimpleName();

	private String port;

	protected SerialTransportLayer(final List<IntermediateStatusInformationListener> listeners, final String port, final int baudRate, final int stopBits,
			final int timeout3, final int timeout4, final int delayBetweenCommands) {
		super(listeners, timeout3, timeout4, delayBetweenCommands);
		this.port = port;
	}

	@Override
	protected boolean initConnection() {
		Log.e(LOGTAG, "No serial port support, can't open " + port);
		return false;
	}

	@Override
	protected void closeConnection() {
	}

	@Override
	protected boolean sendMessage(String apdu) {
		return false;
	}

	@Override
	protected ZVTResponse receiveResponse(ZVTResponse response) {
		return response;
	}

	@Override
	protected String getCommand(String apdu) {
		return apdu;
	}
}
