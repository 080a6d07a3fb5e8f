@file:JvmName("DomainUtil")
@file:JvmMultifileClass

package io.renbeza.client.domain

/**
 * Allows destructuring as val (token, provider) = cardToken.
 */
fun CardToken.component1() =
    token

fun CardToken.component2() =
    provider

fun PaymentServiceProvider.component1() =
    id

fun PaymentServiceProvider.component2() =
    name
