package com.fenvevo.merchant.reader.identitylib.models;

import com.fenvevo.identity.auth.api.sso.provider.AuthRequestProvider;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.util.Utils;
import com.fenvevo.merchant.reader.jsonRpcUtilities.jsonUtil;

import org.json.JSONObject;

import javax.inject.Inject;

/**
 * The logged-in merchant: the session token of the old login (or the auth login's state) and the
 * merchant profile the back end returned with it.
 */
public class IdentityModel {
    private final IdentityAuthLoginToggle mIdentityAuthLoginToggle;
    private final AuthRequestProvider mAuthRequestProvider;
    private final IdentityPreferencesManager mIdentityPreferencesManager;
    private final Utils.DeviceUuidFactory mDeviceUuidFactory;

    private String mAccessToken;
    private boolean mIsLoggedInWithAuth;
    private String mMerchantCode;
    private String mBusinessName;
    private String mBusinessCountryCode;
    private String mBusinessCategoryCode;
    private String mServerCurrencyCode;

    @Inject
    public IdentityModel(IdentityAuthLoginToggle identityAuthLoginToggle, AuthRequestProvider authRequestProvider,
                         IdentityPreferencesManager identityPreferencesManager, Utils.DeviceUuidFactory deviceUuidFactory) {
        mIdentityAuthLoginToggle = identityAuthLoginToggle;
        mAuthRequestProvider = authRequestProvider;
        mIdentityPreferencesManager = identityPreferencesManager;
        mDeviceUuidFactory = deviceUuidFactory;
    }

    public boolean isLoggedIn() {
        if (mIdentityAuthLoginToggle.isEnabled()) {
            return mIsLoggedInWithAuth && mAuthRequestProvider.isAuthorized();
        }
        return mAccessToken != null;
    }

    public void setIsLoggedInWithAuth(boolean loggedInWithAuth) {
        mIsLoggedInWithAuth = loggedInWithAuth;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    public void clearAccessToken() {
        mAccessToken = null;
    }

    /**
     * Takes the merchant profile of a login answer: merchant_code, business_name, country,
     * merchant_category_code and currency.
     */
    public void setMerchantProfile(JSONObject profile) {
        mMerchantCode = jsonUtil.getString(profile, "merchant_code");
        mBusinessName = jsonUtil.getString(profile, "business_name");
        mBusinessCountryCode = jsonUtil.getString(profile, "country");
        mBusinessCategoryCode = jsonUtil.getString(profile, "merchant_category_code");
        mServerCurrencyCode = jsonUtil.getString(profile, "currency");
        mIdentityPreferencesManager.setCountry(mBusinessCountryCode);
        mIdentityPreferencesManager.setLastLoggedInMerchantCode(mMerchantCode);
    }

    public String getMerchantCode() {
        return mMerchantCode;
    }

    public String getBusinessName() {
        return mBusinessName;
    }

    /** Falls back to the country saved at the last login while no profile is loaded. */
    public String getBusinessCountryCode() {
        return mBusinessCountryCode != null ? mBusinessCountryCode : mIdentityPreferencesManager.getCountry();
    }

    public String getBusinessCategoryCode() {
        return mBusinessCategoryCode;
    }

    public String getServerCurrencyCode() {
        return mServerCurrencyCode;
    }

    public String getDeviceUuid() {
        return mDeviceUuidFactory.getDeviceUuid();
    }
}
