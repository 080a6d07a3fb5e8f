/*
 * Dagger factory for StubLoginFlowTracker, which has no dependencies. create() returns the single
 * factory that InstanceHolder's static initializer builds the first time InstanceHolder is used;
 * the JVM runs that initializer once. get() runs through provideInstance() and newInstance() to
 * new StubLoginFlowTracker(), so the factory is shared while each get() returns a new tracker.
 */
package com.fenvevo.merchant.reader.identitylib.stub;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class StubLoginFlowTracker_Factory implements Factory<StubLoginFlowTracker> {

    /**
     * INSTANCE is created only on the first create() call, not when StubLoginFlowTracker_Factory
     * itself loads.
     */
    public static final class InstanceHolder {
        private static final StubLoginFlowTracker_Factory INSTANCE;

        static {
            boolean[] $jacocoInit = StubLoginFlowTracker_FactoryInstanceHolderProbes.get();
            INSTANCE = new StubLoginFlowTracker_Factory();
            $jacocoInit[2] = true;
        }

        /**
         * Nothing here instantiates the holder; the constructor only marks probes 0 and 1.
         */
        private InstanceHolder() {
            boolean[] $jacocoInit = StubLoginFlowTracker_FactoryInstanceHolderProbes.get();
            $jacocoInit[0] = true;
            $jacocoInit[1] = true;
        }

        /**
         * This separate probe array of size 3 matches the nested class's indexes 0 to 2.
         */
        public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
            return Offline.getProbes(3986005648059598324L,
                    "com/fenvevo/merchant/reader/identitylib/stub/StubLoginFlowTracker_Factory$InstanceHolder", 3);
        }
    }

    public StubLoginFlowTracker_Factory() {
        boolean[] $jacocoInit = StubLoginFlowTracker_FactoryProbes.get();
        $jacocoInit[0] = true;
        $jacocoInit[1] = true;
    }

    @Override
    public StubLoginFlowTracker get() {
        boolean[] $jacocoInit = StubLoginFlowTracker_FactoryProbes.get();
        $jacocoInit[5] = true;
        StubLoginFlowTracker provideInstance = provideInstance();
        $jacocoInit[6] = true;
        return provideInstance;
    }

    public static StubLoginFlowTracker_Factory create() {
        boolean[] $jacocoInit = StubLoginFlowTracker_FactoryProbes.get();
        StubLoginFlowTracker_Factory stubLoginFlowTracker_Factory = InstanceHolder.INSTANCE;
        $jacocoInit[2] = true;
        return stubLoginFlowTracker_Factory;
    }

    public static StubLoginFlowTracker newInstance() {
        boolean[] $jacocoInit = StubLoginFlowTracker_FactoryProbes.get();
        StubLoginFlowTracker stubLoginFlowTracker = new StubLoginFlowTracker();
        $jacocoInit[3] = true;
        return stubLoginFlowTracker;
    }

    public StubLoginFlowTracker provideInstance() {
        boolean[] $jacocoInit = StubLoginFlowTracker_FactoryProbes.get();
        StubLoginFlowTracker newInstance = newInstance();
        $jacocoInit[4] = true;
        return newInstance;
    }

    /**
     * A probe count of 7 matches the outer class's indexes 0 to 6.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(-3851160481966714024L,
                "com/fenvevo/merchant/reader/identitylib/stub/StubLoginFlowTracker_Factory", 7);
    }
}
