/*
 * Caches the factory's probe array after the first get(). The volatile flag is written after
 * value, so a thread seeing it true also sees the array; only the first callers take the lock.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase;

public final class GetReaderNotFoundUiModelUseCase_FactoryProbeData {
    private static Object value;
    private static volatile boolean $jacocoInitialized;

    public static Object get() {
        if (!$jacocoInitialized) {
            synchronized (GetReaderNotFoundUiModelUseCase_FactoryProbeData.class) {
                if (!$jacocoInitialized) {
                    value = GetReaderNotFoundUiModelUseCase_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    $jacocoInitialized = true;
                }
            }
            return value;
        }
        return value;
    }
}
