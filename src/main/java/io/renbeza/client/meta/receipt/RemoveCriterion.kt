/*
 * The "remove" trait, order 10. It compiles its pattern once at construction, so an invalid regex
 * throws there.
 */
package io.renbeza.client.meta.receipt

import java.util.regex.Pattern

class RemoveCriterion(pattern: String) : Trait("remove", 10), Valued {
    val regex = Pattern.compile(pattern)
    override val value : Pattern get() = regex
    override fun toString() = super.toString() + "=" + regex
}
