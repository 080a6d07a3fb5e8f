/*
 * Passes the auth library's invalid-token notice to the app: onInvalidToken asks the login intent
 * provider to start its invalid-token flow.
 */
package com.fenvevo.merchant.reader.identitylib.authlogin.api.implementation

import com.fenvevo.identity.auth.api.contracts.InvalidTokenContract
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider
import javax.inject.Inject

class InvalidTokenCallback
@Inject
constructor(private val loginIntentProvider: LoginIntentProvider) : InvalidTokenContract {
    override fun onInvalidToken() = loginIntentProvider.startForInvalidAuthToken()
}
