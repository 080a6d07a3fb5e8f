/*
 * Builds PreferenceStorageBuilder objects for Dagger from an injected Context provider, recording
 * JaCoCo coverage probes along the way. Here create() constructs a new factory on each call rather
 * than sharing one. Each get() passes through getBuilder(), which asks contextProvider for a
 * Context at that moment and hands it to newInstance(), so every call yields a new builder. Probe
 * slots are set after each step returns.
 */
package com.fenvevo.base.common.storage;

import android.content.Context;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class PreferenceStorageBuilder_Factory implements Factory {
    /**
     * Kept for the factory's lifetime and queried only when a builder is requested, so no Context
     * is read at construction.
     */
    private final Provider<Context> contextProvider;

    public static boolean[] $jacocoInit(MethodHandles.Lookup $lk, String $owner, Class $class) {
        return Offline.getProbes(-1990962565558175015L, "com/fenvevo/base/common/storage/PreferenceStorageBuilder_Factory", 5);
    }

    public PreferenceStorageBuilder_Factory(Provider<Context> contextProvider) {
        boolean[] $jacocoInit = (boolean[]) PreferenceStorageBuilder_Factory_Probes.get();
        this.contextProvider = contextProvider;
        $jacocoInit[0] = true;
    }

    public static PreferenceStorageBuilder_Factory create(Provider<Context> contextProvider) {
        boolean[] $jacocoInit = (boolean[]) PreferenceStorageBuilder_Factory_Probes.get();
        PreferenceStorageBuilder_Factory preferenceStorageBuilder_Factory = new PreferenceStorageBuilder_Factory(contextProvider);
        $jacocoInit[1] = true;
        return preferenceStorageBuilder_Factory;
    }

    public static PreferenceStorageBuilder newInstance(Context context) {
        boolean[] $jacocoInit = (boolean[]) PreferenceStorageBuilder_Factory_Probes.get();
        PreferenceStorageBuilder preferenceStorageBuilder = new PreferenceStorageBuilder(context);
        $jacocoInit[2] = true;
        return preferenceStorageBuilder;
    }

    public PreferenceStorageBuilder getBuilder() {
        boolean[] $jacocoInit = (boolean[]) PreferenceStorageBuilder_Factory_Probes.get();
        // The Context is fetched on every call rather than stored, and whatever the provider
        // returns at that moment is passed unchanged to the PreferenceStorageBuilder constructor.
        PreferenceStorageBuilder newInstance = newInstance(this.contextProvider.get());
        $jacocoInit[3] = true;
        return newInstance;
    }

    @Override // javax.inject.Provider
    public Object get() {
        boolean[] $jacocoInit = (boolean[]) PreferenceStorageBuilder_Factory_Probes.get();
        PreferenceStorageBuilder builder = getBuilder();
        $jacocoInit[4] = true;
        return builder;
    }
}
