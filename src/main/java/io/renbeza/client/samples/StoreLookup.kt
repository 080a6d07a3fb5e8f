/*
 * Builds a suspend lookup that picks the first store whose name contains the query.
 */
package io.renbeza.client.samples

import io.renbeza.client.Request
import io.renbeza.client.domain.Store

fun storeLookup(query: String): suspend (Request, List<Store>) -> Store? = { _, stores ->
    stores.firstOrNull {
        // Case is ignored, so "mall" matches "Central Mall"; yields null when none match.
        it.name.contains(query, ignoreCase = true)
    }
}
