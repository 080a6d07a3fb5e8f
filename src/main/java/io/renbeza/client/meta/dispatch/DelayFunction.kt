/*
 * Delay schedule where attempt 0 gets initialDelay and any later attempt gets interval. For
 * example, (5000, 60000) yields 60000, then 5000, 5000 and so on; it never returns null.
 */
package io.renbeza.client.meta.dispatch

internal class DelayFunction(
        private val interval: Long,
        private val initialDelay: Long
) : (Int) -> Long? {

    override fun invoke(attempt: Int) = delayFor(attempt)

    fun delayFor(attempt: Int): Long? {
        return when {
            attempt > 0 -> interval
            else -> initialDelay
        }
    }
}
