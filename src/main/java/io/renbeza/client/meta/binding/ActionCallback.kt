package io.renbeza.client.meta.binding

/**
 * Called when a receiver registered with a timeout got no action in time.
 */
fun interface ActionCallback {
    fun onComplete(receiver: ActionReceiver)
}
