package com.fenvevo.merchant.reader.identitylib.models;

import android.content.Context;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.config.ConfigProvider;
import com.google.gson.Gson;

import javax.inject.Inject;

/**
 * Remote switches that apply to the register app only; every other app reads them as off.
 */
public class RegisterRemoteConfig {
    private final ConfigProvider mConfigProvider;
    private final RemoteConfig mRemoteConfig;

    @Inject
    public RegisterRemoteConfig(Context context, ConfigProvider configProvider, RemoteConfig remoteConfig, Gson gson) {
        mConfigProvider = configProvider;
        mRemoteConfig = remoteConfig;
    }

    public boolean isEnabled(String identifier) {
        return mConfigProvider.isRegisterApp() && mRemoteConfig.boolForIdentifier(identifier);
    }
}
