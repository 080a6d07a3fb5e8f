/*
 * A named, ordered trait for receipt metadata, with shared name constants in the companion.
 * Equality and hash use only the name, but comparison uses only the order. So two traits with the
 * same order sort as equal even when their names differ and they are not equal.
 */
package io.renbeza.client.meta.receipt

import kotlin.math.sign

abstract class Trait (
    val name   : String,
    val order  : Int,
    private val unknown: Boolean = false,
) : Comparable<Trait> {

    /**
     * A trait counts as a style only when it is an OrderedCriterion instance.
     */
    val isStyle get() = this is OrderedCriterion

    open val isUnknown: Boolean get() = unknown

    val isNotStyle get() = !isStyle

    /**
     * Returns only -1, 0 or 1. For example, order 401 against 420 gives -1.
     */
    fun compareOrder( that: Trait ) = ( order - that.order ).sign

    override fun compareTo( other: Trait ) = compareOrder( other )

    override fun equals( other: Any? ) = when {
        other !is Trait -> false
        other === this -> true
        else -> name == other.name
    }

    override fun hashCode() = name.hashCode()

    /**
     * The unknown case is checked first, so an unknown trait prints with a leading ! whether or
     * not it is a style. A non-style such as IncludeRule prints as (include).
     */
    override fun toString() = when {
        isUnknown -> "!$name"
        isNotStyle -> "($name)"
        else -> name
    }

    companion object {
        const val PAD_START = "padstart"
        const val PAD_END = "padend"

        const val MASK_START = "maskstart"
        const val MASK_END = "maskend"

        const val SPLIT = "split"
        const val FILL = "fill"

        const val BOLD = "bold"
        const val ITALIC = "italic"
        const val LARGE = "large"
        const val SMALL = "small"
        const val UPPERCASE = "uppercase"
        const val LOWERCASE = "lowercase"
        const val UNDERLINE = "underline"

        const val LEFT   = "left"
        const val RIGHT  = "right"
        const val CENTRE = "centre"

        const val VAR = "var"

        const val FUN = "fun"

        const val UNKNOWN = "unknown"

        const val LOCALE = "locale"

        const val REMOVE  = "remove"

        const val EXCLUDE = "exclude"

        const val INCLUDE = "include"

        const val OPTIONAL = "optional"

        const val MANDATORY = "mandatory"

        const val DEFAULT = "default"

        const val MERGE = "merge"

        const val FORMAT = "format"
    }
}
