/*
 * Gives every method of BtResetOptionFragment_MembersInjector the same probe array.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

// Lazily loads and caches the coverage probe array of BtResetOptionFragment_MembersInjector.
public final class BtResetOptionFragment_MembersInjectorProbes {
    private static Object $jacocoAccess;
    /**
     * Volatile, so a reader that sees true also sees the stored array; the second check under the
     * lock stops a double load.
     */
    private static volatile boolean $jacocoInitialized;

    public static Object get() {
        if (!$jacocoInitialized) {
            synchronized (BtResetOptionFragment_MembersInjectorProbes.class) {
                if (!$jacocoInitialized) {
                    $jacocoAccess = BtResetOptionFragment_MembersInjector.$jacocoInit(null, "$jacocoData", Object.class);
                    $jacocoInitialized = true;
                }
            }
        }
        return $jacocoAccess;
    }
}
