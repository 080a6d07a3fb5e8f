/*
 * Caches the InstanceHolder probe array for the connection failure factory, so the holder's
 * initializer and constructor share it.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase;

// Lazily loads the coverage probe array once.
public final class GetBtConnectionFailureUiModelUseCase_FactoryInstanceHolderProbes {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (GetBtConnectionFailureUiModelUseCase_FactoryInstanceHolderProbes.class) {
                if (!INITIALIZED) {
                    // $jacocoInit ignores these arguments; writing CONST before the volatile
                    // INITIALIZED means any thread that sees the flag true also sees the array.
                    CONST = GetBtConnectionFailureUiModelUseCase_Factory.InstanceHolder.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
