package com.fenvevo.merchant.reader.identitylib.helpers;

import android.content.Context;
import android.content.Intent;

import com.fenvevo.identity.auth.api.sso.provider.AuthRequestProvider;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.ui.activities.LoginActivity;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.SSOLoginActivity;
import com.fenvevo.merchant.reader.models.AffiliateModel;

import javax.inject.Inject;

/**
 * Picks the login screen: the identity server's (SSO) when the auth login is on, else the SDK's
 * own email and password screen.
 */
public class LoginIntentProvider {
    public static final String EXTRA_LOGIN_REASON = "login_reason";
    public static final String REASON_INVALID_TOKEN = "invalid_token";

    private final IdentityAuthLoginToggle mIdentityAuthLoginToggle;
    private final AuthRequestProvider mAuthRequestProvider;
    private final AffiliateModel mAffiliateModel;

    @Inject
    public LoginIntentProvider(IdentityAuthLoginToggle identityAuthLoginToggle, AuthRequestProvider authRequestProvider,
                               AffiliateModel affiliateModel) {
        mIdentityAuthLoginToggle = identityAuthLoginToggle;
        mAuthRequestProvider = authRequestProvider;
        mAffiliateModel = affiliateModel;
    }

    public Intent getLoginIntent(Context context) {
        Class<?> activity = mIdentityAuthLoginToggle.isEnabled() ? SSOLoginActivity.class : LoginActivity.class;
        Intent intent = new Intent(context, activity);
        if (mAffiliateModel.getAffiliateKey() != null) {
            intent.putExtra(AffiliateModel.EXTRA_AFFILIATE_KEY, mAffiliateModel.getAffiliateKey());
        }
        return intent;
    }

    /** The session is no longer accepted: the stored auth state is dropped and login starts anew. */
    public void startForInvalidAuthToken() {
        mAuthRequestProvider.clear();
        Context context = ReaderModuleCoreState.Instance().getContext();
        Intent intent = getLoginIntent(context)
                .putExtra(EXTRA_LOGIN_REASON, REASON_INVALID_TOKEN)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
