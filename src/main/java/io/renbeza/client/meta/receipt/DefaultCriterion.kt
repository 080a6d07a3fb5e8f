/*
 * Holds a text value as the "default" trait, order 100.
 */
package io.renbeza.client.meta.receipt

class DefaultCriterion(val text: String) : Trait("default", 100), Valued {
    override val value : String get() = text
    override fun toString() = super.toString() + "=" + text
}
