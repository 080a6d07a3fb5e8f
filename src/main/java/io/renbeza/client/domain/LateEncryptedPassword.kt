package io.renbeza.client.domain

import io.renbeza.client.meta.process.copyRandomInts
import io.renbeza.client.fromCharArray
import io.renbeza.client.RenbezaKey

/** A [RenbezaPassword] that is only encrypted once a [RenbezaKey] is at hand, see [encrypt]. **/
class LateEncryptedPassword(password: IntArray) : RenbezaPassword(password) {
	/**
	 * The source's ints go through RandomFill.copyRandomInts rather than being passed on as
	 * password.password itself.
	 */
	constructor(password: LateEncryptedPassword) :
			this(copyRandomInts(password.password, true))

	/** Converts the [password] array into a [LateEncryptedPassword], wiping it if [clobber] is set. **/
	constructor(password: CharArray, clobber: Boolean = true) :
			this(fromCharArray(password, clobber))

	/** Encrypts this password, removing the implicit mark of this class and, instead,
	 *  making it an explicit [EncryptedPassword]. **/
	fun encrypt(key: RenbezaKey) = EncryptedPassword(key.encrypt(password), key)
}
