/*
 * Wraps one privilege as a Picker that a ClientCapabilities set supports when it contains that
 * privilege.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.Privileges

internal class PrivilegeCapability(val privilege: Privileges) : Picker {

    override val size: Int = 1

    override fun supports(capabilities: ClientCapabilities) = capabilities.contains(privilege)

    /**
     * Equal only when both hold the identical privilege instance.
     */
    override fun equals(other: Any?): Boolean = other is PrivilegeCapability && (other === this || privilege === other.privilege)

    override fun hashCode(): Int = privilege.hashCode()

    override fun toString(): String = privilege.toString()

}
