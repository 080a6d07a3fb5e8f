/*
 * Double-checked locking: the first get() fetches the factory's probe array once under the class
 * lock, and later calls return the cached CONST without locking.
 */
package com.fenvevo.identity.auth.implementation.helper.migration;

// Lazily initialises and caches the coverage probes of AppAuthMigrationHelper_Factory.
public final class AppAuthMigrationHelper_FactoryProbes {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    public static Object get() {
        Object obj;
        if (!INITIALIZED) {
            synchronized (AppAuthMigrationHelper_FactoryProbes.class) {
                if (!INITIALIZED) {
                    obj = AppAuthMigrationHelper_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    CONST = obj;
                    // Written after CONST, so the volatile write publishes CONST to callers that
                    // skip the lock.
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
