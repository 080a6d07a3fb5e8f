package io.renbeza.client.meta

import io.renbeza.client.Output

/**
 * Timing of one named kind of callback of a request: how many ran, their min, max, sum and average
 * time, how many warned, and the calls themselves.
 */
interface CallbackStats : Output, Iterable<CallbackStat> {
    val name: String
    val requestId: String
    val limit: Long
    val count: Int
    val min: Long
    val max: Long
    val sum: Long
    val avg: Double
    val warn: Int
    val threads: Set<Long>

    /** The calls recorded for [callbackId]. */
    operator fun get(callbackId: Int): List<CallbackStat>
}
