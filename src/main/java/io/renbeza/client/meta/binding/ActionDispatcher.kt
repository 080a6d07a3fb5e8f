/*
 * Runs a receiver's completion step under a temporary thread name: it may log a warning with
 * elapsed time, then releases the receiver and hands it to the callback.
 */
package io.renbeza.client.meta.binding

import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.process.runWithThreadName

internal class ActionDispatcher(
    private val name: String,
    private val receiver: ActionReceiver,
    private val callback: ActionCallback,
    private val startedAt: Long,
) : () -> Unit {

    override fun invoke() {
        runWithThreadName(name, "to") {
            receiver.run {
                val logger = log
                val tag = process.affiliation
                // 5: warn level
                if (logger != null && logger.isLoggable(5)) {
                    // Elapsed time is milliseconds since startedAt; for example, startedAt 1000 at
                    // time 1250 gives 250.
                    val entry = logger.format(
                        "%s__a6b425162a33df86d548fa8dee4f9696__%s__e62937cfb1395f12f723274a2444adbf__%d__2ed1494f0e65404a2aa45426e1105d95__%s",
                        process, process.affiliation.name, System.currentTimeMillis() - startedAt, this@ActionDispatcher.name
                    )
                    // A LogEntry result goes through logEntry, another non-null result is logged
                    // as a warning, and null logs nothing.
                    if (entry is LogEntry)
                        logger.logEntry(tag?.toString() ?: logger.defaultTag(), 5, entry)
                    else if (entry != null)
                        logger.warnMessage(tag?.toString() ?: logger.defaultTag(), 5, entry)
                }
                // Release happens before onComplete, so the callback gets an already released
                // receiver.
                release()
                callback.onComplete(this)
            }
        }
    }
}
