/*
 * Runs one request and reply exchange with a payment terminal, on top of a transport that a
 * subclass supplies. execute opens the connection, sends the command and waits for the first reply
 * under timeout 3. For commands other than logoff and abort it then keeps reading messages under
 * timeout 4, answering each one with 800000, until a completion or abort message arrives. It
 * closes the connection whether the exchange succeeds or fails. Reads run on short-lived
 * single-thread executors so that a blocking stream read can be cut off by a timeout: readByte
 * does this for each byte and TimerCallable for each whole reply.
 */
package at.evronix.pos.ecr.zvt;

import at.evronix.pos.ecr.ECRException;
import at.evronix.pos.logger.ILogger;
import at.evronix.pos.logger.LogManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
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

	protected InputStream in = null;
	protected OutputStream out = null;
	protected ILogger log = LogManager.getLogger();

	/**
	 * Timeouts are in milliseconds: timeout3 bounds the first reply, and timeout4 bounds each
	 * later message and each single byte read.
	 */
	private int timeout3 = 5000; // default 5 seconds
	private int timeout4 = 3 * 60 * 1000; // default 3 minutes
	private int delayBetweenCommands = 0;

	protected boolean connectionEstablished = false;
	/**
	 * Upper bound on receive attempts used by receiveResponse implementations.
	 */
	protected final int MAX_BLOCKREPEATS = 3;

	private List<IntermediateStatusInformationListener> listeners = new ArrayList<>();

	protected TransportLayer(List<IntermediateStatusInformationListener> listeners) {
		this.listeners = listeners;
	}

	protected TransportLayer(List<IntermediateStatusInformationListener> listeners, int timeout3, int timeout4,
			int delayBetweenCommands) {
		this.listeners = listeners;
		this.timeout3 = timeout3;
		this.timeout4 = timeout4;
		this.delayBetweenCommands = delayBetweenCommands;
	}

	protected abstract boolean initConnection();

	protected abstract void closeConnection();

	protected abstract boolean sendMessage(String apdu);

	protected abstract ZVTResponse receiveResponse(ZVTResponse response) throws ECRException;

	protected abstract String getCommand(String apdu);

	protected ZVTResponse execute(String apdu) throws ECRException {
		String cmd = getCommand(apdu);

		ZVTResponse response = new ZVTResponse(listeners);

		try {
			if (!initConnection()) {
				throw new ECRException("Can't init connection!");
			}

			if (!sendMessage(cmd)) {
				throw new ECRException("Can't send message to PT");
			}

			// The reply is read on a worker thread so future.get can give up after timeout 3,
			// since the blocking stream read has no timeout of its own.
			final ExecutorService executor = Executors.newSingleThreadExecutor();

			final Future<ZVTResponse> future = executor.submit(new TimerCallable(response));

			try {
				// The first reply must arrive within timeout 3. If the wait is interrupted or the
				// read fails, an ECRException is thrown.
				response = future.get(getTimeout3(), TimeUnit.MILLISECONDS);
			} catch (final InterruptedException e) {
				// The thread was interrupted while waiting
				Thread.currentThread().interrupt();
				throw new ECRException("Interrupted while waiting for reply from PT!");
			} catch (final TimeoutException e) {
				throw new ECRException("Timeout 3 ( " + getTimeout3() + "ms) happened!");
			} catch (final ExecutionException e) {
				// An exception from within the task
				if (e.getCause() instanceof ECRException) {
					// An ECRException raised inside the reader, such as a byte timeout, is
					// rethrown unchanged; other causes, such as the IllegalStateException from
					// readByte, are wrapped.
					throw (ECRException) e.getCause();
				}
				throw new ECRException("Can't receive reply from PT: " + e.getCause());
			} finally {
				// cancel(true) interrupts a reader still blocked on the stream, and shutdown lets
				// the worker thread end.
				future.cancel(true);
				executor.shutdown();
			}

			// apdu needs at least four characters, or substring throws; logoff and abort commands
			// end after the first reply without the acknowledgement loop.
			if (apdu.substring(0, 4).equals(ControlField.LOGOFF.toString())) {
				return response;
			}

			if (apdu.substring(0, 4).equals(ControlField.ABORT_MESSAGE.toString())) {
				return response;
			}

			while (!response.isCompletionMessage()) {

				if (response.isAbortMessage()) {
					break;
				}

				// timer 4 is used
				final ExecutorService executor2 = Executors.newSingleThreadExecutor();

				final Future<ZVTResponse> future2 = executor2.submit(new TimerCallable(response));

				try {
					future2.get(getTimeout4(), TimeUnit.MILLISECONDS);
				} catch (final InterruptedException e) {
					// The thread was interrupted while waiting
					Thread.currentThread().interrupt();
					throw new ECRException("Interrupted while waiting for message from PT!");
				} catch (final TimeoutException e) {
					throw new ECRException("Timeout 4 ( " + getTimeout4() + "ms) happened!");
				} catch (final ExecutionException e) {
					// An exception from within the task
					if (e.getCause() instanceof ECRException) {
						throw (ECRException) e.getCause();
					}
					throw new ECRException("Can't receive message from PT: " + e.getCause());
				} finally {
					future2.cancel(true);
					executor2.shutdown();
				}

				// Each message that is neither a completion nor an abort is answered with this
				// fixed command before the next one is awaited.
				cmd = getCommand("800000");

				if (!sendMessage(cmd)) {
					throw new ECRException("Can't send message to PT");
				}

			}
		} catch (ECRException ze) {
			throw ze;
		} finally {
			// Runs on success and on failure, so every execute that reaches the try leaves the
			// connection closed and then pauses delayBetweenCommands ms.
			closeConnection();

				if (delayBetweenCommands > 0) {
					log.info("Delay between commands: " + delayBetweenCommands);
					try {
						Thread.sleep(delayBetweenCommands);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					}
				}
			

		}

		return response;
	}

	protected byte readByte() throws TimeoutException {
		return readByte(timeout4);
	}

	protected byte readByte(int timeout) throws TimeoutException {
		int inp = 0;
		// A zero or negative timeout falls back to timeout 4.
		if (timeout <= 0) {
			timeout = getTimeout4();
		}
		// Without a connection nothing is read and 0 is returned.
		if (!connectionEstablished) {
			return (byte) inp;
		}

		final ExecutorService executor = Executors.newSingleThreadExecutor();
		final Callable<Integer> readTask = new Callable<Integer>() {

			int tmp = 0;

			@Override
			public Integer call() throws Exception {
				return readValue();
			}

			// An IOException is passed on, as is end of stream (-1).
			public Integer readValue() {
				try {
					tmp = in.read();
					if (tmp < 0) {
						throw new IOException("End of stream");
					}
				} catch (final IOException ioe) {
					// End of stream and IOException both leave the task as an unchecked exception,
					// which the caller receives wrapped in an ExecutionException.
					throw new UncheckedIOException(ioe);
				}
				return tmp;
			}
		};

		// Each byte uses its own executor, and a TimeoutException from get is not caught, so it
		// reaches the caller.
		final Future<Integer> future3 = executor.submit(readTask);

		try {
			// If the waiting thread is interrupted, inp stays 0 and that value is returned as the
			// byte.
			inp = future3.get(timeout, TimeUnit.MILLISECONDS);
		} catch (final InterruptedException e) {
			// The thread was interrupted while waiting
		} catch (final ExecutionException e) {
			// An exception from within the task
			throw new IllegalStateException("Can't read from PT", e.getCause());
		} finally {
			future3.cancel(true);
			executor.shutdown();
		}

		return (byte) inp;
	}

	/**
	 * Wraps receiveResponse so it can run on an executor and be bounded by Future.get.
	 */
	private class TimerCallable implements Callable<ZVTResponse> {

		private ZVTResponse response;

		public TimerCallable(ZVTResponse response) {
			this.response = response;
		}

		@Override
		public ZVTResponse call() throws Exception {
			return receive();
		}

		public ZVTResponse receive() throws Exception {
			return receiveResponse(response);
		}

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

	protected void setListeners(List<IntermediateStatusInformationListener> listeners) {
		this.listeners = listeners;
	}

}
