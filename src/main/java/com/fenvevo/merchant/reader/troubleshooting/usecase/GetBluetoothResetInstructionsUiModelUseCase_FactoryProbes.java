/*
 * Caches the factory's probe array so the seven slots set by its methods all land in one array.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase;

// Lazily loads the coverage probe array once.
public final class GetBluetoothResetInstructionsUiModelUseCase_FactoryProbes {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (GetBluetoothResetInstructionsUiModelUseCase_FactoryProbes.class) {
                if (!INITIALIZED) {
                    // The second INITIALIZED check, made under the lock, stops a thread that
                    // waited for the lock from fetching the array again.
                    CONST = GetBluetoothResetInstructionsUiModelUseCase_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
