/*
 * Assembles the client's logging pipeline once and hands out loggers built on it. buildLogger runs
 * while the manager is constructed. It derives a level checker and clocks from the client options,
 * picks a log directory, and chains a JSON file delegate with a Logcat-style formatter that
 * prefixes tags with the current visibility. createLog then returns a TaggedLogger over that
 * shared factory, each with a fresh ConverterRegistry that decides how failures, primitive arrays
 * and Output values are rendered. For every record, client.lastUpdate is read for the server
 * timestamp and the resume tracker for visibility at the moment of writing.
 */
package io.renbeza.client.meta.format

import io.renbeza.client.meta.process.describeArgs
import android.app.Application
import android.os.Environment
import io.renbeza.client.ClientOptions
import io.renbeza.client.Failure
import io.renbeza.client.FailureException
import io.renbeza.client.Failures
import io.renbeza.client.Output
import io.renbeza.client.meta.connect.packageNameFor
import io.renbeza.client.meta.dispatch.CallbackIdRules
import io.renbeza.client.meta.dispatch.FailureCodes
import io.renbeza.client.meta.dispatch.RequestClientManager
import io.renbeza.client.meta.dispatch.RenbezaClient
import io.renbeza.client.meta.dispatch.describeCode
import io.renbeza.client.meta.dispatch.ActivityTracker
import io.renbeza.client.meta.dispatch.isLocalFailure
import io.renbeza.client.meta.intent.FileLogDelegate
import io.renbeza.client.meta.intent.FileLogOptions
import io.renbeza.client.meta.intent.LogCatDelegate
import io.renbeza.client.meta.intent.LogCatOptions
import io.renbeza.client.meta.logging.Formatter
import io.renbeza.client.meta.logging.Levelable
import io.renbeza.client.meta.logging.LazyLog
import io.renbeza.client.meta.logging.LogConfig
import io.renbeza.client.meta.logging.LogRecord
import io.renbeza.client.meta.logging.LogDelegate
import io.renbeza.client.meta.logging.Logger
import io.renbeza.client.meta.logging.LoggerFactory
import io.renbeza.client.meta.logging.isJsonObject
import io.renbeza.client.meta.logging.levelCheckerFor
import io.renbeza.client.meta.process.Disposable
import io.renbeza.client.meta.process.findCause
import java.io.BufferedWriter
import java.io.File
import java.util.LinkedHashMap

class LogManager(private val client: RenbezaClient) : LazyLog() {

    /**
     * Built eagerly in the initializer, so buildLogger runs during construction and passes this
     * manager into the file delegate before the constructor has finished.
     */
    val logger: LoggerFactory = buildLogger()

    fun buildLogger(): LoggerFactory {
        val clientManager: RequestClientManager = client.clientManager()
        val options: ClientOptions = client.options

        // The clock yields (server time, local time). The server time is null while
        // client.lastUpdate is null, so log records can still be stamped before a descriptor
        // exists.
        val clock: LogCatOptions = createClock(options.logOptions?.logLevel) {
            // lastUpdate is read on each call, so a descriptor that arrives later is used by the
            // next record without rebuilding the clock; local time is always the current wall
            // clock.
            val now: Long = System.currentTimeMillis()
            val time: Long? = client.lastUpdate?.toServerTime(now)
            time to now
        }
        val level: Levelable = levelCheckerFor(clock)
        val application: Application = options.application
        // A configured dir takes precedence; otherwise the app's external files dir is used, which
        // Android may return as null.
        val dir = options.logOptions?.dir ?: application.getExternalFilesDir(null)

        // Emulated external storage is not used for the log files.
        fun isVolatile(candidate: File?): Boolean = candidate != null &&
            try { Environment.isExternalStorageEmulated(candidate) } catch (e: IllegalArgumentException) { false }
        // file is null when dir is null or lies on emulated storage; an IllegalArgumentException
        // from isExternalStorageEmulated counts as not emulated, so such a dir is kept.
        val file = dir.takeUnless(::isVolatile)

        // level.max is applied to the checker's own value and 5, and the result is passed to
        // LoggerFactory.
        val maxLevel: Int = level.max(level.value, 5)
        // If level 2 is not enabled, a copy of the checker set to level 2 is used for the file
        // delegate; otherwise the same checker is reused.
        val logCatLevel: Levelable = if (level.isEnabled(2)) level else level.withLevel(2)

        // Use a different clock for Logcat if the level of it is different.
        val logCatClock: LogCatOptions = if (logCatLevel.value != level.value)
            // A second clock is built only when the levels differ, using the same lastUpdate-based
            // lambda; when they are equal the main clock object is shared.
            createClock(logCatLevel.value) {
                val now: Long = System.currentTimeMillis()
                val time: Long? = client.lastUpdate?.toServerTime(now)
                time to now
            }
        else
            clock

        val versionName: String = client.clientManager().descriptor.appVersion
        // When file is null, the default path for the "vendor" name under the application is used;
        // this delegate gets logCatClock, while the tag formatter below gets the main clock.
        val fileOptions = FileLogOptions(
            versionName,
            "app-switch",
            file ?: File(FileLogDelegate.defaultDirPath(application, "vendor")),
            "vendor",
            options = logCatClock,
        )
        val delegate: FileLogDelegate = FailureJsonFormatter(application, logCatLevel, this, clientManager, fileOptions)
        // The factory receives the LogDelegate returned by runWorker, not the FailureJsonFormatter
        // itself.
        val fileLogger: LogDelegate = delegate.runWorker(SessionPrefixFormatter(clock, clientManager))

        val packageName: String = options.integrator.packageNameFor()
        return LoggerFactory(fileLogger, packageName, maxLevel)
    }

