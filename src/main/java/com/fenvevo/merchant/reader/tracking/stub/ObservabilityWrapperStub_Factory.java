/*
 * Dagger Factory that hands out ObservabilityWrapperStub objects and records JaCoCo coverage
 * probes as its methods run. create() returns the single factory kept by the nested
 * InstanceHolder, which the JVM initialises once, on first access. get() forwards to createStub(),
 * which forwards to the static newInstance(), so every get() builds a new stub and nothing is
 * cached. The outer class draws its probes from ObservabilityWrapperStubFactoryProbeHolder and
 * InstanceHolder from its own holder, so the two arrays stay separate.
 */
package com.fenvevo.merchant.reader.tracking.stub;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class ObservabilityWrapperStub_Factory implements Factory<ObservabilityWrapperStub> {
    public ObservabilityWrapperStub_Factory() {
        // Probes 0 and 1 both mark this constructor, which InstanceHolder's static initialiser
        // calls once.
        boolean[] $jacocoInit = (boolean[]) ObservabilityWrapperStubFactoryProbeHolder.get();
        $jacocoInit[0] = true;
        $jacocoInit[1] = true;
    }

    public static ObservabilityWrapperStub_Factory create() {
        boolean[] $jacocoInit = (boolean[]) ObservabilityWrapperStubFactoryProbeHolder.get();
        // On the first call this triggers InstanceHolder's static block, which constructs the
        // factory; later calls just read the stored field.
        ObservabilityWrapperStub_Factory instance = InstanceHolder.INSTANCE;
        $jacocoInit[2] = true;
        return instance;
    }

    public static ObservabilityWrapperStub newInstance() {
        boolean[] $jacocoInit = (boolean[]) ObservabilityWrapperStubFactoryProbeHolder.get();
        // Each call builds a new stub with its no-argument constructor; probe 3 records a
        // successful return.
        ObservabilityWrapperStub observabilityWrapperStub = new ObservabilityWrapperStub();
        $jacocoInit[3] = true;
        return observabilityWrapperStub;
    }

    @Override
    public ObservabilityWrapperStub get() {
        boolean[] $jacocoInit = (boolean[]) ObservabilityWrapperStubFactoryProbeHolder.get();
        // Probe 5 is recorded on entry and probe 6 after createStub() returns; seeing 5 without 6
        // means the call threw.
        $jacocoInit[5] = true;
        ObservabilityWrapperStub createStub = createStub();
        $jacocoInit[6] = true;
        return createStub;
    }

    public ObservabilityWrapperStub createStub() {
        boolean[] $jacocoInit = (boolean[]) ObservabilityWrapperStubFactoryProbeHolder.get();
        // Probe 4 is set after newInstance() returns, so it also stays unset on an exception.
        ObservabilityWrapperStub newInstance = newInstance();
        $jacocoInit[4] = true;
        return newInstance;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        // A length of 7 covers indices 0 to 6; a larger index set in any method would throw
        // ArrayIndexOutOfBoundsException.
        return Offline.getProbes(2210739908666945178L,
                "com/fenvevo/merchant/reader/tracking/stub/ObservabilityWrapperStub_Factory", 7);
    }

    public static final class InstanceHolder {
        private static final ObservabilityWrapperStub_Factory INSTANCE;

        static {
            boolean[] $jacocoInit = (boolean[]) ObservabilityWrapperStubFactoryInstanceHolderProbeHolder.get();
            // The factory constructor fetches the outer probe array, so both holders are
            // initialised on the first create() call.
            INSTANCE = new ObservabilityWrapperStub_Factory();
            $jacocoInit[2] = true;
        }

        private InstanceHolder() {
            boolean[] $jacocoInit = (boolean[]) ObservabilityWrapperStubFactoryInstanceHolderProbeHolder.get();
            $jacocoInit[0] = true;
            $jacocoInit[1] = true;
        }

        public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
            // Three probes: 0 and 1 in the private constructor, 2 in the static block.
            return Offline.getProbes(-3429755476489098995L,
                    "com/fenvevo/merchant/reader/tracking/stub/ObservabilityWrapperStub_Factory$InstanceHolder", 3);
        }
    }
}
