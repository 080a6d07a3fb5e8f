package com.fenvevo.merchant.reader.identitylib.ui.activities;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.base.common.environment.EnvironmentHandler;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.base.common.util.UrlUtils;
import com.fenvevo.identity.auth.api.sso.provider.AuthRequestProvider;
import com.fenvevo.merchant.reader.api.ReaderAffiliateHelper;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.authlogin.LoginViewModel;
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.identitylib.observability.IdentityObservabilityLogger;
import com.fenvevo.merchant.reader.identitylib.observability.LoginFlowTracker;
import com.fenvevo.merchant.reader.identitylib.observability.RegisterSerialNumberTracking;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.paymentinitiation.CancelConsentUnauthenticatedUseCase;
import com.fenvevo.optimizely.OptimizelyAnalytics;

/**
 * Sets the injected members of LoginActivity; the components call one method per member.
 */
public final class LoginActivity_MembersInjector {
    private LoginActivity_MembersInjector() {
    }

    public static void injectMAffiliateModel(LoginActivity instance, AffiliateModel mAffiliateModel) {
        instance.mAffiliateModel = mAffiliateModel;
    }

    public static void injectMAnalyticsTracker(LoginActivity instance, Analytics mAnalyticsTracker) {
        instance.mAnalyticsTracker = mAnalyticsTracker;
    }

    public static void injectMAuthRequestProvider(LoginActivity instance, AuthRequestProvider mAuthRequestProvider) {
        instance.mAuthRequestProvider = mAuthRequestProvider;
    }

    public static void injectMCancelConsentUnauthenticatedUseCase(LoginActivity instance, CancelConsentUnauthenticatedUseCase mCancelConsentUnauthenticatedUseCase) {
        instance.mCancelConsentUnauthenticatedUseCase = mCancelConsentUnauthenticatedUseCase;
    }

    public static void injectMDeviceInfo(LoginActivity instance, DeviceInformation mDeviceInfo) {
        instance.mDeviceInfo = mDeviceInfo;
    }

    public static void injectMEnvironmentHandler(LoginActivity instance, EnvironmentHandler mEnvironmentHandler) {
        instance.mEnvironmentHandler = mEnvironmentHandler;
    }

    public static void injectMEventBusWrapper(LoginActivity instance, EventBusWrapper mEventBusWrapper) {
        instance.mEventBusWrapper = mEventBusWrapper;
    }

    public static void injectMIdentityAuthLoginToggle(LoginActivity instance, IdentityAuthLoginToggle mIdentityAuthLoginToggle) {
        instance.mIdentityAuthLoginToggle = mIdentityAuthLoginToggle;
    }

    public static void injectMIdentityModel(LoginActivity instance, IdentityModel mIdentityModel) {
        instance.mIdentityModel = mIdentityModel;
    }

    public static void injectMIdentityObservabilityLogger(LoginActivity instance, IdentityObservabilityLogger mIdentityObservabilityLogger) {
        instance.mIdentityObservabilityLogger = mIdentityObservabilityLogger;
    }

    public static void injectMIdentityPreferencesManager(LoginActivity instance, IdentityPreferencesManager mIdentityPreferencesManager) {
        instance.mIdentityPreferencesManager = mIdentityPreferencesManager;
    }

    public static void injectMLocationManager(LoginActivity instance, LocationManager mLocationManager) {
        instance.mLocationManager = mLocationManager;
    }

    public static void injectMLoginFlowTracker(LoginActivity instance, LoginFlowTracker mLoginFlowTracker) {
        instance.mLoginFlowTracker = mLoginFlowTracker;
    }

    public static void injectMLoginIntentProvider(LoginActivity instance, LoginIntentProvider mLoginIntentProvider) {
        instance.mLoginIntentProvider = mLoginIntentProvider;
    }

    public static void injectMLoginViewModelFactory(LoginActivity instance, LoginViewModel.Factory mLoginViewModelFactory) {
        instance.mLoginViewModelFactory = mLoginViewModelFactory;
    }

    public static void injectMOptimizelyAnalytics(LoginActivity instance, OptimizelyAnalytics mOptimizelyAnalytics) {
        instance.mOptimizelyAnalytics = mOptimizelyAnalytics;
    }

    public static void injectMPermissionUtils(LoginActivity instance, PermissionUtils mPermissionUtils) {
        instance.mPermissionUtils = mPermissionUtils;
    }

    public static void injectMReaderAffiliateHelper(LoginActivity instance, ReaderAffiliateHelper mReaderAffiliateHelper) {
        instance.mReaderAffiliateHelper = mReaderAffiliateHelper;
    }

    public static void injectMReaderConfigurationModel(LoginActivity instance, ReaderConfigurationModel mReaderConfigurationModel) {
        instance.mReaderConfigurationModel = mReaderConfigurationModel;
    }

    public static void injectMReaderPreferencesManager(LoginActivity instance, ReaderPreferencesManager mReaderPreferencesManager) {
        instance.mReaderPreferencesManager = mReaderPreferencesManager;
    }

    public static void injectMRegisterSerialNumberTracking(LoginActivity instance, RegisterSerialNumberTracking mRegisterSerialNumberTracking) {
        instance.mRegisterSerialNumberTracking = mRegisterSerialNumberTracking;
    }

    public static void injectMRemoteConfiguration(LoginActivity instance, RemoteConfig mRemoteConfiguration) {
        instance.mRemoteConfiguration = mRemoteConfiguration;
    }

    public static void injectMRpcReaderManager(LoginActivity instance, rpcReaderManager mRpcReaderManager) {
        instance.mRpcReaderManager = mRpcReaderManager;
    }

    public static void injectMUrlUtils(LoginActivity instance, UrlUtils mUrlUtils) {
        instance.mUrlUtils = mUrlUtils;
    }

    public static void injectMConfigProvider(LoginActivity instance, ConfigProvider mConfigProvider) {
        instance.mConfigProvider = mConfigProvider;
    }
}
