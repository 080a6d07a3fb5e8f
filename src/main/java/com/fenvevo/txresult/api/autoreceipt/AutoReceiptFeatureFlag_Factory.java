/*
 * Builds AutoReceiptFeatureFlag objects for Dagger from two Providers kept for the factory's life.
 * create wraps the providers in a new factory. get delegates to provideInstance, which pulls a
 * RemoteConfig and a UserDetailsProvider from the providers on each call and hands them to
 * newInstance. Each get therefore constructs a new flag, and this factory caches nothing.
 */
package com.fenvevo.txresult.api.autoreceipt;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.config.UserDetailsProvider;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class AutoReceiptFeatureFlag_Factory implements Factory {
    private final Provider<RemoteConfig> remoteConfigProvider;
    private final Provider<UserDetailsProvider> userDetailsProvider;

    public AutoReceiptFeatureFlag_Factory(Provider<RemoteConfig> remoteConfigProvider, Provider<UserDetailsProvider> userDetailsProvider) {
        boolean[] probes = (boolean[]) AutoReceiptFeatureFlagFactoryProbes.get();
        probes[0] = true;
        this.remoteConfigProvider = remoteConfigProvider;
        this.userDetailsProvider = userDetailsProvider;
        probes[1] = true;
    }

    public static AutoReceiptFeatureFlag_Factory create(Provider<RemoteConfig> remoteConfigProvider, Provider<UserDetailsProvider> userDetailsProvider) {
        boolean[] probes = (boolean[]) AutoReceiptFeatureFlagFactoryProbes.get();
        AutoReceiptFeatureFlag_Factory factory = new AutoReceiptFeatureFlag_Factory(remoteConfigProvider, userDetailsProvider);
        probes[2] = true;
        return factory;
    }

    public static AutoReceiptFeatureFlag newInstance(RemoteConfig remoteConfig, UserDetailsProvider userDetailsProvider) {
        boolean[] probes = (boolean[]) AutoReceiptFeatureFlagFactoryProbes.get();
        AutoReceiptFeatureFlag flag = new AutoReceiptFeatureFlag(remoteConfig, userDetailsProvider);
        probes[3] = true;
        return flag;
    }

    @Override
    public Object get() {
        boolean[] probes = (boolean[]) AutoReceiptFeatureFlagFactoryProbes.get();
        // Slots 6 and 7 bracket the call, so slots 4 and 5 from provideInstance are set between
        // them.
        probes[6] = true;
        AutoReceiptFeatureFlag flag = this.provideInstance();
        probes[7] = true;
        return flag;
    }

    public AutoReceiptFeatureFlag provideInstance() {
        boolean[] probes = (boolean[]) AutoReceiptFeatureFlagFactoryProbes.get();
        probes[4] = true;
        // Both providers are queried on every call, remote config first. A null from either passes
        // straight into the flag: a null UserDetailsProvider later makes
        // isAutoReceiptFeatureEnabled return false, while a null RemoteConfig makes it throw.
        AutoReceiptFeatureFlag flag = newInstance(this.remoteConfigProvider.get(), this.userDetailsProvider.get());
        probes[5] = true;
        return flag;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        // The count 8 covers indices 0 to 7, one for each slot this class sets.
        return Offline.getProbes(4061181257186182677L,
                "com/fenvevo/txresult/api/autoreceipt/AutoReceiptFeatureFlag_Factory", 8);
    }
}
