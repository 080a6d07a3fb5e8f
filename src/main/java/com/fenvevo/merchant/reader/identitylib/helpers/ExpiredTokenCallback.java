package com.fenvevo.merchant.reader.identitylib.helpers;

import com.fenvevo.android.logging.Log;
import com.fenvevo.base.common.token.ExpiredTokenHandler;

import javax.inject.Inject;

/** An expired session sends the merchant back to the login. */
public class ExpiredTokenCallback implements ExpiredTokenHandler {
    private final LoginIntentProvider mLoginIntentProvider;

    @Inject
    public ExpiredTokenCallback(LoginIntentProvider loginIntentProvider) {
        mLoginIntentProvider = loginIntentProvider;
    }

    @Override
    public void redirectToLogin(String reason) {
        Log.d("Session expired: " + reason);
        mLoginIntentProvider.startForInvalidAuthToken();
    }
}
