/*
 * Holds terminal-computed tip choices: a variant, a high tip limit and optional percentages, which
 * construction sorts, deduplicates and wraps read-only, so [10, 5, 10] becomes [5, 10].
 */
package io.renbeza.client.domain

import io.renbeza.client.Tier
import java.util.Collections

class TippingLocalOptions @JvmOverloads constructor(val variant: TippingVariant, val highTip: Double = 100.0, percentages: List<Double>? = null, employeeReference: String? = null) :
    Tipping(Tier.LOCAL, employeeReference) {

    /**
     * Optional list of percentages, sorted and without duplicates.
     */
    val percentages: List<Double>? = percentages?.toSortedSet()?.toList()?.let { Collections.unmodifiableList(it) }

    override fun equals(other: Any?) =
        other is TippingLocalOptions && when {
            this === other -> true
            else -> {
                variant == other.variant
                    && highTip == other.highTip
                    && percentages == other.percentages
                    && employeeReference == other.employeeReference
            }
        }

    /**
     * Hashes only the name, which is fixed by the LOCAL tier, so every instance shares one hash
     * while equality still compares all fields.
     */
    override fun hashCode() = name.hashCode()

    override fun toString() =
        "$name:[$variant; $highTip${percentages?.let { "; $it" } ?: ""}]"

}
