/*
 * Returns the factory's probe array, fetching it only on the first call. The volatile flag is set
 * after value, so any thread that sees the flag also sees the array.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase;

public final class GetReaderSelectionIconUseCase_FactoryProbeData {
    private static Object value;
    private static volatile boolean $jacocoInitialized;

    public static Object get() {
        if (!$jacocoInitialized) {
            synchronized (GetReaderSelectionIconUseCase_FactoryProbeData.class) {
                if (!$jacocoInitialized) {
                    value = GetReaderSelectionIconUseCase_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    $jacocoInitialized = true;
                }
            }
            return value;
        }
        return value;
    }
}
