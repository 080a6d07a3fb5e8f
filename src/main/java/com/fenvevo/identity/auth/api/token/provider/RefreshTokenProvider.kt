package com.fenvevo.identity.auth.api.token.provider

import kotlinx.coroutines.flow.SharedFlow

/** Announces each automatically refreshed access token. */
interface RefreshTokenProvider {
    fun observeTokenRefresh(): SharedFlow<String>
}
