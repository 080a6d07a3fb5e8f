/*
 * Gives all SetupParamsEntity probe code one cached array, fetched on the first call.
 */
package cn.dorvovan.smartconnect.model;

// Lazily fetches the coverage probe array of SetupParamsEntity once.
public final class SetupParamsEntityProbes {
    private static Object CONST = null;
    /**
     * Volatile and set after CONST, so any thread that reads true also sees the array.
     */
    private static volatile boolean INITIALIZED = false;

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (SetupParamsEntityProbes.class) {
                if (!INITIALIZED) {
                    CONST = SetupParamsEntity.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
