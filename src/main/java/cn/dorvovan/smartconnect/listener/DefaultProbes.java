/*
 * Serves the probe array to each method of ITransactionRegisterListener.Default through
 * double-checked locking. The volatile flag is set only after $jacocoData is assigned, so readers
 * that skip the lock still see the array.
 */
package cn.dorvovan.smartconnect.listener;

// Lazily fetches and caches the coverage probe array of ITransactionRegisterListener.Default.
public final class DefaultProbes {
    private static Object $jacocoData;
    private static volatile boolean $jacocoInitialized = false;

    public static Object get() {
        if (!$jacocoInitialized) {
            synchronized (DefaultProbes.class) {
                if (!$jacocoInitialized) {
                    $jacocoData = ITransactionRegisterListener.Default.$jacocoInit(null, "$jacocoData", Object.class);
                    $jacocoInitialized = true;
                }
            }
        }

        return $jacocoData;
    }
}
