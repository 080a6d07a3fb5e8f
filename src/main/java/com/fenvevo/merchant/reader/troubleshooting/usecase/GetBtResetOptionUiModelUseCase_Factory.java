/*
 * Supplies a Bluetooth reset option use case to Dagger. get() calls provideInstance(), which calls
 * the static newInstance(), so each get() returns a new use case with no dependencies. create()
 * returns one shared factory from the nested InstanceHolder. Each method first fetches this
 * class's JaCoCo probe array through the Probes helper and sets its slots, indices 0 to 6.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class GetBtResetOptionUiModelUseCase_Factory implements Factory<GetBtResetOptionUiModelUseCase> {
    public GetBtResetOptionUiModelUseCase_Factory() {
        boolean[] $jacocoInit = (boolean[]) GetBtResetOptionUiModelUseCase_FactoryProbes.get();
        $jacocoInit[0] = true;
        $jacocoInit[1] = true;
    }

    public static GetBtResetOptionUiModelUseCase_Factory create() {
        boolean[] $jacocoInit = (boolean[]) GetBtResetOptionUiModelUseCase_FactoryProbes.get();
        // The first read of InstanceHolder.INSTANCE runs the holder's static initializer once
        // under the JVM class-init lock, so every caller gets the same factory.
        GetBtResetOptionUiModelUseCase_Factory INSTANCE = InstanceHolder.INSTANCE;
        $jacocoInit[2] = true;
        return INSTANCE;
    }

    public static GetBtResetOptionUiModelUseCase newInstance() {
        boolean[] $jacocoInit = (boolean[]) GetBtResetOptionUiModelUseCase_FactoryProbes.get();
        GetBtResetOptionUiModelUseCase getBtResetOptionUiModelUseCase = new GetBtResetOptionUiModelUseCase();
        $jacocoInit[3] = true;
        return getBtResetOptionUiModelUseCase;
    }

    @Override // javax.inject.Provider
    public GetBtResetOptionUiModelUseCase get() {
        boolean[] $jacocoInit = (boolean[]) GetBtResetOptionUiModelUseCase_FactoryProbes.get();
        // Slot 5 is set before the call and slot 6 after it returns, so a throwing constructor
        // leaves slot 6 false.
        $jacocoInit[5] = true;
        GetBtResetOptionUiModelUseCase provideInstance = provideInstance();
        $jacocoInit[6] = true;
        return provideInstance;
    }

    public GetBtResetOptionUiModelUseCase provideInstance() {
        boolean[] $jacocoInit = (boolean[]) GetBtResetOptionUiModelUseCase_FactoryProbes.get();
        GetBtResetOptionUiModelUseCase newInstance = newInstance();
        $jacocoInit[4] = true;
        return newInstance;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        // The parameters are unused; the count 7 covers slots 0 through 6, so a new probe index in
        // this class needs this count raised.
        return Offline.getProbes(4356024643659453708L, "com/fenvevo/merchant/reader/troubleshooting/usecase/GetBtResetOptionUiModelUseCase_Factory", 7);
    }

    /**
     * Holds the factory that create() returns; its own three-slot probe array gets 0 and 1 from
     * the private constructor and 2 from the static initializer.
     */
    public static final class InstanceHolder {
        private static final GetBtResetOptionUiModelUseCase_Factory INSTANCE;

        static {
            boolean[] $jacocoInit = (boolean[]) GetBtResetOptionUiModelUseCase_FactoryInstanceHolderProbes.get();
            INSTANCE = new GetBtResetOptionUiModelUseCase_Factory();
            $jacocoInit[2] = true;
        }

        private InstanceHolder() {
            boolean[] $jacocoInit = (boolean[]) GetBtResetOptionUiModelUseCase_FactoryInstanceHolderProbes.get();
            $jacocoInit[0] = true;
            $jacocoInit[1] = true;
        }

        public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
            return Offline.getProbes(6273145546461653640L, "com/fenvevo/merchant/reader/troubleshooting/usecase/GetBtResetOptionUiModelUseCase_Factory$InstanceHolder", 3);
        }
    }
}
