/*
 * Supplies OtelConfiguratorStub objects through a Dagger Factory. create() returns one shared
 * factory kept in InstanceHolder, while get() builds a fresh stub through newInstance() on every
 * call, so the factory is shared but the stubs are not. Each method first fetches a boolean probe
 * array and sets entries to true as it runs, which records JaCoCo coverage without affecting what
 * it returns.
 */
package com.fenvevo.merchant.reader.tracking.stub;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class OtelConfiguratorStub_Factory implements Factory<OtelConfiguratorStub> {
    public OtelConfiguratorStub_Factory() {
        boolean[] $jacocoInit = (boolean[]) OtelConfiguratorStub_FactoryProbes.get();
        $jacocoInit[0] = true;
        $jacocoInit[1] = true;
    }

    /**
     * Returns the holder's instance. The JVM runs InstanceHolder's static initializer once, on its
     * first use here, so every caller, including concurrent ones, gets the same factory object.
     */
    public static OtelConfiguratorStub_Factory create() {
        boolean[] $jacocoInit = (boolean[]) OtelConfiguratorStub_FactoryProbes.get();
        OtelConfiguratorStub_Factory otelConfiguratorStub_Factory = InstanceHolder.INSTANCE;
        $jacocoInit[2] = true;
        return otelConfiguratorStub_Factory;
    }

    /**
     * Takes no arguments because the stub is built with its no-argument constructor, and each call
     * returns a new object.
     */
    public static OtelConfiguratorStub newInstance() {
        boolean[] $jacocoInit = (boolean[]) OtelConfiguratorStub_FactoryProbes.get();
        OtelConfiguratorStub otelConfiguratorStub = new OtelConfiguratorStub();
        $jacocoInit[3] = true;
        return otelConfiguratorStub;
    }

    @Override
    public OtelConfiguratorStub get() {
        boolean[] $jacocoInit = (boolean[]) OtelConfiguratorStub_FactoryProbes.get();
        // Delegates to newInstance so that injected and direct static creation build the stub the
        // same way.
        OtelConfiguratorStub newInstance = newInstance();
        $jacocoInit[4] = true;
        return newInstance;
    }

    /**
     * Fetches this class's probe array from the JaCoCo runtime; the lookup, name and class
     * parameters are not read.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(-1514129740959451585L,
                "com/fenvevo/merchant/reader/tracking/stub/OtelConfiguratorStub_Factory", 7);
    }

    /**
     * Holds the single factory instance, which is built the first time create() reads INSTANCE.
     */
    public static final class InstanceHolder {
        private static final OtelConfiguratorStub_Factory INSTANCE;
        static {
            boolean[] $jacocoInit = (boolean[]) OtelConfiguratorStub_FactoryInstanceHolderProbes.get();
            INSTANCE = new OtelConfiguratorStub_Factory();
            $jacocoInit[2] = true;
        }

        /**
         * Private, so the holder serves only as a container for INSTANCE.
         */
        private InstanceHolder() {
            boolean[] $jacocoInit = (boolean[]) OtelConfiguratorStub_FactoryInstanceHolderProbes.get();
            $jacocoInit[0] = true;
            $jacocoInit[1] = true;
        }

        public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
            return Offline.getProbes(-7668781412451303378L,
                    "com/fenvevo/merchant/reader/tracking/stub/OtelConfiguratorStub_Factory$InstanceHolder", 3);
        }
    }
}
