package io.renbeza.client.domain

/**
 * How tips are entered: as the tip or the [total], [beforeTap] or after it.
 */
interface TippingVariant {

    val name: String

    val total: Boolean?

    val beforeTap: Boolean?

    val unknown: Boolean
}

enum class TippingVariants(override val total: Boolean, override val beforeTap: Boolean) : TippingVariant {
    TIP_BEFORE_TAP(false, true),
    TIP_AFTER_TAP(false, false),
    TOTAL_BEFORE_TAP(true, true),
    TOTAL_AFTER_TAP(true, false);

    override val unknown: Boolean
        get() = false
}
