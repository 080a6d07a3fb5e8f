/*
 * Supplies AppExceptionModifier objects to Dagger through a Factory that needs no dependencies,
 * and records JaCoCo coverage as it goes. create() returns one factory held by the nested holder.
 * get() goes through provideInstance() and then newInstance(), which constructs a new modifier on
 * every call. Each method fetches its probe array from the Probes class for its scope before
 * marking its entries.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class AppExceptionModifier_Factory implements Factory {

    /**
     * The static block runs once, at the holder's first initialization, which is triggered by
     * create() reading INSTANCE. Later calls reuse that object.
     */
    public static final class InstanceHolder {
        private static final AppExceptionModifier_Factory INSTANCE;

        static {
            boolean[] $jacocoInit = (boolean[]) AppExceptionModifier_Factory_InstanceHolderProbes.get();
            INSTANCE = new AppExceptionModifier_Factory();
            $jacocoInit[1] = true;
        }

        /**
         * The array length is 2, for index 0 in the private constructor and index 1 in the static
         * block.
         */
        public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
            return Offline.getProbes(-2199145156886232321L, "com/fenvevo/base/analytics/observability/modifiers/AppExceptionModifier_Factory$InstanceHolder", 2);
        }

        private InstanceHolder() {
            boolean[] $jacocoInit = (boolean[]) AppExceptionModifier_Factory_InstanceHolderProbes.get();
            $jacocoInit[0] = true;
        }
    }

    public AppExceptionModifier_Factory() {
        boolean[] $jacocoInit = (boolean[]) AppExceptionModifier_Factory_Probes.get();
        $jacocoInit[0] = true;
    }

    public static AppExceptionModifier_Factory create() {
        boolean[] $jacocoInit = (boolean[]) AppExceptionModifier_Factory_Probes.get();
        AppExceptionModifier_Factory appExceptionModifier_Factory = InstanceHolder.INSTANCE;
        $jacocoInit[1] = true;
        return appExceptionModifier_Factory;
    }

    public static AppExceptionModifier newInstance() {
        boolean[] $jacocoInit = (boolean[]) AppExceptionModifier_Factory_Probes.get();
        AppExceptionModifier appExceptionModifier = new AppExceptionModifier();
        $jacocoInit[2] = true;
        return appExceptionModifier;
    }

    /**
     * Builds a new modifier on each call. Probe 5 stays false if provideInstance() throws, because
     * it is set only after the call returns.
     */
    @Override // javax.inject.Provider
    public Object get() {
        boolean[] $jacocoInit = (boolean[]) AppExceptionModifier_Factory_Probes.get();
        $jacocoInit[4] = true;
        AppExceptionModifier provideInstance = provideInstance();
        $jacocoInit[5] = true;
        return provideInstance;
    }

    public AppExceptionModifier provideInstance() {
        boolean[] $jacocoInit = (boolean[]) AppExceptionModifier_Factory_Probes.get();
        AppExceptionModifier newInstance = newInstance();
        $jacocoInit[3] = true;
        return newInstance;
    }

    /**
     * Length 6 matches indices 0 to 5 used in this class.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(6275732585937821970L, "com/fenvevo/base/analytics/observability/modifiers/AppExceptionModifier_Factory", 6);
    }
}
