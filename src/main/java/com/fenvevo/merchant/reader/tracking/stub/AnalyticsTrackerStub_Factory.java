/*
 * Dagger Factory that supplies AnalyticsTrackerStub objects while recording JaCoCo coverage probes
 * in each method. create() returns one shared factory held by the nested InstanceHolder, built the
 * first time create() reads it. get() goes through createStub() to the static newInstance(), so
 * every get() yields a new stub rather than a cached one. The outer class and InstanceHolder each
 * read their own probe array from a separate probe holder.
 */
package com.fenvevo.merchant.reader.tracking.stub;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class AnalyticsTrackerStub_Factory implements Factory<AnalyticsTrackerStub> {
    public AnalyticsTrackerStub_Factory() {
        boolean[] $jacocoInit = (boolean[]) AnalyticsTrackerStubFactoryProbeHolder.get();
        $jacocoInit[0] = true;
        $jacocoInit[1] = true;
    }

    public static AnalyticsTrackerStub_Factory create() {
        boolean[] $jacocoInit = (boolean[]) AnalyticsTrackerStubFactoryProbeHolder.get();
        // Reading INSTANCE starts InstanceHolder's class initialisation on first use; the JVM runs
        // it once, so every call returns the same factory.
        AnalyticsTrackerStub_Factory instance = InstanceHolder.INSTANCE;
        // Set after the read, so if the holder's initialisation throws, probe 2 stays unset.
        $jacocoInit[2] = true;
        return instance;
    }

    public static AnalyticsTrackerStub newInstance() {
        boolean[] $jacocoInit = (boolean[]) AnalyticsTrackerStubFactoryProbeHolder.get();
        AnalyticsTrackerStub analyticsTrackerStub = new AnalyticsTrackerStub();
        $jacocoInit[3] = true;
        return analyticsTrackerStub;
    }

    @Override
    public AnalyticsTrackerStub get() {
        boolean[] $jacocoInit = (boolean[]) AnalyticsTrackerStubFactoryProbeHolder.get();
        // Probe 5 marks entry and probe 6 a normal return; if createStub() throws, only probe 5 is
        // recorded.
        $jacocoInit[5] = true;
        AnalyticsTrackerStub createStub = createStub();
        $jacocoInit[6] = true;
        return createStub;
    }

    public AnalyticsTrackerStub createStub() {
        boolean[] $jacocoInit = (boolean[]) AnalyticsTrackerStubFactoryProbeHolder.get();
        AnalyticsTrackerStub newInstance = newInstance();
        $jacocoInit[4] = true;
        return newInstance;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        // Seven probes: 0 and 1 in the constructor, 2 in create(), 3 in newInstance(), 4 in
        // createStub(), 5 and 6 in get().
        return Offline.getProbes(-7431401490775867889L,
                "com/fenvevo/merchant/reader/tracking/stub/AnalyticsTrackerStub_Factory", 7);
    }

    public static final class InstanceHolder {
        private static final AnalyticsTrackerStub_Factory INSTANCE;

        static {
            // The initialiser first fetches the holder's own probe array, then builds the factory,
            // whose constructor fetches the outer class's array separately.
            boolean[] $jacocoInit = (boolean[]) AnalyticsTrackerStubFactoryInstanceHolderProbeHolder.get();
            INSTANCE = new AnalyticsTrackerStub_Factory();
            $jacocoInit[2] = true;
        }

        private InstanceHolder() {
            boolean[] $jacocoInit = (boolean[]) AnalyticsTrackerStubFactoryInstanceHolderProbeHolder.get();
            $jacocoInit[0] = true;
            $jacocoInit[1] = true;
        }

        public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
            // Three probes: 0 and 1 in the private constructor, 2 in the static initialiser.
            return Offline.getProbes(-4138781008664445895L,
                    "com/fenvevo/merchant/reader/tracking/stub/AnalyticsTrackerStub_Factory$InstanceHolder", 3);
        }
    }
}
