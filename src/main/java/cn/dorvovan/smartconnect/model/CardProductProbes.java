/*
 * Caches the first successful result of CardProduct.$jacocoInit using double-checked locking and
 * returns that same object from every later get.
 */
package cn.dorvovan.smartconnect.model;

public final class CardProductProbes {
    private static Object cached;
    private static volatile boolean initialized;

    public static Object get() {
        if (!initialized) {
            synchronized (CardProductProbes.class) {
                if (!initialized) {
                    cached = CardProduct.$jacocoInit(null, "$jacocoData", Object.class);
                    initialized = true;
                }
            }
        }
        return cached;
    }
}
