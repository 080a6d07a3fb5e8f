package com.fenvevo.merchant.reader.identitylib.helpers;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.token.AccessTokenChecker;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.models.AccessTokenValidityBackoff;
import com.fenvevo.merchant.reader.identitylib.observability.IdentityObservabilityLogger;
import com.fenvevo.merchant.reader.network.parser.JsonHelperFactory;
import com.fenvevo.merchant.reader.network.rpcReaderManager;

import javax.inject.Inject;

/**
 * Checks on resume whether the old login's session is still valid. The expiry comes with the
 * login answer; the remote "access_token_validity_backoff" moves the check that much earlier.
 */
public class AccessTokenHelper implements AccessTokenChecker {
    private static final String REMOTE_BACKOFF = "access_token_validity_backoff";

    private final RemoteConfig mRemoteConfig;
    private final IdentityPreferencesManager mIdentityPreferencesManager;
    private final IdentityObservabilityLogger mIdentityObservabilityLogger;
    private final IdentityAuthLoginToggle mIdentityAuthLoginToggle;
    private final rpcReaderManager mRpcReaderManager;

    @Inject
    public AccessTokenHelper(RemoteConfig remoteConfig, IdentityPreferencesManager identityPreferencesManager,
                             IdentityObservabilityLogger identityObservabilityLogger,
                             IdentityAuthLoginToggle identityAuthLoginToggle, rpcReaderManager rpcReaderManager) {
        mRemoteConfig = remoteConfig;
        mIdentityPreferencesManager = identityPreferencesManager;
        mIdentityObservabilityLogger = identityObservabilityLogger;
        mIdentityAuthLoginToggle = identityAuthLoginToggle;
        mRpcReaderManager = rpcReaderManager;
    }

    @Override
    public void checkAccessToken() {
        long expiry = mIdentityPreferencesManager.getAccessTokenExpiry();
        if (mIdentityAuthLoginToggle.isEnabled() || expiry == 0L) {
            return;
        }
        boolean valid = System.currentTimeMillis() + getBackoffMillis() < expiry;
        mIdentityObservabilityLogger.logAccessTokenCheck(valid);
        if (!valid) {
            mIdentityPreferencesManager.setAccessTokenExpiry(0L);
            mRpcReaderManager.onAccessTokenExpired();
        }
    }

    private long getBackoffMillis() {
        try {
            AccessTokenValidityBackoff backoff = JsonHelperFactory.getParser()
                    .fromJson(mRemoteConfig.stringForIdentifier(REMOTE_BACKOFF), AccessTokenValidityBackoff.class);
            return backoff.getBackoffInterval();
        } catch (Exception e) {
            return 0L;
        }
    }
}
