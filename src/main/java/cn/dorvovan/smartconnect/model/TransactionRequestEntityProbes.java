/*
 * Loads the 70-slot probe array of TransactionRequestEntity once, on first call, and returns that
 * same object afterwards. A volatile flag with a synchronized recheck keeps concurrent first
 * callers from loading it twice.
 */
package cn.dorvovan.smartconnect.model;

/**
 * Lazily holds the JaCoCo probe array of {@link TransactionRequestEntity}.
 */
public final class TransactionRequestEntityProbes {

    private static volatile boolean INITIALIZED;

    private static Object CONST;

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (TransactionRequestEntityProbes.class) {
                if (!INITIALIZED) {
                    // The null lookup, the name and the type are just passed to the class's
                    // bootstrap method.
                    CONST = TransactionRequestEntity.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }

}
