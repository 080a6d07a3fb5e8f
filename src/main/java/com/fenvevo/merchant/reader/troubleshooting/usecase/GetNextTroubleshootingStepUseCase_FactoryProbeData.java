/*
 * Fetches the factory's probe array once and caches it, using double-checked locking. The volatile
 * flag is written after value, so a thread that reads the flag as true also sees the array, and
 * later calls skip the lock.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase;

public final class GetNextTroubleshootingStepUseCase_FactoryProbeData {
    private static Object value;
    private static volatile boolean $jacocoInitialized;

    public static Object get() {
        if (!$jacocoInitialized) {
            synchronized (GetNextTroubleshootingStepUseCase_FactoryProbeData.class) {
                if (!$jacocoInitialized) {
                    value = GetNextTroubleshootingStepUseCase_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    $jacocoInitialized = true;
                }
            }
            return value;
        }
        return value;
    }
}
