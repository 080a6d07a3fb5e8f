/*
 * Condition that tests a value, or a named field of LocalisedFields, against a regex. When no
 * pattern is set, it compares the two case-insensitively instead.
 */
package io.renbeza.client.meta.receipt

import io.renbeza.client.meta.format2.LocalisedFields
import java.util.regex.Pattern

internal class PatternCondition @JvmOverloads constructor(
    val pattern: Pattern?,
    val name: String? = null,
    override val isNegated: Boolean = false
) : Condition {

    override fun toString() : String
        = if (name == null) pattern.toString() else "$name${if (isNegated) "!=" else "="}${pattern ?: "this"}"

    override fun matches(data: LocalisedFields, value: String) : Boolean {
        // An absent named field reads as empty text.
        val text = if (name != null) data.getValue(name) ?: "" else value
        // find() succeeds on a match anywhere in the text.
        return if (pattern == null) text.equals(value, true) else pattern.matcher(text).find()
    }

}
