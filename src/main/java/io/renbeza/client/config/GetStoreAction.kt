/*
 * A store lookup action that holds two optional identifiers. Its description shows at most one of
 * them.
 */
package io.renbeza.client.config

import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Store
import io.renbeza.client.meta.dispatch.SuspendAction

internal class GetStoreAction(
        override val acquirerStoreId: String?,
        override val storeId: Long?) : SuspendAction<Store>(), GetStore{


    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) = onFailure(request, failure)

    override fun toString(): String {
        // acquirerStoreId wins when both are set: with "A1" and 7, only acquirer-store-id: 'A1' is
        // shown. With neither set, arg is null.
        val arg = when {
            acquirerStoreId != null -> "acquirer-store-id: '$acquirerStoreId'"
            storeId != null -> "store-id: $storeId"
            else -> null
        }
        return stringify("GetStore.callAwait", arg)
    }

}
