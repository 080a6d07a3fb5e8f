/*
 * Gives all MerchantInfoEntity probe code one shared array, fetched on the first call and cached
 * after that.
 */
package cn.dorvovan.smartconnect.model;

// Lazily fetches the coverage probe array of MerchantInfoEntity once.
public final class MerchantInfoEntityProbes {
    private static Object CONST = null;
    private static volatile boolean INITIALIZED = false;

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (MerchantInfoEntityProbes.class) {
                // Rechecked under the lock so that two racing first callers fetch the array only
                // once.
                if (!INITIALIZED) {
                    CONST = MerchantInfoEntity.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
