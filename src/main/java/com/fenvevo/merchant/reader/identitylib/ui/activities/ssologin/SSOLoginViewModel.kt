@file:JvmName("SSOLoginViewModelKt")

package com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.fenvevo.analyticskit.Analytics
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.base.common.eventbus.EventBusWrapper
import com.fenvevo.base.analytics.observability.FirebaseWrapper
import com.fenvevo.identity.auth.api.sso.model.response.AuthRequestState
import com.fenvevo.identity.auth.api.sso.provider.AuthRequestProvider
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import com.fenvevo.merchant.reader.identitylib.observability.IdentityObservabilityLogger
import com.fenvevo.merchant.reader.identitylib.observability.LoginFlowTracker
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.models.AffiliateModel
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel
import com.fenvevo.merchant.reader.network.rpcReaderManager
import com.fenvevo.merchant.reader.paymentinitiation.CancelConsentUnauthenticatedUseCase
import com.fenvevo.migration.MigrationTrialHelper
import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.optimizely.OptimizelyAnalytics
import kotlinx.coroutines.launch

/** Logs in on the identity server's page (SSO); the outcome is true once logged in. */
class SSOLoginViewModel(
    private val identityModel: IdentityModel,
    private val identityPreferencesManager: IdentityPreferencesManager,
    private val authRequestProvider: AuthRequestProvider,
    private val loginFlowTracker: LoginFlowTracker,
    private val identityObservabilityLogger: IdentityObservabilityLogger,
    private val appAuthRequestConfigProvider: AppAuthRequestConfigProvider,
) : ViewModel() {
    private val mutableLoginResult = MutableLiveData<Boolean>()
    val loginResult: LiveData<Boolean> get() = mutableLoginResult

    fun login() = viewModelScope.launch {
        loginFlowTracker.logStartedFlow(isSignup = false, isSSOEnabled = true)
        val config = appAuthRequestConfigProvider.getAuthRequestConfig(loginHint = identityPreferencesManager.username)
        authRequestProvider.login(config).collect {
            when (it) {
                is AuthRequestState.Succeeded -> {
                    identityModel.setIsLoggedInWithAuth(true)
                    identityPreferencesManager.wasLastLoginOldLogin = false
                    loginFlowTracker.logFlowResult(isSignup = false, isSSOEnabled = true, isAutoLogin = false)
                    mutableLoginResult.value = true
                }
                is AuthRequestState.Failed -> {
                    identityObservabilityLogger.logFailedAuth(it.exception)
                    loginFlowTracker.logFlowResult(isSignup = false, isSSOEnabled = true, error = it.exception, isAutoLogin = false)
                    mutableLoginResult.value = false
                }
                AuthRequestState.InProgress -> Unit
            }
        }
    }

    class Factory(
        private val analytics: Analytics,
        private val optimizelyAnalytics: OptimizelyAnalytics,
        private val identityObservabilityLogger: IdentityObservabilityLogger,
        private val identityPreferencesManager: IdentityPreferencesManager,
        private val readerConfigurationModel: ReaderConfigurationModel,
        private val identityModel: IdentityModel,
        private val remoteConfig: RemoteConfig,
        private val loginFlowTracker: LoginFlowTracker,
        private val authRequestProvider: AuthRequestProvider,
        private val cancelConsentUnauthenticatedUseCase: CancelConsentUnauthenticatedUseCase,
        private val migrationTrialHelper: MigrationTrialHelper,
        private val rpcReaderManager: rpcReaderManager,
        private val readerPreferencesManager: ReaderPreferencesManager,
        private val firebaseWrapper: FirebaseWrapper,
        private val affiliateModel: AffiliateModel,
        private val configProvider: ConfigProvider,
        private val eventBusWrapper: EventBusWrapper,
        private val deviceInformation: DeviceInformation,
        private val appAuthRequestConfigProvider: AppAuthRequestConfigProvider,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SSOLoginViewModel(
            identityModel,
            identityPreferencesManager,
            authRequestProvider,
            loginFlowTracker,
            identityObservabilityLogger,
            appAuthRequestConfigProvider,
        ) as T
    }
}

/**
 * These are private top-level constants, so only code in this file can reference these key
 * strings.
 */
private const val USER_PROPERTY_CURRENCY_CODE_KEY = "currency_code"

private const val USER_PROPERTY_COUNTRY_CODE_KEY = "country_code"

private const val USER_PROPERTY_MERCHANT_CATEGORY_CODE_KEY = "mcc"

private const val USER_PROPERTY_MERCHANT_CODE_KEY = "merchant_code"

private const val USER_PROPERTY_APP_VERSION_KEY = "app_version"

private const val USER_PROPERTY_SYSTEM_NAME_KEY = "system_name"

private const val USER_PROPERTY_SYSTEM_NAME_VALUE = "android"
