/*
 * Fetches the receipt-service factory's coverage probe array on first use and shares it across all
 * later calls and threads.
 */
package com.fenvevo.merchant.reader.di.hilt;

public final class HiltReaderReceiptModule_Companion_ProvideReceiptServiceFactoryProbeCache {
    private static volatile boolean ready;
    private static Object $jacocoData;

    // Loads the coverage probe array once and hands out the cached instance afterwards.
    public static Object get() {
        if (!ready) {
            synchronized (HiltReaderReceiptModule_Companion_ProvideReceiptServiceFactoryProbeCache.class) {
                // Checking again under the lock stops two racing threads from both loading the
                // array.
                if (!ready) {
                    $jacocoData = HiltReaderReceiptModule_Companion_ProvideReceiptServiceFactory.$jacocoInit(null, "$jacocoData", Object.class);
                    // Writing the volatile flag last means any reader that sees it as true also
                    // sees $jacocoData.
                    ready = true;
                }
            }
        }
        return $jacocoData;
    }
}
