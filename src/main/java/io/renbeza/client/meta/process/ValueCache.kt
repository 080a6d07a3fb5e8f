/*
 * Holds one timestamped value under a private lock, counts updates and exposes the value as a
 * PointInTime. Writers call update, updateWith or storeIfAbsent. reset clears the time and value,
 * and optionally the count, so the next update counts as a first load again.
 */
package io.renbeza.client.meta.process

import java.util.concurrent.TimeUnit

internal class ValueCache<T> : PointInTime<T?>() {

    var loadedAt: Long? = null
    private var cached: T? = null
    var count: Int = 0
    private val lock = Any()

    fun reset(clearCount: Boolean = true): ValueCache<T> = synchronized(lock) {
        loadedAt = null
        cached = null
        if (clearCount) count = 0
        this
    }

    /**
     * Always stamps the time and adds one to count, and returns the timestamp only when nothing
     * was loaded before, otherwise null.
     */
    fun updateWith(value: T? = null, keepValue: (T?, T?) -> Boolean): Long? = synchronized(lock) {
        val now = System.currentTimeMillis()
        var initiated = loadedAt == null
        loadedAt = now
        val prev = cached
        // An empty slot always takes the value, and otherwise a different reference replaces it
        // unless keepValue returns true.
        if (prev == null || (prev !== value && !keepValue(prev, value))) {
            cached = value
        }
        count += 1
        if (initiated) now else null
    }

    fun update(value: T? = null, keepValue: Boolean = false): Long? {
        return updateWith(value) { _, _ -> keepValue }
    }

    fun storeIfAbsent(value: T? = null): Boolean = synchronized(lock) {
        if (loadedAt == null) {
            // synchronized is reentrant, so calling update while holding lock does not deadlock.
            update(value)
            true
        } else {
            false
        }
    }

    fun <S> applyWithAge(unit: TimeUnit = TimeUnit.MILLISECONDS, block: (ValueCache<T>, Long, Long, T?, Int) -> S): S? = synchronized(lock) {
        val loadedAt = loadedAt
        // The age is truncated on conversion, so a value loaded 2500 ms ago gives 2 with SECONDS.
        if (loadedAt == null) null else block(this, loadedAt, unit.convert(System.currentTimeMillis() - loadedAt, TimeUnit.MILLISECONDS), cached, count)
    }
    
    override val occurredMillis: Long?
        get() = synchronized(lock) { loadedAt }

    override val payload: T?
        get() = synchronized(lock) { cached }

    fun isPresent(): Boolean = occurredMillis != null

    fun isEmpty(): Boolean = !isPresent()

    fun accepts(value: T?): Boolean = payload == value

    fun elapsedSince(other: PointInTime<*>): Long? = this - other

    val currentCount: Int
        get() = synchronized(lock) { count }

    fun snapshot(): PointInTime<T?> = synchronized(lock) {
        TimedValue(loadedAt, value)
    }

}
