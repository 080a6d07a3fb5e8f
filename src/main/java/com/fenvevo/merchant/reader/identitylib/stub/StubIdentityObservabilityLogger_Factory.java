/*
 * Dagger factory for StubIdentityObservabilityLogger, which takes no dependencies. create() hands
 * out a single factory that InstanceHolder's static initializer builds on first access; the JVM
 * runs that initializer once, so repeated create() calls return the same object. get() calls
 * provideInstance(), which calls newInstance(), which calls new StubIdentityObservabilityLogger().
 * The factory is therefore shared, but every get() produces a new logger.
 */
package com.fenvevo.merchant.reader.identitylib.stub;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class StubIdentityObservabilityLogger_Factory implements Factory<StubIdentityObservabilityLogger> {

    /**
     * The holder delays building INSTANCE until create() first touches it, and class
     * initialization ensures it is built only once.
     */
    public static final class InstanceHolder {
        private static final StubIdentityObservabilityLogger_Factory INSTANCE;

        static {
            boolean[] $jacocoInit = StubIdentityObservabilityLogger_FactoryInstanceHolderProbes.get();
            INSTANCE = new StubIdentityObservabilityLogger_Factory();
            $jacocoInit[2] = true;
        }

        /**
         * This private constructor is not called from the code here and only marks probes 0 and 1.
         */
        private InstanceHolder() {
            boolean[] $jacocoInit = StubIdentityObservabilityLogger_FactoryInstanceHolderProbes.get();
            $jacocoInit[0] = true;
            $jacocoInit[1] = true;
        }

        /**
         * The nested class has its own probe array of size 3, matching indexes 0 to 2.
         */
        public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
            return Offline.getProbes(4884867930516776512L,
                    "com/fenvevo/merchant/reader/identitylib/stub/StubIdentityObservabilityLogger_Factory$InstanceHolder",
                    3);
        }
    }

    public StubIdentityObservabilityLogger_Factory() {
        boolean[] $jacocoInit = StubIdentityObservabilityLogger_FactoryProbes.get();
        $jacocoInit[0] = true;
        $jacocoInit[1] = true;
    }

    @Override
    public StubIdentityObservabilityLogger get() {
        boolean[] $jacocoInit = StubIdentityObservabilityLogger_FactoryProbes.get();
        $jacocoInit[5] = true;
        StubIdentityObservabilityLogger provideInstance = provideInstance();
        $jacocoInit[6] = true;
        return provideInstance;
    }

    public static StubIdentityObservabilityLogger_Factory create() {
        boolean[] $jacocoInit = StubIdentityObservabilityLogger_FactoryProbes.get();
        StubIdentityObservabilityLogger_Factory stubIdentityObservabilityLogger_Factory = InstanceHolder.INSTANCE;
        $jacocoInit[2] = true;
        return stubIdentityObservabilityLogger_Factory;
    }

    public static StubIdentityObservabilityLogger newInstance() {
        boolean[] $jacocoInit = StubIdentityObservabilityLogger_FactoryProbes.get();
        StubIdentityObservabilityLogger stubIdentityObservabilityLogger = new StubIdentityObservabilityLogger();
        $jacocoInit[3] = true;
        return stubIdentityObservabilityLogger;
    }

    public StubIdentityObservabilityLogger provideInstance() {
        boolean[] $jacocoInit = StubIdentityObservabilityLogger_FactoryProbes.get();
        StubIdentityObservabilityLogger newInstance = newInstance();
        $jacocoInit[4] = true;
        return newInstance;
    }

    /**
     * A probe count of 7 matches the outer class's indexes 0 to 6.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(2475445521618911062L,
                "com/fenvevo/merchant/reader/identitylib/stub/StubIdentityObservabilityLogger_Factory", 7);
    }
}
