package com.fenvevo.merchant.reader.identitylib.authlogin;

/**
 * Holds the toggle's probe array. It is fetched once on the first get() under the class lock and
 * shared afterwards.
 */
public final class IdentityAuthLoginToggleProbes {

    private static Object CONST;

    private static volatile boolean INITIALIZED;

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (IdentityAuthLoginToggleProbes.class) {
                if (!INITIALIZED) {
                    CONST = IdentityAuthLoginToggle.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
