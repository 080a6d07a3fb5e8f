/*
 * An underline criterion with order 600 that carries non-blank content.
 */
package io.renbeza.client.meta.receipt

class UnderlineValue(
    val content: String,
) : OrderedCriterion( UNDERLINE, 600 ),
    Valued {
    init {
        // Blank content throws IllegalArgumentException, with the trait name as the message.
        require( content.isNotBlank() ) { name }
    }

    override val value get() = content
    override fun toString() = "${super.toString()}=$content"
}
