/*
 * Holds a loyalty token with its scheme, optional partial PAN and AID. Two tokens are equal only
 * when all four fields match, and the text form shows just the token and scheme.
 */
package io.renbeza.client.meta.acquirer

import io.renbeza.client.domain.Aid
import io.renbeza.client.domain.LoyaltyToken
import io.renbeza.client.domain.Scheme
import java.util.Objects

class LoyaltyTokenImpl internal constructor(
    override val token: String,
    override val scheme: Scheme,
    override val partialPan: String?,
    override val aid: Aid?,
) : LoyaltyToken {

    override fun equals(other: Any?): Boolean {
        if (other !is LoyaltyTokenImpl) {
            return false
        } else if (this === other) {
            return true
        }
        // The token compares case-sensitively, and a null partialPan or aid matches only another
        // null.
        return scheme == other.scheme
            && partialPan == other.partialPan
            && aid == other.aid
            && token == other.token
    }
    
    override fun hashCode(): Int {
        // Hashes the same four fields that equals compares, so equal tokens hash alike.
        return Objects.hash(token, scheme, partialPan, aid)
    }

    override fun toString() = "$token-$scheme"

}
