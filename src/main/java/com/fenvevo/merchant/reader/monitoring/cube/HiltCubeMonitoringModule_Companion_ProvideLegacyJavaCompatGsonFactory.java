/*
 * Supplies the Gson returned by HiltCubeMonitoringModule.Companion.provideLegacyJavaCompatGson,
 * which takes another Gson from gsonProvider as its input. get goes through getGson, which reads
 * the input Gson from the provider on each call and passes it to the static
 * provideLegacyJavaCompatGson, where a null result is rejected. This factory holds a provider, so
 * create builds a new factory on every call instead of returning a shared instance.
 */
package com.fenvevo.merchant.reader.monitoring.cube;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class HiltCubeMonitoringModule_Companion_ProvideLegacyJavaCompatGsonFactory implements Factory<Gson> {
    /**
     * Source of the input Gson; it is read on every get and never at construction.
     */
    private final Provider<Gson> gsonProvider;

    public HiltCubeMonitoringModule_Companion_ProvideLegacyJavaCompatGsonFactory(Provider<Gson> gsonProvider) {
        boolean[] $jacocoInit = (boolean[]) HiltCubeMonitoringModule_Companion_ProvideLegacyJavaCompatGsonFactoryProbes.get();
        $jacocoInit[0] = true;
        this.gsonProvider = gsonProvider;
        $jacocoInit[1] = true;
    }

    @Override
    public Gson get() {
        boolean[] $jacocoInit = (boolean[]) HiltCubeMonitoringModule_Companion_ProvideLegacyJavaCompatGsonFactoryProbes.get();
        $jacocoInit[6] = true;
        Gson gson = getGson();
        $jacocoInit[7] = true;
        return gson;
    }

    public Gson getGson() {
        boolean[] $jacocoInit = (boolean[]) HiltCubeMonitoringModule_Companion_ProvideLegacyJavaCompatGsonFactoryProbes.get();
        $jacocoInit[4] = true;
        // The provider is resolved only here, so a failing provider shows up when get is called,
        // not in create.
        Gson provideLegacyJavaCompatGson = provideLegacyJavaCompatGson(this.gsonProvider.get());
        $jacocoInit[5] = true;
        return provideLegacyJavaCompatGson;
    }

    public static HiltCubeMonitoringModule_Companion_ProvideLegacyJavaCompatGsonFactory create(Provider<Gson> gsonProvider) {
        boolean[] $jacocoInit = (boolean[]) HiltCubeMonitoringModule_Companion_ProvideLegacyJavaCompatGsonFactoryProbes.get();
        HiltCubeMonitoringModule_Companion_ProvideLegacyJavaCompatGsonFactory hiltCubeMonitoringModule_Companion_ProvideLegacyJavaCompatGsonFactory = new HiltCubeMonitoringModule_Companion_ProvideLegacyJavaCompatGsonFactory(gsonProvider);
        $jacocoInit[2] = true;
        return hiltCubeMonitoringModule_Companion_ProvideLegacyJavaCompatGsonFactory;
    }

    /**
     * Static entry point for callers that already hold a Gson; what it returns is decided by the
     * module, and a null result throws.
     */
    public static Gson provideLegacyJavaCompatGson(Gson gson) {
        boolean[] $jacocoInit = (boolean[]) HiltCubeMonitoringModule_Companion_ProvideLegacyJavaCompatGsonFactoryProbes.get();
        Gson provideInstance = Preconditions.checkNotNullFromProvides(HiltCubeMonitoringModule.Companion.provideLegacyJavaCompatGson(gson));
        $jacocoInit[3] = true;
        return provideInstance;
    }

    /**
     * Its arguments are ignored. The 8 slots cover the constructor (0, 1), create (2),
     * provideLegacyJavaCompatGson (3), getGson (4, 5) and get (6, 7).
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(-4818310542978093548L,
                "com/fenvevo/merchant/reader/monitoring/cube/HiltCubeMonitoringModule_Companion_ProvideLegacyJavaCompatGsonFactory",
                8);
    }
}
