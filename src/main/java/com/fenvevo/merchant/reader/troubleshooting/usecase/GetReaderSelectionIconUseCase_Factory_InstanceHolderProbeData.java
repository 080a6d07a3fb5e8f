/*
 * Caches the probe array used by the factory's InstanceHolder, separate from the factory's array.
 * The volatile flag is written last and rechecked inside the lock, so concurrent first calls fetch
 * it only once.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase;

public final class GetReaderSelectionIconUseCase_Factory_InstanceHolderProbeData {
    private static Object value;
    private static volatile boolean $jacocoInitialized;

    public static Object get() {
        if (!$jacocoInitialized) {
            synchronized (GetReaderSelectionIconUseCase_Factory_InstanceHolderProbeData.class) {
                if (!$jacocoInitialized) {
                    value = GetReaderSelectionIconUseCase_Factory.InstanceHolder.$jacocoInit(null, "$jacocoData", Object.class);
                    $jacocoInitialized = true;
                }
            }
            return value;
        }
        return value;
    }
}
