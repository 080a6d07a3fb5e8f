package io.renbeza.client.domain

/** Holds the credentials shared with Renbeza, including an optional [unlockToken].
 *  The [unlockToken] is null by default. **/
abstract class RenbezaCredentials(val unlockToken: CharArray? = null) {
	/** Clones this instance using the given [unlockToken]. **/
	abstract fun withUnlockToken(unlockToken: CharArray?): RenbezaCredentials

	/** Returns `RenbezaCredentials[[identityHashCode]; unlock-token: [false|true]]`. **/
	final override fun toString() = "RenbezaCredentials[${System.identityHashCode(this)}; unlock-token: ${unlockToken != null}]"
}
