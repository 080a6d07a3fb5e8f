/*
 * Supplies a Bluetooth connection failure use case to Dagger. get() goes through provideInstance()
 * to the static newInstance(), so each get() creates a new use case with no dependencies. create()
 * returns one shared factory stored in the nested InstanceHolder. Each method first fetches this
 * class's JaCoCo probe array through the Probes helper and marks its slots as it runs, indices 0
 * to 6.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class GetBtConnectionFailureUiModelUseCase_Factory implements Factory<GetBtConnectionFailureUiModelUseCase> {
    public GetBtConnectionFailureUiModelUseCase_Factory() {
        boolean[] $jacocoInit = (boolean[]) GetBtConnectionFailureUiModelUseCase_FactoryProbes.get();
        $jacocoInit[0] = true;
        $jacocoInit[1] = true;
    }

    public static GetBtConnectionFailureUiModelUseCase_Factory create() {
        boolean[] $jacocoInit = (boolean[]) GetBtConnectionFailureUiModelUseCase_FactoryProbes.get();
        // The first access to InstanceHolder.INSTANCE runs the holder's static initializer once,
        // under the JVM's class-init lock, so all callers share one factory.
        GetBtConnectionFailureUiModelUseCase_Factory INSTANCE = InstanceHolder.INSTANCE;
        $jacocoInit[2] = true;
        return INSTANCE;
    }

    public static GetBtConnectionFailureUiModelUseCase newInstance() {
        boolean[] $jacocoInit = (boolean[]) GetBtConnectionFailureUiModelUseCase_FactoryProbes.get();
        GetBtConnectionFailureUiModelUseCase getBtConnectionFailureUiModelUseCase = new GetBtConnectionFailureUiModelUseCase();
        $jacocoInit[3] = true;
        return getBtConnectionFailureUiModelUseCase;
    }

    @Override // javax.inject.Provider
    public GetBtConnectionFailureUiModelUseCase get() {
        boolean[] $jacocoInit = (boolean[]) GetBtConnectionFailureUiModelUseCase_FactoryProbes.get();
        // Slot 5 is marked before the call and slot 6 after, so slot 6 stays false if construction
        // throws.
        $jacocoInit[5] = true;
        GetBtConnectionFailureUiModelUseCase provideInstance = provideInstance();
        $jacocoInit[6] = true;
        return provideInstance;
    }

    public GetBtConnectionFailureUiModelUseCase provideInstance() {
        boolean[] $jacocoInit = (boolean[]) GetBtConnectionFailureUiModelUseCase_FactoryProbes.get();
        GetBtConnectionFailureUiModelUseCase newInstance = newInstance();
        $jacocoInit[4] = true;
        return newInstance;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        // The parameters are ignored; the count 7 sizes the array for slots 0 through 6, so any
        // new probe index in this class needs this count raised.
        return Offline.getProbes(-5642656588887590653L, "com/fenvevo/merchant/reader/troubleshooting/usecase/GetBtConnectionFailureUiModelUseCase_Factory", 7);
    }

    /**
     * Holds the factory returned by create(); its own three-slot probe array gets 0 and 1 from the
     * private constructor and 2 from the static initializer.
     */
    public static final class InstanceHolder {
        private static final GetBtConnectionFailureUiModelUseCase_Factory INSTANCE;

        static {
            boolean[] $jacocoInit = (boolean[]) GetBtConnectionFailureUiModelUseCase_FactoryInstanceHolderProbes.get();
            INSTANCE = new GetBtConnectionFailureUiModelUseCase_Factory();
            $jacocoInit[2] = true;
        }

        private InstanceHolder() {
            boolean[] $jacocoInit = (boolean[]) GetBtConnectionFailureUiModelUseCase_FactoryInstanceHolderProbes.get();
            $jacocoInit[0] = true;
            $jacocoInit[1] = true;
        }

        public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
            return Offline.getProbes(1693966915553675280L, "com/fenvevo/merchant/reader/troubleshooting/usecase/GetBtConnectionFailureUiModelUseCase_Factory$InstanceHolder", 3);
        }
    }
}
