package io.renbeza.client

/**
 * Tracks the requests of a manager.
 */
interface Requests : Iterable<Processed> {

    /** True while a request is being processed. */
    val processing: Boolean

    /** The processing records of the finished requests. */
    fun processed(): List<Processed>

    /** The processing record of the request with the given id, or of none when null. */
    fun processed(requestId: String?): Processed?

    /** The outstanding requests. */
    fun requested(): List<Request>

    fun requested(requestId: String): Request?
}
