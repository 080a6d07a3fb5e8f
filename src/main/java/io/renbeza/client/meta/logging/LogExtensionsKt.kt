/*
 * Provides a delegate lookup by class on Logger and two inline logging calls that return null for
 * a null receiver and otherwise return the receiver.
 */
package io.renbeza.client.meta.logging

fun <T : LogDelegate> Logger.getLogger(type: Class<T>): T? {
    return delegate.get(type)
}

inline fun Logger?.log(level: Int, condition: Boolean = true, tag: Any? = null, log: (Logger?) -> Any?): Logger? {
    this ?: return null
    // The lambda runs only when the condition holds and the level is enabled, so message building
    // is skipped otherwise; a null result logs nothing.
    if (condition && isEnabled(level)) {
        when (val entry = log(this)) {
            is io.renbeza.client.meta.logging2.LogEntry -> this.log(tag?.toString() ?: this.tag, level, entry)
            null -> return this
            else -> logTo(tag?.toString() ?: this.tag, level, entry)
        }
    }
    return this
}

inline fun Logger?.logSecondary(level: Int, condition: Boolean = true, tag: Any? = null, log: (Logger?) -> Any?): Logger? {
    this ?: return null
    if (condition && isEnabled(level)) {
        // Both branches go through logWith, whereas log sends a LogEntry to log and anything else
        // to logTo.
        when (val entry = log(this)) {
            is io.renbeza.client.meta.logging2.LogEntry -> logWith(tag?.toString() ?: this.tag, level, entry)
            null -> return this
            else -> logWith(tag?.toString() ?: this.tag, level, entry)
        }
    }
    return this
}
