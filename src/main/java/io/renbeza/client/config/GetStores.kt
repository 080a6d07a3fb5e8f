package io.renbeza.client.config

import io.renbeza.client.Action
import io.renbeza.client.Privileges
import io.renbeza.client.domain.Store
import io.renbeza.client.meta.Require

/**
 * Reads the stores matching [query], or those [linked] to the Renbeza app.
 */
@Require(Privileges.CONFIG_ADMIN)
interface GetStores : ConfigAction<List<Store>> {

    val query: String?
        get() = null
    val linked: Boolean?
        get() = null

    companion object Caller : Action.Caller
}
