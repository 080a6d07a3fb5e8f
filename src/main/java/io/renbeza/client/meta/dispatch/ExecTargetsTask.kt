/*
 * Delivers per-target results for a set of apps to a caller callback as a deferred task. It shares
 * ExecFailureTask's disposed check and its pending-id, record and raiseSuppressed bookkeeping. The
 * body calls apps.onTargets with an anonymous TargetAppsCallback. For each target it builds Client
 * data with the client, white label, target and current hasNext flag, and runs it and the multi
 * data through onResult before calling the callback. onSuccess and onFailure update the shared
 * hasNext flag that the next onTarget reads, while onFailure and onIncompatible report failures to
 * the callback.
 */
package io.renbeza.client.meta.dispatch

import android.content.Context
import io.renbeza.client.CallerCallback
import io.renbeza.client.Client
import io.renbeza.client.Failure
import io.renbeza.client.RenbezaOnTargetApps
import io.renbeza.client.RenbezaTargetApp
import io.renbeza.client.domain.Transaction
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.process.Disposable
import kotlin.jvm.internal.Ref
import io.renbeza.client.meta.CallbackIds.CALLBACK_ON_FAILURE

internal class ExecTargetsTask(
    private val owner: Any,
    private val requestId: Int,
    private val request: RequestImpl?,
    private val forced: Boolean,
    private val handler: ThreadedHandler?,
    private val actionName: String,
    private val apps: RenbezaOnTargetApps,
    private val context: Context,
    private val targets: Set<RenbezaTargetApp>,
    private val whiteLabel: String,
    private val onResult: (Client.Data?, OnTargetAppsCallback.MultiData?) -> Any?,
    private val callback: CallerCallback<Client.Data>
) : () -> Unit {

    override fun invoke() {
        // Owners that are not a Disposable never count as disposed.
        val disposed = (owner as? Disposable)?.disposed == true
        // Request 110 is still dispatched when the owner has been disposed
        if (disposed && requestId != CALLBACK_ON_FAILURE) {
            val logger = CallbackDispatcher.logger ?: return
            if (!logger.isEnabled(5)) return
            val entry = logger.entry(
                IllegalStateException("!dispatch: $actionName ~ $owner", null)
                    .withStackTrace(CallbackDispatcher.context),
                "Cannot dispatch, disposed: %s ~ %s", actionName, owner
            )
            if (entry is LogEntry) logger.log(logger.tag(), 5, entry)
            else if (entry != null) logger.logFormatted(logger.tag(), 5, entry)
            return
        }
        // Marked pending here so that takePending in the finally block can remove it.
        request?.pendingIds?.add(requestId)
        val started = System.currentTimeMillis()
        try {
            (owner as ClientHolder).let { client ->
                val hasNext = Ref.BooleanRef()
                apps.onTargets(context, targets, object : TargetAppsCallback {
                    override fun onTarget(target: RenbezaTargetApp, data: OnTargetAppsCallback.MultiData?) {
                        // Tags CallerCall callbacks with CODE_MULTI before each target result.
                        if (callback is CallerCall<*>)
                            (callback as CallerCall<Client.Data>).activityCodeType = CODE_MULTI
                        // A target result is dropped when the dispatcher reports the client
                        // instance disabled or the callback is disposed.
                        if (CallbackDispatcher.enabledOf(client.clientInstance) && !callback.disposed)
                            callback.invoke(Client.Data.FACTORY.create(onResult(Client.Builder.FACTORY.create(targets)
                                .setClient(client.clientInstance)
                                .setWhiteLabel(whiteLabel)
                                .setTarget(target)
                                .setHasNext(hasNext.element)
                                .build(), data)), null)
                    }

                    override fun onSuccess(transaction: Transaction?, next: Boolean) {
                        hasNext.element = next
                    }

                    // Unlike onTarget, failures reach the callback without the enabled and
                    // disposed checks.
                    override fun onFailure(failure: Failure, next: Boolean) {
                        hasNext.element = next
                        callback.invoke(null, MetaFailure.FACTORY.createFromReason(failure))
                    }

                    // hasNext is left as it was; the versions and undecided targets travel inside
                    // Incompatible.
                    override fun onIncompatible(current: Int, target: Int, undecided: Set<RenbezaTargetApp>) {
                        callback.invoke(null, INCOMPATIBLE.createFromReason(Incompatible(current, target, undecided)))
                    }
                })
            }
        } catch (t: Throwable) {
            // The ClientHolder cast and exceptions thrown synchronously by onTargets land here
            // with disposedAndForget false.
            CallbackDispatcher.pendingException = t to false
        } finally {
            var failure = CallbackDispatcher.takePendingException()
            val error = failure.first
            val disposedAndForget = failure.second
            // started is read before onTargets, so the record's timing covers the onTargets call.
            val record = CallbackRecord(requestId, started, "exec", CallbackDispatcher.isResumed, forced, disposed, error)
            request?.takePending(record)?.remove(requestId)
            handler?.execStats?.record(record)
            CallbackDispatcher.raiseSuppressed(requestId, error, disposedAndForget)
        }
    }
}
