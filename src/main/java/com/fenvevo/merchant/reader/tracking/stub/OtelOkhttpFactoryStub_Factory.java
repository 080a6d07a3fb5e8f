/*
 * Gives Dagger OtelOkhttpFactoryStub objects. create() hands out one shared factory that
 * InstanceHolder builds on first use, and get() delegates to newInstance(), which constructs a new
 * stub on each call, so callers share the factory but never a stub. Each method starts by fetching
 * a boolean probe array and setting entries to true, which records JaCoCo coverage and leaves
 * results unchanged.
 */
package com.fenvevo.merchant.reader.tracking.stub;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class OtelOkhttpFactoryStub_Factory implements Factory<OtelOkhttpFactoryStub> {
    public OtelOkhttpFactoryStub_Factory() {
        boolean[] $jacocoInit = (boolean[]) OtelOkhttpFactoryStub_FactoryProbes.get();
        $jacocoInit[0] = true;
        $jacocoInit[1] = true;
    }

    /**
     * The JVM initializes InstanceHolder once, on first access here, so all callers, including
     * concurrent ones, receive the same factory object.
     */
    public static OtelOkhttpFactoryStub_Factory create() {
        boolean[] $jacocoInit = (boolean[]) OtelOkhttpFactoryStub_FactoryProbes.get();
        OtelOkhttpFactoryStub_Factory otelOkhttpFactoryStub_Factory = InstanceHolder.INSTANCE;
        $jacocoInit[2] = true;
        return otelOkhttpFactoryStub_Factory;
    }

    /**
     * Needs no arguments because the stub has a no-argument constructor, and each call yields a
     * distinct object.
     */
    public static OtelOkhttpFactoryStub newInstance() {
        boolean[] $jacocoInit = (boolean[]) OtelOkhttpFactoryStub_FactoryProbes.get();
        OtelOkhttpFactoryStub otelOkhttpFactoryStub = new OtelOkhttpFactoryStub();
        $jacocoInit[3] = true;
        return otelOkhttpFactoryStub;
    }

    @Override
    public OtelOkhttpFactoryStub get() {
        boolean[] $jacocoInit = (boolean[]) OtelOkhttpFactoryStub_FactoryProbes.get();
        // Routes through newInstance so that injected and static creation produce stubs the same
        // way.
        OtelOkhttpFactoryStub newInstance = newInstance();
        $jacocoInit[4] = true;
        return newInstance;
    }

    /**
     * Obtains this class's probe array from the JaCoCo runtime; the three parameters are ignored.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(-35367470378644055L,
                "com/fenvevo/merchant/reader/tracking/stub/OtelOkhttpFactoryStub_Factory", 7);
    }

    /**
     * Lazily holds the single factory; its static block runs when create() first reads INSTANCE.
     */
    public static final class InstanceHolder {
        private static final OtelOkhttpFactoryStub_Factory INSTANCE;
        static {
            boolean[] $jacocoInit = (boolean[]) OtelOkhttpFactoryStub_FactoryInstanceHolderProbes.get();
            INSTANCE = new OtelOkhttpFactoryStub_Factory();
            $jacocoInit[2] = true;
        }

        /**
         * Private, so the holder is used only for its static field.
         */
        private InstanceHolder() {
            boolean[] $jacocoInit = (boolean[]) OtelOkhttpFactoryStub_FactoryInstanceHolderProbes.get();
            $jacocoInit[0] = true;
            $jacocoInit[1] = true;
        }

        public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
            return Offline.getProbes(-7236764557259524976L,
                    "com/fenvevo/merchant/reader/tracking/stub/OtelOkhttpFactoryStub_Factory$InstanceHolder", 3);
        }
    }
}
