/*
 * Lets CardToken destructure as token and provider, and PaymentServiceProvider as id and name.
 */
@file:JvmName("DomainUtil")
@file:JvmMultifileClass

package io.renbeza.client.domain

operator fun CardToken.component1() =
    token

operator fun CardToken.component2() =
    provider

operator fun PaymentServiceProvider.component1() =
    id

operator fun PaymentServiceProvider.component2() =
    name
