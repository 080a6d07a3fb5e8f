/*
 * Supplies a Bluetooth setup instructions use case to Dagger. get() calls provideInstance(), which
 * calls the static newInstance(), so each get() constructs a fresh use case that needs no
 * dependencies. create() hands back the single factory kept in the nested InstanceHolder. Every
 * method first fetches this class's JaCoCo probe array through the Probes helper and sets its own
 * slots while it runs, seven in all, indices 0 to 6.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class GetBluetoothSetupInstructionsUiModelUseCase_Factory implements Factory<GetBluetoothSetupInstructionsUiModelUseCase> {
    public GetBluetoothSetupInstructionsUiModelUseCase_Factory() {
        boolean[] $jacocoInit = (boolean[]) GetBluetoothSetupInstructionsUiModelUseCase_FactoryProbes.get();
        $jacocoInit[0] = true;
        $jacocoInit[1] = true;
    }

    public static GetBluetoothSetupInstructionsUiModelUseCase_Factory create() {
        boolean[] $jacocoInit = (boolean[]) GetBluetoothSetupInstructionsUiModelUseCase_FactoryProbes.get();
        // Reading InstanceHolder.INSTANCE for the first time triggers the holder's static
        // initializer, which the JVM runs only once, so concurrent callers all receive the same
        // factory.
        GetBluetoothSetupInstructionsUiModelUseCase_Factory INSTANCE = InstanceHolder.INSTANCE;
        $jacocoInit[2] = true;
        return INSTANCE;
    }

    public static GetBluetoothSetupInstructionsUiModelUseCase newInstance() {
        boolean[] $jacocoInit = (boolean[]) GetBluetoothSetupInstructionsUiModelUseCase_FactoryProbes.get();
        GetBluetoothSetupInstructionsUiModelUseCase getBluetoothSetupInstructionsUiModelUseCase = new GetBluetoothSetupInstructionsUiModelUseCase();
        $jacocoInit[3] = true;
        return getBluetoothSetupInstructionsUiModelUseCase;
    }

    @Override // javax.inject.Provider
    public GetBluetoothSetupInstructionsUiModelUseCase get() {
        boolean[] $jacocoInit = (boolean[]) GetBluetoothSetupInstructionsUiModelUseCase_FactoryProbes.get();
        // Slot 5 is set on entry and slot 6 only after provideInstance() returns, so an exception
        // from the constructor leaves slot 6 unset.
        $jacocoInit[5] = true;
        GetBluetoothSetupInstructionsUiModelUseCase provideInstance = provideInstance();
        $jacocoInit[6] = true;
        return provideInstance;
    }

    public GetBluetoothSetupInstructionsUiModelUseCase provideInstance() {
        boolean[] $jacocoInit = (boolean[]) GetBluetoothSetupInstructionsUiModelUseCase_FactoryProbes.get();
        GetBluetoothSetupInstructionsUiModelUseCase newInstance = newInstance();
        $jacocoInit[4] = true;
        return newInstance;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        // The parameters are not used; the count 7 covers slots 0 through 6 written above, so
        // adding a probe index in this class means raising it.
        return Offline.getProbes(4375237626673815710L, "com/fenvevo/merchant/reader/troubleshooting/usecase/GetBluetoothSetupInstructionsUiModelUseCase_Factory", 7);
    }

    /**
     * Keeps the factory that create() returns; it has a separate three-slot probe array, with 0
     * and 1 set by the private constructor and 2 by the static initializer.
     */
    public static final class InstanceHolder {
        private static final GetBluetoothSetupInstructionsUiModelUseCase_Factory INSTANCE;

        static {
            boolean[] $jacocoInit = (boolean[]) GetBluetoothSetupInstructionsUiModelUseCase_FactoryInstanceHolderProbes.get();
            INSTANCE = new GetBluetoothSetupInstructionsUiModelUseCase_Factory();
            $jacocoInit[2] = true;
        }

        private InstanceHolder() {
            boolean[] $jacocoInit = (boolean[]) GetBluetoothSetupInstructionsUiModelUseCase_FactoryInstanceHolderProbes.get();
            $jacocoInit[0] = true;
            $jacocoInit[1] = true;
        }

        public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
            return Offline.getProbes(-1288360676552727938L, "com/fenvevo/merchant/reader/troubleshooting/usecase/GetBluetoothSetupInstructionsUiModelUseCase_Factory$InstanceHolder", 3);
        }
    }
}
