package io.renbeza.client.meta.receipt

import io.renbeza.client.meta.format2.LocalisedFields

/** Joins conditions: all of them (AND) or any of them (OR). */
class CompositeCondition(val kind: Kind, override val isNegated: Boolean, val conditions: List<Condition>) : Condition {

    enum class Kind { AND, OR }

    override fun matches(data: LocalisedFields, value: String) = when (kind) {
        Kind.AND -> conditions.all { it.matches(data, value) }
        Kind.OR -> conditions.any { it.matches(data, value) }
    }

    override fun toString() = conditions.joinToString(if (kind == Kind.AND) "&" else "|", if (isNegated) "!(" else "(", ")")
}
