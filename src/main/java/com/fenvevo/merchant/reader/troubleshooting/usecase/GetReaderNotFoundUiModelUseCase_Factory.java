/*
 * Hands GetReaderNotFoundUiModelUseCase instances to Dagger through the Factory interface, whose
 * get() comes from javax.inject Provider. It records JaCoCo probes in an array cached by
 * GetReaderNotFoundUiModelUseCase_FactoryProbeData. create() gives back a single shared factory
 * held by InstanceHolder. get() delegates to getUseCase(), which calls the static newInstance(),
 * so callers receive a new, argument-free use case each time rather than a cached one.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class GetReaderNotFoundUiModelUseCase_Factory implements Factory {

    /**
     * The JVM initializes this class only on first use, so INSTANCE is created once, lazily, and
     * published safely to all threads by class-initialization rules.
     */
    public static final class InstanceHolder {
        private static final GetReaderNotFoundUiModelUseCase_Factory INSTANCE;

        static {
            boolean[] probes = (boolean[]) GetReaderNotFoundUiModelUseCase_Factory_InstanceHolderProbeData.get();
            INSTANCE = new GetReaderNotFoundUiModelUseCase_Factory();
            probes[2] = true;
        }

        private InstanceHolder() {
            boolean[] probes = (boolean[]) GetReaderNotFoundUiModelUseCase_Factory_InstanceHolderProbeData.get();
            probes[0] = true;
            probes[1] = true;
        }

        /**
         * Ignores its parameters and returns the holder's probe array of length 3, which matches
         * the slots 0 to 2 marked by this class.
         */
        public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
            return Offline.getProbes(-5497782266181106136L, "com/fenvevo/merchant/reader/troubleshooting/usecase/GetReaderNotFoundUiModelUseCase_Factory$InstanceHolder", 3);
        }
    }

    public GetReaderNotFoundUiModelUseCase_Factory() {
        boolean[] $jacocoInit = (boolean[]) GetReaderNotFoundUiModelUseCase_FactoryProbeData.get();
        $jacocoInit[0] = true;
        $jacocoInit[1] = true;
    }

    public static GetReaderNotFoundUiModelUseCase_Factory create() {
        boolean[] $jacocoInit = (boolean[]) GetReaderNotFoundUiModelUseCase_FactoryProbeData.get();
        GetReaderNotFoundUiModelUseCase_Factory getReaderNotFoundUiModelUseCase_Factory = InstanceHolder.INSTANCE;
        $jacocoInit[2] = true;
        return getReaderNotFoundUiModelUseCase_Factory;
    }

    /**
     * Each call constructs a new use case; nothing is cached here.
     */
    public static GetReaderNotFoundUiModelUseCase newInstance() {
        boolean[] $jacocoInit = (boolean[]) GetReaderNotFoundUiModelUseCase_FactoryProbeData.get();
        GetReaderNotFoundUiModelUseCase getReaderNotFoundUiModelUseCase = new GetReaderNotFoundUiModelUseCase();
        $jacocoInit[3] = true;
        return getReaderNotFoundUiModelUseCase;
    }

    /**
     * Probe 6 is marked only after getUseCase() returns normally, so a failed construction leaves
     * only probe 5 set.
     */
    @Override // javax.inject.Provider
    public Object get() {
        boolean[] $jacocoInit = (boolean[]) GetReaderNotFoundUiModelUseCase_FactoryProbeData.get();
        $jacocoInit[5] = true;
        GetReaderNotFoundUiModelUseCase useCase = getUseCase();
        $jacocoInit[6] = true;
        return useCase;
    }

    public GetReaderNotFoundUiModelUseCase getUseCase() {
        boolean[] $jacocoInit = (boolean[]) GetReaderNotFoundUiModelUseCase_FactoryProbeData.get();
        GetReaderNotFoundUiModelUseCase newInstance = newInstance();
        $jacocoInit[4] = true;
        return newInstance;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(-6369783442638310904L, "com/fenvevo/merchant/reader/troubleshooting/usecase/GetReaderNotFoundUiModelUseCase_Factory", 7);
    }
}
