package io.renbeza.client.config

import io.renbeza.client.Action
import io.renbeza.client.CallerCallback
import io.renbeza.client.MustRemainInBackground
import io.renbeza.client.Privileges
import io.renbeza.client.meta.Require
import io.renbeza.client.meta.dispatch.asClientManager
import java.util.Locale

/**
 * Logs in to the Renbeza app in its own screen; [force] logs in again when already logged in.
 */
@Require(Privileges.LOGIN)
interface LoginAtRenbeza : ConfigAction<Boolean>, MustRemainInBackground<Boolean> {

    val force: Boolean
        get() = false

    companion object Caller : Action.Caller {

        /** Callback form: whether a login took place, or the failure, goes to [callback]; [locale] is the app locale. */
        @Require(Privileges.LOGIN)
        @JvmStatic
        @JvmOverloads
        fun call(
            manager: ConfigManager,
            force: Boolean = false,
            locale: Locale? = null,
            timeout: Long? = null,
            requestCode: Long? = null,
            callback: CallerCallback<Boolean>
        ): Boolean {
            val action = LoginAtRenbezaCallHandler(force, callback, timeout)
            return manager.asClientManager().requestAndWait(action, requestCode) { request ->
                if (locale != null) request.options.appLocale = locale
                action.onRequest(request)
                request.process()
            }
        }
    }
}
