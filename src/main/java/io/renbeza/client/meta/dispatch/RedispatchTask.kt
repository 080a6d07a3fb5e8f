/*
 * Defers one manager.fail call for a request and failure until invoked.
 */
package io.renbeza.client.meta.dispatch

class RedispatchTask(val manager: RequestManager<*>, val request: RequestImpl, val failure: MetaFailure) : () -> kotlin.Unit {

    override fun invoke() {
        manager.fail(request, failure)
    }

}
