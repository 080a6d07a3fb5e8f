/*
 * Bridges logging across broadcasts: each non-remote LogEntry is sent as a package-targeted
 * broadcast intent, and optionally a registered receiver turns matching broadcasts back into calls
 * on the configured log. Package name, log, tag and action are resolved lazily, and sender and
 * receiver share the action built from the tag. Receiver registration happens once during
 * construction, and close() undoes it. Send and registration failures never escape, so logging
 * keeps working when broadcasts cannot.
 */
package io.renbeza.client.meta.intent

import io.renbeza.client.meta.intent.Message2
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Parcelable
import io.renbeza.client.meta.logging.LogConfig
import io.renbeza.client.meta.logging.LogRecord
import io.renbeza.client.meta.logging.LogScope
import io.renbeza.client.meta.logging.LogDelegate
import io.renbeza.client.meta.logging.levelCheckerFor
import io.renbeza.client.meta.logging2.LogEntry
import java.io.Closeable

internal class IntentLogDelegate(
    private val application: Application,
    options: LogScope = LogCatOptions(),
) : LogDelegate, Closeable {

    /**
     * Options that are not already IntentLogOptions are wrapped, so every intent-specific setting
     * can be read from config.
     */
    private val config = options as? IntentLogOptions
        ?: IntentLogOptions(options = options)

    private val packageName by lazy(LazyThreadSafetyMode.NONE) {
        config.packageName ?: application.packageName
    }

    private val log by lazy(LazyThreadSafetyMode.PUBLICATION) {
        config.logProvider?.log?.withLevel(config.level)
    }

    /**
     * With no tag in config or provider, first access throws; in receive mode that happens inside
     * init, where the catch swallows it and leaves receiver null.
     */
    private val tag by lazy(LazyThreadSafetyMode.NONE) {
        config.tag ?: config.logProvider?.tag
        ?: error("missing tag")
    }

    /**
     * Both sending and filtering use this action, so sender and receiver only match when their
     * tags agree.
     */
    private val action by lazy(LazyThreadSafetyMode.NONE) {
        "log:" + tag
    }

    override val options: LogScope
        get() = config

    @Volatile
    private var failureCount = 0

    @Volatile
    private var receiver: IntentLogReceiver? = null

    init {
        if (config.receiveMode) try {
            val receiver = IntentLogReceiver()

            val filter = IntentFilter(action)
            // From API 33 the overload taking export flags is used, and config.external chooses
            // between exported and not exported.
            if (Build.VERSION.SDK_INT < 33) {
                application.registerReceiver(receiver, filter, config.permission, config.handler)
            } else {
                val flags = if (config.external) Context.RECEIVER_EXPORTED else Context.RECEIVER_NOT_EXPORTED
                application.registerReceiver(receiver, filter, config.permission, config.handler, flags)
            }

            // The receiver is stored only after registration succeeds, so close() never
            // unregisters a receiver that was not registered.
            this.receiver = receiver
        } catch (e: Throwable) {
            // ignore
        }
    }

    override fun log(scope: LogConfig, tag: LogRecord, message: String?, throwable: Throwable?, vararg args: Any?) {
        if (tag is LogEntry && !tag.remote) {
            if (config.sendMode) {
                val intent = Intent(action)
                    .setPackage(packageName)
                    .putExtra("tag", tag)
                    .putExtra("message", Message2(message, args, throwable))

                // A failed send is counted rather than rethrown; toString reports the count only
                // in send mode and only when it is above zero.
                try {
                    application.sendBroadcast(intent, config.permission)
                } catch (e: Throwable) {
                    failureCount++
                }
            }

            // The local log gets the record whether or not the broadcast succeeded.
            log?.logTo(tag.methodName, tag.lineNumber, throwable, message, *args)
        }
    }

    override fun toString() = "IntentLogDelegate[" +
            config.levelCheckerFor().name + "; " +
            "tag: " + tag + "; " +
            "send-mode: " + config.sendMode + (if (!config.sendMode) "" else
                (if (failureCount <= 0) "" else "; failed: " + failureCount)) + "; " +
            "receive-mode: " + (config.receiveMode && receiver != null) +
            "]"

    override fun close() = receiver.let {
        if (it != null) {
            // The field is cleared before unregistering, so a repeated close() does nothing.
            receiver = null
            try {
                application.unregisterReceiver(it)
            } catch (e: Throwable) {
                // ignore
            }
        }
    }

    @Suppress("DEPRECATION")
    private inner class IntentLogReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val log = log
            if (log == null) {
                // Without a log, received broadcasts have nowhere to go, so the receiver
                // unregisters itself.
                close()
                return
            }

            val extra = intent.extras ?: return
            // The bundle needs this class loader to unparcel LogEntry and Message2.
            extra.classLoader = IntentLogDelegate::class.java.classLoader

            // Two payload forms are accepted: an Int "level" with plain string fields, or
            // parcelable "tag" and "message"; a level broadcast without "message" is dropped.
            val level = extra["level"] as? Int

            if (level != null) {
                if (log.isEnabled(level)) {
                    val message = extra.getString("message") ?: return
                    val extraTag = extra.getString("tag")
                    val process = extra["process"]?.toString()
                    val thread = extra.getString("thread")
                    // Missing tag, process or thread fall back to the log's tag and empty strings.
                    log.log(extraTag ?: log.tag, level, message, process ?: "", thread ?: "")
                }
                return
            }

            val tag = extra.getParcelable<LogEntry>("tag") ?: return
            if (log.isEnabled(tag.lineNumber)) {
                val message = extra.getParcelable<Parcelable>("message")
                (message as? Message2)?.let { log.logTo(tag.methodName, tag.lineNumber, it.throwable, it.message, *it.args) }
            }
        }

        override fun toString() = log.toString()
    }

}
