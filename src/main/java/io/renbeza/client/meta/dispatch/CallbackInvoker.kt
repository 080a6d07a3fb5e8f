/*
 * Wraps a callback and its argument as a no-argument function that runs the callback under the
 * thread's current callback id, unless the argument is disposed. Timing and outcome are recorded
 * as a CallbackRecord and sent to the argument's stats when it is an ActiveRequest and to the
 * handler's stats when it is a NamedHandler. An exception from the callback is stored in
 * CallbackDispatcher.pendingException, read back through takePendingException in finally, and
 * passed to raiseSuppressed. Failures outside the callback, such as a missing id, are logged as
 * errors instead.
 */
package io.renbeza.client.meta.dispatch

import android.util.Log
import io.renbeza.client.Entity
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.process.Disposable
import io.renbeza.client.meta.process.runWithThreadName
import io.renbeza.client.meta.CallbackIds.CALLBACK_ON_FAILURE

class CallbackInvoker<T : Any>(private val value: Any?, private val function: (value: T) -> Unit) : Function0<Unit> {

	override fun invoke() {
		run()
	}

	@Suppress("UNCHECKED_CAST")
	fun run() {
		// A null value returns at once, with no id lookup, logging or stats.
		val value = this.value ?: return
		try {
			// The thread's current callback id is used; the missing-id error is logged below.
			val id = CallbackDispatcher.storeCallbackId(CallbackDispatcher.currentCallbackId(), null)
				?: throw IllegalStateException("!callback").withStackTrace()

			val idStr = CallbackIdRules.formatId(id, true)
			val handler = CallbackDispatcher.currentHandler
			// This result marks the stats and adds "!" to the thread's name suffix.
			val warnOutOfThread = !CallbackDispatcher.isOnHandlerThread(handler)
			val namedHandler = handler as? NamedHandler
			val pending: ActiveRequest? = value as? ActiveRequest

			// Runs the callback unless the value is disposed, then records its execution stats
			fun execute() {
				val isDisposed = value is Disposable && value.disposed

				// A disposed value is skipped with only a warning, except under
				// CALLBACK_ON_FAILURE, which still runs.
				if (isDisposed && id != CALLBACK_ON_FAILURE) {
					val logger = CallbackDispatcher.logger
					if (logger != null && logger.isEnabled(Log.WARN)) {
						val entry = logger.messageOf(
							IllegalStateException("!dispatch: $idStr ~ $value").withStackTrace(),
							"Cannot dispatch, disposed: %s ~ %s", idStr, value
						)
						if (entry is LogEntry) logger.writeEntry(logger.tag, Log.WARN, entry)
						else if (entry != null) logger.writeMessage(logger.tag, Log.WARN, entry)
					}
					return
				}

				// The id stays in pendingIds only while the callback runs, because finally removes
				// it.
				pending?.pendingIds?.add(id)
				val started = System.currentTimeMillis()
				try {
					function.invoke(value as T)
				} catch (ex: Throwable) {
					CallbackDispatcher.pendingException = ex to false
				} finally {
					val (ex, state) = CallbackDispatcher.takePendingException()

					val stat = CallbackRecord(id, started, "exec", CallbackDispatcher.isResumed, warnOutOfThread, isDisposed, ex)
					pending?.execStats?.record(stat)
					pending?.pendingIds?.remove(id)
					namedHandler?.execStats?.record(stat)

					CallbackDispatcher.raiseSuppressed(id, ex, state)
				}
			}

			// Thread naming is skipped only for a NamedHandler that turns it off.
			if (namedHandler != null && !namedHandler.threadNaming) {
				execute()
			} else { // thread naming
				// For example, id 7 with a request gives "7-" plus its uuidText.
				val threadName = if (pending == null) "$id" else "$id-${pending.requestKey.uuidText}"
				// With no NamedHandler and off-thread, this is "renbeza-thread!".
				val handlerOrApp = (namedHandler?.name ?: "renbeza-thread") + if (warnOutOfThread) "!" else ""
				runWithThreadName(threadName, handlerOrApp) {
					execute()
				}
			}
		} catch (ex: Throwable) {
			CallbackDispatcher.logger?.log(Log.ERROR, ex, "Suppressed %s callback exception: %s -> %s", Entity.POS, CallbackIdRules.formatId(null), value)
		}
	}

}
