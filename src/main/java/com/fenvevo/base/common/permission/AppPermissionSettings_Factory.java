/*
 * Supplies AppPermissionSettings objects to Dagger through the Factory/Provider contract while
 * recording JaCoCo coverage probes. create() hands out one shared factory held by the nested
 * InstanceHolder. Each get() call runs getSettings() and then newInstance(), so every call builds
 * a fresh AppPermissionSettings and nothing is cached. Each method fetches its probe array from
 * AppPermissionSettings_Factory_Probes and marks its own slot only after its work returns, so a
 * call that throws leaves its flag unset.
 */
package com.fenvevo.base.common.permission;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class AppPermissionSettings_Factory implements Factory {
    /**
     * Asks the JaCoCo runtime for this class's array of 5 probe flags. Slots 0 to 4 belong, in
     * order, to the constructor, create, newInstance, getSettings and get.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup $lk, String $owner, Class $class) {
        return Offline.getProbes(-5585545777959374431L, "com/fenvevo/base/common/permission/AppPermissionSettings_Factory", 5);
    }

    public AppPermissionSettings_Factory() {
        boolean[] $jacocoInit = (boolean[]) AppPermissionSettings_Factory_Probes.get();
        $jacocoInit[0] = true;
    }

    public static AppPermissionSettings_Factory create() {
        boolean[] $jacocoInit = (boolean[]) AppPermissionSettings_Factory_Probes.get();
        // Reading INSTANCE triggers InstanceHolder's class initialization on first use, and the
        // JVM runs that only once, so repeated create() calls return the same object.
        AppPermissionSettings_Factory factory = InstanceHolder.INSTANCE;
        $jacocoInit[1] = true;
        return factory;
    }

    public static AppPermissionSettings newInstance() {
        boolean[] $jacocoInit = (boolean[]) AppPermissionSettings_Factory_Probes.get();
        AppPermissionSettings appPermissionSettings = new AppPermissionSettings();
        $jacocoInit[2] = true;
        return appPermissionSettings;
    }

    public AppPermissionSettings getSettings() {
        boolean[] $jacocoInit = (boolean[]) AppPermissionSettings_Factory_Probes.get();
        AppPermissionSettings newInstance = newInstance();
        $jacocoInit[3] = true;
        return newInstance;
    }

    @Override // javax.inject.Provider
    public Object get() {
        boolean[] $jacocoInit = (boolean[]) AppPermissionSettings_Factory_Probes.get();
        AppPermissionSettings settings = getSettings();
        $jacocoInit[4] = true;
        return settings;
    }

    public static final class InstanceHolder {
        private static final AppPermissionSettings_Factory INSTANCE;

        static {
            boolean[] $jacocoInit = (boolean[]) AppPermissionSettings_Factory_InstanceHolder_Probes.get();
            INSTANCE = new AppPermissionSettings_Factory();
            $jacocoInit[1] = true;
        }

        public static boolean[] $jacocoInit(MethodHandles.Lookup $lk, String $owner, Class $class) {
            return Offline.getProbes(-4156056212401787671L, "com/fenvevo/base/common/permission/AppPermissionSettings_Factory$InstanceHolder", 2);
        }

        private InstanceHolder() {
            boolean[] $jacocoInit = (boolean[]) AppPermissionSettings_Factory_InstanceHolder_Probes.get();
            $jacocoInit[0] = true;
        }
    }
}
