package com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin;

import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.identity.auth.api.sso.provider.AuthRequestProvider;
import com.fenvevo.merchant.reader.api.ReaderAffiliateHelper;
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;

/**
 * Sets the injected members of SSOLoginActivity; the components call one method per member.
 */
public final class SSOLoginActivity_MembersInjector {
    private SSOLoginActivity_MembersInjector() {
    }

    public static void injectAuthRequestProvider(SSOLoginActivity instance, AuthRequestProvider authRequestProvider) {
        instance.authRequestProvider = authRequestProvider;
    }

    public static void injectEventBusWrapper(SSOLoginActivity instance, EventBusWrapper eventBusWrapper) {
        instance.eventBusWrapper = eventBusWrapper;
    }

    public static void injectLocationManager(SSOLoginActivity instance, LocationManager locationManager) {
        instance.locationManager = locationManager;
    }

    public static void injectLoginIntentProvider(SSOLoginActivity instance, LoginIntentProvider loginIntentProvider) {
        instance.loginIntentProvider = loginIntentProvider;
    }

    public static void injectPermissionUtils(SSOLoginActivity instance, PermissionUtils permissionUtils) {
        instance.permissionUtils = permissionUtils;
    }

    public static void injectReaderAffiliateHelper(SSOLoginActivity instance, ReaderAffiliateHelper readerAffiliateHelper) {
        instance.readerAffiliateHelper = readerAffiliateHelper;
    }

    public static void injectViewModelFactory(SSOLoginActivity instance, SSOLoginViewModel.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
