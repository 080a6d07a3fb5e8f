package io.renbeza.client.config

import io.renbeza.client.Action
import io.renbeza.client.CallerCallback
import io.renbeza.client.Privileges
import io.renbeza.client.RenbezaKey
import io.renbeza.client.RenbezaKeyType
import io.renbeza.client.meta.Require

/**
 * Reads the public key of the Renbeza app for the given [type].
 */
@Require(Privileges.LOGIN, Privileges.CONFIG)
interface GetRenbezaKey : ConfigAction<RenbezaKey> {

    val type: RenbezaKeyType

    companion object Caller : Action.Caller {

        /** Callback form of the suspending call: the result, or the failure, goes to [callback]. */
        @Require(Privileges.LOGIN, Privileges.CONFIG)
        @JvmStatic
        @JvmOverloads
        fun call(
            manager: ConfigManager,
            type: RenbezaKeyType,
            requestCode: Long? = null,
            callback: CallerCallback<RenbezaKey>
        ): Boolean {
            val action = GetRenbezaKeyCall(type, callback, requestCode)
            return manager.requestAndProcess(action, requestCode)
        }
    }
}
