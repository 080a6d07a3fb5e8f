/*
 * Gives every method of BtConnectionFailureViewModel_Factory the same probe array, so all of them
 * mark coverage in one place.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

// Lazily loads and caches the coverage probe array of BtConnectionFailureViewModel_Factory.
public final class BtConnectionFailureViewModel_FactoryProbes {
    private static Object $jacocoAccess;
    /**
     * Volatile, so a thread that reads true also sees the array stored just before; the second
     * check under the lock keeps the array from being loaded twice.
     */
    private static volatile boolean $jacocoInitialized;

    public static Object get() {
        if (!$jacocoInitialized) {
            synchronized (BtConnectionFailureViewModel_FactoryProbes.class) {
                if (!$jacocoInitialized) {
                    $jacocoAccess = BtConnectionFailureViewModel_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    $jacocoInitialized = true;
                }
            }
        }
        return $jacocoAccess;
    }
}
