package io.renbeza.client.domain

import io.renbeza.client.notAvailable



/** Specifies a particular scheme such as Visa or Mastercard. **/
class Scheme(val id: Int, val name: String?) {
	companion object {
		@JvmField
		val NO_SCHEME = Scheme(0, "N/A")

		/** Returns [NO_SCHEME] if the given [id] is 0, otherwise a new scheme for [id] and [name]. **/
		@JvmStatic @JvmOverloads fun of(id: Int, name: String? = null): Scheme {
			// Id 0 always yields the shared NO_SCHEME, and any given name is dropped.
			return if (id == 0) NO_SCHEME else Scheme(id, name)
		}
	}

	/** Compares the given object to this instance, returning true if the [other] object is of the
	 *  type [Scheme] and that the [id] is the same; all other members are ignored. **/
	override fun equals(other: Any?) = when {
		// The type check runs first, so null and non-Scheme values give false.
		other !is Scheme -> false
		// Identity shortcut; the id comparison below would return the same result.
		other === this -> true
		else -> id == other.id
	}

	/** The [hashCode] of [id]. **/
	override fun hashCode() = id.hashCode()

	/** Outputs this object as the string `[id]:[name]` if [name] is available, otherwise
	 *  if [name] is _not_ available simply outputs [id]. **/
	override fun toString() = if (name.notAvailable()) "$id" else "$id:$name"
}
