/*
 * Pairs a receipt token with its scheme, and treats tokens that differ only in letter case under
 * the same scheme as equal.
 */
package io.renbeza.client.meta.acquirer

import io.renbeza.client.domain.ReceiptToken
import io.renbeza.client.domain.Scheme
import java.util.Locale
import java.util.Objects

class ReceiptTokenImpl internal constructor(override val token: String, override val scheme: Scheme) : ReceiptToken {

    override fun equals(other: Any?): Boolean {
        if (other !is ReceiptTokenImpl) {
            return false
        } else if (this === other) {
            return true
        }
        return scheme == other.scheme && token.equals(other.token, true)
    }

    override fun hashCode(): Int {
        // Upper-casing with Locale.US before hashing gives "ab" and "AB" the same hash, in line
        // with the case-insensitive equals.
        return Objects.hash(token.uppercase(Locale.US), scheme)
    }

    override fun toString() = "$token-$scheme"

}
