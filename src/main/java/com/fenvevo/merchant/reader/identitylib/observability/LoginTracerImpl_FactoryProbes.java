/*
 * Holds LoginTracerImpl_Factory's probe array in a static field, loaded once through that class's
 * $jacocoInit.
 */
package com.fenvevo.merchant.reader.identitylib.observability;

public final class LoginTracerImpl_FactoryProbes {
    private static boolean[] $jacocoData;
    private static volatile boolean $jacocoInitialized;

    // Lazily loads the coverage probes of LoginTracerImpl_Factory once.
    public static boolean[] get() {
        if (!$jacocoInitialized) {
            synchronized (LoginTracerImpl_FactoryProbes.class) {
                if (!$jacocoInitialized) {
                    // The first check skips locking once the array is loaded. The second check
                    // stops two threads that both saw false from loading it twice.
                    $jacocoData = LoginTracerImpl_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    $jacocoInitialized = true;
                }
            }
        }
        return $jacocoData;
    }
}
