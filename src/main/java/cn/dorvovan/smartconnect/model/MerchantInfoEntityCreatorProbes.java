/*
 * Gives MerchantInfoEntityCreator's probe-recording code one array, fetched on the first call
 * only.
 */
package cn.dorvovan.smartconnect.model;

// Lazily fetches the coverage probe array of MerchantInfoEntityCreator once.
public final class MerchantInfoEntityCreatorProbes {
    private static Object CONST = null;
    /**
     * Volatile so that a thread seeing true also sees CONST, which is written just before it.
     */
    private static volatile boolean INITIALIZED = false;

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (MerchantInfoEntityCreatorProbes.class) {
                if (!INITIALIZED) {
                    CONST = MerchantInfoEntityCreator.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
