package io.renbeza.client.meta.dispatch

import io.renbeza.client.Action
import io.renbeza.client.CallerCallback

internal class CallbackDispatchTask(
    private val callback: CallerCallback<*>?,
    private val manager: RequestManager<*>,
    private val action: Action<*>,
    private val requestId: Long?,
    private val failure: MetaFailure
) : () -> Unit {

    override fun invoke() {
        dispatchCallback()
    }

    private fun dispatchCallback() {
        // With no caller callback the failure goes through dispatchFailure, keyed by action and
        // request id; otherwise the callback receives it with a null response.
        if (callback == null) {
            manager.dispatchFailure(
                action = action,
                requestId = requestId,
                failure = failure,
                extra = false
            )
        } else {
            manager.dispatch(
                callback = callback,
                response = null,
                failure = failure
            )
        }
    }

}
