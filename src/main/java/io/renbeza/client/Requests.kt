package io.renbeza.client

/**
 * Tracks the requests of a manager.
 */
interface Requests {

    /** True while a request is being processed. */
    val processing: Boolean

    /** The processing record of the request with the given id, or of none when null. */
    fun processed(requestId: String?): Processed?
}
