/*
 * A plain Named that holds only a name, which toString returns unchanged.
 */
package io.renbeza.client.meta.process

internal class NameOnly(override val name: String) : Named {
    override fun toString(): String = name
}
