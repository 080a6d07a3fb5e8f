package io.renbeza.client.config

import io.renbeza.client.Action
import io.renbeza.client.CallerCallback
import io.renbeza.client.MustRemainInBackground
import io.renbeza.client.Privileges
import io.renbeza.client.domain.Store
import io.renbeza.client.meta.Require
import io.renbeza.client.meta.dispatch.asClientManager
import java.util.Locale

/**
 * Configures the Renbeza app for a store picked in its own screen.
 */
@Require(Privileges.CONFIG_ADMIN_REMOTE)
interface ConfigureAtRenbeza : ConfigAction<Store>, MustRemainInBackground<Store> {

    /** Narrows the stores offered in the Renbeza app's screen. */
    val query: String? get() = null

    companion object Caller : Action.Caller {

        /** Callback form: the store picked in the Renbeza app, or the failure, goes to [callback]; [locale] is the app locale. */
        @Require(Privileges.CONFIG_ADMIN_REMOTE)
        @JvmStatic
        @JvmOverloads
        fun call(
            manager: ConfigManager,
            locale: Locale? = null,
            timeout: Long? = null,
            requestCode: Long? = null,
            callback: CallerCallback<Store>
        ): Boolean {
            val action = CallHandler(callback, timeout)
            return manager.asClientManager().requestAndWait(action, requestCode) { request ->
                if (locale != null) request.options.appLocale = locale
                action.onRequest(request)
                request.process()
            }
        }
    }
}
