/*
 * Each Proxy method casts the returned Object to boolean[]. The array is fetched once under the
 * class lock, and because the volatile flag is written last, later calls without the lock see the
 * assigned array.
 */
package cn.dorvovan.smartconnect.listener;

// Lazily fetches and caches the coverage probe array of ITransactionRegisterListener.Stub.Proxy.
public final class StubProxyProbes {
    private static Object $jacocoData;
    private static volatile boolean $jacocoInitialized = false;

    public static Object get() {
        if (!$jacocoInitialized) {
            synchronized (StubProxyProbes.class) {
                if (!$jacocoInitialized) {
                    $jacocoData = ITransactionRegisterListener.Stub.Proxy.$jacocoInit(null, "$jacocoData",
                            Object.class);
                    $jacocoInitialized = true;
                }
            }
        }

        return $jacocoData;
    }
}
