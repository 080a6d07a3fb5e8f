/*
 * Produces a UserDetailsProvider for the Dagger graph from an IdentityModel. The factory stores
 * one IdentityModel provider, which it receives through its constructor or create(). get() asks
 * that provider for a model and hands it to the static provideUserDetailsProvider. That method
 * calls DaggerSDKSingletonModule.Companion.provideUserDetailsProvider and throws if the result is
 * null. Nothing is cached, so each get() builds its result from a freshly supplied model.
 */
package com.fenvevo.merchant.reader.di.dagger.modules;

import com.fenvevo.base.common.config.UserDetailsProvider;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class DaggerSDKSingletonModule_Companion_ProvideUserDetailsProviderFactory implements Factory<UserDetailsProvider> {
    /**
     * The IdentityModel is fetched only when get() runs, so this factory can be created before the
     * model is available.
     */
    private final Provider<IdentityModel> identityModelProvider;

    public DaggerSDKSingletonModule_Companion_ProvideUserDetailsProviderFactory(Provider<IdentityModel> identityModelProvider) {
        boolean[] probes = (boolean[]) DaggerSDKSingletonModule_Companion_ProvideUserDetailsProviderFactoryProbes.get();
        probes[0] = true;
        this.identityModelProvider = identityModelProvider;
        probes[1] = true;
    }

    public static DaggerSDKSingletonModule_Companion_ProvideUserDetailsProviderFactory create(Provider<IdentityModel> identityModelProvider) {
        boolean[] probes = (boolean[]) DaggerSDKSingletonModule_Companion_ProvideUserDetailsProviderFactoryProbes.get();
        DaggerSDKSingletonModule_Companion_ProvideUserDetailsProviderFactory daggerSDKSingletonModule_Companion_ProvideUserDetailsProviderFactory = new DaggerSDKSingletonModule_Companion_ProvideUserDetailsProviderFactory(identityModelProvider);
        probes[2] = true;
        return daggerSDKSingletonModule_Companion_ProvideUserDetailsProviderFactory;
    }

    /**
     * The identityModel argument reaches the module unchecked. Only the returned provider is
     * null-checked, through checkNotNullFromProvides, which throws a NullPointerException when it
     * is null.
     */
    public static UserDetailsProvider provideUserDetailsProvider(IdentityModel identityModel) {
        boolean[] probes = (boolean[]) DaggerSDKSingletonModule_Companion_ProvideUserDetailsProviderFactoryProbes.get();
        UserDetailsProvider userDetailsProvider = Preconditions.checkNotNullFromProvides(DaggerSDKSingletonModule.Companion.provideUserDetailsProvider(identityModel));
        probes[3] = true;
        return userDetailsProvider;
    }

    @Override
    public UserDetailsProvider get() {
        boolean[] probes = (boolean[]) DaggerSDKSingletonModule_Companion_ProvideUserDetailsProviderFactoryProbes.get();
        probes[4] = true;
        // Each call queries identityModelProvider again, so whether the same model comes back
        // depends on how that provider is scoped.
        UserDetailsProvider provideUserDetailsProvider = provideUserDetailsProvider(this.identityModelProvider.get());
        probes[5] = true;
        return provideUserDetailsProvider;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        // Returns this class's JaCoCo probe array, sized for 8 probes and keyed by the fixed class
        // id and internal name.
        return Offline.getProbes(1793006060843064130L, "com/fenvevo/merchant/reader/di/dagger/modules/DaggerSDKSingletonModule_Companion_ProvideUserDetailsProviderFactory", 8);
    }
}
