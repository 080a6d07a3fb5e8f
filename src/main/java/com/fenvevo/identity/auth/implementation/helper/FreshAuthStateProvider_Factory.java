/*
 * Supplies FreshAuthStateProvider to Dagger through the Factory interface. A call to get runs
 * provide and then the static newInstance, so every request builds a new FreshAuthStateProvider
 * with no arguments and no reuse. The factory itself is shared: create returns the one instance
 * held in the nested InstanceHolder, which is made when that class is first initialized. Each
 * method first fetches the same five-slot probe array and marks a fixed index: constructor 0,
 * provide 1, create 2, newInstance 3, get 4.
 */
package com.fenvevo.identity.auth.implementation.helper;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class FreshAuthStateProvider_Factory implements Factory<FreshAuthStateProvider> {
    public FreshAuthStateProvider_Factory() {
        boolean[] $jacocoInit = (boolean[]) FreshAuthStateProvider_FactoryProbes.get();
        $jacocoInit[0] = true;
    }

    /**
     * Returns this class's probe array; the three parameters are unused, and the size of five
     * covers indices 0 to 4.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(-1345199312147756187L, "com/fenvevo/identity/auth/implementation/helper/FreshAuthStateProvider_Factory", 5);
    }

    /**
     * Index 4 is set only once provide has returned, so it stays false if construction throws.
     */
    @Override
    public FreshAuthStateProvider get() {
        boolean[] $jacocoInit = (boolean[]) FreshAuthStateProvider_FactoryProbes.get();
        FreshAuthStateProvider freshAuthStateProvider = provide();
        $jacocoInit[4] = true;
        return freshAuthStateProvider;
    }

    public FreshAuthStateProvider provide() {
        boolean[] $jacocoInit = (boolean[]) FreshAuthStateProvider_FactoryProbes.get();
        FreshAuthStateProvider freshAuthStateProvider = newInstance();
        $jacocoInit[1] = true;
        return freshAuthStateProvider;
    }

    /**
     * Touching InstanceHolder.INSTANCE here first triggers the holder's static initializer, so the
     * shared factory exists only once create is called.
     */
    public static FreshAuthStateProvider_Factory create() {
        boolean[] $jacocoInit = (boolean[]) FreshAuthStateProvider_FactoryProbes.get();
        FreshAuthStateProvider_Factory freshAuthStateProvider_Factory = InstanceHolder.INSTANCE;
        $jacocoInit[2] = true;
        return freshAuthStateProvider_Factory;
    }

    public static FreshAuthStateProvider newInstance() {
        boolean[] $jacocoInit = (boolean[]) FreshAuthStateProvider_FactoryProbes.get();
        FreshAuthStateProvider freshAuthStateProvider = new FreshAuthStateProvider();
        $jacocoInit[3] = true;
        return freshAuthStateProvider;
    }

    /**
     * The JVM's class-initialization rules make the single INSTANCE assignment run once and be
     * visible to every caller of create.
     */
    static final class InstanceHolder {
        private static final FreshAuthStateProvider_Factory INSTANCE;

        static {
            // The probe array is fetched before INSTANCE is built, so slot 1 is marked only after
            // construction succeeds.
            boolean[] $jacocoInit = (boolean[]) FreshAuthStateProvider_Factory_InstanceHolderProbes.get();
            INSTANCE = new FreshAuthStateProvider_Factory();
            $jacocoInit[1] = true;
        }

        private InstanceHolder() {
            boolean[] $jacocoInit = (boolean[]) FreshAuthStateProvider_Factory_InstanceHolderProbes.get();
            $jacocoInit[0] = true;
        }

        public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
            return Offline.getProbes(9173845637032668948L, "com/fenvevo/identity/auth/implementation/helper/FreshAuthStateProvider_Factory$InstanceHolder", 2);
        }
    }
}
