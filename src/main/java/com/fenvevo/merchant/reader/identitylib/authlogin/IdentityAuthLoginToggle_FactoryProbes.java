package com.fenvevo.merchant.reader.identitylib.authlogin;

/**
 * Holds the factory's probe array. It is fetched once on the first get() under the class lock and
 * reused by every later call.
 */
public final class IdentityAuthLoginToggle_FactoryProbes {

    private static Object CONST;

    private static volatile boolean INITIALIZED;

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (IdentityAuthLoginToggle_FactoryProbes.class) {
                if (!INITIALIZED) {
                    CONST = IdentityAuthLoginToggle_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
