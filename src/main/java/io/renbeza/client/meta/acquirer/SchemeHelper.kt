package io.renbeza.client.meta.acquirer

import io.renbeza.client.domain.Scheme
import java.util.Objects

internal object SchemeHelper {

    fun hashOf(scheme: Scheme): Int = scheme.run { Objects.hash(id, name) }

    /**
     * Ids match when they are equal in value, checked with ==.
     */
    fun idEquals(scheme: Scheme, other: Any?): Boolean = when {
        other !is Scheme -> false
        scheme === other -> true
        else -> scheme.id == other.id
    }

}
