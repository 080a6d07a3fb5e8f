/*
 * Gives the SerializableUtils constructor and both methods one cached probe array, fetched on
 * first use.
 */
package cn.dorvovan.smartconnect.model;

// Lazily fetches the coverage probe array of SerializableUtils once.
public final class SerializableUtilsProbes {
    private static Object CONST = null;
    /**
     * Volatile so that a reader seeing true also sees the CONST assigned before it.
     */
    private static volatile boolean INITIALIZED = false;

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (SerializableUtilsProbes.class) {
                if (!INITIALIZED) {
                    CONST = SerializableUtils.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
