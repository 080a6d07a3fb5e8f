/*
 * Supplies AuthErrorHelper to Dagger through the Factory interface. get calls provide, which calls
 * the static newInstance, so every call builds a fresh AuthErrorHelper with no arguments and
 * nothing cached. create returns one shared factory held in the nested InstanceHolder, which is
 * built the first time that class is touched. Each method first fetches the shared five-slot probe
 * array and marks its own slot: constructor 0, provide 1, create 2, newInstance 3, get 4.
 */
package com.fenvevo.identity.auth.implementation.helper;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class AuthErrorHelper_Factory implements Factory<AuthErrorHelper> {
    public AuthErrorHelper_Factory() {
        boolean[] $jacocoInit = (boolean[]) AuthErrorHelper_FactoryProbes.get();
        $jacocoInit[0] = true;
    }

    /**
     * Requests five slots, one for each index from 0 to 4 that the constructor and the four
     * methods set.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(3167732754056977618L, "com/fenvevo/identity/auth/implementation/helper/AuthErrorHelper_Factory", 5);
    }

    /**
     * Slot 4 is marked only after provide returns, so if construction throws, the slot stays
     * false.
     */
    @Override
    public AuthErrorHelper get() {
        boolean[] $jacocoInit = (boolean[]) AuthErrorHelper_FactoryProbes.get();
        AuthErrorHelper authErrorHelper = provide();
        $jacocoInit[4] = true;
        return authErrorHelper;
    }

    public AuthErrorHelper provide() {
        boolean[] $jacocoInit = (boolean[]) AuthErrorHelper_FactoryProbes.get();
        AuthErrorHelper authErrorHelper = newInstance();
        $jacocoInit[1] = true;
        return authErrorHelper;
    }

    public static AuthErrorHelper_Factory create() {
        boolean[] $jacocoInit = (boolean[]) AuthErrorHelper_FactoryProbes.get();
        // The first read of INSTANCE starts InstanceHolder's class initialization, and the JVM's
        // class-init lock makes racing callers share a single factory.
        AuthErrorHelper_Factory authErrorHelper_Factory = InstanceHolder.INSTANCE;
        $jacocoInit[2] = true;
        return authErrorHelper_Factory;
    }

    public static AuthErrorHelper newInstance() {
        boolean[] $jacocoInit = (boolean[]) AuthErrorHelper_FactoryProbes.get();
        AuthErrorHelper authErrorHelper = new AuthErrorHelper();
        $jacocoInit[3] = true;
        return authErrorHelper;
    }

    static final class InstanceHolder {
        private static final AuthErrorHelper_Factory INSTANCE;

        static {
            boolean[] $jacocoInit = (boolean[]) AuthErrorHelper_Factory_InstanceHolderProbes.get();
            INSTANCE = new AuthErrorHelper_Factory();
            $jacocoInit[1] = true;
        }

        private InstanceHolder() {
            boolean[] $jacocoInit = (boolean[]) AuthErrorHelper_Factory_InstanceHolderProbes.get();
            $jacocoInit[0] = true;
        }

        /**
         * The nested class has its own two-slot array: slot 0 for the private constructor and slot
         * 1 for the static initializer.
         */
        public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
            return Offline.getProbes(4873058539282657911L, "com/fenvevo/identity/auth/implementation/helper/AuthErrorHelper_Factory$InstanceHolder", 2);
        }
    }
}
