/*
 * Derives tip, surcharge and subtotal amounts from a Transaction and defines componentN operators
 * for destructuring transactions and their state, CVM and type; the file annotations merge these
 * into one Java facade class.
 */
@file:JvmName("DomainUtil")
@file:JvmMultifileClass

package io.renbeza.client.domain

/**
 * Reverses amountSubtotal, so it equals what tip and surcharge together add to the subtotal.
 */
val Transaction.amountAdded get() = amount - amountSubtotal

val Transaction.amountSubtotal get() = amount - tip?.amount - surcharge

/**
 * The raw surcharge becomes a Long amount in the transaction's own currency.
 */
val Transaction.amountSurcharge get() = surcharge?.let { amountOf(it.toLong(), amount.currency) }

val Transaction.amountTip get() = tip?.amount

val Transaction.amountWithoutSurcharge get() = amount - surcharge

val Transaction.amountWithoutTip get() = amount - amountTip

operator fun Transaction.component1() = entity
operator fun Transaction.component2() = requestId
operator fun Transaction.component3() = batchNumber
operator fun Transaction.component4() = date
operator fun Transaction.component5() = aid
operator fun Transaction.component6() = partialPan
operator fun Transaction.component7() = amount
operator fun Transaction.component8() = type
operator fun Transaction.component9() = state

operator fun TransactionState.component1() = name
operator fun TransactionState.component2() = unknown
operator fun TransactionState.component3() = final

operator fun TransactionCvm.component1() = name
operator fun TransactionCvm.component2() = unknown

operator fun TransactionType.component1() = name
operator fun TransactionType.component2() = unknown
