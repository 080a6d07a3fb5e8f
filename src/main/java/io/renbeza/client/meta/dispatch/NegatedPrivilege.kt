/*
 * Inverts another Picker: supports is true exactly when the wrapped picker's is false, while
 * equality, hashing and size all follow the wrapped picker.
 */
package io.renbeza.client.meta.dispatch

internal class NegatedPrivilege(val privilege: Picker) : Picker {

    override fun supports(capabilities: ClientCapabilities) = !privilege.supports(capabilities)

    override fun equals(other: Any?): Boolean = when {
        other !is NegatedPrivilege -> false
        other === this -> true
        else -> privilege == other.privilege
    }

    override val size: Int
        get() = privilege.size

    /**
     * Using the wrapped picker's hash keeps this consistent with equals.
     */
    override fun hashCode() = privilege.hashCode()

    override fun toString() = "!$privilege"

}
