/*
 * Token provider whose getToken returns at once without calling the given callback.
 */
package com.fenvevo.merchant.reader.identitylib.stub

import com.fenvevo.identity.auth.api.token.provider.TokenProvider
import javax.inject.Inject

internal class StubTokenProvider @Inject constructor() : TokenProvider {

    override fun getToken(callback: TokenProvider.TokenCallback) {
    }
}
