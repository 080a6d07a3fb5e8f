/*
 * Supplies SharedPreferences for dependency injection, built by
 * HiltBaseCommonModule.Companion.provideSharedPreferences from a Context. Unlike the stateless
 * factories, this one keeps a Context provider, so create builds a new factory for each provider
 * it is given. get calls getSharedPreferences, which pulls a Context from the provider on each
 * call and passes it to the static provideSharedPreferences, which rejects a null result.
 */
package com.fenvevo.base.common.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class HiltBaseCommonModule_Companion_ProvideSharedPreferencesFactory implements
        Factory<SharedPreferences> {
    /**
     * Queried on every get, so a change in what the provider returns is seen by the next call.
     */
    private final Provider<Context> contextProvider;

    // Coverage probes for this class, fetched from the JaCoCo runtime.
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(6744222320367672020L,
                "com/fenvevo/base/common/di/HiltBaseCommonModule_Companion_ProvideSharedPreferencesFactory", 5);
    }

    /**
     * Stores the provider without calling it; no Context is requested until get runs.
     */
    public HiltBaseCommonModule_Companion_ProvideSharedPreferencesFactory(Provider<Context> contextProvider) {
        boolean[] probes = (boolean[]) HiltBaseCommonModule_Companion_ProvideSharedPreferencesFactoryProbes.get();
        this.contextProvider = contextProvider;
        probes[0] = true;
    }

    @Override
    public SharedPreferences get() {
        boolean[] probes = (boolean[]) HiltBaseCommonModule_Companion_ProvideSharedPreferencesFactoryProbes.get();
        SharedPreferences sharedPreferences = getSharedPreferences();
        probes[4] = true;
        return sharedPreferences;
    }

    public static HiltBaseCommonModule_Companion_ProvideSharedPreferencesFactory create(Provider<Context> provider) {
        boolean[] probes = (boolean[]) HiltBaseCommonModule_Companion_ProvideSharedPreferencesFactoryProbes.get();
        // A new factory for each call, since each one is tied to the provider passed in.
        HiltBaseCommonModule_Companion_ProvideSharedPreferencesFactory hiltBaseCommonModule_Companion_ProvideSharedPreferencesFactory = new HiltBaseCommonModule_Companion_ProvideSharedPreferencesFactory(provider);
        probes[1] = true;
        return hiltBaseCommonModule_Companion_ProvideSharedPreferencesFactory;
    }

    public static SharedPreferences provideSharedPreferences(Context context) {
        boolean[] probes = (boolean[]) HiltBaseCommonModule_Companion_ProvideSharedPreferencesFactoryProbes.get();
        // If the module returns null, this throws NullPointerException instead of injecting null.
        SharedPreferences sharedPreferences = Preconditions.checkNotNullFromProvides(HiltBaseCommonModule.Companion.provideSharedPreferences(context));
        probes[2] = true;
        return sharedPreferences;
    }

    public SharedPreferences getSharedPreferences() {
        boolean[] probes = (boolean[]) HiltBaseCommonModule_Companion_ProvideSharedPreferencesFactoryProbes.get();
        // The Context is fetched fresh from the provider on each call, not held by the factory.
        SharedPreferences sharedPreferencesProvideSharedPreferences = provideSharedPreferences(this.contextProvider.get());
        probes[3] = true;
        return sharedPreferencesProvideSharedPreferences;
    }
}
