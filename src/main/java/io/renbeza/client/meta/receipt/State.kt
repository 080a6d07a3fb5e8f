package io.renbeza.client.meta.receipt

import io.renbeza.client.meta.format2.TransactionStatus
import java.util.Objects

/**
 * A state identified by a [name], with a set of states and additional traits.
 */
class State(
    name: String?,
    states: Set<Named>,
    vararg traits: Trait
) : Traits(*traits) {

    /**
     * Linked sets keep insertion order for toString, while set equality ignores order.
     */
    val kindStates: Set<TransactionStatus> = states.mapNotNullTo(linkedSetOf()) { it as? TransactionStatus }
    val plainStates: Set<Named> = states.mapNotNullTo(linkedSetOf()) { if (it is TransactionStatus) null else it }

    /**
     * A null name falls back to DEFAULT_NAME.
     */
    var name: String = name ?: DEFAULT_NAME

    /**
     * Creates a state without any states, only with the given traits.
     */
    constructor(name: String? = null, vararg traits: Trait) : this(name, emptySet(), *traits)

    fun accepts(state: Named): Boolean = accepts(this, state)

    override fun hashCode() = Objects.hash(name, kindStates, plainStates, traits)

    override fun equals(other: Any?): Boolean {
        if (other !is State) return false
        if (other === this) return true
        return name == other.name
            && kindStates == other.kindStates
            && plainStates == other.plainStates
            && traits == other.traits
    }

    override fun toString(): String {
        // For example, name "A" with only plain states {x} gives "A+[x]"; any trait keys are then
        // appended as "+[...]".
        var text = when {
            kindStates.isEmpty() && plainStates.isEmpty() -> name
            kindStates.isEmpty() -> "$name+$plainStates"
            plainStates.isEmpty() -> "$name+$kindStates"
            else -> "$name+$kindStates+$plainStates"
        }
        if (traits.isNotEmpty()) {
            text = "$text+${traits.keys}"
        }
        return text
    }

    /**
     * A named state.
     */
    interface Named {
        val name: String
        fun isDefault(): Boolean
    }

    /** A named state that can be negated; a negated state is accepted where it is not listed. */
    interface Negatable : Named {
        fun isNegated(): Boolean
        override fun isDefault(): Boolean = isNegated()
    }

    companion object {
        /**
         * The default name.
         */
        const val DEFAULT_NAME = "DEFAULT"
    }
}
