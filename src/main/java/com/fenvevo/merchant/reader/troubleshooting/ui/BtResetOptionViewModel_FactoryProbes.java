/*
 * Gives every method of BtResetOptionViewModel_Factory the same probe array.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

// Lazily loads and caches the coverage probe array of BtResetOptionViewModel_Factory.
public final class BtResetOptionViewModel_FactoryProbes {
    private static Object $jacocoAccess;
    /**
     * Volatile, so a reader that sees true also sees the stored array; the inner check under the
     * lock stops a double load.
     */
    private static volatile boolean $jacocoInitialized;

    public static Object get() {
        if (!$jacocoInitialized) {
            synchronized (BtResetOptionViewModel_FactoryProbes.class) {
                if (!$jacocoInitialized) {
                    $jacocoAccess = BtResetOptionViewModel_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    $jacocoInitialized = true;
                }
            }
        }
        return $jacocoAccess;
    }
}
