/*
 * Supplies the BuildConfiguration to the Dagger graph by calling
 * DaggerSDKSingletonModule.Companion.provideBuildConfiguration and rejecting a null result. The
 * factory holds no state and needs no inputs, so create() returns one shared instance kept in the
 * nested InstanceHolder instead of building a new one. Both get() and the static
 * provideBuildConfiguration() follow the same path, so generated graph code can use either. Most
 * methods also fetch a JaCoCo probe array on entry and set flags in it; this only records which
 * code ran and does not change any result.
 */
package com.fenvevo.merchant.reader.di.dagger.modules;

import com.fenvevo.base.common.config.BuildConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactory implements Factory<BuildConfiguration> {

    public DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactory() {
        // The probe flags are set only for coverage tracking; the constructor has no other work
        // because the factory keeps no fields.
        boolean[] probes = (boolean[]) DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactoryProbes.get();
        probes[0] = true;
        probes[1] = true;
    }

    public static DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactory create() {
        boolean[] probes = (boolean[]) DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactoryProbes.get();
        // Reading InstanceHolder.INSTANCE triggers the holder's class initialisation the first
        // time. The JVM runs that initialisation once and under a lock, so concurrent callers all
        // get the same factory.
        DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactory daggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactory = InstanceHolder.INSTANCE;
        probes[2] = true;
        return daggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactory;
    }

    public static BuildConfiguration provideBuildConfiguration() {
        boolean[] probes = (boolean[]) DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactoryProbes.get();
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so dependents never receive a null configuration.
        BuildConfiguration buildConfiguration = Preconditions.checkNotNullFromProvides(DaggerSDKSingletonModule.Companion.provideBuildConfiguration());
        probes[3] = true;
        return buildConfiguration;
    }

    @Override
    public BuildConfiguration get() {
        boolean[] probes = (boolean[]) DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactoryProbes.get();
        // Nothing is cached here, so each get() runs the module method again.
        BuildConfiguration buildConfiguration = provideBuildConfiguration();
        probes[4] = true;
        return buildConfiguration;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        // Asks JaCoCo's offline runtime for this class's probe array. The array is keyed by the
        // fixed class id and internal class name and sized for 7 probes.
        return Offline.getProbes(-5398335993917410200L, "com/fenvevo/merchant/reader/di/dagger/modules/DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactory", 7);
    }

    public static final class InstanceHolder {
        private static final DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactory INSTANCE;

        static {
            boolean[] probes = (boolean[]) DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactoryInstanceHolderProbes.get();
            // This runs during the holder's static initialisation, which happens once, on the
            // first read of INSTANCE from create().
            INSTANCE = new DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactory();
            probes[2] = true;
        }

        /**
         * The private constructor means the holder only serves as a home for the static INSTANCE
         * and is never instantiated from outside.
         */
        private InstanceHolder() {
            boolean[] probes = (boolean[]) DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactoryInstanceHolderProbes.get();
            probes[0] = true;
            probes[1] = true;
        }

        public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
            return Offline.getProbes(-8253493274467807475L, "com/fenvevo/merchant/reader/di/dagger/modules/DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactory$InstanceHolder", 3);
        }
    }
}
