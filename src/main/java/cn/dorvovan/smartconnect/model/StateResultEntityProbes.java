/*
 * Loads the probe array of StateResultEntity once and hands the same object to every caller, using
 * double-checked locking on the class monitor so concurrent first calls don't load it twice.
 */
package cn.dorvovan.smartconnect.model;

/**
 * Lazily holds the JaCoCo probe array of {@link StateResultEntity}.
 */
public final class StateResultEntityProbes {

    /**
     * Volatile, so a thread that reads true also sees the CONST value written before it.
     */
    private static volatile boolean INITIALIZED;

    private static Object CONST;

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (StateResultEntityProbes.class) {
                if (!INITIALIZED) {
                    CONST = StateResultEntity.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }

}
