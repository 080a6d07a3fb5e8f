/*
 * Supplies GetNextTroubleshootingStepUseCase objects to Dagger through the Factory contract, which
 * get() fulfils as a javax.inject Provider, and marks JaCoCo coverage probes in a boolean array
 * fetched from GetNextTroubleshootingStepUseCase_FactoryProbeData. create() returns one shared
 * factory kept by the nested InstanceHolder. get() goes through getUseCase() to newInstance(), so
 * each get() call builds a fresh use case with no arguments. The holder reads its probe array from
 * its own ProbeData class, so the two classes never write into each other's slots.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class GetNextTroubleshootingStepUseCase_Factory implements Factory {

    /**
     * Lazy holder: the JVM runs this static initializer once, on the first read of INSTANCE from
     * create(). That builds a single factory and makes it visible to every thread without explicit
     * locking.
     */
    public static final class InstanceHolder {
        private static final GetNextTroubleshootingStepUseCase_Factory INSTANCE;

        static {
            boolean[] probes = (boolean[]) GetNextTroubleshootingStepUseCase_Factory_InstanceHolderProbeData.get();
            INSTANCE = new GetNextTroubleshootingStepUseCase_Factory();
            probes[2] = true;
        }

        private InstanceHolder() {
            boolean[] probes = (boolean[]) GetNextTroubleshootingStepUseCase_Factory_InstanceHolderProbeData.get();
            probes[0] = true;
            probes[1] = true;
        }

        /**
         * Ignores all three arguments and asks Offline for the holder's probe array of length 3,
         * which covers the indices 0 to 2 set above.
         */
        public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
            return Offline.getProbes(-1699514360757549341L, "com/fenvevo/merchant/reader/troubleshooting/usecase/GetNextTroubleshootingStepUseCase_Factory$InstanceHolder", 3);
        }
    }

    public GetNextTroubleshootingStepUseCase_Factory() {
        boolean[] $jacocoInit = (boolean[]) GetNextTroubleshootingStepUseCase_FactoryProbeData.get();
        $jacocoInit[0] = true;
        $jacocoInit[1] = true;
    }

    public static GetNextTroubleshootingStepUseCase_Factory create() {
        boolean[] $jacocoInit = (boolean[]) GetNextTroubleshootingStepUseCase_FactoryProbeData.get();
        GetNextTroubleshootingStepUseCase_Factory getNextTroubleshootingStepUseCase_Factory = InstanceHolder.INSTANCE;
        $jacocoInit[2] = true;
        return getNextTroubleshootingStepUseCase_Factory;
    }

    /**
     * Static, so code without a factory instance can build the use case; each call returns a new
     * object.
     */
    public static GetNextTroubleshootingStepUseCase newInstance() {
        boolean[] $jacocoInit = (boolean[]) GetNextTroubleshootingStepUseCase_FactoryProbeData.get();
        GetNextTroubleshootingStepUseCase getNextTroubleshootingStepUseCase = new GetNextTroubleshootingStepUseCase();
        $jacocoInit[3] = true;
        return getNextTroubleshootingStepUseCase;
    }

    @Override // javax.inject.Provider
    public Object get() {
        boolean[] $jacocoInit = (boolean[]) GetNextTroubleshootingStepUseCase_FactoryProbeData.get();
        $jacocoInit[5] = true;
        GetNextTroubleshootingStepUseCase useCase = getUseCase();
        $jacocoInit[6] = true;
        return useCase;
    }

    public GetNextTroubleshootingStepUseCase getUseCase() {
        boolean[] $jacocoInit = (boolean[]) GetNextTroubleshootingStepUseCase_FactoryProbeData.get();
        GetNextTroubleshootingStepUseCase newInstance = newInstance();
        $jacocoInit[4] = true;
        return newInstance;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(9194169234358593819L, "com/fenvevo/merchant/reader/troubleshooting/usecase/GetNextTroubleshootingStepUseCase_Factory", 7);
    }
}
