@file:JvmName("DomainUtil")
@file:JvmMultifileClass

package io.renbeza.client.domain

fun batchTypeOf(type: Char) =
    BatchType.of(type)

fun batchTypeOf(type: Int) =
    BatchType.of(type)

fun batchTypeOf(type: String) =
    BatchType.of(type)

/**
 * Destructuring order is number, type, date, currency, amount, tips.
 */
fun Batch.component1() =
    batchNumber

fun Batch.component2() =
    batchType

fun Batch.component3() =
    date

fun Batch.component4() =
    currency

fun Batch.component5() =
    amount

fun Batch.component6() =
    tips
