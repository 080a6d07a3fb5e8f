/*
 * Holds AppAuthRequestManager_Factory's probe array in a static field, so after the first call
 * each fetch costs one volatile read.
 */
package com.fenvevo.identity.auth.implementation.sso.manager;

// Lazily loads and caches the JaCoCo probe array of AppAuthRequestManager_Factory.
public final class AppAuthRequestManager_FactoryProbes {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    public static boolean[] get() {
        // Double-checked locking: the volatile flag is written after CONST, so a thread that sees
        // it true also sees the array.
        if (!INITIALIZED) {
            synchronized (AppAuthRequestManager_FactoryProbes.class) {
                if (!INITIALIZED) {
                    CONST = (Object) AppAuthRequestManager_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return (boolean[]) CONST;
    }
}
