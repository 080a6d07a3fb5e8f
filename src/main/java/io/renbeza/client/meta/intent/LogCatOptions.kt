/*
 * Configures Android Logcat output for a LogScope. The separator, minimum level and clock given at
 * construction back the scope's properties, while the LogLevels companion maps Logcat priority
 * constants to and from lowercase names. copyWithLevel builds a DerivedOptions that keeps the
 * separator and clock, takes the new level, and copies the base's remaining settings when it is
 * built.
 */
package io.renbeza.client.meta.intent

import android.util.Log
import io.renbeza.client.meta.logging.LevelConfig
import io.renbeza.client.meta.logging.LogScope
import io.renbeza.client.meta.logging.TagRegistry

open class LogCatOptions @JvmOverloads constructor(
    private val tagSeparator: String = "-",
    private val logLevel: Int = Log.WARN,
    clock: (() -> Pair<Long?, Long>)? = null
) : LogScope {

    /**
     * Resolved once at construction: a null clock falls back to the LogScope default, and the
     * clock override below returns this same function.
     */
    private val timeProvider: () -> Pair<Long?, Long> =
        clock ?: super<LogScope>.clock

    /**
     * Uses the platform Log priorities, while trace gets Int.MIN_VALUE, which is lower than any
     * other Int.
     */
    class Thresholds(
        override val error: Int = Log.ERROR,
        override val warn: Int = Log.WARN,
        override val info: Int = Log.INFO,
        override val debug: Int = Log.DEBUG,
        override val verbose: Int = Log.VERBOSE,
        override val trace: Int = Int.MIN_VALUE
    ) : LevelConfig.LevelValues

    companion object LogLevels : LevelConfig {

        /**
         * Log.ERROR is 6 and Log.VERBOSE is 2, so min is numerically larger than max here.
         */
        private val minLevel = Log.ERROR
        private val maxLevel = Log.VERBOSE

        /**
         * With PUBLICATION, threads that race here may each build a Thresholds, and the first one
         * published is kept; each instance holds only constants.
         */
        private val thresholds by lazy(LazyThreadSafetyMode.PUBLICATION) {
            Thresholds()
        }

        override val min: Int get() = minLevel

        override val max: Int get() = maxLevel

        override val levelValues: LevelConfig.LevelValues get() = thresholds

        override fun formatLevel(level: Int, pad: Boolean): String? =
            when (level) {
                Log.ERROR -> "error"
                Log.WARN -> "warn"
                Log.INFO -> "info"
                Log.DEBUG -> "debug"
                Log.VERBOSE -> "verbose"
                unsetLevel -> "none"
                else -> null
            }.let {
                // Padding to 7, the length of "verbose", aligns the names, so "warn" gains three
                // spaces; the null returned for an unknown level stays null.
                if (pad)
                    it?.padEnd(7)
                else
                    it
            }

        /**
         * The input is lowercased and trimmed first, so " WARN " gives Log.WARN; an unrecognized
         * name returns defaultLevel, which may be null.
         */
        override fun parseLevel(name: String, defaultLevel: Int?): Int? =
            when (name.lowercase().trim()) {
                "error" -> Log.ERROR
                "warn" -> Log.WARN
                "info" -> Log.INFO
                "debug" -> Log.DEBUG
                "verbose" -> Log.VERBOSE
                "none" -> unsetLevel
                else -> defaultLevel
            }

        /** The Logcat levels from VERBOSE to ERROR. */
        val defaultLevels: List<Int> = listOf(Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR)

        override fun toString() =
            "LogCatLevels[$minLevel=${formatLevel(minLevel)}; $maxLevel=${formatLevel(maxLevel)}]"
    }

    override val minLevel: Int get() = logLevel

    override val range: LogLevels = LogLevels

    override val separator: String get() = tagSeparator

    override val defaultLevel: Int? get() = if (isStrict) 3000 else 4000

    override val clock: () -> Pair<Long?, Long> get() = timeProvider

    override val isActive: Boolean = true

    class DerivedOptions(
        base: LogCatOptions,
        level: Int,
        separator: String,
        timeProvider: (() -> Pair<Long?, Long>)?,
    ) : LogCatOptions(separator, level, timeProvider) {

        /**
         * These values are read from base once, at construction, so later changes in base are not
         * seen; defaultLevel is copied rather than recomputed from this instance's isStrict.
         */
        private val registry = base.sink
        private val timeout = base.defaultLevel
        private val enabled = base.isActive
        private val verbose = base.isAsync
        private val padded = base.isStrict

        override val sink: TagRegistry? get() = registry

        override val isStrict: Boolean get() = padded

        override val isAsync: Boolean get() = verbose

        override val defaultLevel: Int? get() = timeout

        override val isActive: Boolean get() = enabled
    }

    fun withLevel(level: Int): LogCatOptions = copyWithLevel(level)

    /**
     * Returns the receiver itself when the level is unchanged, so a new instance is not
     * guaranteed; otherwise the copy shares this instance's clock function.
     */
    fun copyWithLevel(level: Int): LogCatOptions =
        if (level == this.minLevel)
            this
        else
            DerivedOptions(this, level, separator, clock)

    override fun toString(): String = "LogCatOptions[${formatLevel(this.minLevel)}; $range]"

}
