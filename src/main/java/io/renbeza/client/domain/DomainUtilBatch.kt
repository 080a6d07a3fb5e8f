/*
 * Wraps BatchType.of for char, int and string codes. It also lets a Batch destructure into six
 * values: number, type, date, currency, amount and tips.
 */
@file:JvmName("DomainUtil")
@file:JvmMultifileClass

package io.renbeza.client.domain

fun batchTypeOf(type: Char) =
    BatchType.of(type)

fun batchTypeOf(type: Int) =
    BatchType.of(type)

fun batchTypeOf(type: String) =
    BatchType.of(type)

operator fun Batch.component1() =
    batchNumber

operator fun Batch.component2() =
    batchType

operator fun Batch.component3() =
    date

operator fun Batch.component4() =
    currency

operator fun Batch.component5() =
    amount

operator fun Batch.component6() =
    tips
