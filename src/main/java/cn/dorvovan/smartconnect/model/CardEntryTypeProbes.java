/*
 * Caches the first successful result of CardEntryType.$jacocoInit using double-checked locking,
 * then returns that same object from every later get.
 */
package cn.dorvovan.smartconnect.model;

public final class CardEntryTypeProbes {
    private static Object cached;
    private static volatile boolean initialized;

    public static Object get() {
        if (!initialized) {
            synchronized (CardEntryTypeProbes.class) {
                if (!initialized) {
                    cached = CardEntryType.$jacocoInit(null, "$jacocoData", Object.class);
                    initialized = true;
                }
            }
        }
        return cached;
    }
}
