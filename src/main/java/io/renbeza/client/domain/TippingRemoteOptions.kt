/*
 * Marks tip options supplied server-side; equality compares only employee references, while
 * hashing uses the tier-derived name every instance shares.
 */
package io.renbeza.client.domain

import io.renbeza.client.Tier

class TippingRemoteOptions(employeeReference: String? = null) : Tipping(Tier.REMOTE, employeeReference) {

    override fun equals(other: Any?) =
        other is TippingRemoteOptions && when {
            this === other -> true
            else -> employeeReference == other.employeeReference
        }

    override fun hashCode() = name.hashCode()

}
