/*
 * Gives every method of BtResetHomeFragment_MembersInjector the same probe array.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

// Lazily loads and caches the coverage probe array of BtResetHomeFragment_MembersInjector.
public final class BtResetHomeFragment_MembersInjectorProbes {
    private static Object $jacocoAccess;
    /**
     * Volatile, so a reader that sees true also sees the stored array; the second check under the
     * lock stops a double load.
     */
    private static volatile boolean $jacocoInitialized;

    public static Object get() {
        if (!$jacocoInitialized) {
            synchronized (BtResetHomeFragment_MembersInjectorProbes.class) {
                if (!$jacocoInitialized) {
                    $jacocoAccess = BtResetHomeFragment_MembersInjector.$jacocoInit(null, "$jacocoData", Object.class);
                    $jacocoInitialized = true;
                }
            }
        }
        return $jacocoAccess;
    }
}
