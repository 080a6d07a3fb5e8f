package io.renbeza.client.domain

/**
 * The Aid-typed contains and related overloads pass the other AID's string, or null when that AID
 * is null, so the String versions must accept null.
 */
interface Aid {

    /** Returns this AID scheme. */
    val scheme: String

    /** Returns this AID. */
    val aid: String

    /** Returns the human readable name for this AID, or `null`. */
    val name: String?

    /** Indicates if this AID contains the provided AID. */
    fun contains(aid: Aid?): Boolean = contains(aid?.aid)

    /** Indicates if this AID contains the provided AID. */
    fun contains(aid: String?): Boolean

    /** Indicates if this AID is related to the provided AID. */
    fun related(aid: Aid?): Boolean = related(aid?.aid)

	/** Indicates if this AID is related to the provided AID. */
    fun related(aid: String?): Boolean

    /** Returns a new AID extending this AID with the given AID, or null when this AID is no prefix of it. */
    fun extended(aid: String): Aid?

    override fun equals(other: Any?): Boolean

    override fun hashCode(): Int

    override fun toString(): String
}
