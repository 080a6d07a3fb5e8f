/*
 * Adapts an ActionDelegate to GetStore for a Store result, taking two store identifiers from the
 * delegate's arguments and forwarding failures unchanged.
 */
package io.renbeza.client.meta.config

import io.renbeza.client.ActionDelegate
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.config.GetStore
import io.renbeza.client.domain.Store
import io.renbeza.client.meta.dispatch.DelegatingActionHandler

internal class StoreAction(
    delegate: ActionDelegate
) : DelegatingActionHandler<Store>(delegate), GetStore {

    /**
     * The acquirer id is argument one as a String and the store id is argument two as a Long, both
     * read once at construction.
     */
    override val acquirerStoreId = delegate.arg1(String::class.java)
    override val storeId = delegate.arg2(Long::class.java)

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        delegate.callOnFailure(manager, request, failure)
    }

}
