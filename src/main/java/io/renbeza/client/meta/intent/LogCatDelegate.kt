/*
 * Sends log records to Android logcat: log builds the tag and the text through the open formatTag
 * and formatMessage hooks, and both follow the options fixed at construction.
 */
package io.renbeza.client.meta.intent

import android.util.Log
import io.renbeza.client.meta.logging.LogConfig
import io.renbeza.client.meta.logging.LogDelegate
import io.renbeza.client.meta.logging.LogRecord
import io.renbeza.client.meta.logging.LogScope
import io.renbeza.client.meta.logging.levelCheckerFor
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.logging2.LogUtil
import io.renbeza.client.meta.logging2.TagLogger
import java.util.Date

open class LogCatDelegate(override val options: LogScope = LogCatOptions()) : LogDelegate {
    val name by lazy { "LogCatLogDelegate[${levelCheckerFor(options).name}]" }

    open fun formatTag(scope: LogConfig, tag: LogRecord, vararg args: Any?): String {
        // Async options use methodName; otherwise root is used, falling back to methodName when it
        // is null.
        return if (options.isAsync) tag.methodName else tag.root ?: tag.methodName
    }

    override fun log(scope: LogConfig, tag: LogRecord, message: String?, throwable: Throwable?, vararg args: Any?) {
        with(tag) {
            // The record's lineNumber is passed as the logcat priority, and a null message becomes
            // "null".
            Log.println(lineNumber, formatTag(scope, tag, *args), formatMessage(scope, tag, message.toString(), throwable, *args))
        }
    }

    open fun formatMessage(scope: LogConfig, tag: LogRecord, message: String, throwable: Throwable?, vararg args: Any?): String {
        // When strict is off, the message gets no thread or time prefix.
        if (!options.isStrict) {
            return message
        }

        if (tag is LogEntry && tag.remote) {
            // Remote entries show fileName only when it differs from TagLogger.pid, so thread main
            // with message hi gives main\ hi.
            return if (tag.fileName != TagLogger.pid)
                "${tag.fileName}::${tag.thread}\\ $message"
            else
                "${tag.thread}\\ $message"

        } else {

            val id = tag.threadId

            // A present threadId is read as epoch milliseconds and formatted as a timestamp.
            return if (id != null) {
                val thread = tag.thread
                // The shared date format is not thread-safe.
                val date = synchronized(LogUtil.dateFormat) {
                    LogUtil.dateFormat.format(Date(id))
                }
                "$thread ~$date\\ $message"
            } else
                "${tag.thread}\\ $message"
        }
    }

    override fun toString() = name
}
