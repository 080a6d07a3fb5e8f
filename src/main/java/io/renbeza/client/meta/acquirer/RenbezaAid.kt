/*
 * Wraps an application identifier that is upper-cased once at construction and answers prefix
 * questions against other identifiers. Equality and hashing use only that identifier, ignoring
 * name and scheme.
 */
package io.renbeza.client.meta.acquirer

import io.renbeza.client.domain.Aid
import java.util.Locale

class RenbezaAid(aid: String, name: String, scheme: String) : Aid {

    /**
     * The fixed US locale keeps case mapping independent of the device locale, so identifiers that
     * differ only in case compare equal.
     */
    override val aid: String = aid.uppercase(Locale.US)
    override val name: String = name
    override val scheme: String = scheme

    override fun contains(aid: String?): Boolean = this.aid.startsWithIgnoreCase(aid)

    override fun equals(other: Any?): Boolean = when {
        other !is RenbezaAid -> false
        this === other -> true
        else -> aid == other.aid
    }

    override fun hashCode(): Int = aid.hashCode()

    /**
     * True when either identifier starts with the other; a null argument is never related.
     */
    override fun related(aid: String?): Boolean = aid != null && (
            this.aid.startsWithIgnoreCase(aid) ||
                    aid.startsWithIgnoreCase(this.aid)
            )

    override fun toString(): String = aid

    /**
     * A longer match goes through the constructor and so comes back upper-cased.
     */
    override fun extended(s: String): Aid? = withAid(s)

    /**
     * Returns this for an equal-length match, a new RenbezaAid keeping name and scheme for a
     * longer one, else null.
     */
    internal fun withAid(aid: String): RenbezaAid? = when {
        this.aid.matchesPrefix(aid) -> when {
            aid.length == this.aid.length -> this
            else -> RenbezaAid(aid, name, scheme)
        }
        else -> null
    }

}
