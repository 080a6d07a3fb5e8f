package io.renbeza.client.config

import io.renbeza.client.Action
import io.renbeza.client.CallerCallback
import io.renbeza.client.Privileges
import io.renbeza.client.domain.Store
import io.renbeza.client.meta.Require

/**
 * Reads one store, by [acquirerStoreId] or [storeId], or the configured one when both are null.
 */
@Require(Privileges.CONFIG, Privileges.CONFIG_ADMIN, Privileges.CONFIG_ADMIN_REMOTE)
interface GetStore : ConfigAction<Store> {

    val acquirerStoreId: String?
        get() = null
    val storeId: Long?
        get() = null

    companion object Caller : Action.Caller {

        /** Callback form of the suspending call: the store, or the failure, goes to [callback]. */
        @JvmStatic
        @JvmOverloads
        fun call(
            manager: ConfigManager,
            acquirerStoreId: String? = null,
            storeId: Long? = null,
            requestCode: Long? = null,
            callback: CallerCallback<Store>
        ): Boolean {
            val action = GetStoreCall(acquirerStoreId, storeId, callback, requestCode)
            return manager.requestAndProcess(action, requestCode)
        }
    }
}
