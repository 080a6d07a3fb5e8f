/*
 * Turns a refused blocking wait into a request failure: when invoked, it builds an INVALID_THREAD
 * failure and hands it to the request manager for the given action and request id.
 */
package io.renbeza.client.meta.dispatch

import android.os.Handler
import io.renbeza.client.Action
import io.renbeza.client.Failures

internal class BlockedThreadReport(
    private val blocking: BlockingAction<*>,
    private val handler: Handler?,
    private val manager: RequestManager<*>,
    private val action: Action<*>?,
    private val requestId: Long?,
) : () -> Unit {

    override fun invoke() {
        reportBlockedThread()
    }

    private fun reportBlockedThread() {
        // Either of the blocking action and the handler can be null, and the message names both,
        // so a null handler prints as "null".
        val message = "cannot block handled thread waiting for request: $blocking !~ $handler"
        val failure = MetaFailure(
            code = Failures.INVALID_THREAD,
            detailedCode = 130,
            message = message
        )
        // The action and request id may both be null and are passed on unchanged.
        manager.dispatchFailure(action, requestId = requestId, failure = failure)
    }

}
