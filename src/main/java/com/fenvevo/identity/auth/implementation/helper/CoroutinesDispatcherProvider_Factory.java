/*
 * Supplies CoroutinesDispatcherProvider to Dagger. get delegates to provide, and provide delegates
 * to the static newInstance, so each request yields a new no-argument
 * CoroutinesDispatcherProvider; the factory caches nothing. create hands out a single factory
 * object kept in the nested InstanceHolder, which is built lazily when that holder class is first
 * initialized. Each method first fetches one shared five-slot probe array and then marks its own
 * index: constructor 0, provide 1, create 2, newInstance 3, get 4.
 */
package com.fenvevo.identity.auth.implementation.helper;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class CoroutinesDispatcherProvider_Factory implements Factory<CoroutinesDispatcherProvider> {
    public CoroutinesDispatcherProvider_Factory() {
        boolean[] $jacocoInit = (boolean[]) CoroutinesDispatcherProvider_FactoryProbes.get();
        $jacocoInit[0] = true;
    }

    /**
     * Its arguments are unused; the call returns the probe array for this class, sized five to
     * match indices 0 through 4.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(744077304684430705L, "com/fenvevo/identity/auth/implementation/helper/CoroutinesDispatcherProvider_Factory", 5);
    }

    /**
     * The slot is marked after provide returns, so a throwing constructor leaves index 4 false.
     */
    @Override
    public CoroutinesDispatcherProvider get() {
        boolean[] $jacocoInit = (boolean[]) CoroutinesDispatcherProvider_FactoryProbes.get();
        CoroutinesDispatcherProvider coroutinesDispatcherProvider = provide();
        $jacocoInit[4] = true;
        return coroutinesDispatcherProvider;
    }

    public CoroutinesDispatcherProvider provide() {
        boolean[] $jacocoInit = (boolean[]) CoroutinesDispatcherProvider_FactoryProbes.get();
        CoroutinesDispatcherProvider coroutinesDispatcherProvider = newInstance();
        $jacocoInit[1] = true;
        return coroutinesDispatcherProvider;
    }

    /**
     * Any number of calls return the same factory, because INSTANCE is assigned exactly once,
     * during InstanceHolder's static initialization.
     */
    public static CoroutinesDispatcherProvider_Factory create() {
        boolean[] $jacocoInit = (boolean[]) CoroutinesDispatcherProvider_FactoryProbes.get();
        CoroutinesDispatcherProvider_Factory coroutinesDispatcherProvider_Factory = InstanceHolder.INSTANCE;
        $jacocoInit[2] = true;
        return coroutinesDispatcherProvider_Factory;
    }

    /**
     * Both Dagger's path through provide and direct callers come here, and each call builds a new
     * object.
     */
    public static CoroutinesDispatcherProvider newInstance() {
        boolean[] $jacocoInit = (boolean[]) CoroutinesDispatcherProvider_FactoryProbes.get();
        CoroutinesDispatcherProvider coroutinesDispatcherProvider = new CoroutinesDispatcherProvider();
        $jacocoInit[3] = true;
        return coroutinesDispatcherProvider;
    }

    /**
     * Holding INSTANCE in a nested class delays building the factory until create first reads it,
     * with no explicit locking.
     */
    static final class InstanceHolder {
        private static final CoroutinesDispatcherProvider_Factory INSTANCE;

        static {
            boolean[] $jacocoInit = (boolean[]) CoroutinesDispatcherProvider_Factory_InstanceHolderProbes.get();
            INSTANCE = new CoroutinesDispatcherProvider_Factory();
            $jacocoInit[1] = true;
        }

        private InstanceHolder() {
            boolean[] $jacocoInit = (boolean[]) CoroutinesDispatcherProvider_Factory_InstanceHolderProbes.get();
            $jacocoInit[0] = true;
        }

        /**
         * Returns a separate two-slot array: index 0 for the private constructor and index 1 for
         * the static block.
         */
        public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
            return Offline.getProbes(-5409711148395073218L, "com/fenvevo/identity/auth/implementation/helper/CoroutinesDispatcherProvider_Factory$InstanceHolder", 2);
        }
    }
}
