/*
 * Fetches the factory's probe array on first use and caches it for every later call. The volatile
 * flag is written after value and checked again under the lock, so concurrent first callers share
 * one array.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase;

public final class GetTroubleshootedReaderArrayByCountryUseCase_FactoryProbeData {
    private static Object value;
    private static volatile boolean $jacocoInitialized;

    public static Object get() {
        if (!$jacocoInitialized) {
            synchronized (GetTroubleshootedReaderArrayByCountryUseCase_FactoryProbeData.class) {
                if (!$jacocoInitialized) {
                    value = GetTroubleshootedReaderArrayByCountryUseCase_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    $jacocoInitialized = true;
                }
            }
            return value;
        }
        return value;
    }
}
