/*
 * Leveler holds one logging level within a LevelScale and answers whether other levels pass it.
 * The constructor takes the scale's bounds, detects whether the scale runs downwards, and stores
 * them as an ascending min..max range. Every public check first passes its inputs through
 * normalize, so values outside that range turn into the scale's unset level, which means off.
 * Instances never change: withLevel, increase and decrease hand back this or a new Leveler built
 * on the same scale.
 */
package io.renbeza.client.meta.logging2

import io.renbeza.client.meta.logging.Levelable
import io.renbeza.client.meta.logging.LevelScale
import io.renbeza.client.meta.logging.LogRecord
import java.util.Objects

class Leveler(
        private val levels: LevelScale,
        level: Int
) : Levelable {

    /**
     * The level reflecting "undefined" or "off".
     */
    private val defaultLevel: Int = levels.unsetLevel

    /**
     * Whether the level scale is inverted.
     */
    private val inverted: Boolean

    /** The min level, never larger than [max]. */
    private val min: Int

    /** The max level, never smaller than [min]. */
    private val max: Int

    /** The level for this instance or [defaultLevel] if off. */
    private val level: Int

    /**
     * Whether the scale is inverted is decided here, so min <= max holds even when levels.min is
     * greater than levels.max. The unset level must lie outside min..max, otherwise it could not
     * be told apart from a real level.
     */
    init {
        val lo = levels.min
        val hi = levels.max
        inverted = lo > hi
        min = if (inverted) hi else lo
        max = if (inverted) lo else hi
        if (defaultLevel in min..max) throw IllegalArgumentException("$defaultLevel != [$min,$max]")
        this.level = normalize(level)
    }

    override val value: Int
        get() = level

    override val scale: LevelScale
        get() = levels

    /**
     * Off on either side means disabled. Otherwise, on a normal 1..5 scale with this level at 3,
     * any level up to 3 passes; on an inverted scale the comparison flips.
     */
    override fun isEnabled(level: Int): Boolean {
        if (this.level == defaultLevel) return false
        val d = normalize(level)
        if (d == defaultLevel) return false
        return if (inverted) this.level <= d else this.level >= d
    }

    /**
     * levelA must pass isEnabled. A non-null levelB must also be on, and must be at or past levelA
     * in scale order; for example, 2 then 4 passes on 1..5.
     */
    override fun isEnabledOr(levelA: Int, levelB: Int?): Boolean {
        val d = normalize(levelA)
        if (!isEnabled(d)) return false
        if (levelB == null) return true
        val d1 = normalize(levelB)
        if (d1 == defaultLevel) return false
        return if (inverted) d >= d1 else d <= d1
    }

    override fun isEnabledFor(tag: LogRecord, level: Int): Boolean {
        if (tag.lineNumber == defaultLevel) return false
        val d = normalize(level)
        if (d == defaultLevel) return false
        return if (inverted) tag.lineNumber >= d else tag.lineNumber <= d
    }

    /**
     * An off argument is ignored, so the result is the other argument. On 1..5, max(2, 4) is 4; on
     * an inverted scale it is 2, the value nearer levels.max.
     */
    override fun max(levelA: Int, levelB: Int): Int {
        var d = normalize(levelA)
        val d1 = normalize(levelB)
        d = when {
            d == defaultLevel -> d1
            d1 == defaultLevel -> d
            (d <= d1) != inverted -> d1
            else -> d
        }
        return d
    }

    /**
     * Unlike max, an off argument makes the result off. On 1..5, min(2, 4) is 2.
     */
    override fun min(levelA: Int, levelB: Int): Int {
        var d = normalize(levelA)
        val d1 = normalize(levelB)
        d = when {
            d == defaultLevel -> d
            d1 == defaultLevel -> d1
            (d <= d1) == inverted -> d1
            else -> d
        }
        return d
    }

    /**
     * A null level keeps the current level. If the level does not change, the same instance is
     * returned.
     */
    override fun withLevel(level: Int?): Leveler {
        val d = normalize(level ?: this.level)
        if (this.level == d) return this
        return Leveler(levels, d)
    }

    override fun increase(): Leveler {
        // From off this jumps to levels.max. Otherwise it takes one step toward levels.max, so on
        // 1..5 a step up from 5 gives 6, which normalizes to off.
        val level = if (this.level == defaultLevel) levels.max else this.level + (if (inverted) -1 else 1)
        return withLevel(level)
    }

    override fun decrease(): Leveler {
        // From off this jumps to levels.min, and otherwise it takes one step toward levels.min.
        val level = if (this.level == defaultLevel) levels.min else this.level - (if (inverted) -1 else 1)
        return withLevel(level)
    }

    fun getCurrentName(): String {
        return formatLevel(level)
    }

    fun levelOf(name: String): Int {
        // max is passed as the fallback, and a null result also becomes max.
        return levels.parseLevel(name, max) ?: max
    }

    /** Maps [level] into current range or [defaultLevel] if off. */
    fun normalize(level: Int): Int {
        // With range 1..5 and the unset level 0, normalize(3) is 3 and normalize(7) is 0.
        return if (level == defaultLevel) defaultLevel else when {
            min > level -> defaultLevel
            level > max -> defaultLevel
            else -> level
        }
    }

    private fun formatLevel(level: Int): String {
        val name = levels.formatLevel(level)
        return if (name.isNullOrBlank()) level.toString() else name
    }

    override fun toString(): String {
        // The bounds are shown in scale order, levels.min first and levels.max second, with each
        // one's formatted name.
        val low = if (inverted) max else min
        val high = if (inverted) min else max
        return "Leveler" +
                "[level: ${formatLevel(level)}" +
                "; min: $low=${formatLevel(low)}" +
                "; max: $high=${formatLevel(high)}]"
    }

    /**
     * Only the normalized numbers are compared, not the LevelScale object itself.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Leveler) return false
        return this === other ||
                this.level == other.level &&
                this.defaultLevel == other.defaultLevel &&
                this.min == other.min &&
                this.max == other.max
    }

    override fun hashCode(): Int {
        return Objects.hash(level, defaultLevel, min, max)
    }

}
