/*
 * Encrypts data under an RSA public key given as X.509-encoded bytes, with PKCS#1 v1.5 padding.
 * The constructor copies the key bytes, and the public key and one cipher are built lazily on
 * first use, then shared. Every encrypt overload ends in process, which locks the shared cipher;
 * int and char input is first narrowed to bytes by packAndProcess.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.meta.process.copyRandomBytes
import io.renbeza.client.meta.process.fillRandomBytes
import io.renbeza.client.meta.process.fillRandomInts
import io.renbeza.client.fromCharArray
import io.renbeza.client.RenbezaKey
import io.renbeza.client.RenbezaKeyType
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.Objects
import javax.crypto.Cipher

class RsaKey(
    override val type: RenbezaKeyType,
    override val name: String,
    override val descriptor: ClientInfo,
    override val expires: Long,
    key: ByteArray) : RenbezaKey {

    /**
     * The key getter returns a fresh copy, so callers cannot change these bytes.
     */
    private val keyBytes: ByteArray
    private val publicKeyLazy: Lazy<PublicKey>
    /**
     * One Cipher serves all calls, so process must lock on it.
     */
    private val cipherLazy: Lazy<Cipher>

    override val publicKey: PublicKey
        get() = publicKeyLazy.value

    override val key: ByteArray
        get() = keyBytes.copyOf()

    fun createCipher(): Cipher {
        return cipherLazy.value
    }

    /** Encrypts [data] with the shared cipher; when [clobber] is set, [data] is wiped afterwards, also on failure. */
    fun process(data: ByteArray, clobber: Boolean): ByteArray {
        val cipher = createCipher()
        // The lock keeps update and doFinal together as one unit, and doFinal leaves the cipher
        // ready for the next call.
        synchronized(cipher) {
            try {
                cipher.update(data)
                return cipher.doFinal()
            } finally {
                if (clobber) {
                    fillRandomBytes(data)
                }
            }
        }
    }

    fun packAndProcess(data: IntArray, clobber: Boolean): ByteArray {
        // toByte keeps only the low 8 bits of each int, so 0x141 becomes 0x41.
        val bytes = ByteArray(data.size)
        for (i in data.indices) {
            bytes[i] = data[i].toByte()
        }
        if (clobber) {
            fillRandomInts(data)
        }
        // The temporary byte copy is always passed with clobber set, even when the caller's ints
        // are kept.
        return process(bytes, true)
    }

    init {
        this.keyBytes = copyRandomBytes(key, true)
        this.publicKeyLazy = lazy {
            val spec = X509EncodedKeySpec(keyBytes)
            val factory = KeyFactory.getInstance("RSA")
            factory.generatePublic(spec)
        }
        this.cipherLazy = lazy {
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            // Reading publicKey runs the key parse, so malformed key bytes fail on the first
            // encrypt, not at construction.
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            cipher
        }
    }

    override fun encrypt(data: CharArray): ByteArray {
        // The array from fromCharArray is a temporary, and the true flag has it wiped after
        // packing.
        return packAndProcess(fromCharArray(data, true), true)
    }

    /**
     * This overload always clobbers the caller's ints.
     */
    override fun encrypt(data: IntArray): ByteArray {
        return packAndProcess(data, true)
    }

    override fun encrypt(data: IntArray, clobber: Boolean): ByteArray {
        return packAndProcess(data, clobber)
    }

    /**
     * The caller's array is always wiped afterwards.
     */
    override fun encrypt(data: ByteArray): ByteArray {
        return process(data, true)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RsaKey) return false
        val key = other as RsaKey?
        return name == key!!.name && type == key.type && descriptor == key.descriptor
    }

    /**
     * Hashes only name and type, which equals also compares, so equal keys hash alike.
     */
    override fun hashCode(): Int {
        return Objects.hash(name, type)
    }

    override fun toString(): String {
        return "$name:$type"
    }
}