    /**
     * A null level defaults to 5; the clock lambda is passed unchanged into a TimeoutClock.
     */
    fun createClock(level: Int?, clock: () -> Pair<Long?, Long>): LogCatOptions {
        return TimeoutClock(clock, level ?: 5)
    }

    override fun createLog(): Logger {
        return createWriter()
    }

    /**
     * Each call builds a new ConverterRegistry, so loggers never share a converter map or disposal
     * state.
     */
    fun createWriter(): TaggedLogger {
        val configured: Logger = logger.createLogger(ConverterRegistry())
        return TaggedLogger(configured)
    }

    /**
     * Per-logger LogConfig holding the class-to-Formatter map, with any extraConverters layered
     * over the defaults.
     */
    inner class ConverterRegistry(extraConverters: Map<Class<out Any>, Formatter>? = null) : Disposable, LogConfig {
        private var isDisposed = false

        /**
         * Built on first access, so client.clientOptions.logOptions is read at that moment, not
         * when the registry is created.
         */
        override val converters: Map<Class<out Any>, Formatter> by lazy {
            val map = LinkedHashMap<Class<out Any>, Formatter>()
            // The same formatter renders Output values and is the inner formatter of the
            // FailureException converter: OutputTypeFormatter when an output type is configured,
            // ShortOutputFormatter otherwise.
            val formatter: Formatter =
                client.clientOptions.logOptions?.outputType?.let { OutputTypeFormatter(it) } ?: ShortOutputFormatter()

            map[FailureException::class.java] = FailureChainConverter(formatter)
            // Primitive arrays are viewed as Lists for ShortListConverter; the safe cast yields
            // null for a value of any other type.
            map[ByteArray::class.java] = ShortListConverter(listSelector = { (it as? ByteArray)?.asList() })
            map[IntArray::class.java] = ShortListConverter(listSelector = { (it as? IntArray)?.asList() })
            map[CharArray::class.java] = ShortListConverter(listSelector = { (it as? CharArray)?.asList() })
            map[Output::class.java] = formatter

            // Map plus keeps insertion order and lets extra entries replace defaults with the same
            // key, e.g. an extra IntArray formatter overrides the ShortListConverter entry.
            extraConverters?.let { map + it } ?: map
        }

        /**
         * A new registry holds the defaults plus only the given converters, so this registry's own
         * extras are not carried over.
         */
        override fun withConverters(converters: Map<Class<out Any>, Formatter>): LogConfig {
            return if (converters.isEmpty()) this else ConverterRegistry(converters)
        }

        /**
         * Only sets the flag that disposed reports; the converter map stays usable afterwards.
         */
        override fun dispose() {
            isDisposed = true
        }

        override val disposed: Boolean
            get() = isDisposed

        override fun toString(): String = this.describeArgs()
    }

