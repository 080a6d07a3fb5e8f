package io.renbeza.client.domain

import io.renbeza.client.Tier

/**
 * Specifies whether tipping is off or on and what options the customer will be presented
 * with to assist them choosing how much tip to leave.
 *
 * The options may either be local ([Tier.LOCAL]) calculated by the terminal or remote ([Tier.REMOTE]) provided server-side.
 */
sealed class Tipping(val origin: Tier?, val employeeReference: String?) {

    /**
     * Derived from origin: LOCAL gives "LOCAL_OPTIONS", REMOTE gives "REMOTE_OPTIONS", and a null
     * origin gives "OFF".
     */
    val name: String = origin?.let { "${it.name}_OPTIONS" } ?: "OFF"

    /**
     * Holds the same value as origin, so the two never differ.
     */
    @Deprecated("As of 1.6.1, use origin", ReplaceWith("origin"))
    val tier: Tier? = origin

    /**
     * Subclasses that don't override this print only the name, e.g. "REMOTE_OPTIONS", and the
     * employee reference is left out.
     */
    override fun toString() = name

    /**
     * Builds each variant; highTip defaults to 100.0 for local options.
     */
    companion object Factory {

        /**
         * Creates a [Tipping] which offers local options to the customer aka on-device.
         * @param variant Either fixed amount or percent.
         * @param highTip Maximum tip amount or percentage of amount.
         * @param percentages Optional percentages.
         * @param employeeReference Optional employee reference, associates a transaction/receipt with one of your employees.
         */
        @JvmStatic
        fun of(variant: TippingVariant, highTip: Double = 100.0, percentages: List<Double>? = null, employeeReference: String? = null) =
            TippingLocalOptions(variant, highTip, percentages, employeeReference)

        /**
         * Creates a [Tipping] which offers remote (server-side) options to the customer.
         * @param employeeReference Optional employee reference, associates a transaction/receipt with one of your employees.
         */
        @JvmStatic
        fun of(employeeReference: String? = null) =
            TippingRemoteOptions(employeeReference)

        /**
         * Returns the tipping option which offers the customer no options.
         */
        @JvmStatic
        fun off(): TippingOff = TippingOff

    }

}
