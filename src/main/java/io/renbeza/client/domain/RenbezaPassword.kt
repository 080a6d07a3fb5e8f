package io.renbeza.client.domain

/** Holds a [password] as an array of ints. **/
sealed class RenbezaPassword(val password: IntArray) {

	/** Returns the empty string in order to avoid incidental inclusion of the contained [password]. **/
	final override fun toString() = ""
}
