/*
 * Fetches the notification banner binding's probe array on first use under a class lock and
 * returns that same array to all later callers. The volatile flag, set after the array, lets later
 * calls skip the lock.
 */
package com.fenvevo.designlib.circuitui.databinding;

public final class SumupNotificationBannerBindingProbes {
    private static Object $jacocoData = null;
    private static volatile boolean $jacocoInitialized = false;

    public static Object get() {
        if (!$jacocoInitialized) {
            synchronized (SumupNotificationBannerBindingProbes.class) {
                if (!$jacocoInitialized) {
                    $jacocoData = (Object) SumupNotificationBannerBinding.$jacocoInit(null, "$jacocoData", Object.class);
                    $jacocoInitialized = true;
                }
            }
        }
        return $jacocoData;
    }
}
