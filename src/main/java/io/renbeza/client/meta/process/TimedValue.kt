package io.renbeza.client.meta.process

/** Represents a value with a custom timestamp. */
class TimedValue<T>(private val time: Long?, private val value: T) : PointInTime<T>() {

    /**
     * Null means no timestamp was given; it is passed through unchanged.
     */
    override fun getOccurredMillis(): Long? = time
    override fun getPayload(): T = value

}
