/*
 * Supplies a Bluetooth reset instructions use case to Dagger. get() calls provideInstance(), which
 * calls the static newInstance(), so every get() builds a new use case that takes no dependencies.
 * create() returns one shared factory held in the nested InstanceHolder. Each method first fetches
 * this class's JaCoCo probe array through the Probes helper and marks its own slots as it runs,
 * seven slots in all, indices 0 to 6.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class GetBluetoothResetInstructionsUiModelUseCase_Factory implements Factory<GetBluetoothResetInstructionsUiModelUseCase> {
    public GetBluetoothResetInstructionsUiModelUseCase_Factory() {
        boolean[] $jacocoInit = (boolean[]) GetBluetoothResetInstructionsUiModelUseCase_FactoryProbes.get();
        $jacocoInit[0] = true;
        $jacocoInit[1] = true;
    }

    public static GetBluetoothResetInstructionsUiModelUseCase_Factory create() {
        boolean[] $jacocoInit = (boolean[]) GetBluetoothResetInstructionsUiModelUseCase_FactoryProbes.get();
        // The first read of InstanceHolder.INSTANCE runs the holder's static initializer, which
        // the JVM runs once under its class-init lock, so every caller gets the same factory.
        GetBluetoothResetInstructionsUiModelUseCase_Factory INSTANCE = InstanceHolder.INSTANCE;
        $jacocoInit[2] = true;
        return INSTANCE;
    }

    public static GetBluetoothResetInstructionsUiModelUseCase newInstance() {
        boolean[] $jacocoInit = (boolean[]) GetBluetoothResetInstructionsUiModelUseCase_FactoryProbes.get();
        GetBluetoothResetInstructionsUiModelUseCase getBluetoothResetInstructionsUiModelUseCase = new GetBluetoothResetInstructionsUiModelUseCase();
        $jacocoInit[3] = true;
        return getBluetoothResetInstructionsUiModelUseCase;
    }

    @Override // javax.inject.Provider
    public GetBluetoothResetInstructionsUiModelUseCase get() {
        boolean[] $jacocoInit = (boolean[]) GetBluetoothResetInstructionsUiModelUseCase_FactoryProbes.get();
        // Slot 5 is marked before the call and slot 6 after it, so if construction throws, slot 6
        // stays false.
        $jacocoInit[5] = true;
        GetBluetoothResetInstructionsUiModelUseCase provideInstance = provideInstance();
        $jacocoInit[6] = true;
        return provideInstance;
    }

    public GetBluetoothResetInstructionsUiModelUseCase provideInstance() {
        boolean[] $jacocoInit = (boolean[]) GetBluetoothResetInstructionsUiModelUseCase_FactoryProbes.get();
        GetBluetoothResetInstructionsUiModelUseCase newInstance = newInstance();
        $jacocoInit[4] = true;
        return newInstance;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        // The three parameters are unused; the count 7 sizes the array for slots 0 through 6, so a
        // new probe index in this class needs this count raised.
        return Offline.getProbes(-6239424005448280017L, "com/fenvevo/merchant/reader/troubleshooting/usecase/GetBluetoothResetInstructionsUiModelUseCase_Factory", 7);
    }

    /**
     * Holds the factory returned by create(); it fetches its own probe array, which has three
     * slots: 0 and 1 for the private constructor and 2 for the static initializer.
     */
    public static final class InstanceHolder {
        private static final GetBluetoothResetInstructionsUiModelUseCase_Factory INSTANCE;

        static {
            boolean[] $jacocoInit = (boolean[]) GetBluetoothResetInstructionsUiModelUseCase_FactoryInstanceHolderProbes.get();
            INSTANCE = new GetBluetoothResetInstructionsUiModelUseCase_Factory();
            $jacocoInit[2] = true;
        }

        private InstanceHolder() {
            boolean[] $jacocoInit = (boolean[]) GetBluetoothResetInstructionsUiModelUseCase_FactoryInstanceHolderProbes.get();
            $jacocoInit[0] = true;
            $jacocoInit[1] = true;
        }

        public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
            return Offline.getProbes(-5344559121911685761L, "com/fenvevo/merchant/reader/troubleshooting/usecase/GetBluetoothResetInstructionsUiModelUseCase_Factory$InstanceHolder", 3);
        }
    }
}
