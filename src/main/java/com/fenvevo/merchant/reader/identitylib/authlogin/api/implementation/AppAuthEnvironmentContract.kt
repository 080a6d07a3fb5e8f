/*
 * Supplies the auth library with its environment by wrapping the injected environment handler's
 * auth URL in a new AuthEnvironment on each call.
 */
package com.fenvevo.merchant.reader.identitylib.authlogin.api.implementation

import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.identity.auth.api.contracts.AuthEnvironmentContract
import com.fenvevo.identity.auth.api.contracts.model.AuthEnvironment
import javax.inject.Inject

class AppAuthEnvironmentContract
@Inject
constructor(val environmentHandler: EnvironmentHandler) : AuthEnvironmentContract {
    override fun getAuthEnvironment() = AuthEnvironment(environmentHandler.authUrl)
}
