package io.renbeza.client

import java.security.PublicKey

/**
 * A public key of the Renbeza app, used to encrypt credentials sent to it.
 */
interface RenbezaKey {

    val type: RenbezaKeyType

    val name: String

    val descriptor: Descriptor

    val expires: Long

    val publicKey: PublicKey

    val key: ByteArray

    fun encrypt(data: CharArray): ByteArray

    fun encrypt(data: IntArray): ByteArray

    fun encrypt(data: ByteArray): ByteArray

    /**
     * Encrypts [data], wiping it afterwards only when [clobber] is set.
     */
    fun encrypt(data: IntArray, clobber: Boolean): ByteArray
}
