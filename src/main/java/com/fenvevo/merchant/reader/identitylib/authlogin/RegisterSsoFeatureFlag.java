package com.fenvevo.merchant.reader.identitylib.authlogin;

import com.fenvevo.merchant.reader.identitylib.models.RegisterRemoteConfig;

import javax.inject.Inject;

/** Whether the register app signs in through the identity server (SSO). */
public class RegisterSsoFeatureFlag {
    private static final String REGISTER_SSO_LOGIN = "register_sso_login";

    private final RegisterRemoteConfig mRegisterRemoteConfig;

    @Inject
    public RegisterSsoFeatureFlag(RegisterRemoteConfig registerRemoteConfig) {
        mRegisterRemoteConfig = registerRemoteConfig;
    }

    public boolean isEnabled() {
        return mRegisterRemoteConfig.isEnabled(REGISTER_SSO_LOGIN);
    }
}
