/*
 * Lazily fetches TransactionRequestV2Entity's coverage probe array once and returns that cached
 * array to every caller.
 */
package cn.dorvovan.smartconnect.model;

public final class ProbeHolder {
    private static Object value;
    private static volatile boolean initialized;

    public static Object get() {
        if (!initialized) {
            synchronized (ProbeHolder.class) {
                if (!initialized) {
                    value = TransactionRequestV2Entity.$jacocoInit(null, "$jacocoData", Object.class);
                    // Set after value, so the volatile read of this flag also publishes the array.
                    initialized = true;
                }
            }
        }
        return value;
    }
}
