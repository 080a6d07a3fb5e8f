package io.renbeza.client.domain

import io.renbeza.client.Output
import io.renbeza.client.OutputType
import java.util.TimeZone

/** Specifies a store entity. **/
interface Store : Output, Comparable<Store> {
	/** The ID of this store. **/
	val id: Long

	/** The acquirer ID of this store. **/
	val acquirerStoreId: String

	/** The business address. **/
	val address: String

	/** The business ZIP code. **/
	val zip: String

	/** The business city. **/
	val city: String

	/** The business contact phone number. **/
	val phone: String

	/** The business registration number. **/
	val businessRegistrationNumber: String

	/** The name of this store. **/
	val name: String

	/** The time zone of this store. **/
	val timeZone: TimeZone?

	/** The country of the address. **/
	val country: Country

	override fun immutable(): Boolean

	/**
	 * The result type T is fixed by the given OutputType.
	 */
	override fun <T> toOutput(type: OutputType<T>, alternate: Boolean, index: Int?, logLevel: Int?, tag: String?): T

	/** Compares this store entity to the given [other] store entity. **/
	override fun equals(other: Any?): Boolean

	/**
	 * Stores that compare equal must share a hash code, or hash-based maps and sets will miss
	 * them. Since Store is also Comparable, sorted collections treat compareTo returning 0 as
	 * equality.
	 */
	override fun hashCode(): Int

	/** Returns a string representation of this entity. **/
	override fun toString(): String

	/** Compares this store to the given [other]. **/
	override fun compareTo(other: Store): Int
}
