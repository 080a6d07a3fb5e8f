/*
 * Dagger Factory producing FirebaseWrapperStub objects, with JaCoCo coverage probes set along each
 * path. A single factory lives in the nested InstanceHolder and is created lazily by the JVM on
 * the first create() call. get() calls createStub(), which calls the static newInstance(), so each
 * get() constructs a fresh stub. Probe arrays are read through
 * FirebaseWrapperStubFactoryProbeHolder and FirebaseWrapperStubFactoryInstanceHolderProbeHolder.
 */
package com.fenvevo.merchant.reader.tracking.stub;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class FirebaseWrapperStub_Factory implements Factory<FirebaseWrapperStub> {
    public FirebaseWrapperStub_Factory() {
        boolean[] $jacocoInit = (boolean[]) FirebaseWrapperStubFactoryProbeHolder.get();
        $jacocoInit[0] = true;
        $jacocoInit[1] = true;
    }

    public static FirebaseWrapperStub_Factory create() {
        boolean[] $jacocoInit = (boolean[]) FirebaseWrapperStubFactoryProbeHolder.get();
        // The holder idiom gives lazy, thread-safe creation without locking here, since class
        // initialisation runs once under the JVM's own lock.
        FirebaseWrapperStub_Factory instance = InstanceHolder.INSTANCE;
        $jacocoInit[2] = true;
        return instance;
    }

    public static FirebaseWrapperStub newInstance() {
        boolean[] $jacocoInit = (boolean[]) FirebaseWrapperStubFactoryProbeHolder.get();
        // Static so callers can build a stub without a factory instance; probe 3 is set only once
        // the constructor returns.
        FirebaseWrapperStub firebaseWrapperStub = new FirebaseWrapperStub();
        $jacocoInit[3] = true;
        return firebaseWrapperStub;
    }

    @Override
    public FirebaseWrapperStub get() {
        boolean[] $jacocoInit = (boolean[]) FirebaseWrapperStubFactoryProbeHolder.get();
        $jacocoInit[5] = true;
        // Probe 5 is set before the call and probe 6 after, so a thrown exception leaves 6 unset.
        FirebaseWrapperStub createStub = createStub();
        $jacocoInit[6] = true;
        return createStub;
    }

    public FirebaseWrapperStub createStub() {
        boolean[] $jacocoInit = (boolean[]) FirebaseWrapperStubFactoryProbeHolder.get();
        FirebaseWrapperStub newInstance = newInstance();
        $jacocoInit[4] = true;
        return newInstance;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        // Requests seven probes, indices 0 to 6, matching every index set in this class.
        return Offline.getProbes(-4242955515104957227L,
                "com/fenvevo/merchant/reader/tracking/stub/FirebaseWrapperStub_Factory", 7);
    }

    public static final class InstanceHolder {
        private static final FirebaseWrapperStub_Factory INSTANCE;

        static {
            boolean[] $jacocoInit = (boolean[]) FirebaseWrapperStubFactoryInstanceHolderProbeHolder.get();
            // Creates the one factory stored in INSTANCE; probe 2 is set only if construction
            // succeeds.
            INSTANCE = new FirebaseWrapperStub_Factory();
            $jacocoInit[2] = true;
        }

        private InstanceHolder() {
            boolean[] $jacocoInit = (boolean[]) FirebaseWrapperStubFactoryInstanceHolderProbeHolder.get();
            $jacocoInit[0] = true;
            $jacocoInit[1] = true;
        }

        public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
            // Probe count 3 covers indices 0 and 1 in the private constructor and 2 in the static
            // block.
            return Offline.getProbes(-5811793599371616663L,
                    "com/fenvevo/merchant/reader/tracking/stub/FirebaseWrapperStub_Factory$InstanceHolder", 3);
        }
    }
}
