package io.renbeza.client.domain

import io.renbeza.client.meta.process.copyRandomInts
import io.renbeza.client.fromByteArray
import io.renbeza.client.fromHexArray
import io.renbeza.client.RenbezaKey
import io.renbeza.client.RenbezaKeyTypes

/** Password encrypted with a [RenbezaKey]. */
class EncryptedPassword(password: IntArray, val name: String) : RenbezaPassword(password) {

    /** Copies the given [encryptedPassword]. */
    constructor(encryptedPassword: EncryptedPassword) : this(copyRandomInts(encryptedPassword.password, true), encryptedPassword.name)

    /** Specifies that this password is encrypted using the given [key]. */
    @JvmOverloads
    constructor(encryptedPassword: ByteArray, key: RenbezaKey, clobber: Boolean = true) : this(fromByteArray(encryptedPassword, clobber), name(key))

    /** Specifies that this password is encrypted using the key named [name]. */
    constructor(password: ByteArray, name: String, clobber: Boolean = true) : this(fromByteArray(password, clobber), name)

    /** Specifies that this password is encrypted using the given [key]. */
    @JvmOverloads
    constructor(password: CharArray, key: RenbezaKey, clobber: Boolean = true) : this(fromHexArray(password, clobber), name(key))

    /** Specifies that this password is encrypted using the given [key]. */
    @JvmOverloads
    constructor(password: IntArray, key: RenbezaKey, clobber: Boolean = true) : this(copyRandomInts(password, clobber), name(key))

    companion object {

        // Every key-based constructor takes its name from here, so only a password-type key is
        // accepted.
        fun name(key: RenbezaKey): String {
            // Delegating arguments evaluate left to right, so the array conversion has already run
            // when this throws IllegalArgumentException.
            require(key.type === RenbezaKeyTypes.PASSWORD) { "!$key" }
            return key.name
        }
    }
}
