/*
 * Lazily fetches and caches the probe array for the factory's InstanceHolder, kept apart from the
 * factory's own array. Double-checked locking on the volatile flag lets $jacocoInit be called
 * under the lock and skipped on every later call.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase;

public final class GetReaderNotFoundUiModelUseCase_Factory_InstanceHolderProbeData {
    private static Object value;
    private static volatile boolean $jacocoInitialized;

    public static Object get() {
        if (!$jacocoInitialized) {
            synchronized (GetReaderNotFoundUiModelUseCase_Factory_InstanceHolderProbeData.class) {
                if (!$jacocoInitialized) {
                    value = GetReaderNotFoundUiModelUseCase_Factory.InstanceHolder.$jacocoInit(null, "$jacocoData", Object.class);
                    $jacocoInitialized = true;
                }
            }
            return value;
        }
        return value;
    }
}
