/*
 * Runs a blocking login with credentials fixed at construction and answers every credential prompt
 * itself, without asking anyone. When the state is ENTER_CREDENTIALS, those credentials are
 * supplied. Any other state fails the prompt with a ConfigFailures code. Request events, the
 * result and any failure go to resultCallback. force is computed once, when the object is built.
 */
package io.renbeza.client.config

import io.renbeza.client.onRequest
import io.renbeza.client.Action
import io.renbeza.client.CallerCallback
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RequestHandlerOnRequest
import io.renbeza.client.RenbezaKey
import io.renbeza.client.domain.RenbezaCredentials
import io.renbeza.client.meta.dispatch.BlockingAction
import io.renbeza.client.meta.dispatch.callMethod

internal class LoginRenbezaTokenCallHandler(
    private val forced: Boolean,
    private val credentials: RenbezaCredentials,
    private val resultCallback: CallerCallback<Boolean>,
    private val timeout: Long?
) : BlockingAction<Boolean>(), LoginRenbeza, RequestHandlerOnRequest {

    // A non-empty unlock token always forces the login.
    override val force = forced || credentials.unlockToken?.isNotEmpty() == true

    override fun onRequest(request: Request) {
        resultCallback.onRequest(request)
    }

    override fun onSuccess(request: Request, result: Boolean) {
        resultCallback.invoke(result, null)
    }

    override fun onFailure(
        manager: Manager<*>,
        request: Request,
        failure: Failure
    ) {
        super<BlockingAction>.onFailure(manager, request, failure)
        resultCallback.invoke(null, failure)
    }

    override fun onCredentials(
        request: Request,
        state: LoginRenbeza.State,
        key: RenbezaKey,
        callback: Action.Callback<RenbezaCredentials>
    ) {
        when (state) {
            // The same credentials object is returned on every such prompt, so a repeated prompt
            // gets identical input.
            LoginRenbeza.State.ENTER_CREDENTIALS ->
                callback.invoke(request, credentials)
            else -> {
                // Failure code per state in which the given credentials cannot be used.
                val failureCode = when (state) {
                    LoginRenbeza.State.INVALID_CREDENTIALS -> ConfigFailures.LOGIN_INVALID_CREDENTIALS
                    LoginRenbeza.State.INCOMPLETE -> ConfigFailures.LOGIN_INCOMPLETE
                    else -> ConfigFailures.LOGIN_LOCKED
                }
                // The state goes along with the code. INVALID_CREDENTIALS and INCOMPLETE get their
                // own codes, and every other state becomes LOGIN_LOCKED.
                callback.fail(request, failureCode, state)
            }
        }
    }

    override fun toString(): String {
        // A token counts as present whenever it is non-null, even if empty. The printed force is
        // the constructor's value, so an unlock token alone can make force true while this prints
        // false.
        val hasUnlockToken = credentials.unlockToken != null
        return callMethod("LoginRenbeza.call", timeout, "force: $forced; unlock-token: $hasUnlockToken")
    }
}
