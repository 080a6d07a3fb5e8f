package io.renbeza.client.meta.receipt

import io.renbeza.client.meta.receipt.State.Negatable

/**
 * The canonical representation of a simple [Negatable] instance.
 *
 * @property name the name
 * @property negated true means negated, shown with a leading `!`
 */
public data class NegatableName(
    public override val name: String,
    private val negated: Boolean
) : Negatable {
    /** true = negated, false = normal */
    public override fun isNegated(): Boolean = negated

    /**
     * A negated name prints with a leading "!", so a negated "bold" prints "!bold".
     */
    public override fun toString(): String = if (negated) "!$name" else name
}
