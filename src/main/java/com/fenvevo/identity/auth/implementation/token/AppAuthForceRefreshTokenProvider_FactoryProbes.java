/*
 * Holds AppAuthForceRefreshTokenProvider_Factory's probe array in a static field, so every factory
 * method after the first gets it with one volatile read.
 */
package com.fenvevo.identity.auth.implementation.token;

// Lazily loads and caches the JaCoCo probe array of AppAuthForceRefreshTokenProvider_Factory.
public final class AppAuthForceRefreshTokenProvider_FactoryProbes {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    public static boolean[] get() {
        // Double-checked locking: CONST is written before the volatile flag, so a thread that
        // reads the flag as true also sees the array.
        if (!INITIALIZED) {
            synchronized (AppAuthForceRefreshTokenProvider_FactoryProbes.class) {
                if (!INITIALIZED) {
                    CONST = (Object) AppAuthForceRefreshTokenProvider_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return (boolean[]) CONST;
    }
}
