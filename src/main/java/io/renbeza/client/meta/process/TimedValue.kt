package io.renbeza.client.meta.process

/** Represents a value with a custom timestamp. */
class TimedValue<T>(private val time: Long?, private val timedValue: T) : PointInTime<T>() {

    /**
     * Null means no timestamp was given; it is passed through unchanged.
     */
    override val occurredMillis: Long? get() = time
    override val payload: T get() = timedValue

}
