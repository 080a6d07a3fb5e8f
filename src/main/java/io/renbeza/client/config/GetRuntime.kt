package io.renbeza.client.config

import io.renbeza.client.Action
import io.renbeza.client.CallerCallback
import io.renbeza.client.Privileges
import io.renbeza.client.meta.Require

/**
 * Reads the runtime information lines of the Renbeza app.
 */
@Require(Privileges.CONFIG)
fun interface GetRuntime : ConfigAction<List<String>> {

    companion object Caller : Action.Caller {

        /** Callback form of the suspending call: the result, or the failure, goes to [callback]. */
        @Require(Privileges.CONFIG)
        @JvmStatic
        @JvmOverloads
        fun call(
            manager: ConfigManager,
            requestCode: Long? = null,
            callback: CallerCallback<List<String>?>
        ): Boolean {
            val action = RuntimeCall(callback, requestCode)
            return manager.requestAndProcess(action, requestCode)
        }
    }
}
