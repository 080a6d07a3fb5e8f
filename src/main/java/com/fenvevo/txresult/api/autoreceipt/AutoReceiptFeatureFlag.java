/*
 * Decides whether automatic receipts are on for the current merchant. It looks up the
 * auto_receipts_custom_merchants feature in the remote configuration and asks it about the user's
 * business country code and merchant code. The class is a singleton that holds both injected
 * collaborators for its lifetime.
 */
package com.fenvevo.txresult.api.autoreceipt;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.analyticskit.model.RemoteFeatureConfiguration;
import com.fenvevo.base.common.config.UserDetailsProvider;

import java.lang.invoke.MethodHandles;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

@Singleton
public class AutoReceiptFeatureFlag {
    private static final String AUTO_RECEIPTS_KEY = "auto_receipts_custom_merchants";

    private final RemoteConfig mRemoteConfig;
    private final UserDetailsProvider mUserDetailsProvider;

    @Inject
    public AutoReceiptFeatureFlag(RemoteConfig remoteConfig, UserDetailsProvider userDetailsProvider) {
        boolean[] probes = (boolean[]) AutoReceiptFeatureFlagProbes.get();
        probes[0] = true;
        this.mRemoteConfig = remoteConfig;
        this.mUserDetailsProvider = userDetailsProvider;
        probes[1] = true;
    }

    public boolean isAutoReceiptFeatureEnabled() {
        boolean[] probes = (boolean[]) AutoReceiptFeatureFlagProbes.get();
        RemoteConfig remoteConfig = this.mRemoteConfig;
        probes[2] = true;
        // This lookup sits outside the try, so a NullPointerException here, such as one from a
        // null mRemoteConfig, reaches the caller instead of becoming false.
        RemoteFeatureConfiguration remoteFeatureConfiguration = remoteConfig.remoteFeatureConfigurationForIdentifier("auto_receipts_custom_merchants");

        boolean featureEnabled;
        try {
            probes[3] = true;
            probes[4] = true;
            // The catch covers any NullPointerException from this line: a null configuration, a
            // null mUserDetailsProvider, or one thrown inside either getter or inside
            // isFeatureEnabled.
            featureEnabled = remoteFeatureConfiguration.isFeatureEnabled(this.mUserDetailsProvider.getBusinessCountryCode(), this.mUserDetailsProvider.getMerchantCode());
        } catch (NullPointerException e) {
            // Missing configuration or user details: treat the feature as disabled.
            probes[6] = true;
            return false;
        }

        // Slot 5 is set only on the normal path and slot 6 only in the catch, so one call sets
        // exactly one of them.
        probes[5] = true;
        return featureEnabled;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        // The count 7 covers indices 0 to 6 used above.
        return Offline.getProbes(3654462991215028383L, "com/fenvevo/txresult/api/autoreceipt/AutoReceiptFeatureFlag", 7);
    }
}
