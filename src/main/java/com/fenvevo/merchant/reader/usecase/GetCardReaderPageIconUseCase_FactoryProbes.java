/*
 * Lazily loads and caches GetCardReaderPageIconUseCase_Factory's probe array. Double-checked
 * locking on a volatile flag means $jacocoInit is called once, and later reads skip the lock.
 */
package com.fenvevo.merchant.reader.usecase;

public final class GetCardReaderPageIconUseCase_FactoryProbes {
    private static Object $jacocoData;
    private static volatile boolean $jacocoInit;

    public static Object get() {
        if (!$jacocoInit) {
            synchronized (GetCardReaderPageIconUseCase_FactoryProbes.class) {
                if (!$jacocoInit) {
                    $jacocoData = GetCardReaderPageIconUseCase_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    $jacocoInit = true;
                }
            }
        }
        return $jacocoData;
    }
}
