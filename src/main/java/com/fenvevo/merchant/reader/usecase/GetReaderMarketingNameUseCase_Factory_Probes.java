/*
 * Caches the factory's coverage probe array after the first request, guarded by double-checked
 * locking.
 */
package com.fenvevo.merchant.reader.usecase;

public final class GetReaderMarketingNameUseCase_Factory_Probes {
    private static Object PROBES;
    private static volatile boolean INITIALIZED;

    // Loads the coverage probe array once and caches it.
    public static Object get() {
        if (!INITIALIZED) {
            synchronized (GetReaderMarketingNameUseCase_Factory_Probes.class) {
                if (!INITIALIZED) {
                    // The inner check stops a second thread that waited on the lock from calling
                    // $jacocoInit again.
                    PROBES = GetReaderMarketingNameUseCase_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return PROBES;
    }
}
