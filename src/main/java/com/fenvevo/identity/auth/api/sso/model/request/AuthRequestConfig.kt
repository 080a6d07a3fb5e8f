/*
 * Immutable settings for starting an auth request: client id, redirect URI, optional scopes and
 * extra query parameters, and a flag that defaults to showing the request as a Trusted Web
 * Activity.
 */
package com.fenvevo.identity.auth.api.sso.model.request

import android.net.Uri

public data class AuthRequestConfig(
    val clientId: String,
    val redirectUri: Uri,
    val scopes: List<String>? = null,
    val params: Map<String, String>? = null,
    val showAsTrustedWebActivity: Boolean = true,
) {
    /**
     * Custom query param names
     */
    public companion object {
        public const val LOGIN_HINT_PARAM_KEY: String = "login_hint"
        public const val DEVICE_UUID_PARAM_KEY: String = "device_id"
        public const val UI_LOCALES_PARAM_KEY: String = "ui_locales"
        public const val KIOSK_MODE_PARAM_KEY: String = "kiosk_mode"
    }
}
