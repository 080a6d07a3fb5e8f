/*
 * Caches the probe array for the nested InstanceHolder, separately from the outer factory's.
 * Double-checked locking on a volatile flag means the holder's $jacocoInit runs once, even if
 * several threads first touch the holder together.
 */
package com.fenvevo.merchant.reader.usecase;

public final class GetCardReaderPageIconUseCase_Factory_InstanceHolderProbes {
    private static Object $jacocoData;
    private static volatile boolean $jacocoInit;

    public static Object get() {
        if (!$jacocoInit) {
            synchronized (GetCardReaderPageIconUseCase_Factory_InstanceHolderProbes.class) {
                if (!$jacocoInit) {
                    $jacocoData = GetCardReaderPageIconUseCase_Factory.InstanceHolder.$jacocoInit(null, "$jacocoData", Object.class);
                    $jacocoInit = true;
                }
            }
        }
        return $jacocoData;
    }
}
