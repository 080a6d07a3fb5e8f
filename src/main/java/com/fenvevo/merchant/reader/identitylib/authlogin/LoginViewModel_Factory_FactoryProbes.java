package com.fenvevo.merchant.reader.identitylib.authlogin;

/**
 * Holds the factory's probe array. It is loaded once on the first get() under the class lock and
 * returned unchanged afterwards.
 */
public final class LoginViewModel_Factory_FactoryProbes {

    private static Object CONST;

    private static volatile boolean INITIALIZED;

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (LoginViewModel_Factory_FactoryProbes.class) {
                if (!INITIALIZED) {
                    CONST = LoginViewModel_Factory_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
