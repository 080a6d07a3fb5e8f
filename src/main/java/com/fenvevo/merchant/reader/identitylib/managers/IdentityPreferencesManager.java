package com.fenvevo.merchant.reader.identitylib.managers;

import android.content.SharedPreferences;

import javax.inject.Inject;

/**
 * Login data kept between app starts: the credentials of the old login, the merchant last logged
 * in and how that login was made.
 */
public class IdentityPreferencesManager {
    private static final String KEY_USERNAME = "identity_username";
    private static final String KEY_PASSWORD = "identity_password";
    private static final String KEY_COUNTRY = "identity_country";
    private static final String KEY_LAST_MERCHANT_CODE = "identity_last_merchant_code";
    private static final String KEY_LAST_LOGIN_OLD_LOGIN = "identity_last_login_old_login";
    private static final String KEY_TOKEN_EXPIRY = "identity_access_token_expiry";
    private static final String KEY_LAST_SERIAL_NUMBER = "identity_last_reader_serial_number";

    private final SharedPreferences mPreferences;

    @Inject
    public IdentityPreferencesManager(SharedPreferences sharedPreferences) {
        mPreferences = sharedPreferences;
    }

    public String getUsername() {
        return mPreferences.getString(KEY_USERNAME, null);
    }

    public void setUsername(String username) {
        mPreferences.edit().putString(KEY_USERNAME, username).apply();
    }

    public String getPassword() {
        return mPreferences.getString(KEY_PASSWORD, null);
    }

    public void setPassword(String password) {
        mPreferences.edit().putString(KEY_PASSWORD, password).apply();
    }

    public String getCountry() {
        return mPreferences.getString(KEY_COUNTRY, null);
    }

    public void setCountry(String country) {
        mPreferences.edit().putString(KEY_COUNTRY, country).apply();
    }

    public String getLastLoggedInMerchantCode() {
        return mPreferences.getString(KEY_LAST_MERCHANT_CODE, null);
    }

    public void setLastLoggedInMerchantCode(String merchantCode) {
        mPreferences.edit().putString(KEY_LAST_MERCHANT_CODE, merchantCode).apply();
    }

    public boolean getWasLastLoginOldLogin() {
        return mPreferences.getBoolean(KEY_LAST_LOGIN_OLD_LOGIN, false);
    }

    public void setWasLastLoginOldLogin(boolean oldLogin) {
        mPreferences.edit().putBoolean(KEY_LAST_LOGIN_OLD_LOGIN, oldLogin).apply();
    }

    /** Wall-clock millis after which the old login's access token is no longer valid; 0 = unknown. */
    public long getAccessTokenExpiry() {
        return mPreferences.getLong(KEY_TOKEN_EXPIRY, 0L);
    }

    public void setAccessTokenExpiry(long expiry) {
        mPreferences.edit().putLong(KEY_TOKEN_EXPIRY, expiry).apply();
    }

    public String getLastReaderSerialNumber() {
        return mPreferences.getString(KEY_LAST_SERIAL_NUMBER, null);
    }

    public void setLastReaderSerialNumber(String serialNumber) {
        mPreferences.edit().putString(KEY_LAST_SERIAL_NUMBER, serialNumber).apply();
    }
}
