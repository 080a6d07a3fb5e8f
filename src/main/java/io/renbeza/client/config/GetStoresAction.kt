/*
 * A paged store listing action with an optional query and an optional linked flag, which forwards
 * failures without the manager.
 */
package io.renbeza.client.config

import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Store
import io.renbeza.client.meta.dispatch.PagedList

internal class GetStoresAction(
        override val query: String?,
        override val linked: Boolean?
    ) : PagedList<Store>(), GetStores {

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) = onFailure(request, failure)

    override fun toString(): String {
        // query takes precedence: with "x" and true, only query: 'x' is shown. linked appears only
        // when query is null.
        val arg = when {
            query != null -> "query: '$query'"
            linked != null -> "linked: $linked"
            else -> null
        }
        return stringify("GetStores.callAwait", arg)
    }

}
