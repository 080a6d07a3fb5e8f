/*
 * Clears login data on logout and separately resets in-memory order and reader state. logout()
 * never calls clearState(), so a caller that wants both must call both. logout() picks one of two
 * credential paths from the auth login toggle. Both paths then null the stored country, last
 * merchant code and activation code.
 */
package com.fenvevo.merchant.reader.util

import com.fenvevo.identity.auth.api.sso.provider.AuthRequestProvider
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import com.fenvevo.merchant.reader.identitylib.network.rpcActions.rpcActionLogout
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.models.AffiliateModel
import com.fenvevo.merchant.reader.models.OrderModel
import com.fenvevo.merchant.reader.network.rpcReaderManager
import javax.inject.Inject

class LogoutReaderUtils @Inject constructor(
    private val identityModel: IdentityModel,
    private val identityAuthLoginToggle: IdentityAuthLoginToggle,
    private val readerPreferencesManager: ReaderPreferencesManager,
    private val identityPreferencesManager: IdentityPreferencesManager,
    private val authRequestProvider: AuthRequestProvider,
    private val affiliateModel: AffiliateModel,
    private val rpcReaderManager: rpcReaderManager,
    private val readerCoreManager: ReaderCoreManager,
) {

    fun logout() {
        if (identityAuthLoginToggle.isEnabled()) {
            clearAuthLoginCredentials(identityModel)
        } else {
            clearOldLoginCredentials(identityModel)
        }
        identityPreferencesManager.country = null
        identityPreferencesManager.lastLoggedInMerchantCode = null
        readerPreferencesManager.activationCode = null
    }

    /**
     * Resets the affiliate model, the shared OrderModel instance's order pad, the reader core and
     * the pending RPC response listeners. It does not touch credentials or preferences.
     */
    fun clearState() {
        affiliateModel.reset()
        OrderModel.Instance().clearOrderPad()
        readerCoreManager.reset()
        rpcReaderManager.clearResponseListeners()
    }

    private fun clearAuthLoginCredentials(identityModel: IdentityModel) {
        // The auth path only drops the logged-in flag and clears the auth request provider. No
        // logout action is posted to the server here.
        identityModel.setIsLoggedInWithAuth(false)
        authRequestProvider.clear()
    }

    @Deprecated("")
    private fun clearOldLoginCredentials(identityModel: IdentityModel) {
        // The logout action is posted only when an access token exists, and it is posted before
        // the token is cleared. The stored password is nulled either way.
        if (identityModel.getAccessToken() != null) {
            rpcReaderManager.postAction(rpcActionLogout())
            identityModel.clearAccessToken()
        }
        identityPreferencesManager.password = null
    }
}
