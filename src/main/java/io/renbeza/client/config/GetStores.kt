package io.renbeza.client.config

import io.renbeza.client.Action
import io.renbeza.client.CallerCallback
import io.renbeza.client.Privileges
import io.renbeza.client.domain.Store
import io.renbeza.client.meta.Require

/**
 * Reads the stores matching [query], or those [linked] to the Renbeza app.
 */
@Require(Privileges.CONFIG_ADMIN, Privileges.CONFIG_ADMIN_REMOTE)
interface GetStores : ConfigAction<List<Store>> {

    val query: String?
        get() = null
    val linked: Boolean?
        get() = null

    companion object Caller : Action.Caller {

        /** Callback form of the suspending call: the result, or the failure, goes to [callback]. */
        @Require(Privileges.CONFIG_ADMIN, Privileges.CONFIG_ADMIN_REMOTE)
        @JvmStatic
        @JvmOverloads
        fun call(
            manager: ConfigManager,
            query: String? = null,
            linked: Boolean? = null,
            requestCode: Long? = null,
            callback: CallerCallback<List<Store>>
        ): Boolean {
            val action = GetStoresCall(query, linked, callback, requestCode)
            return manager.requestAndProcess(action, requestCode)
        }
    }
}
