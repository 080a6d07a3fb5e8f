/*
 * Runs one ZVT command exchange over a connection that subclasses open and drive. execute has the
 * subclass frame the APDU, connect and send it, then waits in a worker thread up to timeout3 for
 * the first reply. For commands other than log-off and abort it keeps receiving until a completion
 * or abort message arrives, bounding each wait by timeout4 and acknowledging each reply with
 * 800000. The connection is closed after every command, whether it succeeded or failed, and an
 * optional pause follows. Subclasses share the in and out streams and the connectionEstablished
 * flag with readByte, which reads single bytes under a timeout.
 */
package at.elteria.pos.ecr.zvt;

import android.util.Log;

import at.elteria.pos.ecr.ECRException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

abstract class TransportLayer {

	private static final String LOGTAG = TransportLayer.class.getSimpleName();

	/**
	 * Both timeouts are in milliseconds; timeout3 bounds the wait for the first reply, and
	 * timeout4 bounds each later reply and each single byte in readByte.
	 */
	private int timeout3 = 5000;
	private int timeout4 = 180000;

	/**
	 * Pause in milliseconds after execute has closed the connection; zero or less skips it.
	 */
	private int delayBetweenCommands = 0;

	protected InputStream in;
	protected OutputStream out;

	/**
	 * Written by subclasses when they open or close the connection; while it is false, readByte
	 * returns 0 without reading.
	 */
	protected boolean connectionEstablished = false;

	private List<IntermediateStatusInformationListener> listeners = new ArrayList<IntermediateStatusInformationListener>();

	protected abstract boolean initConnection();

	protected abstract void closeConnection();

	protected abstract boolean sendMessage(String apdu);

	protected abstract ZVTResponse receiveResponse(ZVTResponse response) throws ECRException;

	protected abstract String getCommand(String apdu);

	protected final int MAX_BLOCKREPEATS = 3;

	protected TransportLayer(final List<IntermediateStatusInformationListener> listeners) {
		this.listeners = listeners;
	}

	protected TransportLayer(
			final List<IntermediateStatusInformationListener> listeners, final int timeout3, final int timeout4,
			final int delayBetweenCommands) {
		this.listeners = listeners;
		this.timeout3 = timeout3;
		this.timeout4 = timeout4;
		this.delayBetweenCommands = delayBetweenCommands;
	}

	protected ZVTResponse execute(String apdu) throws ECRException {

		final String cmd = getCommand(apdu);

		ZVTResponse response = new ZVTResponse(listeners);
		try {
			boolean connectionInitialized = initConnection();
			if (!connectionInitialized) {
				throw new ECRException("Can't init connection!");
			}

			boolean messageSent = sendMessage(cmd);
			if (!messageSent) {
				throw new ECRException("Can't send message to PT");
			}

			// send first message - receive first intermediate status /
			// complete data
			ExecutorService executor = Executors.newSingleThreadExecutor();
			Future<ZVTResponse> receivedResponse = executor
					.submit(new TimerCallable(response));
			try {
				// timeout3 - time waiting for the first response
				response = receivedResponse.get(getTimeout3(), TimeUnit.MILLISECONDS);
			} catch (InterruptedException iex) {
				throw new ECRException("Interrupted while waiting for the first response");
			} catch (ExecutionException eex) {
				throw new ECRException("Receiving the first response failed: " + eex.getCause());
			} catch (TimeoutException te) {
				throw new ECRException("Timeout 3 ( " + getTimeout3() + "ms) happened!");
			} finally {
				receivedResponse.cancel(true);
				executor.shutdown();
			}

			// keep receiving until a completion or abort message arrives,
			// each wait bounded by timeout4
			if (apdu.substring(0, 4).equals(ControlField.LOGOFF.toString())
					|| apdu.substring(0, 4).equals(ControlField.ABORT_MESSAGE.toString())) {
				return response;
			} else {
				// The loop tests the response object from the first reply, and each TimerCallable
				// gets that same object while the value from get is not kept, so the loop advances
				// only through receiveResponse updating that object.
				while (!response.isCompletionMessage()) {
					if (response.isAbortMessage()) {
						break;
					}
					executor = Executors.newSingleThreadExecutor();
					receivedResponse = executor.submit(new TimerCallable(
							response));
					try {
						receivedResponse.get(getTimeout4(), TimeUnit.MILLISECONDS);
					} catch (InterruptedException iex) {
						throw new ECRException("Interrupted while waiting for a response");
					} catch (ExecutionException eex) {
						throw new ECRException("Receiving a response failed: " + eex.getCause());
					} catch (TimeoutException te) {
						throw new ECRException("Timeout 4 ( " + getTimeout4() + "ms) happened!");
					} finally {
						receivedResponse.cancel(true);
						executor.shutdown();
					}

					// acknowledge the received message
					String command = getCommand("800000");
					// The acknowledgement passes through getCommand, so a subclass can frame it
					// like any other command.
					if (!sendMessage(command)) {
						throw new ECRException("Can't send message to PT");
					}
				}
			}

		} catch (ECRException ecrException) {
			throw ecrException;
		} finally {
			// Closing here resets connectionEstablished in the subclass, so the next execute can
			// pass initConnection again.
			closeConnection();

			if (delayBetweenCommands > 0) {
				Log.i(LOGTAG, "Delay between commands: " + delayBetweenCommands);
				try {
					Thread.sleep(delayBetweenCommands);
				} catch (InterruptedException e) {
					// Sets the interrupt flag again, since sleep cleared it.
					Thread.currentThread().interrupt();
				}
			}
		}
		return response;
	}

