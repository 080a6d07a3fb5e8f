/*
 * Loads the ConfigurationClient_Factory probe array through $jacocoInit on first use under the
 * class lock. The else branch serves a thread that waited while another loaded it, and the
 * volatile flag lets later calls skip locking.
 */
package com.fenvevo.identity.auth.implementation.sso.data.network;

// Lazily initialises and caches the coverage probes of ConfigurationClient_Factory.
public final class ConfigurationClient_FactoryProbes {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    public static Object get() {
        Object obj;
        if (!INITIALIZED) {
            synchronized (ConfigurationClient_FactoryProbes.class) {
                if (!INITIALIZED) {
                    obj = ConfigurationClient_Factory.$jacocoInit(null, "$jacocoData", Object.class);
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
