/*
 * Builds the AuthRequestConfig that starts SSO login from app-wide settings. getAuthRequestConfig
 * combines a client ID picked by the register-app flag, a redirect URI built from the package
 * name, the single profile:write scope, a map of extra request parameters and a Trusted Web
 * Activity flag. Every value is read from the injected collaborators at call time, so changes to
 * locale, app type or the stored software key show up on the next call.
 */
@file:JvmName("AppAuthRequestConfigProviderKt")

package com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin

import android.content.Context
import android.net.Uri
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.base.common.network.UriWrapper
import com.fenvevo.base.common.util.LocaleUtils
import com.fenvevo.identity.auth.api.sso.model.request.AuthRequestConfig
import javax.inject.Inject

class AppAuthRequestConfigProvider @Inject constructor(
    private val context: Context,
    private val deviceInformation: DeviceInformation,
    private val configProvider: ConfigProvider,
    private val localeUtils: LocaleUtils,
    private val mfaPreferenceStorage: ReaderMfaPreferenceStorage,
    private val uriWrapper: UriWrapper,
) {

    companion object {

        @Deprecated("Use client ID value from BuildConfig instead")
        const val MERCHANT_APP_CLIENT_ID = "android_merchant_app"

        @Deprecated("Use client ID value from BuildConfig instead")
        const val REGISTER_APP_CLIENT_ID = "android_register_app"

        @Deprecated("Use header name key value from BuildConfig instead")
        const val HEADER_KEY_ID = "key_id"
    }

    /**
     * This is re-evaluated on each access: register app builds get the register client ID, and all
     * others get the merchant one.
     */
    private val clientId: String
        get() = when (configProvider.isRegisterApp) {
            true -> REGISTER_APP_CLIENT_ID
            false -> MERCHANT_APP_CLIENT_ID
        }

    private val deviceUUID: String
        get() = deviceInformation.deviceId

    /**
     * ui_locales and device_id are always present, and the other three keys appear only when their
     * source applies. Example: a register app given a login hint with no stored software key
     * yields four entries, including kiosk_mode=true.
     */
    private fun getParams(loginHint: String?): Map<String, String> {
        val params = mutableMapOf(
            "ui_locales" to localeUtils.currentLocale().toString(),
            "device_id" to deviceUUID,
        )

        if (loginHint != null) {
            params["login_hint"] = loginHint
        }

        if (configProvider.isRegisterApp) {
            params["kiosk_mode"] = "true"
        }

        val keyId = mfaPreferenceStorage.softwareKeyId
        if (keyId != null) {
            params[HEADER_KEY_ID] = keyId
        }
        return params
    }

    private fun getRedirectUri(): Uri {
        val uri = "${context.packageName}://auth-callback"
        return uriWrapper.parse(uri)
    }

    private fun shouldShowTrustedWebActivity(isMigration: Boolean): Boolean {
        return if (isMigration) {
            // For migrations TWA is only used for the register app
            configProvider.isRegisterApp
        } else {
            // Outside a migration, TWA is always requested, whatever the app type.
            true
        }
    }

    fun getAuthRequestConfig(
        loginHint: String? = null,
        isMigration: Boolean = false,
    ): AuthRequestConfig {
        return AuthRequestConfig(
            clientId = clientId,
            redirectUri = getRedirectUri(),
            scopes = listOf(SCOPE_PROFILE_WRITE),
            params = getParams(loginHint),
            showAsTrustedWebActivity = shouldShowTrustedWebActivity(isMigration),
        )
    }
}

internal const val SCOPE_PROFILE_WRITE = "profile:write"
