/*
 * Dagger Factory providing OptimizelyStub objects, with JaCoCo probes set after each step.
 * create() returns the one factory in the nested InstanceHolder, built by the JVM on first access.
 * get() delegates to createStub() and then to the static newInstance(), so each get() returns a
 * new stub. Probe arrays for the outer and nested classes come from two separate holders.
 */
package com.fenvevo.merchant.reader.tracking.stub;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class OptimizelyStub_Factory implements Factory<OptimizelyStub> {
    public OptimizelyStub_Factory() {
        boolean[] $jacocoInit = (boolean[]) OptimizelyStubFactoryProbeHolder.get();
        $jacocoInit[0] = true;
        $jacocoInit[1] = true;
    }

    public static OptimizelyStub_Factory create() {
        boolean[] $jacocoInit = (boolean[]) OptimizelyStubFactoryProbeHolder.get();
        // The shared factory is created once, when this first read triggers InstanceHolder's
        // initialisation; probe 2 follows the read.
        OptimizelyStub_Factory instance = InstanceHolder.INSTANCE;
        $jacocoInit[2] = true;
        return instance;
    }

    public static OptimizelyStub newInstance() {
        boolean[] $jacocoInit = (boolean[]) OptimizelyStubFactoryProbeHolder.get();
        // Probe 3 is set only after the stub's constructor returns.
        OptimizelyStub optimizelyStub = new OptimizelyStub();
        $jacocoInit[3] = true;
        return optimizelyStub;
    }

    @Override
    public OptimizelyStub get() {
        boolean[] $jacocoInit = (boolean[]) OptimizelyStubFactoryProbeHolder.get();
        // Probe 5 on entry, probe 6 after a normal return from createStub().
        $jacocoInit[5] = true;
        OptimizelyStub createStub = createStub();
        $jacocoInit[6] = true;
        return createStub;
    }

    public OptimizelyStub createStub() {
        boolean[] $jacocoInit = (boolean[]) OptimizelyStubFactoryProbeHolder.get();
        // Probe 4 is set after newInstance() returns.
        OptimizelyStub newInstance = newInstance();
        $jacocoInit[4] = true;
        return newInstance;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        // Seven probes, indices 0 to 6, span the constructor, create(), newInstance(),
        // createStub() and get().
        return Offline.getProbes(4114961984806359077L, "com/fenvevo/merchant/reader/tracking/stub/OptimizelyStub_Factory",
                7);
    }

    public static final class InstanceHolder {
        private static final OptimizelyStub_Factory INSTANCE;

        static {
            boolean[] $jacocoInit = (boolean[]) OptimizelyStubFactoryInstanceHolderProbeHolder.get();
            // Builds the shared factory; probe 2 is set after construction succeeds.
            INSTANCE = new OptimizelyStub_Factory();
            $jacocoInit[2] = true;
        }

        private InstanceHolder() {
            boolean[] $jacocoInit = (boolean[]) OptimizelyStubFactoryInstanceHolderProbeHolder.get();
            $jacocoInit[0] = true;
            $jacocoInit[1] = true;
        }

        public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
            // Three probes: indices 0 and 1 in the private constructor, 2 in the static block.
            return Offline.getProbes(5023536012174216318L,
                    "com/fenvevo/merchant/reader/tracking/stub/OptimizelyStub_Factory$InstanceHolder", 3);
        }
    }
}
