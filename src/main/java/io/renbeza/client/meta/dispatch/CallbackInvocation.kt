/*
 * Runs one caller callback with an Outcome target's result and failure, unless the target is a
 * disposed Disposable and the id is not the on-failure callback id. While the callback runs, its
 * id sits in the request's pendingIds. Afterwards a CallbackRecord is built from the start time,
 * the resume flag, the trap flag, the disposal flag and any captured exception. The id is removed
 * from the set that takePending returns, the record is stored in the handler's exec stats, and the
 * captured exception goes to raiseSuppressed. This happens whether the callback succeeds or
 * throws.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.CallerCallback
import io.renbeza.client.Outcome
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.process.Disposable
import io.renbeza.client.meta.CallbackIds.CALLBACK_ON_FAILURE

@Suppress("UNCHECKED_CAST")
internal class CallbackInvocation(
    private val target: Any?,
    private val requestId: Int,
    private val request: ActiveRequest?,
    private val viaTrap: Boolean,
    private val handler: NamedHandler?,
    private val name: String,
    private val callback: CallerCallback<Any?>
) : () -> Unit {

    override fun invoke() = execute()

    fun execute() {

        val disposable = target as? Disposable
        val disposed: Boolean = disposable != null && disposable.disposed
        // request 110 is still dispatched after its target was disposed
        val disposalExempt = requestId == CALLBACK_ON_FAILURE

        // A disposed target only gets a level 5 log with a stack-traced IllegalStateException,
        // then returns without touching pendingIds or stats.
        if (disposed && !disposalExempt) {
            CallbackDispatcher.logger?.let {
                if (it.isEnabled(5)) {
                    val msg = "!dispatch: $name ~ $target"
                    val t = IllegalStateException(msg, null).withStackTrace(
                        CallbackDispatcher.context
                    )
                    when (val entry = it.entryOf(t, "Cannot dispatch, disposed: %s ~ %s", name, target)) {
                        is LogEntry -> it.log(it.tag, 5, entry)
                        null -> Unit
                        else -> it.logArgs(it.tag, 5, entry)
                    }
                }
            }
            return
        }

        request?.pendingIds?.add(requestId)

        val time = System.currentTimeMillis()

        try {
            // The cast is unchecked, so a target that is not an Outcome throws ClassCastException
            // here and follows the same catch path as a failing callback.
            val outcome = target as Outcome<Any?>
            callback.invoke(outcome.result, outcome.failure)
        } catch (t: Throwable) {
            try {
                // The callback's error is stored as pending with handled false, so
                // takePendingException returns it below. If storing it throws, the bookkeeping
                // still runs before that error is rethrown.
                CallbackDispatcher.setPendingException(t to false)
            } catch (fatal: Throwable) {
                val (captured, captureHandled) = CallbackDispatcher.takePendingException()
                val resumed = CallbackDispatcher.isResumed
                val stat = CallbackRecord(requestId, time, "exec", resumed, viaTrap, disposed, captured)
                request?.takePending(stat)?.remove(requestId)
                handler?.execStats?.record(stat)
                CallbackDispatcher.raiseSuppressed(requestId, captured, captureHandled)
                throw fatal
            }

            val (captured, captureHandled) = CallbackDispatcher.takePendingException()
            val resumed = CallbackDispatcher.isResumed

            val stat = CallbackRecord(requestId, time, "exec", resumed, viaTrap, disposed, captured)
            request?.takePending(stat)?.remove(requestId)
            handler?.execStats?.record(stat)

            CallbackDispatcher.raiseSuppressed(requestId, captured, captureHandled)
            return
        }

        val (captured, captureHandled) = CallbackDispatcher.takePendingException()
        val resumed = CallbackDispatcher.isResumed

        val stat = CallbackRecord(requestId, time, "exec", resumed, viaTrap, disposed, captured)
        request?.takePending(stat)?.remove(requestId)
        handler?.execStats?.record(stat)

        CallbackDispatcher.raiseSuppressed(requestId, captured, captureHandled)
    }
}
