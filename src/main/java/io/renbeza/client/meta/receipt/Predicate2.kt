package io.renbeza.client.meta.receipt

import io.renbeza.client.meta.format2.LocalisedFields
import java.util.regex.Pattern

/** A condition on a field value or on the named fields of the receipt data. */
interface Predicate2 {
    val isNegated: Boolean

    fun matches(data: LocalisedFields, value: String): Boolean

    companion object {
        fun of(regex: String): Predicate2 = PatternCondition(Pattern.compile(regex))

        fun of(regex: String, name: String, negated: Boolean = false): Predicate2 = PatternCondition(Pattern.compile(regex), name, negated)

        /** The pattern is matched on each named field, joined by [operation]. */
        fun of(regex: String, operation: Matcher2.Kind, negated: Boolean, vararg names: String): Predicate2 =
            Pattern.compile(regex).let { pattern -> Matcher2(operation, negated, names.map { PatternCondition(pattern, it) }) }
    }
}
