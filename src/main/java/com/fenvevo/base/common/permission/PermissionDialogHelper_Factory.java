/*
 * Provides PermissionDialogHelper instances to Dagger and records JaCoCo coverage as it runs. A
 * single factory lives in InstanceHolder and is returned by every create() call. get() delegates
 * to getHelper(), which calls the static newInstance(), so each request constructs a new helper
 * and no scoping or caching happens here. Every method reads the shared probe array through
 * PermissionDialogHelper_Factory_Probes and sets its slot after its step completes, so a flag is
 * left false when that step throws.
 */
package com.fenvevo.base.common.permission;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class PermissionDialogHelper_Factory implements Factory {
    /**
     * Requests 5 probe flags: slot 0 for the constructor, 1 for create, 2 for newInstance, 3 for
     * getHelper and 4 for get.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup $lk, String $owner, Class $class) {
        return Offline.getProbes(7300860729960116438L, "com/fenvevo/base/common/permission/PermissionDialogHelper_Factory", 5);
    }

    public PermissionDialogHelper_Factory() {
        boolean[] $jacocoInit = (boolean[]) PermissionDialogHelper_Factory_Probes.get();
        $jacocoInit[0] = true;
    }

    public static PermissionDialogHelper_Factory create() {
        boolean[] $jacocoInit = (boolean[]) PermissionDialogHelper_Factory_Probes.get();
        // The holder class is initialized lazily and exactly once by the JVM when INSTANCE is
        // first read, which makes this shared singleton thread-safe without explicit locking.
        PermissionDialogHelper_Factory factory = InstanceHolder.INSTANCE;
        $jacocoInit[1] = true;
        return factory;
    }

    public static PermissionDialogHelper newInstance() {
        boolean[] $jacocoInit = (boolean[]) PermissionDialogHelper_Factory_Probes.get();
        PermissionDialogHelper permissionDialogHelper = new PermissionDialogHelper();
        $jacocoInit[2] = true;
        return permissionDialogHelper;
    }

    public PermissionDialogHelper getHelper() {
        boolean[] $jacocoInit = (boolean[]) PermissionDialogHelper_Factory_Probes.get();
        PermissionDialogHelper newInstance = newInstance();
        $jacocoInit[3] = true;
        return newInstance;
    }

    @Override // javax.inject.Provider
    public Object get() {
        boolean[] $jacocoInit = (boolean[]) PermissionDialogHelper_Factory_Probes.get();
        PermissionDialogHelper helper = getHelper();
        $jacocoInit[4] = true;
        return helper;
    }

    public static final class InstanceHolder {
        private static final PermissionDialogHelper_Factory INSTANCE;

        static {
            // Slot 1 records the static initializer and slot 0 the private constructor, matching
            // the 2 probes requested in $jacocoInit below.
            boolean[] $jacocoInit = (boolean[]) PermissionDialogHelper_Factory_InstanceHolder_Probes.get();
            INSTANCE = new PermissionDialogHelper_Factory();
            $jacocoInit[1] = true;
        }

        public static boolean[] $jacocoInit(MethodHandles.Lookup $lk, String $owner, Class $class) {
            return Offline.getProbes(-6110716578433082023L, "com/fenvevo/base/common/permission/PermissionDialogHelper_Factory$InstanceHolder", 2);
        }

        private InstanceHolder() {
            boolean[] $jacocoInit = (boolean[]) PermissionDialogHelper_Factory_InstanceHolder_Probes.get();
            $jacocoInit[0] = true;
        }
    }
}
