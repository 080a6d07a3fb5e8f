/*
 * Fetches ClientInfoEntity's three-slot probe array on the first get and caches it. Because the
 * volatile flag is set only after cached is assigned, later callers can skip the class lock.
 */
package cn.dorvovan.smartconnect.model;

public final class ClientInfoEntityProbes {
    private static Object cached;
    private static volatile boolean initialized;

    public static Object get() {
        if (!initialized) {
            synchronized (ClientInfoEntityProbes.class) {
                if (!initialized) {
                    cached = ClientInfoEntity.$jacocoInit(null, "$jacocoData", Object.class);
                    initialized = true;
                }
            }
        }
        return cached;
    }
}
