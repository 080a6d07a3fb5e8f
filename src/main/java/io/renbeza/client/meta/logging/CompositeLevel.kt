/*
 * Merges two scopes into one LogScope, with its minimum level from levelable.max of both minimums
 * and its maximum from levelable.min of both maximums. Active, async and strict hold if either
 * scope has them; sink and type lookup try first, then second. Clock, override level, range and
 * separator come from first alone.
 */
package io.renbeza.client.meta.logging

internal class CompositeLevel(levelable: Levelable, val first: LogScope, val second: LogScope) : LogScope {

    override val minLevel = levelable.max(first.minLevel, second.minLevel)

    override val maxLevel = levelable.min(first.maxLevel, second.maxLevel)

    /**
     * These are read once at construction, so later changes in either scope are not reflected.
     */
    private val anyActive = first.isActive || second.isActive
    private val anyAsync = first.isAsync || second.isAsync
    private val anyStrict = first.isStrict || second.isStrict
    private val fallbackFormat = first.sink ?: second.sink

    override val sink get() = fallbackFormat

    override val isStrict get() = anyStrict

    override val isAsync get() = anyAsync

    override val isActive get() = anyActive

    // The higher of both default levels, or whichever one is set
    override val defaultLevel: Int?
        get() {
            val own = first.defaultLevel
            val other = second.defaultLevel
            return if (own == null) other else if (other == null) own else own.coerceAtLeast(other)
        }

    override val clock get() = first.clock

    override val overrideLevel: Int? get() = first.overrideLevel

    override val range get() = first.range

    override val separator get() = first.separator

    override fun <T : LogScope> get(type: Class<T>): T? {
        return first.get(type) ?: second.get(type)
    }

    override fun toString() = "$first+$second"

}
