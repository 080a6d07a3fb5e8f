package io.renbeza.client.config

import io.renbeza.client.Action
import io.renbeza.client.CallerCallback
import io.renbeza.client.MustRemainInBackground
import io.renbeza.client.Privileges
import io.renbeza.client.Request
import io.renbeza.client.domain.Store
import io.renbeza.client.meta.Require

/**
 * Picks the store to configure from the stores found for the query.
 */
fun interface ConfigureRenbezaOnStore {

    fun onStore(request: Request, stores: List<Store>, callback: ConfigureRenbezaOnStoreCallback)
}

/**
 * Receives the picked store, by store or by acquirer store id; false if it cannot be configured.
 */
interface ConfigureRenbezaOnStoreCallback : Action.Callback<Store> {

    override fun invoke(request: Request, store: Store): Boolean

    operator fun invoke(request: Request, acquirerStoreId: String): Boolean
}

/**
 * Configures the Renbeza app for one store, looked up by [query].
 */
@Require(Privileges.CONFIG_ADMIN)
interface ConfigureRenbeza : ConfigAction<Store>, MustRemainInBackground<Store>, ConfigureRenbezaOnStore {

    val query: String?
        get() = null

    companion object Caller : Action.Caller {

        /** Callback form: [onStore] picks the store; the configured store, or the failure, goes to [callback]. */
        @Require(Privileges.CONFIG_ADMIN)
        @JvmStatic
        @JvmOverloads
        fun call(
            manager: ConfigManager,
            onStore: ConfigureRenbezaOnStore,
            process: Boolean? = null,
            timeout: Long? = null,
            requestCode: Long? = null,
            callback: CallerCallback<Store?>
        ): Boolean {
            val action = ConfigureByQuery(null, callback, onStore, timeout)
            return manager.requestAndProcess(action, requestCode) { it.options.processingUpdates = process }
        }

        /** Callback form for the given [store]. */
        @Require(Privileges.CONFIG_ADMIN)
        @JvmStatic
        @JvmOverloads
        fun call(
            manager: ConfigManager,
            store: Store,
            process: Boolean? = null,
            timeout: Long? = null,
            requestCode: Long? = null,
            callback: CallerCallback<Store?>
        ): Boolean {
            val action = ConfigureByStore(store, callback, timeout)
            return manager.requestAndProcess(action, requestCode) { it.options.processingUpdates = process }
        }

        /** Callback form for the store with the given [acquirerStoreId]. */
        @Require(Privileges.CONFIG_ADMIN)
        @JvmStatic
        @JvmOverloads
        fun call(
            manager: ConfigManager,
            acquirerStoreId: String,
            process: Boolean? = null,
            timeout: Long? = null,
            requestCode: Long? = null,
            callback: CallerCallback<Store?>
        ): Boolean {
            val action = ConfigureByAcquirerStoreId(acquirerStoreId, callback, timeout)
            return manager.requestAndProcess(action, requestCode) { it.options.processingUpdates = process }
        }
    }
}
