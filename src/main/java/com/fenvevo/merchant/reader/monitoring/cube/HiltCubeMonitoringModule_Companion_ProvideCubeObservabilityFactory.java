/*
 * Supplies to Dagger the ObservabilityProvider returned by
 * HiltCubeMonitoringModule.Companion.provideCubeObservability. The factory has no dependencies, so
 * one instance lives in the nested InstanceHolder, and create returns that instance instead of
 * building a new one. get delegates to getObservability, which calls the static
 * provideCubeObservability; that method asks the module and rejects a null result. The factory
 * caches nothing, so each get asks the module again.
 */
package com.fenvevo.merchant.reader.monitoring.cube;

import com.fenvevo.observabilitylib.ObservabilityProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class HiltCubeMonitoringModule_Companion_ProvideCubeObservabilityFactory implements Factory<ObservabilityProvider> {
    public HiltCubeMonitoringModule_Companion_ProvideCubeObservabilityFactory() {
        boolean[] $jacocoInit = (boolean[]) HiltCubeMonitoringModule_Companion_ProvideCubeObservabilityFactoryProbes.get();
        $jacocoInit[0] = true;
        $jacocoInit[1] = true;
    }

    @Override
    public ObservabilityProvider get() {
        boolean[] $jacocoInit = (boolean[]) HiltCubeMonitoringModule_Companion_ProvideCubeObservabilityFactoryProbes.get();
        $jacocoInit[5] = true;
        ObservabilityProvider observability = getObservability();
        $jacocoInit[6] = true;
        return observability;
    }

    public ObservabilityProvider getObservability() {
        boolean[] $jacocoInit = (boolean[]) HiltCubeMonitoringModule_Companion_ProvideCubeObservabilityFactoryProbes.get();
        ObservabilityProvider provideCubeObservability = provideCubeObservability();
        $jacocoInit[4] = true;
        return provideCubeObservability;
    }

    public static HiltCubeMonitoringModule_Companion_ProvideCubeObservabilityFactory create() {
        boolean[] $jacocoInit = (boolean[]) HiltCubeMonitoringModule_Companion_ProvideCubeObservabilityFactoryProbes.get();
        // InstanceHolder is initialized on first access, so the shared factory is built lazily and
        // only once under the JVM's class-initialization locking.
        HiltCubeMonitoringModule_Companion_ProvideCubeObservabilityFactory factory = InstanceHolder.INSTANCE;
        $jacocoInit[2] = true;
        return factory;
    }

    public static ObservabilityProvider provideCubeObservability() {
        boolean[] $jacocoInit = (boolean[]) HiltCubeMonitoringModule_Companion_ProvideCubeObservabilityFactoryProbes.get();
        // checkNotNullFromProvides throws if the module returns null, so this factory never hands
        // out null.
        ObservabilityProvider provideInstance = Preconditions.checkNotNullFromProvides(HiltCubeMonitoringModule.Companion.provideCubeObservability());
        $jacocoInit[3] = true;
        return provideInstance;
    }

    /**
     * Its arguments are ignored. The 7 slots cover the constructor (0, 1), create (2),
     * provideCubeObservability (3), getObservability (4) and get (5, 6).
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(-5493533812772458930L,
                "com/fenvevo/merchant/reader/monitoring/cube/HiltCubeMonitoringModule_Companion_ProvideCubeObservabilityFactory",
                7);
    }

    /**
     * Has its own 3-slot probe array, fetched through a separate Probes class: slots 0 and 1
     * belong to the constructor and slot 2 to the static initializer.
     */
    public static final class InstanceHolder {

        private static final HiltCubeMonitoringModule_Companion_ProvideCubeObservabilityFactory INSTANCE;

        static {
            boolean[] $jacocoInit = (boolean[]) HiltCubeMonitoringModule_Companion_ProvideCubeObservabilityFactory_InstanceHolderProbes.get();
            INSTANCE = new HiltCubeMonitoringModule_Companion_ProvideCubeObservabilityFactory();
            $jacocoInit[2] = true;
        }

        /**
         * Private, so no holder objects are created outside the class itself.
         */
        private InstanceHolder() {
            boolean[] $jacocoInit = (boolean[]) HiltCubeMonitoringModule_Companion_ProvideCubeObservabilityFactory_InstanceHolderProbes.get();
            $jacocoInit[0] = true;
            $jacocoInit[1] = true;
        }

        public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
            return Offline.getProbes(8967463303260265259L,
                    "com/fenvevo/merchant/reader/monitoring/cube/HiltCubeMonitoringModule_Companion_ProvideCubeObservabilityFactory$InstanceHolder",
                    3);
        }
    }
}
