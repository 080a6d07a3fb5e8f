/*
 * Suspending LoginRenbeza that holds fixed credentials. It sends them only when the state asks for
 * credentials to be entered, and fails the callback in every other state.
 */
package io.renbeza.client.config

import io.renbeza.client.Action
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RenbezaKey
import io.renbeza.client.domain.RenbezaCredentials
import io.renbeza.client.meta.dispatch.SuspendAction

internal class LoginRenbezaWithCredentials(private val forced: Boolean, val credentials: RenbezaCredentials) : SuspendAction<Boolean>(), LoginRenbeza {

    // A non-empty unlock token always forces the login
    override val force: Boolean = forced || credentials.unlockToken?.isNotEmpty() == true

    override fun onCredentials(request: Request, state: LoginRenbeza.State, key: RenbezaKey, callback: Action.Callback<RenbezaCredentials>) {
        // Any state other than the three listed fails as LOGIN_LOCKED. The state is passed along
        // with every failure.
        when (state) {
            LoginRenbeza.State.ENTER_CREDENTIALS -> callback.invoke(request, credentials)
            else -> callback.fail(request, when (state) {
                LoginRenbeza.State.INVALID_CREDENTIALS -> ConfigFailures.LOGIN_INVALID_CREDENTIALS
                LoginRenbeza.State.INCOMPLETE -> ConfigFailures.LOGIN_INCOMPLETE
                else -> ConfigFailures.LOGIN_LOCKED
            }, state)
        }
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) = onFailure(request, failure)

    /**
     * Prints the flag as given rather than the derived force, so forced false with an unlock token
     * shows false. Only whether a token exists is shown, never its value.
     */
    override fun toString() = stringify("LoginRenbeza.callAwait", "force: $forced; unlock-token: ${credentials.unlockToken != null}" )

}
