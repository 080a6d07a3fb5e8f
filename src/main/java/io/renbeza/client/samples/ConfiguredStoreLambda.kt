package io.renbeza.client.samples

import io.renbeza.client.Request
import io.renbeza.client.domain.Store

internal class ConfiguredStoreLambda(
    private val nameFilter: String
) {

    // First store whose name contains the filter, ignoring case; null if none matches.
    suspend operator fun invoke(request: Request, stores: List<Store>): Store? {
        // Several matches resolve by list order, so the earliest matching store wins.
        return stores.firstOrNull { it.name.contains(nameFilter, true) }
    }
}
