package io.renbeza.client.config

import io.renbeza.client.Action
import io.renbeza.client.CallerCallback
import io.renbeza.client.MustRemainInBackground
import io.renbeza.client.Privileges
import io.renbeza.client.RenbezaKey
import io.renbeza.client.Request
import io.renbeza.client.domain.RenbezaCredentials
import io.renbeza.client.meta.Require

/**
 * Answers the Renbeza app's request for credentials in the given [LoginRenbeza.State].
 */
fun interface LoginRenbezaOnCredentials {

    fun onCredentials(request: Request, state: LoginRenbeza.State, key: RenbezaKey, callback: Action.Callback<RenbezaCredentials>)
}

/**
 * Logs in to the Renbeza app with credentials of this app; [force] logs in again when already logged in.
 */
@Require(Privileges.LOGIN)
interface LoginRenbeza : ConfigAction<Boolean>, MustRemainInBackground<Boolean>, LoginRenbezaOnCredentials {

    val force: Boolean
        get() = false

    /**
     * Why the Renbeza app asks for credentials.
     */
    enum class State {
        ENTER_CREDENTIALS,
        INVALID_CREDENTIALS,
        RENBEZA_LOCKED,
        INCOMPLETE
    }

    companion object Caller : Action.Caller {

        /** Callback form: [onCredentials] answers the credential prompts; the result, or the failure, goes to [callback]. */
        @Require(Privileges.LOGIN)
        @JvmStatic
        @JvmOverloads
        fun call(
            manager: ConfigManager,
            onCredentials: LoginRenbezaOnCredentials,
            force: Boolean = false,
            timeout: Long? = null,
            requestCode: Long? = null,
            callback: CallerCallback<Boolean>
        ): Boolean {
            val action = LoginRenbezaCallHandler(force, callback, onCredentials, timeout)
            return manager.requestAndProcess(action, requestCode)
        }

        /** Callback form with fixed [credentials]; an unlock token in them forces the login. */
        @Require(Privileges.LOGIN)
        @JvmStatic
        @JvmOverloads
        fun call(
            manager: ConfigManager,
            credentials: RenbezaCredentials,
            force: Boolean = false,
            timeout: Long? = null,
            requestCode: Long? = null,
            callback: CallerCallback<Boolean>
        ): Boolean {
            val action = LoginRenbezaTokenCallHandler(force, credentials, callback, timeout)
            return manager.requestAndProcess(action, requestCode)
        }
    }
}
