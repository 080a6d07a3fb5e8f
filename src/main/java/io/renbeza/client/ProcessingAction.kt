package io.renbeza.client

/**
 * An action that can receive processing updates.
 */
interface ProcessingAction<out R> : Action<R> {

    /**
     * True if processing updates are wanted; false by default.
     */
    val processingUpdates get() = false

}
