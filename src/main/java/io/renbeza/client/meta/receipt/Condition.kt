package io.renbeza.client.meta.receipt

import io.renbeza.client.meta.format2.LocalisedFields
import java.util.regex.Pattern

/** A condition on a field value or on the named fields of the receipt data. */
interface Condition {
    val isNegated: Boolean

    fun matches(data: LocalisedFields, value: String): Boolean

    companion object {
        fun of(regex: String): Condition = PatternCondition(Pattern.compile(regex))

        fun of(regex: String, name: String, negated: Boolean = false): Condition = PatternCondition(Pattern.compile(regex), name, negated)

        /** The pattern is matched on each named field, joined by [operation]. */
        fun of(regex: String, operation: CompositeCondition.Kind, negated: Boolean, vararg names: String): Condition =
            Pattern.compile(regex).let { pattern -> CompositeCondition(operation, negated, names.map { PatternCondition(pattern, it) }) }
    }
}
