/*
 * Uses double-checked locking: INITIALIZED is volatile and written after CONST, so a thread that
 * reads true also sees the array, and $jacocoInit runs at most once.
 */
package cn.dorvovan.smartconnect.listener;

// Lazily fetches and caches the coverage probe array of ISetupResultListener.Default.
public final class ISetupResultListenerDefaultProbes {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (ISetupResultListenerDefaultProbes.class) {
                if (!INITIALIZED) {
                    CONST = ISetupResultListener.Default.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
