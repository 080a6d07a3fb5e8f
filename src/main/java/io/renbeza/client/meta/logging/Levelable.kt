/*
 * A level value tied to a scale, with checks for whether other levels are enabled and methods that
 * return an adjusted Levelable.
 */
package io.renbeza.client.meta.logging

interface Levelable {

    val scale: LevelScale

    val value: Int

    /**
     * Falls back to the plain number when the scale gives no name for it.
     */
    val name: String get() = scale.formatLevel(value) ?: value.toString()

    fun withLevel(level: Int?): Levelable

    fun increase(): Levelable

    fun decrease(): Levelable

    fun isLoggable(level: Int): Boolean = isEnabled(level)

    fun isEnabled(level: Int): Boolean

    fun isEnabledOr(levelA: Int, levelB: Int?): Boolean

    fun max(levelA: Int, levelB: Int): Int

    fun min(levelA: Int, levelB: Int): Int

    fun isEnabledFor(tag: LogRecord, level: Int): Boolean
}