	protected byte readByte() throws TimeoutException {
		// The default timeout applies to each byte, so a long message can take well over timeout4
		// in total.
		return readByte(timeout4);
	}

	protected byte readByte(int timeout) throws TimeoutException {
		int inp = 0;

		if (timeout <= 0) {
			timeout = getTimeout4();
		}

		if (!connectionEstablished) {
			return (byte) inp;
		}

		// The blocking in.read runs in its own thread so the caller can give up after the timeout;
		// a fresh executor is created and shut down for every byte.
		ExecutorService executor = Executors.newSingleThreadExecutor();

		Callable<Integer> readTask = new Callable<Integer>() {
			int tmp = 0;

			@Override
			public Integer call() {
				try {
					tmp = in.read();
					if (tmp < 0) {
						throw new IOException("End of stream");
					}
				} catch (IOException e) {
					throw new IllegalStateException("Read failed", e);
				}
				return tmp;
			}
		};
		Future<Integer> data = executor.submit(readTask);

		try {
			// A TimeoutException reaches the caller. An interruption leaves the value at 0; a read
			// failure or end of stream raises an unchecked exception.
			inp = data.get(timeout, TimeUnit.MILLISECONDS);
		} catch (InterruptedException iex) {

		} catch (ExecutionException eex) {
			throw new IllegalStateException("Read failed", eex.getCause());
		} finally {
			// cancel(true) interrupts the worker if it is still running, and shutdown lets the
			// executor's thread end.
			data.cancel(true);
			executor.shutdown();
		}
		// The int from read, 0 to 255, is narrowed to a signed byte; callers such as
		// receiveResponse use Helper.getUnsignedByte to turn it back.
		return (byte) inp;
	}

	protected int getTimeout3() {
		return timeout3;
	}

	protected int getTimeout4() {
		return timeout4;
	}

	protected List<IntermediateStatusInformationListener> getListeners() {
		return listeners;
	}

	protected void setListeners(final List<IntermediateStatusInformationListener> listeners) {
		this.listeners = listeners;
	}

	/**
	 * Wraps receiveResponse so execute can bound it with Future.get; any ECRException it throws
	 * reaches execute wrapped in an ExecutionException.
	 */
	private class TimerCallable implements Callable {

		private ZVTResponse response;

		public TimerCallable(final ZVTResponse response) {
			this.response = response;
		}

		@Override
		public ZVTResponse call() throws Exception {
			return receiveResponse(response);
		}

	}

}
