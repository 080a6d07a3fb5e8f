/*
 * A "format" Trait whose Valued value and toString suffix are both the given text.
 */
package io.renbeza.client.meta.receipt

class TextFormat(val text: String): Trait("format", 160), Valued {

    override val value: Any
        get() = text

    override fun toString(): String = "${super.toString()}=$text"
}
