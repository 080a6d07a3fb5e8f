/*
 * Holds AppAuthTokenProvider_Factory's probe array in a static field, so each fetch after the
 * first costs one volatile read.
 */
package com.fenvevo.identity.auth.implementation.token;

// Lazily loads and caches the JaCoCo probe array of AppAuthTokenProvider_Factory.
public final class AppAuthTokenProvider_FactoryProbes {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    public static boolean[] get() {
        // Double-checked locking: the flag is volatile and set after CONST, so a thread that sees
        // it true also sees the array.
        if (!INITIALIZED) {
            synchronized (AppAuthTokenProvider_FactoryProbes.class) {
                if (!INITIALIZED) {
                    CONST = (Object) AppAuthTokenProvider_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return (boolean[]) CONST;
    }
}
