/*
 * Provides GetReaderSelectionIconUseCase instances to Dagger via the Factory interface, whose
 * get() is the javax.inject Provider method. JaCoCo coverage is recorded in a probe array from
 * GetReaderSelectionIconUseCase_FactoryProbeData. create() returns the one factory held by the
 * nested InstanceHolder. get() calls getUseCase(), and getUseCase() calls the static
 * newInstance(), so every request yields a newly built use case with no dependencies.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class GetReaderSelectionIconUseCase_Factory implements Factory {

    /**
     * Initialization-on-demand holder: INSTANCE is built the first time create() reads it, exactly
     * once, with the JVM's class-initialization lock making it visible to all threads.
     */
    public static final class InstanceHolder {
        private static final GetReaderSelectionIconUseCase_Factory INSTANCE;

        static {
            boolean[] probes = (boolean[]) GetReaderSelectionIconUseCase_Factory_InstanceHolderProbeData.get();
            INSTANCE = new GetReaderSelectionIconUseCase_Factory();
            probes[2] = true;
        }

        private InstanceHolder() {
            boolean[] probes = (boolean[]) GetReaderSelectionIconUseCase_Factory_InstanceHolderProbeData.get();
            probes[0] = true;
            probes[1] = true;
        }

        /**
         * Its arguments are unused; it returns a probe array of length 3 for the indices 0 to 2
         * that the holder marks.
         */
        public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
            return Offline.getProbes(6963490566749429801L, "com/fenvevo/merchant/reader/troubleshooting/usecase/GetReaderSelectionIconUseCase_Factory$InstanceHolder", 3);
        }
    }

    public GetReaderSelectionIconUseCase_Factory() {
        boolean[] $jacocoInit = (boolean[]) GetReaderSelectionIconUseCase_FactoryProbeData.get();
        $jacocoInit[0] = true;
        $jacocoInit[1] = true;
    }

    public static GetReaderSelectionIconUseCase_Factory create() {
        boolean[] $jacocoInit = (boolean[]) GetReaderSelectionIconUseCase_FactoryProbeData.get();
        GetReaderSelectionIconUseCase_Factory getReaderSelectionIconUseCase_Factory = InstanceHolder.INSTANCE;
        $jacocoInit[2] = true;
        return getReaderSelectionIconUseCase_Factory;
    }

    /**
     * Static factory method that returns a new use case on every call.
     */
    public static GetReaderSelectionIconUseCase newInstance() {
        boolean[] $jacocoInit = (boolean[]) GetReaderSelectionIconUseCase_FactoryProbeData.get();
        GetReaderSelectionIconUseCase getReaderSelectionIconUseCase = new GetReaderSelectionIconUseCase();
        $jacocoInit[3] = true;
        return getReaderSelectionIconUseCase;
    }

    @Override // javax.inject.Provider
    public Object get() {
        boolean[] $jacocoInit = (boolean[]) GetReaderSelectionIconUseCase_FactoryProbeData.get();
        $jacocoInit[5] = true;
        GetReaderSelectionIconUseCase useCase = getUseCase();
        $jacocoInit[6] = true;
        return useCase;
    }

    public GetReaderSelectionIconUseCase getUseCase() {
        boolean[] $jacocoInit = (boolean[]) GetReaderSelectionIconUseCase_FactoryProbeData.get();
        GetReaderSelectionIconUseCase newInstance = newInstance();
        $jacocoInit[4] = true;
        return newInstance;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(3140434053159860109L, "com/fenvevo/merchant/reader/troubleshooting/usecase/GetReaderSelectionIconUseCase_Factory", 7);
    }
}
