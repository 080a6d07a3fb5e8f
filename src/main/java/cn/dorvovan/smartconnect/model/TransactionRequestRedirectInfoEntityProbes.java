/*
 * Loads the probe array of TransactionRequestRedirectInfoEntity once and returns that same object
 * on every later call. It guards the load with a volatile flag and a synchronized recheck.
 */
package cn.dorvovan.smartconnect.model;

/**
 * Lazily holds the JaCoCo probe array of {@link TransactionRequestRedirectInfoEntity}.
 */
public final class TransactionRequestRedirectInfoEntityProbes {

    /**
     * Volatile, so a thread that reads true also sees the CONST value written before it.
     */
    private static volatile boolean INITIALIZED;

    private static Object CONST;

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (TransactionRequestRedirectInfoEntityProbes.class) {
                if (!INITIALIZED) {
                    CONST = TransactionRequestRedirectInfoEntity.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }

}
