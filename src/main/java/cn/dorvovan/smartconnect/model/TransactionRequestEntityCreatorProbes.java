/*
 * Loads, once, the probe array for the anonymous Parcelable.Creator held in
 * TransactionRequestEntity.CREATOR. It goes straight to the JaCoCo offline runtime, because that
 * anonymous class has no bootstrap method of its own, and it uses the same double-checked locking
 * as the other probe holders.
 */
package cn.dorvovan.smartconnect.model;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

/**
 * Lazily holds the JaCoCo probe array of the {@link TransactionRequestEntity#CREATOR} class.
 */
public final class TransactionRequestEntityCreatorProbes {

    private static volatile boolean INITIALIZED;

    private static Object CONST;

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (TransactionRequestEntityCreatorProbes.class) {
                if (!INITIALIZED) {
                    // The name ends in $1, the binary name of the first anonymous class inside
                    // TransactionRequestEntity; the count 5 matches slots 0 to 4 used by CREATOR.
                    CONST = Offline.getProbes(2789175965932037745L,
                            "cn/dorvovan/smartconnect/model/TransactionRequestEntity$1", 5);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }

}
