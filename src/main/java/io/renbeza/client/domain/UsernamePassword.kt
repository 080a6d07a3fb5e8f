package io.renbeza.client.domain

import io.renbeza.client.RenbezaKey

/**
 * User-name / password credentials.
 * */
class UsernamePassword @JvmOverloads internal constructor(
    /**
     * User-name.
     * */
    val username: CharArray,
    /**
     * Password.
     * */
    val password: RenbezaPassword,

    unlockToken: CharArray? = null,
): RenbezaCredentials(unlockToken) {

    /**
     * Arrays are compared by content because CharArray equality would otherwise only match the
     * same instance. Two null unlock tokens count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is UsernamePassword) return false
        if (other === this) return true
        return username.contentEquals(other.username) && password == other.password && unlockToken.contentEquals(other.unlockToken)
    }

    /**
     * Only the username is hashed. This stays consistent with equals, but credentials that differ
     * only in password or token share a hash.
     */
    override fun hashCode(): Int {
        return username.contentHashCode()
    }

    /**
     * Returns a copy of this credentials with the indicated unlock token, with the password copied as well.
     * Returns this instance if the token is null or equal to the current one.
     * */
    override fun withUnlockToken(unlockToken: CharArray?): RenbezaCredentials {
        return when {
            // A null token returns this unchanged, so this method can never clear an existing
            // token.
            unlockToken == null -> this
            this.unlockToken.contentEquals(unlockToken) -> this
            else -> Factory.copyWithUnlockToken(this, unlockToken)
        }
    }

    companion object Factory {

        /**
         * User-name and encrypted password credentials.
         * */
        @JvmStatic
        @JvmOverloads
        fun of(username: CharArray, encryptedPassword: ByteArray, key: RenbezaKey, clobber: Boolean = true, unlockToken: CharArray? = null): UsernamePassword =
            UsernamePassword(username, EncryptedPassword(encryptedPassword, key, clobber), unlockToken)

        /**
         * User-name and encrypted password credentials.
         * */
        @JvmStatic
        @JvmOverloads
        fun of(username: CharArray, encryptedPassword: ByteArray, name: String, clobber: Boolean = true, unlockToken: CharArray? = null): UsernamePassword =
            UsernamePassword(username, EncryptedPassword(encryptedPassword, name, clobber), unlockToken)

        /**
         * User-name and password credentials, the password encrypted with the given key.
         * */
        @JvmStatic
        @JvmOverloads
        fun of(username: CharArray, password: CharArray, key: RenbezaKey, unlockToken: CharArray? = null): UsernamePassword =
            UsernamePassword(username, EncryptedPassword(key.encrypt(password), key), unlockToken)

        /**
         * User-name and password credentials.
         * */
        @JvmStatic
        @JvmOverloads
        fun of(username: CharArray, password: CharArray, clobber: Boolean = true, unlockToken: CharArray? = null): UsernamePassword =
            UsernamePassword(username, LateEncryptedPassword(password, clobber), unlockToken)

        private fun copyWithUnlockToken(crd: UsernamePassword, unlockToken: CharArray?): UsernamePassword {
            // This when has no else branch, so it compiles only while these are the only
            // RenbezaPassword subtypes. A new subtype needs a branch here.
            val pwd = when (val it = crd.password) {
                is EncryptedPassword -> EncryptedPassword(it)
                is LateEncryptedPassword -> LateEncryptedPassword(it)
            }
            // The copy reuses the same username array as the original.
            return UsernamePassword(crd.username, pwd, unlockToken)
        }
    }
}
