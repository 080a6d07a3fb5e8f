/*
 * Keeps AuthPreferencesManager_Factory's probe array in CONST after one locked fetch via
 * $jacocoInit. The volatile INITIALIZED flag, written after CONST, lets each later call return
 * CONST without entering the lock.
 */
package com.fenvevo.identity.auth.implementation.sso.data.storage;

// Lazily initialises and caches the coverage probes of AuthPreferencesManager_Factory.
public final class AuthPreferencesManager_FactoryProbes {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    public static Object get() {
        Object obj;
        if (!INITIALIZED) {
            synchronized (AuthPreferencesManager_FactoryProbes.class) {
                if (!INITIALIZED) {
                    obj = AuthPreferencesManager_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    CONST = obj;
                    INITIALIZED = true;
                } else {
                    obj = CONST;
                }
            }
            return obj;
        }
        return CONST;
    }
}
