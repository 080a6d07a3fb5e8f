package io.renbeza.client.meta.dispatch

import io.renbeza.client.meta.process.AppContextImpl
import io.renbeza.client.meta.dispatch.CallbackDispatcher as Dispatcher
import android.app.Activity
import io.renbeza.client.CallerCallback
import io.renbeza.client.Capabilities
import io.renbeza.client.Failure
import io.renbeza.client.meta.bundle.ComponentController
import io.renbeza.client.meta.connect.ClientConnector
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.process.Disposable
import io.renbeza.client.meta.CallbackIds.CALLBACK_ON_FAILURE

internal class IntegratorRequestClientManager(
    private val client: RenbezaClient
) {

    private val integratorAppInfo by lazy { AppInfo(client.options.application, client.options.integrator.merchant, client.options.integrator.environment.appId) }

    private val metaDelegate by lazy { ClientConnector.getOrCreate(client) }

    private val activityAuthority: ComponentController<Activity> by lazy { ComponentController.ActivityController(AppContextImpl(client.options.application, client.logger())) }

    /**
     * The manager argument is ignored; the callback always gets capabilitiesSafe and no error.
     */
    private fun notifyCapabilities(request: CallerCallback<Capabilities>): (RequestClientManager) -> Unit = {
        request(ClientConnector.capabilitiesSafe, null)
    }

    private fun deliverCapabilities(callback: CallerCallback<Capabilities>, capabilities: Capabilities?, error: Failure?): (RequestClientManager) -> Unit = {
        callback(capabilities, error)
    }

    // Runs the block on the target, recording timing and failure; a disposed target only runs for code 110.
    private fun <T> dispatchTask(
        target: T,
        code: Int,
        tracker: ActiveRequest?,
        queued: Boolean,
        stats: NamedHandler?,
        name: String,
        block: (T) -> Unit
    ): () -> Unit = {
        val disposed = (target as? Disposable)?.disposed == true
        if (disposed && code != CALLBACK_ON_FAILURE) {
            val logger = Dispatcher.logger
            // Checked first, so the exception and entry are only built when level 5 is enabled.
            if (logger != null && logger.isEnabled(5)) {
                val entry = logger.createEntry(
                    IllegalStateException("!dispatch: $name ~ $target", null).withStackTrace(Dispatcher.context),
                    "Cannot dispatch, disposed: %s ~ %s", name, target
                )
                // Any other non-null entry is written as a format; a null entry writes nothing.
                if (entry is LogEntry) {
                    logger.write(logger.tag, 5, entry)
                } else if (entry != null) {
                    logger.writeFormat(logger.tag, 5, entry)
                }
            }
        } else {
            // The code is pending while the block runs, and the tracker removes it after recording
            // the exec.
            tracker?.pendingIds?.add(code)
            val started = System.currentTimeMillis()
            try {
                block(target)
            } catch (e: Throwable) {
                // Any throwable is kept rather than rethrown and marked unhandled, so the finally
                // block reports it.
                Dispatcher.pendingException = Pair(e, false)
            } finally {
                // Runs on success and on failure alike, so every executed task is recorded and
                // finished once.
                val (failure, handled) = Dispatcher.takePendingException()
                val exec = CallbackRecord(code, started, "exec", Dispatcher.isResumed, queued, disposed, failure)
                tracker?.takePending(exec)?.remove(code)
                stats?.execStats?.record(exec)
                Dispatcher.raiseSuppressed(code, failure, handled)
            }
        }
    }
}
