package io.renbeza.client.meta.logging

interface Level2 {

    val scale: LevelScale

    val value: Int

    /**
     * Derived from the scale, so it follows the scale's naming.
     */
    val name: String get() = scale.formatLevel(value) ?: value.toString()

    fun withLevel(level: Int?): Level2

    fun increase(): Level2

    fun decrease(): Level2

    /**
     * Delegates to isEnabled unless overridden.
     */
    fun isLoggable(level: Int): Boolean = isEnabled(level)

    fun isEnabled(level: Int): Boolean

    fun isEnabledOr(levelA: Int, levelB: Int?): Boolean

    fun max(levelA: Int, levelB: Int): Int

    fun min(levelA: Int, levelB: Int): Int

    fun isEnabledFor(tag: LogRecord, level: Int): Boolean
}
