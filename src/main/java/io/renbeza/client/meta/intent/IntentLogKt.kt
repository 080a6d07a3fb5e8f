/*
 * Builds intent-backed loggers. Every variant ends in the options overload, which puts an
 * IntentLogDelegate, a tag built from baseTag and tag, and the minimum level into a LoggerFactory
 * held by an IntentLogProvider. Receiving variants set sendMode false and receiveMode true, take
 * baseTag from the provider and accept a Handler.
 */
package io.renbeza.client.meta.intent

import android.app.Application
import android.content.Context
import android.os.Handler
import android.util.Log
import io.renbeza.client.meta.logging.ConfigurableLog
import io.renbeza.client.meta.logging.Loggable
import io.renbeza.client.meta.logging.Logger
import io.renbeza.client.meta.logging.LoggerFactory
import io.renbeza.client.meta.logging2.TagLogger

/**
 * The as-cast throws ClassCastException unless applicationContext is an Application. The factory's
 * level is options.minLevel, which comes from the inner LogCatOptions that the overloads fill with
 * the resolved level.
 */
internal fun Context.createLogProvider(options: IntentLogOptions): ConfigurableLog =
  IntentLogProvider(LoggerFactory(IntentLogDelegate(applicationContext as Application, options),
    TagLogger.buildTag(baseTag = options.baseTag, tag = options.tag), options.minLevel))

/**
 * Sending log provider; the level falls back to the provider's level, then to [Log.WARN].
 */
@JvmOverloads
internal fun Context.createLogProvider(logProvider: Loggable? = null, level: Int? = null, baseTag: String? = logProvider?.tag, tag: String,
                                          external: Boolean = false, permission: String? = null): ConfigurableLog = createLogProvider(IntentLogOptions(tag, external = external, permission = permission,
    logProvider = logProvider, baseTag = baseTag, options = LogCatOptions(logLevel = level ?: logProvider?.value ?: Log.WARN)))

/**
 * Receiving log provider, optionally dispatching on the given [handler].
 */
@JvmOverloads
internal fun Context.createReceiverLogProvider(logProvider: Loggable, level: Int? = null, tag: String, external: Boolean = false, permission: String? = null, handler: Handler? = null): ConfigurableLog =
    createLogProvider(IntentLogOptions(tag, false, true, external = external, permission = permission, handler = handler,
        logProvider = logProvider, baseTag = logProvider.tag, options = LogCatOptions(logLevel = level ?: logProvider.value)))

/**
 * Callers get only the provider's log, not the ConfigurableLog itself.
 */
fun Context.createLog(options: IntentLogOptions): Logger =
  createLogProvider(options).log

/**
 * With neither logProvider nor level given, the level becomes Log.WARN and baseTag stays null.
 */
@JvmOverloads
fun Context.createLog(logProvider: Loggable? = null, level: Int? = null, baseTag: String? = logProvider?.tag, tag: String,
                         external: Boolean = false, permission: String? = null): Logger = createLogProvider(logProvider, level, baseTag, tag, external, permission).log

/**
 * Unlike createLog, there is no Log.WARN fallback here: an omitted level takes logProvider.value.
 */
@JvmOverloads
fun Context.createReceiverLog(logProvider: Loggable, level: Int? = null, tag: String, external: Boolean = false, permission: String? = null, handler: Handler? = null): Logger =
    createReceiverLogProvider(logProvider, level, tag, external, permission, handler).log
