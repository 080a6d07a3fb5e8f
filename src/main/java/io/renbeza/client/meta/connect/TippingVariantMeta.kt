/*
 * Names a tipping variant by string alone, leaving both amounts null, and maps each
 * TippingVariants constant by its name.
 */
package io.renbeza.client.meta.connect

import io.renbeza.client.domain.TippingVariant
import io.renbeza.client.domain.TippingVariants

class TippingVariantMeta(name: String) : NamedTarget(name), TippingVariant {

    override val total: Nothing? = null

    override val beforeTap: Nothing? = null

    companion object : ConstantProvider<TippingVariant> {
        override val constants = TippingVariants.values().associateBy { it.name }
    }

}
