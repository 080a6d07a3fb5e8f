/*
 * Caches the AppAuthRepository_Factory probe array: the first get() call fetches it under the
 * class lock, and a thread that waited for the lock reuses CONST. Once INITIALIZED is true, reads
 * skip synchronisation.
 */
package com.fenvevo.identity.auth.implementation.sso.data;

// Lazily initialises and caches the coverage probes of AppAuthRepository_Factory.
public final class AppAuthRepository_FactoryProbes {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    public static Object get() {
        Object obj;
        if (!INITIALIZED) {
            synchronized (AppAuthRepository_FactoryProbes.class) {
                if (!INITIALIZED) {
                    obj = AppAuthRepository_Factory.$jacocoInit(null, "$jacocoData", Object.class);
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
