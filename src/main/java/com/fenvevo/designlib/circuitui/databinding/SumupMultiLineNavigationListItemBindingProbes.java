/*
 * Fetches the list item binding's probe array on first use under a class lock and returns that
 * same array to all later callers. The volatile flag is set after the array, so a thread that sees
 * it true also sees the array.
 */
package com.fenvevo.designlib.circuitui.databinding;

public final class SumupMultiLineNavigationListItemBindingProbes {
    private static Object $jacocoData = null;
    private static volatile boolean $jacocoInitialized = false;

    public static Object get() {
        if (!$jacocoInitialized) {
            synchronized (SumupMultiLineNavigationListItemBindingProbes.class) {
                if (!$jacocoInitialized) {
                    $jacocoData = (Object) SumupMultiLineNavigationListItemBinding.$jacocoInit(null, "$jacocoData", Object.class);
                    $jacocoInitialized = true;
                }
            }
        }
        return $jacocoData;
    }
}
