package com.fenvevo.identity.auth.api.contracts

/** Called when the stored tokens can no longer be refreshed. */
interface InvalidTokenContract {
    fun onInvalidToken()
}
