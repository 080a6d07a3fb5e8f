/*
 * Describes a batch by number, type, date, currency, total and optional tips, and adds Output
 * rendering, an immutability flag and ordering between batches.
 */
package io.renbeza.client.domain

import io.renbeza.client.Output
import io.renbeza.client.OutputType
import java.util.Currency

/** Encapsulates information about a batch. */
interface Batch : Comparable<Batch>, Output {

	val batchNumber: String

	val batchType: BatchType

	val date: Long

	val currency: Currency

	val amount: Amount

	/**
	 * Nullable, unlike amount, so a batch may carry no tips figure.
	 */
	val tips: Amount?

	override fun equals(other: Any?): Boolean

	override fun hashCode(): Int

    override fun <T> toOutput(type: OutputType<T>, alternate: Boolean, index: Int?, logLevel: Int?, tag: String?): T

	override fun toString(): String

    override fun immutable(): Boolean

    override fun compareTo(other: Batch): Int

}
