package io.renbeza.client.meta.connect

import io.renbeza.client.meta.process.Named

/**
 * A named entry that is only equal to itself and prints as its name prefixed with '*'.
 */
abstract class NamedTarget(
    override val name: String
) : Named {

    val unknown: Boolean = true

    override fun hashCode(): Int = name.hashCode()
    /**
     * Equality is by identity. Instances with the same name hash alike but stay unequal, which the
     * hash contract allows.
     */
    override fun equals(other: Any?): Boolean = this === other
    override fun toString(): String = "*$name"
}
