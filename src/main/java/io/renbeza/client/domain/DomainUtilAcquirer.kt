/*
 * Destructuring operators unpack an Acquirer as (id, name, processor) and a PaymentProcessor as
 * (name, unknown), all exposed to Java through DomainUtil.
 */
@file:JvmName("DomainUtil")
@file:JvmMultifileClass

package io.renbeza.client.domain

operator fun Acquirer.component1(): String {
    return id
}

operator fun Acquirer.component2(): String {
    return name
}

operator fun Acquirer.component3(): PaymentProcessor {
    return processor
}

operator fun PaymentProcessor.component1(): String {
    return name
}

operator fun PaymentProcessor.component2(): Boolean {
    return unknown

}
