/*
 * A text value with its attached traits, where a null text becomes the empty string.
 */
package io.renbeza.client.meta.receipt

import java.util.Objects

class TextValue ( text: CharSequence? = null, vararg traits: Trait ) : Traits( *traits ) {
    var text: String = text?.toString() ?: ""

    override fun hashCode( ) = Objects.hash( text, traits )

    /**
     * Two values are equal only when both the text and the traits map match.
     */
    override fun equals( other: Any? ) = when {
        other !is TextValue -> false
        other === this -> true
        else -> text == other.text && traits == other.traits
    }

    /**
     * For example, text abc with no traits prints 'abc'.
     */
    override fun toString() = if ( traits.isEmpty() ) "'$text'" else "'$text'+${traits.keys}"
}
