/*
 * Dagger factory for StubAuthRequestProvider, which has no dependencies. create() always returns
 * the one factory held by the nested InstanceHolder. Its static initializer builds that factory
 * the first time InstanceHolder is used, and the JVM runs the initializer only once. get() goes
 * through provideInstance() to newInstance(), which calls new StubAuthRequestProvider(), so the
 * factory is shared while each get() yields a new provider.
 */
package com.fenvevo.merchant.reader.identitylib.stub;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class StubAuthRequestProvider_Factory implements Factory<StubAuthRequestProvider> {

    /**
     * INSTANCE is not created when the outer class loads, only when create() first reads it. Class
     * initialization then makes that creation happen once without explicit locking.
     */
    public static final class InstanceHolder {
        private static final StubAuthRequestProvider_Factory INSTANCE;

        static {
            boolean[] $jacocoInit = StubAuthRequestProvider_FactoryInstanceHolderProbes.get();
            INSTANCE = new StubAuthRequestProvider_Factory();
            $jacocoInit[2] = true;
        }

        /**
         * This class is never instantiated from the code here; the constructor only marks probes 0
         * and 1.
         */
        private InstanceHolder() {
            boolean[] $jacocoInit = StubAuthRequestProvider_FactoryInstanceHolderProbes.get();
            $jacocoInit[0] = true;
            $jacocoInit[1] = true;
        }

        /**
         * This is a separate probe array of size 3 for the nested class, matching indexes 0 to 2.
         */
        public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
            return Offline.getProbes(5260147532526934616L,
                    "com/fenvevo/merchant/reader/identitylib/stub/StubAuthRequestProvider_Factory$InstanceHolder", 3);
        }
    }

    public StubAuthRequestProvider_Factory() {
        boolean[] $jacocoInit = StubAuthRequestProvider_FactoryProbes.get();
        $jacocoInit[0] = true;
        $jacocoInit[1] = true;
    }

    @Override
    public StubAuthRequestProvider get() {
        boolean[] $jacocoInit = StubAuthRequestProvider_FactoryProbes.get();
        $jacocoInit[5] = true;
        StubAuthRequestProvider provideInstance = provideInstance();
        $jacocoInit[6] = true;
        return provideInstance;
    }

    public static StubAuthRequestProvider_Factory create() {
        boolean[] $jacocoInit = StubAuthRequestProvider_FactoryProbes.get();
        StubAuthRequestProvider_Factory stubAuthRequestProvider_Factory = InstanceHolder.INSTANCE;
        $jacocoInit[2] = true;
        return stubAuthRequestProvider_Factory;
    }

    public static StubAuthRequestProvider newInstance() {
        boolean[] $jacocoInit = StubAuthRequestProvider_FactoryProbes.get();
        StubAuthRequestProvider stubAuthRequestProvider = new StubAuthRequestProvider();
        $jacocoInit[3] = true;
        return stubAuthRequestProvider;
    }

    public StubAuthRequestProvider provideInstance() {
        boolean[] $jacocoInit = StubAuthRequestProvider_FactoryProbes.get();
        StubAuthRequestProvider newInstance = newInstance();
        $jacocoInit[4] = true;
        return newInstance;
    }

    /**
     * A probe count of 7 matches indexes 0 to 6 of the outer class.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(-3267375872103173202L,
                "com/fenvevo/merchant/reader/identitylib/stub/StubAuthRequestProvider_Factory", 7);
    }
}
