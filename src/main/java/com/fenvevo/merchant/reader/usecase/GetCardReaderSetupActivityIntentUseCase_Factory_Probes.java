/*
 * Lazily fetches and caches the factory's probe array using double-checked locking on a volatile
 * flag.
 */
package com.fenvevo.merchant.reader.usecase;

public final class GetCardReaderSetupActivityIntentUseCase_Factory_Probes {
    private static Object PROBES;
    private static volatile boolean INITIALIZED;

    // Loads the coverage probe array once and caches it.
    public static Object get() {
        if (!INITIALIZED) {
            synchronized (GetCardReaderSetupActivityIntentUseCase_Factory_Probes.class) {
                if (!INITIALIZED) {
                    PROBES = GetCardReaderSetupActivityIntentUseCase_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    // The flag is written after PROBES; because the flag is volatile, a thread
                    // that reads it as true also sees the stored array.
                    INITIALIZED = true;
                }
            }
        }
        return PROBES;
    }
}
