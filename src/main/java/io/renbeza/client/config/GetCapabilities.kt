package io.renbeza.client.config

import io.renbeza.client.Action
import io.renbeza.client.CallerCallback
import io.renbeza.client.Capabilities
import io.renbeza.client.Privileges
import io.renbeza.client.meta.Require

/**
 * Reads the current [Capabilities] of the Renbeza app.
 */
@Require(Privileges.CONFIG)
interface GetCapabilities : ConfigAction<Capabilities> {

    companion object Caller : Action.Caller {

        /** Callback form of the suspending call: the result, or the failure, goes to [callback]. */
        @Require(Privileges.CONFIG)
        @JvmStatic
        @JvmOverloads
        fun call(
            manager: ConfigManager,
            requestCode: Long? = null,
            callback: CallerCallback<Capabilities?>
        ): Boolean {
            val action = CapabilitiesCall(callback, requestCode)
            return manager.requestAndProcess(action, requestCode)
        }
    }
}
