/*
 * Supplies NetworkTracingSpanControllerImpl objects through Dagger's Factory interface and records
 * JaCoCo coverage probes as it runs. create() returns one shared factory that the nested holder
 * keeps. get() passes through provideInstance() to newInstance(), which calls the no-argument
 * constructor, so each request yields a new controller. Each method first fetches its boolean
 * probe array from the Probes class for its scope, then sets an entry to true once its step has
 * run.
 */
package com.fenvevo.base.analytics.observability.exporters.otel.span;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class NetworkTracingSpanControllerImpl_Factory implements Factory {

    /**
     * Keeps the one shared factory. The JVM runs the static block once, when this class is first
     * initialized, and that happens on the first read of INSTANCE in create(), even if several
     * threads call at the same time.
     */
    public static final class InstanceHolder {
        private static final NetworkTracingSpanControllerImpl_Factory INSTANCE;

        static {
            boolean[] $jacocoInit = (boolean[]) NetworkTracingSpanControllerImpl_Factory_InstanceHolderProbes.get();
            INSTANCE = new NetworkTracingSpanControllerImpl_Factory();
            $jacocoInit[1] = true;
        }

        /**
         * Gets this holder's probe array from JaCoCo with length 2: index 0 for the constructor
         * and index 1 for the static block.
         */
        public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
            return Offline.getProbes(384553090064747556L, "com/fenvevo/base/analytics/observability/exporters/otel/span/NetworkTracingSpanControllerImpl_Factory$InstanceHolder", 2);
        }

        private InstanceHolder() {
            boolean[] $jacocoInit = (boolean[]) NetworkTracingSpanControllerImpl_Factory_InstanceHolderProbes.get();
            $jacocoInit[0] = true;
        }
    }

    public NetworkTracingSpanControllerImpl_Factory() {
        boolean[] $jacocoInit = (boolean[]) NetworkTracingSpanControllerImpl_Factory_Probes.get();
        $jacocoInit[0] = true;
    }

    public static NetworkTracingSpanControllerImpl_Factory create() {
        boolean[] $jacocoInit = (boolean[]) NetworkTracingSpanControllerImpl_Factory_Probes.get();
        // Reading INSTANCE triggers the holder's initialization, so every call returns the same
        // factory object.
        NetworkTracingSpanControllerImpl_Factory networkTracingSpanControllerImpl_Factory = InstanceHolder.INSTANCE;
        $jacocoInit[1] = true;
        return networkTracingSpanControllerImpl_Factory;
    }

    public static NetworkTracingSpanControllerImpl newInstance() {
        boolean[] $jacocoInit = (boolean[]) NetworkTracingSpanControllerImpl_Factory_Probes.get();
        NetworkTracingSpanControllerImpl networkTracingSpanControllerImpl = new NetworkTracingSpanControllerImpl();
        $jacocoInit[2] = true;
        return networkTracingSpanControllerImpl;
    }

    /**
     * Nothing is cached here, so each call builds a new controller. Probe 4 marks entry, and probe
     * 5 is set only if provideInstance() returns without throwing.
     */
    @Override // javax.inject.Provider
    public Object get() {
        boolean[] $jacocoInit = (boolean[]) NetworkTracingSpanControllerImpl_Factory_Probes.get();
        $jacocoInit[4] = true;
        NetworkTracingSpanControllerImpl provideInstance = provideInstance();
        $jacocoInit[5] = true;
        return provideInstance;
    }

    public NetworkTracingSpanControllerImpl provideInstance() {
        boolean[] $jacocoInit = (boolean[]) NetworkTracingSpanControllerImpl_Factory_Probes.get();
        NetworkTracingSpanControllerImpl newInstance = newInstance();
        $jacocoInit[3] = true;
        return newInstance;
    }

    /**
     * Length 6 covers indices 0 to 5, which the constructor, create(), newInstance(),
     * provideInstance() and get() share.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(-474756394981643612L, "com/fenvevo/base/analytics/observability/exporters/otel/span/NetworkTracingSpanControllerImpl_Factory", 6);
    }
}
