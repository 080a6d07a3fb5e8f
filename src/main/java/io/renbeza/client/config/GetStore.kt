package io.renbeza.client.config

import io.renbeza.client.Action
import io.renbeza.client.Privileges
import io.renbeza.client.domain.Store
import io.renbeza.client.meta.Require

/**
 * Reads one store, by [acquirerStoreId] or [storeId], or the configured one when both are null.
 */
@Require(Privileges.CONFIG)
interface GetStore : ConfigAction<Store> {

    val acquirerStoreId: String?
        get() = null
    val storeId: Long?
        get() = null

    companion object Caller : Action.Caller
}
