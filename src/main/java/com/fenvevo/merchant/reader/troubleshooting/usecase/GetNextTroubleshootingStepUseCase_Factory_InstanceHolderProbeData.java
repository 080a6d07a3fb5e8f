/*
 * Lazily obtains the probe array for the factory's InstanceHolder and caches it. The array is
 * separate from the factory's own. The volatile flag is set only after value is assigned, and the
 * second check inside the lock stops a racing thread from fetching the array again.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase;

public final class GetNextTroubleshootingStepUseCase_Factory_InstanceHolderProbeData {
    private static Object value;
    private static volatile boolean $jacocoInitialized;

    public static Object get() {
        if (!$jacocoInitialized) {
            synchronized (GetNextTroubleshootingStepUseCase_Factory_InstanceHolderProbeData.class) {
                if (!$jacocoInitialized) {
                    value = GetNextTroubleshootingStepUseCase_Factory.InstanceHolder.$jacocoInit(null, "$jacocoData", Object.class);
                    $jacocoInitialized = true;
                }
            }
            return value;
        }
        return value;
    }
}
