/*
 * Double-checked locking guards the probe lookup: readers skip the lock once the volatile flag is
 * true, and the recheck inside the class lock means AppRefreshTokenProvider_Factory.$jacocoInit
 * runs once even under concurrent first calls.
 */
package com.fenvevo.identity.auth.implementation.token;

// Lazily loads and caches the coverage probe array.
public final class AppRefreshTokenProvider_Factory$$ExternalSynthetic$Condy0 {
    private static Object CONST = null;
    private static volatile boolean INITIALIZED = false;

    public static Object get() {
        if (INITIALIZED) {
            return CONST;
        }
        synchronized (AppRefreshTokenProvider_Factory$$ExternalSynthetic$Condy0.class) {
            if (!INITIALIZED) {
                CONST = AppRefreshTokenProvider_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                // The flag is set only after CONST is stored, so the volatile write publishes
                // CONST to readers that take the unlocked path.
                INITIALIZED = true;
            }
        }
        return CONST;
    }
}