    private class TimeoutClock(clock: () -> Pair<Long?, Long>, level: Int) : LogCatOptions(logLevel = level, clock = clock) {
        /**
         * timeout is 3 * 1000 = 3000, and defaultLevel reports that value.
         */
        val timeout = 3 * 1000

        override val defaultLevel: Int?
            get() = timeout
    }

    private inner class SessionPrefixFormatter(
        clock: LogCatOptions,
        private val clientManager: RequestClientManager,
    ) : LogCatDelegate(clock) {

        /**
         * For visibility V and base tag T from LogCatDelegate, the result is "V/T"; visibility is
         * looked up before the base tag on every record.
         */
        override fun formatTag(scope: LogConfig, tag: LogRecord, vararg args: Any?): String {
            val visibility = clientManager.resumeTracker.describeResumed()

            val s = super.formatTag(scope, tag, *args)
            return "$visibility/$s"
        }
    }

    /**
     * File delegate that adds a visibility value to each record and, when the throwable chain
     * holds a FailureException, a nested failure object.
     */
    private inner class FailureJsonFormatter(
        application: Application,
        private val level: Levelable,
        private val logManager: LogManager,
        private val requestClientManager: RequestClientManager,
        options: FileLogOptions,
    ) : FileLogDelegate(application, options) {
        override fun extendValues(
            scope: LogConfig?,
            tag: LogRecord?,
            message: String?,
            throwable: Throwable?,
            values: MutableMap<String, Any?>?,
            args: Array<out Any?>?,
        ): Map<String, Any?> {
            // tag must be non-null; the !! throws otherwise. When the record passes level 5, the
            // client's timeout is driven with the record's timestamp.
            if (level.isEnabledFor(tag!!, 5)) {
                logManager.client.timeout(tag.timestamp)
            }

            val visibility = requestClientManager.resumeTracker.describeResumed()

            // A given map is mutated in place and returned; a null one is replaced by a new map,
            // so the visibility entry is always present.
            val data = values ?: mutableMapOf()
            data["visibility"] = visibility
            return data
        }

        /**
         * Writes "failure":{...} with fields in a fixed order. code comes first without a comma,
         * so every later field starts with one. Values are written raw when they are numbers,
         * booleans or text that isJsonObject accepts, and escaped otherwise. A non-local failure
         * with code 5, requestCode 7 and every other field null yields
         * "failure":{"code":5,"requestCode":7}.
         */
        fun BufferedWriter.writeFailure(failure: Failure, comma: Boolean) {
            if (comma) write(",")
            write("\"failure\":{")

            run {
                val value = failure.code
                write("\"code\":")
                when (value as Any) {
                    is Number -> write(value.toString())
                    is Boolean -> write(value.toString())
                    else ->
                        if (value.isJsonObject()) write(value.toString())
                        else writeEscapedString(value.toString())
                }
            }

            run {
                // detailedCode, requestCode and callbackId are written raw, without quoting or
                // escaping.
                val value = failure.detailedCode ?: return@run
                write(",\"detailedCode\":$value")
            }

            // Code names are only written for local failures.
            if (failure.isLocalFailure()) {
                // The name is skipped when describeCode gives none or only the code's own text,
                // e.g. code 5 described as "5".
                run {
                    val codeName = Failures.describeCode(failure.code) ?: return@run
                    if (codeName == "${failure.code}") return@run

                    write(",\"codeName\":")
                    when (codeName as Any) {
                        is Number -> write(codeName.toString())
                        is Boolean -> write(codeName.toString())
                        else ->
                            if (codeName.isJsonObject()) write(codeName.toString())
                            else writeEscapedString(codeName.toString())
                    }
                }

                run {
                    val detailedCodeName =
                        FailureCodes.describe(failure.code, failure.detailedCode) ?: return@run
                    // The detailed name is skipped by the same rule: when it is null or equals
                    // detailedCode's text.
                    if (detailedCodeName == failure.detailedCode?.toString()) return@run

                    write(",\"detailedCodeName\":")
                    when (detailedCodeName as Any) {
                        is Number -> write(detailedCodeName.toString())
                        is Boolean -> write(detailedCodeName.toString())
                        else ->
                            if (detailedCodeName.isJsonObject()) write(detailedCodeName.toString())
                            else writeEscapedString(detailedCodeName.toString())
                    }
                }
            }

            run {
                val value = failure.message ?: return@run
                write(",\"message\":")
                when (value as Any) {
                    is Number -> write(value.toString())
                    is Boolean -> write(value.toString())
                    else ->
                        if (value.isJsonObject()) write(value.toString())
                        else writeEscapedString(value.toString())
                }
            }

            run {
                val value = failure.requestId ?: return@run
                write(",\"requestId\":")
                when (value as Any) {
                    is Number -> write(value.toString())
                    is Boolean -> write(value.toString())
                    else ->
                        if (value.isJsonObject()) write(value.toString())
                        else writeEscapedString(value.toString())
                }
            }

            run {
                val value = failure.requestCode ?: return@run
                write(",\"requestCode\":$value")
            }

            run {
                val value = failure.origin ?: return@run
                write(",\"origin\":")
                when (value as Any) {
                    is Number -> write(value.toString())
                    is Boolean -> write(value.toString())
                    else ->
                        if (value.isJsonObject()) write(value.toString())
                        else writeEscapedString(value.toString())
                }
            }

            run {
                val value = failure.version ?: return@run
                write(",\"version\":")
                when (value as Any) {
                    is Number -> write(value.toString())
                    is Boolean -> write(value.toString())
                    else ->
                        if (value.isJsonObject()) write(value.toString())
                        else writeEscapedString(value.toString())
                }
            }

            // fullVersion is written only when it differs from version, so it never repeats the
            // version entry.
            if (failure.fullVersion != failure.version) {
                run {
                    val value = failure.fullVersion ?: return@run
                    write(",\"fullVersion\":")
                    when (value as Any) {
                        is Number -> write(value.toString())
                        is Boolean -> write(value.toString())
                        else ->
                            if (value.isJsonObject()) write(value.toString())
                            else writeEscapedString(value.toString())
                    }
                }
            }

            // Whatever failure.get returns for Any::class.java is written under "value".
            run {
                val value = failure.get(Any::class.java) ?: return@run
                write(",\"value\":")
                when (value as Any) {
                    is Number -> write(value.toString())
                    is Boolean -> write(value.toString())
                    else ->
                        if (value.isJsonObject()) write(value.toString())
                        else writeEscapedString(value.toString())
                }
            }

            run {
                val value = failure.error ?: return@run
                write(",\"error\":")
                when (value as Any) {
                    is Number -> write(value.toString())
                    is Boolean -> write(value.toString())
                    else ->
                        if (value.isJsonObject()) write(value.toString())
                        else writeEscapedString(value.toString())
                }
            }

            // callbackId is written raw, then its name from CallbackIdRules, unless that name is
            // null or equals the id's own text.
            if (failure.callbackId != null) run {
                failure.callbackId?.let { value ->
                    write(",\"callbackId\":$value")
                }

                val codeName = CallbackIdRules.formatId(failure.callbackId) ?: return@run
                if (codeName == failure.callbackId?.toString()) return@run

                write(",\"callbackIdName\":")
                when (codeName as Any) {
                    is Number -> write(codeName.toString())
                    is Boolean -> write(codeName.toString())
                    else ->
                        if (codeName.isJsonObject()) write(codeName.toString())
                        else writeEscapedString(codeName.toString())
                }
            }

            // When error is itself a FailureException carrying a failure, that failure is written
            // recursively as a nested "failure" key inside this object. It follows error's text
            // form and precedes the closing brace.
            val cause = failure.error as? FailureException
            val causeFailure = cause?.failure
            if (causeFailure != null) writeFailure(causeFailure, true)

            write("}")
        }

        override fun BufferedWriter.writeValues(
            comma: Boolean,
            scope: LogConfig?,
            tag: LogRecord?,
            message: String?,
            throwable: Throwable?,
            args: Array<out Any?>?,
            values: Map<String, Any?>?,
        ): Boolean {
            // Base fields go first. The failure, found anywhere along the cause chain, follows
            // with a leading comma only if a base field was written. true is then returned because
            // something has been written.
            val hasValues = writeFields(this, comma, scope, tag, message, throwable, args, values)

            // The failure is searched for along the throwable's cause chain. Without one, nothing
            // further is written and whether values were written is returned.
            val failure = throwable?.findCause(FailureException::class.java)?.failure
                ?: return hasValues

            writeFailure(failure, hasValues)

            return true
        }
    }
}
