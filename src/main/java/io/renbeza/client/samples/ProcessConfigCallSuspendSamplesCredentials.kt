package io.renbeza.client.samples

import io.renbeza.client.Client
import io.renbeza.client.Request
import io.renbeza.client.RenbezaKey
import io.renbeza.client.config.LoginRenbeza
import io.renbeza.client.domain.RenbezaCredentials

class ProcessConfigCallSuspendSamplesCredentials {

    @Suppress("UNUSED_PARAMETER")
    suspend fun loginRenbezaOutcomeSuspendSample(
        client: Client,
        credentials: RenbezaCredentials,
        clobber: Boolean
    ): suspend (Request, LoginRenbeza.State, RenbezaKey) -> RenbezaCredentials {

        // The returned callback ignores its key argument. Only ENTER_CREDENTIALS yields the
        // captured credentials; every other state aborts the request with code 42 and then returns
        // the result of clobber, so the callback still returns credentials after aborting.
        return { request, state, _ ->
            when (state) {
                LoginRenbeza.State.ENTER_CREDENTIALS -> {
                    credentials
                }

                else -> {
                    // stop client until invalid credentials are fixed

                    request.abort(POS_APP_ABORT_CODE, "invalid credentials")

                    // remove stored credentials and return the default
                    client.configManager.clobber(credentials) // stop crash loop
                }
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    suspend fun loginRenbezaSample(client: Client, credentials: RenbezaCredentials, clobber: Boolean) {
    }

    @Suppress("UNUSED_PARAMETER")
    suspend fun loginRenbezaSuspendSample(
        client: Client,
        credentials: RenbezaCredentials,
        clobber: Boolean
    ): suspend (Request, LoginRenbeza.State, RenbezaKey) -> RenbezaCredentials {

        // Behaves like loginRenbezaOutcomeSuspendSample; the explicitly typed val only names the
        // callback before it is returned.
        val loggedInNow: suspend (Request, LoginRenbeza.State, RenbezaKey) -> RenbezaCredentials = { request, state, _ ->
            when (state) {
                // The same captured credentials are returned each time this state is seen.
                LoginRenbeza.State.ENTER_CREDENTIALS -> {
                    credentials
                }

                else -> {
                    // stop client until invalid credentials are fixed

                    request.abort(POS_APP_ABORT_CODE, "invalid credentials")

                    // remove stored credentials and return the default
                    client.configManager.clobber(credentials) // stop crash loop
                }
            }
        }

        return loggedInNow
    }

    @Suppress("UNUSED_PARAMETER")
    suspend fun unlockRenbezaSample(client: Client, credentials: RenbezaCredentials, key: RenbezaKey) {
    }
}
