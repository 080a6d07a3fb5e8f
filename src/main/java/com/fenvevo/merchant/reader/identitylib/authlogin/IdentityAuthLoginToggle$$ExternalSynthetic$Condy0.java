package com.fenvevo.merchant.reader.identitylib.authlogin;

/**
 * Holds the toggle's probe array. It is fetched once on the first get() under the class lock and
 * shared afterwards.
 */
public final class IdentityAuthLoginToggle$$ExternalSynthetic$Condy0 {

    private static Object CONST;

    private static volatile boolean INITIALIZED;

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (IdentityAuthLoginToggle$$ExternalSynthetic$Condy0.class) {
                if (!INITIALIZED) {
                    CONST = IdentityAuthLoginToggle.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
