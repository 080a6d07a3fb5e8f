package io.renbeza.client.meta.dispatch

import io.renbeza.client.Tier
import java.util.Objects

class FailureCode(
    val code: Int,
    val origin: Tier = Tier.LOCAL,
    val detailed: Boolean = false
) {

    val isLocal: Boolean
        get() = origin.local

    /**
     * Returns this outcome with a negated code, unless it is a local outcome or its code is already negative.
     */
    fun negate(): FailureCode =
        if (origin.local) this
        else if (code >= 0) FailureCode(-code, origin, detailed)
        else this

    override fun equals(other: Any?): Boolean {
        if (other !is FailureCode) return false
        if (other === this) return true
        return (code == other.code) && (detailed == other.detailed) && (origin == other.origin)
    }

    /**
     * Hashes the same three fields that equals compares, so equal outcomes hash alike.
     */
    override fun hashCode(): Int = Objects.hash(code, origin, detailed)

    /**
     * Prints only the code, so outcomes differing in origin or detailed print the same.
     */
    override fun toString(): String = code.toString()

}
