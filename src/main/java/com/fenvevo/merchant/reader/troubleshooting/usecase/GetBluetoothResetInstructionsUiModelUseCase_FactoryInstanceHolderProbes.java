/*
 * Caches the InstanceHolder probe array so that its static initializer and its constructor share
 * one array.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase;

// Lazily loads the coverage probe array once.
public final class GetBluetoothResetInstructionsUiModelUseCase_FactoryInstanceHolderProbes {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (GetBluetoothResetInstructionsUiModelUseCase_FactoryInstanceHolderProbes.class) {
                if (!INITIALIZED) {
                    // $jacocoInit ignores these arguments; CONST is written before the volatile
                    // INITIALIZED, so a thread that reads INITIALIZED as true also sees the stored
                    // array.
                    CONST = GetBluetoothResetInstructionsUiModelUseCase_Factory.InstanceHolder.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
