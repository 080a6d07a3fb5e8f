package io.renbeza.client.meta.connect

import io.renbeza.client.RenbezaKeyType
import io.renbeza.client.RenbezaKeyTypes

/**
 * Stands for a key type name that matches no RenbezaKeyTypes value.
 */
internal class RenbezaKeyTypeConstant(
    name: String
) : NamedTarget(name), RenbezaKeyType {

    companion object : ConstantProvider<RenbezaKeyType> {
        override val constants: Map<String, RenbezaKeyTypes> =
            RenbezaKeyTypes.values().associateBy { it.name }
    }

}
