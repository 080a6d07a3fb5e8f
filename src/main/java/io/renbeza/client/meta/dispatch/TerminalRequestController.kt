package io.renbeza.client.meta.dispatch

import io.renbeza.client.ClientOptions
import io.renbeza.client.Descriptor
import io.renbeza.client.RequestHandler
import io.renbeza.client.meta.process.LockableName
import java.util.concurrent.Executor
import io.renbeza.client.RequestState
import java.util.concurrent.TimeUnit

/**
 * Controller for request processing.
 */
internal class TerminalRequestController<A>(
    name: String, maxConcurrent: Int, app: A, private val db: RequestStore<*>,
    private val config: ClientOptions, private val server: RequestManager<*>, private val tokenStorage: LockableName,
    private val delegate: RequestHandler?, val terminalDelegateExecutor: Executor?
) where A : AppInfo, A : Descriptor {

    companion object {

        /**
         * Bit 2 is set once the handle is older than 15 minutes, and then bit 1 is dropped.
         * Otherwise bit 1 is set when authenticated is null, and bit 2 from the 64th planned retry
         * on. For example, 64 retries with null authenticated gives 3.
         */
        @JvmField
        val RetryFlags = { handle: TrackedRequest<*>, plannedRetry: Int ->
            var flags =
                if (handle.isOlderThan(15L, TimeUnit.MINUTES)) {
                    2
                } else {
                    val sig =
                        if (handle.descriptor.authenticated == null) {
                            1
                        } else {
                            0
                        }
                    if (plannedRetry < 64) {
                        sig
                    } else {
                        sig or 2
                    }
                }
            flags
        }

        /**
         * Only the COMPLETED state yields 1, and the retry count is ignored.
         */
        @JvmField
        val CompletionCode = { handle: TrackedRequest<*>, _: Int ->
            if (handle.state === RequestState.COMPLETED) {
                1
            } else {
                0
            }
        }

        // True when the message tells of a call made on or bound to the wrong thread.
        @JvmField
        val MainThreadCheck: (String?) -> Boolean = {
            !it.isNullOrBlank() && (
                    it.contains("on the main thread") ||
                            it.contains("from main thread") ||
                            it.contains("original thread")
                    )
        }
    }

    internal inner class SendLambda(
        private val request: ActiveRequest,
        private val handler: RequestHandler?,
        private val text: String
    ) : () -> Unit {

        /**
         * The submit runs when the server fires the callback, not during invoke.
         */
        override fun invoke() {
            registerCallback(request, cb = {
                submitter(request, handler, text)
            })
        }
    }

    private val submitter = { request: ActiveRequest, handler: RequestHandler?, text: String -> (handler ?: delegate)?.let { RequestSubmitter(request, it, text)() } }

    private fun registerCallback(request: ActiveRequest, plus: Any? = null, cb: () -> Unit) {
        server.post(request as RequestImpl, plus as? Int ?: 0) { cb() }
    }

}
