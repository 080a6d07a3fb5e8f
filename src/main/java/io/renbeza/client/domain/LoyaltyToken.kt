package io.renbeza.client.domain

import io.renbeza.client.meta.ShortLived

/** Specifies the information known about an integrated loyalty card. **/
@ShortLived
interface LoyaltyToken : LoyaltyId {
	/** The ID of this token. **/
	@Deprecated("As of 1.5.5, use token", replaceWith = ReplaceWith("token"))
	override val id: String
		get() = token

	/** An additional string token associated to the loyalty-card. **/
	val token: String

	/** A partial PAN that can be used to differentiate this entry from another
	 *  with the same [token]. **/
	val partialPan: String?

	/** The [Aid] of this token. **/
	val aid: Aid?

	/** The [Scheme] related to this token. **/
	val scheme: Scheme

	/** Compares this to the given [other]. **/
	override fun equals(other: Any?): Boolean

	/**
	 * Implementations must keep hashCode consistent with equals, so two tokens that compare equal
	 * also hash alike.
	 */
	override fun hashCode(): Int
}
