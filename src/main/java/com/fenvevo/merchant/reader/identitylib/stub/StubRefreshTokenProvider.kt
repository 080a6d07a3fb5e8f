/*
 * Refresh token provider that never reports a refreshed token.
 */
package com.fenvevo.merchant.reader.identitylib.stub

import com.fenvevo.identity.auth.api.token.provider.RefreshTokenProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

internal class StubRefreshTokenProvider @Inject constructor() : RefreshTokenProvider {

    override fun observeTokenRefresh(): SharedFlow<String> {
        // Each call builds a new flow that nothing keeps a reference to, so nothing can emit into
        // it and collectors wait indefinitely.
        return MutableSharedFlow()
    }
}
