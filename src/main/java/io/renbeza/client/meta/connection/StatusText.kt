/*
 * Callable reporting "none" when the queue's count is zero, otherwise "depleted".
 */
package io.renbeza.client.meta.connection

internal class StatusText(private val queue: ServiceConnector<*>.IntentQueue) : () -> Any {
    

    override fun invoke(): Any = if (queue.count == 0) "none" else "depleted"
    
}
