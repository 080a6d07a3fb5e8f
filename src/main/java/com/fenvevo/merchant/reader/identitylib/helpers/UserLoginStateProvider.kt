/*
 * Answers the login-state query by reading isLoggedIn from the injected IdentityModel on every
 * call, with no caching.
 */
package com.fenvevo.merchant.reader.identitylib.helpers

import com.fenvevo.base.common.config.LoginStateProvider
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import javax.inject.Inject

class UserLoginStateProvider
@Inject
constructor(private val identityModel: IdentityModel) : LoginStateProvider {
    override fun isLoggedIn(): Boolean = identityModel.isLoggedIn
}
