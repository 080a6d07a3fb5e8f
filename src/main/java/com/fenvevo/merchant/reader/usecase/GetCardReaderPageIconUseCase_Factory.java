/*
 * Supplies GetCardReaderPageIconUseCase, which needs no dependencies. create returns one shared
 * factory held by the nested InstanceHolder, while get, createInstance and newInstance each
 * construct a fresh use case. The holder defers building the shared factory until create first
 * reads INSTANCE, relying on the JVM running a class's static initializer once and thread-safely.
 * The factory and the holder keep separate probe arrays fetched through separate probe classes.
 */
package com.fenvevo.merchant.reader.usecase;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class GetCardReaderPageIconUseCase_Factory implements Factory {

    /**
     * Holder idiom: INSTANCE is built when this class initializes, not when the outer factory
     * loads.
     */
    public static final class InstanceHolder {
        private static final GetCardReaderPageIconUseCase_Factory INSTANCE;

        static {
            boolean[] probes = (boolean[]) GetCardReaderPageIconUseCase_Factory_InstanceHolderProbes.get();
            // Probe 2 here belongs to the holder's own 3-entry array, not to the factory's 7-entry
            // one.
            INSTANCE = new GetCardReaderPageIconUseCase_Factory();
            probes[2] = true;
        }

        /**
         * Private, so only code inside InstanceHolder can construct it.
         */
        private InstanceHolder() {
            boolean[] probes = (boolean[]) GetCardReaderPageIconUseCase_Factory_InstanceHolderProbes.get();
            probes[0] = true;
            probes[1] = true;
        }

        public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
            return Offline.getProbes(3601601744632005079L, "com/fenvevo/merchant/reader/usecase/GetCardReaderPageIconUseCase_Factory$InstanceHolder", 3);
        }
    }

    /**
     * Public so that InstanceHolder's initializer, and any other caller, can build a factory;
     * instances from new are distinct from the shared INSTANCE.
     */
    public GetCardReaderPageIconUseCase_Factory() {
        boolean[] probes = (boolean[]) GetCardReaderPageIconUseCase_FactoryProbes.get();
        probes[0] = true;
        probes[1] = true;
    }

    @Override // javax.inject.Provider
    public Object get() {
        boolean[] probes = (boolean[]) GetCardReaderPageIconUseCase_FactoryProbes.get();
        probes[5] = true;
        GetCardReaderPageIconUseCase createInstance = createInstance();
        probes[6] = true;
        return createInstance;
    }

    public static GetCardReaderPageIconUseCase_Factory create() {
        boolean[] probes = (boolean[]) GetCardReaderPageIconUseCase_FactoryProbes.get();
        // The first call triggers InstanceHolder's static initializer; every later call returns
        // that same object.
        GetCardReaderPageIconUseCase_Factory getCardReaderPageIconUseCase_Factory = InstanceHolder.INSTANCE;
        probes[2] = true;
        return getCardReaderPageIconUseCase_Factory;
    }

    public static GetCardReaderPageIconUseCase newInstance() {
        boolean[] probes = (boolean[]) GetCardReaderPageIconUseCase_FactoryProbes.get();
        GetCardReaderPageIconUseCase getCardReaderPageIconUseCase = new GetCardReaderPageIconUseCase();
        probes[3] = true;
        return getCardReaderPageIconUseCase;
    }

    public GetCardReaderPageIconUseCase createInstance() {
        boolean[] probes = (boolean[]) GetCardReaderPageIconUseCase_FactoryProbes.get();
        // No holder is involved here: each call allocates a new use case.
        GetCardReaderPageIconUseCase newInstance = newInstance();
        probes[4] = true;
        return newInstance;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        // Array length 7 matches indices 0 to 6 used by the factory's own methods.
        return Offline.getProbes(2249797214379611362L, "com/fenvevo/merchant/reader/usecase/GetCardReaderPageIconUseCase_Factory", 7);
    }
}
