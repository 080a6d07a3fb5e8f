/*
 * Supplies a Gson instance for dependency injection from
 * HiltBaseSerializationModule.Companion.provideGson. The factory has no fields, so create returns
 * one shared instance kept in the nested InstanceHolder and built when that holder class is
 * initialized. get routes through getGson to the static provideGson, which calls the module method
 * on every call and rejects null, so whether a Gson is reused is decided only by the module. Each
 * step marks a slot in the probe array cached by the companion probe class.
 */
package com.fenvevo.base.common.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class HiltBaseSerializationModule_Companion_ProvideGsonFactory implements Factory<Gson> {
    // Coverage probes for this class, fetched from the JaCoCo runtime.
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(3009664772130686882L,
                "com/fenvevo/base/common/di/HiltBaseSerializationModule_Companion_ProvideGsonFactory", 5);
    }

    /**
     * Does nothing beyond marking its probe, so a single instance is enough for all callers.
     */
    public HiltBaseSerializationModule_Companion_ProvideGsonFactory() {
        boolean[] probes = (boolean[]) HiltBaseSerializationModule_Companion_ProvideGsonFactoryProbes.get();
        probes[0] = true;
    }

    @Override
    public Gson get() {
        boolean[] probes = (boolean[]) HiltBaseSerializationModule_Companion_ProvideGsonFactoryProbes.get();
        // Every get reaches the module method; this factory never caches the Gson.
        Gson gson = getGson();
        probes[4] = true;
        return gson;
    }

    public static HiltBaseSerializationModule_Companion_ProvideGsonFactory create() {
        boolean[] probes = (boolean[]) HiltBaseSerializationModule_Companion_ProvideGsonFactoryProbes.get();
        // Relies on InstanceHolder's class initialization to build INSTANCE once and to publish it
        // to all threads without locks.
        HiltBaseSerializationModule_Companion_ProvideGsonFactory hiltBaseSerializationModule_Companion_ProvideGsonFactory = InstanceHolder.INSTANCE;
        probes[1] = true;
        return hiltBaseSerializationModule_Companion_ProvideGsonFactory;
    }

    public static Gson provideGson() {
        boolean[] probes = (boolean[]) HiltBaseSerializationModule_Companion_ProvideGsonFactoryProbes.get();
        // A null from provideGson in the module fails here with NullPointerException.
        Gson gson = Preconditions.checkNotNullFromProvides(HiltBaseSerializationModule.Companion.provideGson());
        probes[2] = true;
        return gson;
    }

    public Gson getGson() {
        boolean[] probes = (boolean[]) HiltBaseSerializationModule_Companion_ProvideGsonFactoryProbes.get();
        Gson gsonProvideGson = provideGson();
        probes[3] = true;
        return gsonProvideGson;
    }

    /**
     * Lazy holder for the single factory instance; the private constructor means INSTANCE is the
     * only instance it creates.
     */
    public static final class InstanceHolder {
        private static final HiltBaseSerializationModule_Companion_ProvideGsonFactory INSTANCE;

        // Coverage probes for this class, fetched from the JaCoCo runtime.
        public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
            return Offline.getProbes(995024407145199112L,
                    "com/fenvevo/base/common/di/HiltBaseSerializationModule_Companion_ProvideGsonFactory$InstanceHolder",
                    2);
        }

        private InstanceHolder() {
            boolean[] probes = (boolean[]) HiltBaseSerializationModule_Companion_ProvideGsonFactoryInstanceHolderProbes.get();
            probes[0] = true;
        }

        static {
            boolean[] probes = (boolean[]) HiltBaseSerializationModule_Companion_ProvideGsonFactoryInstanceHolderProbes.get();
            // Runs once, the first time create reads INSTANCE.
            INSTANCE = new HiltBaseSerializationModule_Companion_ProvideGsonFactory();
            probes[1] = true;
        }
    }
}
