/*
 * Writes a header line and then one line per CallbackStats field. min, avg, max and limit are
 * shown in milliseconds, and avg is rounded to two decimals.
 */
package io.renbeza.client.samples

import io.renbeza.client.Logger
import io.renbeza.client.meta.CallbackStats
import io.renbeza.client.meta.stats

class LogStats(private val logger: Logger) : (CallbackStats) -> Logger {

    override fun invoke(stats: CallbackStats): Logger {
        logger("Request %s stats: %s", stats.name, stats)
        logger(" - count:   %d", stats.count)
        logger(" - sum:     %d", stats.sum)
        logger(" - min:     %dms", stats.min)
        logger(" - avg:     %.2fms", stats.avg)
        logger(" - max:     %dms", stats.max)
        logger(" - warn:    %d", stats.warn)
        logger(" - limit:   %dms", stats.limit)
        logger(" - threads: %s", stats.threads)
        // The Logger returned by this last call is the function's result, which fits the
        // (CallbackStats) -> Logger type.
        return logger(" - stats:   %s", stats.stats)
    }

}
