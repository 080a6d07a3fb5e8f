/*
 * Stub's constructor and static methods share one array. The flag check outside the lock skips
 * locking after the first call, and the second check inside keeps $jacocoInit from running twice
 * when threads race.
 */
package cn.dorvovan.smartconnect.listener;

// Lazily fetches and caches the coverage probe array of ITransactionRegisterListener.Stub.
public final class StubProbes {
    private static Object $jacocoData;
    private static volatile boolean $jacocoInitialized = false;

    public static Object get() {
        if (!$jacocoInitialized) {
            synchronized (StubProbes.class) {
                if (!$jacocoInitialized) {
                    $jacocoData = ITransactionRegisterListener.Stub.$jacocoInit(null, "$jacocoData", Object.class);
                    $jacocoInitialized = true;
                }
            }
        }

        return $jacocoData;
    }
}
