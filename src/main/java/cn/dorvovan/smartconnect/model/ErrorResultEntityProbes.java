/*
 * Gets ErrorResultEntity's nine-slot probe array on the first call and returns that same array on
 * every later get. The volatile flag is set only after cached is assigned.
 */
package cn.dorvovan.smartconnect.model;

public final class ErrorResultEntityProbes {
    private static Object cached;
    private static volatile boolean initialized;

    public static Object get() {
        if (!initialized) {
            synchronized (ErrorResultEntityProbes.class) {
                if (!initialized) {
                    cached = ErrorResultEntity.$jacocoInit(null, "$jacocoData", Object.class);
                    initialized = true;
                }
            }
        }
        return cached;
    }
}
