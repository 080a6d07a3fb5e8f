/*
 * Wraps payment processor names that match no PaymentProcessors value; the companion maps each
 * value's name to that value for ConstantResolver.
 */
package io.renbeza.client.meta.connect

import io.renbeza.client.domain.PaymentProcessor
import io.renbeza.client.domain.PaymentProcessors

internal class PaymentProcessorConstant(
    name: String
) : NamedTarget(name), PaymentProcessor {

    companion object : ConstantProvider<PaymentProcessor> {
        override val constants: Map<String, PaymentProcessors> =
            PaymentProcessors.values().associateBy { it.name }
    }

}
