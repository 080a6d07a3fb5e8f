package io.renbeza.client.meta.intent

import android.app.Application
import android.content.Context
import android.util.Log
import io.renbeza.client.meta.logging.LogConfig
import io.renbeza.client.meta.logging.LogRecord
import io.renbeza.client.meta.logging.LogDelegate
import io.renbeza.client.meta.logging.writeQuoted
import java.io.BufferedWriter
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.io.StringWriter
import java.util.Date
import java.util.concurrent.LinkedBlockingQueue
import kotlin.concurrent.thread

/**
 * Writes log records as lines to daily files "<prefix>-<yyyy-MM-dd>.log" in [folder]: one JSON
 * object per line, or plain text when formatting is off. Lines are built on the caller's thread
 * and written by a worker thread started with [runWorker]; files older than maxAge are deleted.
 */
open class FileLogDelegate(private val application: Application, final override val options: FileLogOptions) : LogDelegate, Closeable {

    val folder: File = options.directory ?: File(defaultDirPath(application, options.module ?: "renbeza"))

    val prefix: String = options.filename ?: application.packageName

    private val queue = LinkedBlockingQueue<String>()

    @Volatile
    private var worker: Thread? = null

    /**
     * Starts the writer thread once and returns the logger writing to the file and to [secondary].
     */
    fun runWorker(secondary: LogDelegate): LogDelegate {
        synchronized(queue) {
            if (worker == null) worker = thread(isDaemon = true, name = "renbeza-file-log") { drain() }
        }
        return withDelegate(secondary)
    }

    /**
     * Extra values written with a record; the default adds none.
     */
    open fun extendValues(
        scope: LogConfig?,
        tag: LogRecord?,
        message: String?,
        throwable: Throwable?,
        values: MutableMap<String, Any?>?,
        args: Array<out Any?>?,
    ): Map<String, Any?> = values ?: emptyMap()

    override fun log(scope: LogConfig, tag: LogRecord, message: String?, throwable: Throwable?, vararg args: Any?) {
        if (options.closed) return
        val values = extendValues(scope, tag, message, throwable, null, args)
        val text = StringWriter()
        BufferedWriter(text).use { out ->
            val time = synchronized(DateFormats.dateTimeFormat) { DateFormats.dateTimeFormat.format(Date(tag.timestamp)) }
            val level = options.range.formatLevel(tag.lineNumber) ?: tag.lineNumber.toString()
            if (options.isNoFormatting) {
                out.write("$time $level/${tag.methodName} [${tag.thread}] $message")
                if (throwable != null) out.write(" " + Log.getStackTraceString(throwable).replace("\n", " | "))
            } else {
                out.write("{\"time\":\"$time\",\"level\":")
                out.writeEscapedString(level)
                out.write(",\"tag\":")
                out.writeEscapedString(tag.methodName)
                tag.thread?.let { out.write(",\"thread\":"); out.writeEscapedString(it) }
                options.version?.let { out.write(",\"version\":"); out.writeEscapedString(it) }
                message?.let { out.write(",\"message\":"); out.writeEscapedString(it) }
                throwable?.let { out.write(",\"throwable\":"); out.writeEscapedString(Log.getStackTraceString(it)) }
                out.writeValues(true, scope, tag, message, throwable, args, values)
                out.write("}")
            }
        }
        queue.offer(text.toString())
    }

    /**
     * Writes [values] as JSON fields, each led by a comma when [comma] is set or a field was
     * written before it. Returns whether the object holds a field afterwards.
     */
    protected open fun BufferedWriter.writeValues(
        comma: Boolean,
        scope: LogConfig?,
        tag: LogRecord?,
        message: String?,
        throwable: Throwable?,
        args: Array<out Any?>?,
        values: Map<String, Any?>?,
    ): Boolean = writeFields(this, comma, scope, tag, message, throwable, args, values)

    protected fun writeFields(
        out: BufferedWriter,
        comma: Boolean,
        scope: LogConfig?,
        tag: LogRecord?,
        message: String?,
        throwable: Throwable?,
        args: Array<out Any?>?,
        values: Map<String, Any?>?,
    ): Boolean {
        var hasFields = comma
        values?.forEach { (key, value) ->
            if (value == null) return@forEach
            if (hasFields) out.write(",")
            out.writeEscapedString(key)
            out.write(":")
            if (value is Number || value is Boolean) out.write(value.toString()) else out.writeEscapedString(value.toString())
            hasFields = true
        }
        return hasFields
    }

    protected fun BufferedWriter.writeEscapedString(value: String) = value.writeQuoted(this)

    private fun drain() {
        var out: BufferedWriter? = null
        var day: String? = null
        var unflushed = 0
        val batch = ArrayList<String>(options.dequeueSize)
        while (!options.closed) {
            try {
                batch.add(queue.take())
                queue.drainTo(batch, options.dequeueSize - 1)
                val today = synchronized(DateFormats.dateFormat) { DateFormats.dateFormat.format(Date()) }
                if (today != day || out == null) {
                    out?.close()
                    out = null
                    deleteExpired()
                    folder.mkdirs()
                    out = BufferedWriter(OutputStreamWriter(FileOutputStream(File(folder, "$prefix-$today.log"), options.isAppend)))
                    day = today
                }
                for (line in batch) {
                    out.write(line)
                    out.newLine()
                    unflushed++
                }
                if (unflushed >= options.flushEvery || queue.isEmpty()) {
                    out.flush()
                    unflushed = 0
                }
            } catch (e: InterruptedException) {
                break
            } catch (e: IOException) {
                // the batch is dropped and the file reopened with the next one
                try { out?.close() } catch (ignored: IOException) { }
                out = null
            }
            batch.clear()
        }
        try { out?.close() } catch (ignored: IOException) { }
    }

    private fun deleteExpired() {
        val oldest = System.currentTimeMillis() - options.maxAge
        folder.listFiles { file -> file.name.startsWith(prefix) && file.lastModified() < oldest }?.forEach { it.delete() }
    }

    override fun close() {
        options.closed = true
        worker?.interrupt()
    }

    override fun toString() = "FileLogDelegate[${File(folder, prefix)}; $options]"

    companion object {
        /** Default log directory of [name] in the app's private files. */
        fun defaultDirPath(context: Context, name: String): String = File(File(context.filesDir, "logs"), name).path
    }
}
