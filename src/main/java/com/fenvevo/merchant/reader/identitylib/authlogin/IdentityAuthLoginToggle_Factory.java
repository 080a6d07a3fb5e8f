/*
 * Dagger factory that builds an IdentityAuthLoginToggle from four providers. create only wraps the
 * providers, and nothing is resolved until get runs. get goes through provideToggle, which pulls
 * one value from each provider in constructor order and hands them to newInstance. Every get call
 * constructs a new toggle. Whether its collaborators are shared depends on the bindings behind the
 * providers. newInstance can be called directly when the dependencies are already at hand.
 */
package com.fenvevo.merchant.reader.identitylib.authlogin;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class IdentityAuthLoginToggle_Factory implements Factory<IdentityAuthLoginToggle> {

    /**
     * Providers are kept unresolved, so each get asks its binding again for a value.
     */
    private final Provider<ConfigProvider> configProvider;

    private final Provider<IdentityPreferencesManager> identityPreferencesManagerProvider;

    private final Provider<AffiliateModel> affiliateModelProvider;
    private final Provider<RegisterSsoFeatureFlag> registerSsoFeatureFlagProvider;

    public IdentityAuthLoginToggle_Factory(Provider<ConfigProvider> configProvider,
                                           Provider<IdentityPreferencesManager> identityPreferencesManagerProvider,
                                           Provider<AffiliateModel> affiliateModelProvider,
                                           Provider<RegisterSsoFeatureFlag> registerSsoFeatureFlagProvider) {
        boolean[] probes = (boolean[]) IdentityAuthLoginToggle_FactoryProbes.get();
        probes[0] = true;
        this.configProvider = configProvider;
        this.identityPreferencesManagerProvider = identityPreferencesManagerProvider;
        this.affiliateModelProvider = affiliateModelProvider;
        this.registerSsoFeatureFlagProvider = registerSsoFeatureFlagProvider;
        probes[1] = true;
    }

    /**
     * Static entry point for the generated component; it does nothing beyond calling the
     * constructor.
     */
    public static IdentityAuthLoginToggle_Factory create(Provider<ConfigProvider> configProvider, Provider<IdentityPreferencesManager> identityPreferencesManagerProvider, Provider<AffiliateModel> affiliateModelProvider, Provider<RegisterSsoFeatureFlag> registerSsoFeatureFlagProvider) {
        boolean[] probes = (boolean[]) IdentityAuthLoginToggle_FactoryProbes.get();
        IdentityAuthLoginToggle_Factory identityAuthLoginToggle_Factory = new IdentityAuthLoginToggle_Factory(configProvider, identityPreferencesManagerProvider, affiliateModelProvider, registerSsoFeatureFlagProvider);
        probes[2] = true;
        return identityAuthLoginToggle_Factory;
    }

    /**
     * Bypasses the providers entirely. A null preferences manager is passed through as is, and the
     * toggle's checks handle it by skipping their session tests.
     */
    public static IdentityAuthLoginToggle newInstance(ConfigProvider configProvider, IdentityPreferencesManager identityPreferencesManager, AffiliateModel affiliateModel, RegisterSsoFeatureFlag registerSsoFeatureFlag) {
        boolean[] probes = (boolean[]) IdentityAuthLoginToggle_FactoryProbes.get();
        IdentityAuthLoginToggle identityAuthLoginToggle = new IdentityAuthLoginToggle(configProvider, identityPreferencesManager, affiliateModel, registerSsoFeatureFlag);
        probes[3] = true;
        return identityAuthLoginToggle;
    }

    @Override // javax.inject.Provider
    public IdentityAuthLoginToggle get() {
        boolean[] probes = (boolean[]) IdentityAuthLoginToggle_FactoryProbes.get();
        probes[6] = true;
        IdentityAuthLoginToggle provideToggle = provideToggle();
        probes[7] = true;
        return provideToggle;
    }

    /**
     * Resolves the four providers in the same order as the toggle's constructor parameters. An
     * exception from any provider propagates before a toggle exists.
     */
    public IdentityAuthLoginToggle provideToggle() {
        boolean[] probes = (boolean[]) IdentityAuthLoginToggle_FactoryProbes.get();
        probes[4] = true;
        ConfigProvider configProvider = this.configProvider.get();
        IdentityPreferencesManager identityPreferencesManager = this.identityPreferencesManagerProvider.get();
        AffiliateModel affiliateModel = this.affiliateModelProvider.get();
        RegisterSsoFeatureFlag registerSsoFeatureFlag = this.registerSsoFeatureFlagProvider.get();
        IdentityAuthLoginToggle newInstance = newInstance(configProvider, identityPreferencesManager, affiliateModel, registerSsoFeatureFlag);
        probes[5] = true;
        return newInstance;
    }

    /**
     * Coverage flag array with 8 slots, matching the indices 0 to 7 used in this class.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(-4826215023547331190L,
                "com/fenvevo/merchant/reader/identitylib/authlogin/IdentityAuthLoginToggle_Factory", 8);
    }
}
