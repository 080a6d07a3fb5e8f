/*
 * Holds AppAuthRequestProvider_Factory's probe array in a static field, so after the first call
 * each fetch costs one volatile read.
 */
package com.fenvevo.identity.auth.implementation.sso.provider;

// Lazily loads and caches the JaCoCo probe array of AppAuthRequestProvider_Factory.
public final class AppAuthRequestProvider_FactoryProbes {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    public static boolean[] get() {
        // Double-checked locking: CONST is assigned before the volatile flag, so a reader that
        // sees the flag set never sees a null array.
        if (!INITIALIZED) {
            synchronized (AppAuthRequestProvider_FactoryProbes.class) {
                if (!INITIALIZED) {
                    CONST = (Object) AppAuthRequestProvider_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return (boolean[]) CONST;
    }
}
