/*
 * Two sinks are provided for the loggers' own diagnostics: one discards everything, and the other
 * writes to Android's Log. Callers reach them through the shared noOpLogger and androidLogger
 * instances on the Loggers object.
 */
package io.renbeza.client.meta.logging2

import android.util.Log

/** A plain sink for the logging of the loggers themselves. */
interface LogSink {

    /**
     * This overload takes a structured LogEntry, and its message and arguments may be null.
     */
    fun log(level: Int, tag: LogEntry, message: String?, t: Throwable?, args: Array<out Any?>?)

    /**
     * This overload takes a plain string tag and a non-null message.
     */
    fun log(level: Int, tag: String, message: String, t: Throwable?, args: Array<out Any>?)
}

object Loggers {

    val noOpLogger: LogSink = NoOpLogger()

    val androidLogger: LogSink = AndroidLogger()

    private class NoOpLogger : LogSink {

        override fun log(
                level: Int,
                tag: LogEntry,
                message: String?,
                t: Throwable?,
                args: Array<out Any?>?
        ) {
            // nop
        }

        override fun log(
                level: Int,
                tag: String,
                message: String,
                t: Throwable?,
                args: Array<out Any>?) {
            // nop
        }
    }

    private class AndroidLogger: LogSink {

        override fun log(
                level: Int,
                tag: LogEntry,
                message: String?,
                t: Throwable?,
                args: Array<out Any?>?
        ) {
            // Every call is written at error priority, whatever the level argument says, and the
            // entry's methodName is used as the Android tag.
            Log.e(tag.methodName, message, t)
            // Each argument goes on its own line, with its index and its runtime class name.
            args?.forEachIndexed { i, arg ->
                Log.e(tag.methodName, "- arg $i: ${arg} (${arg?.javaClass?.name})")
            }
        }

        override fun log(
                level: Int,
                tag: String,
                message: String,
                t: Throwable?,
                args: Array<out Any>?
        ) {
            Log.e(tag, message, t)
            args?.forEachIndexed { i, arg ->
                Log.e(tag, "- arg $i: ${arg} (${arg?.javaClass?.name})")
            }
        }
    }
}
