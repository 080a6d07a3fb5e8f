package com.fenvevo.merchant.reader.identitylib.util;

import android.text.TextUtils;

import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;

public class LoginUtils {

    /**
     * True when the stored credentials allow logging in without asking the merchant: a saved
     * username and password, and an integrator (affiliate key) that asked for the login.
     */
    public static boolean canLogInImmediately(IdentityPreferencesManager preferencesManager, AffiliateModel affiliateModel) {
        return !TextUtils.isEmpty(preferencesManager.getUsername())
                && !TextUtils.isEmpty(preferencesManager.getPassword())
                && affiliateModel.getAffiliateKey() != null;
    }
}
