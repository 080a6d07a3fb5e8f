package com.fenvevo.identity.auth.api.contracts

import com.fenvevo.identity.auth.api.contracts.model.AuthEnvironment

/** Gives the sign-in server of the active environment. */
interface AuthEnvironmentContract {
    fun getAuthEnvironment(): AuthEnvironment
}
