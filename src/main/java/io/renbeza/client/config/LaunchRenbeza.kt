package io.renbeza.client.config

import io.renbeza.client.Action
import io.renbeza.client.CallerCallback
import io.renbeza.client.Privileges
import io.renbeza.client.meta.Require
import io.renbeza.client.meta.dispatch.asClientManager
import java.util.Locale

/**
 * Opens the Renbeza app, at the screen named by [action] if given.
 */
@Require(Privileges.LOGIN, Privileges.CONFIG)
interface LaunchRenbeza : ConfigAction<Boolean> {

    val action: String?
        get() = null

    companion object Caller : Action.Caller {

        /** Callback form: whether the app was launched, or the failure, goes to [callback]; [locale] is the app locale. */
        @Require(Privileges.LOGIN, Privileges.CONFIG)
        @JvmStatic
        @JvmOverloads
        fun call(
            manager: ConfigManager,
            locale: Locale? = null,
            action: String? = null,
            requestCode: Long? = null,
            callback: CallerCallback<Boolean>
        ): Boolean {
            val launch = LaunchRenbezaCall(action, callback, requestCode)
            return manager.asClientManager().requestAndWait(launch, requestCode) { request ->
                if (locale != null) request.options.appLocale = locale
                launch.onRequest(request)
                request.process()
            }
        }
    }
}
