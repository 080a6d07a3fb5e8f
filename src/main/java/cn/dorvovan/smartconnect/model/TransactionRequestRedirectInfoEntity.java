/*
 * Holds two strings, packageName and clazz, each starting as null, with plain getters and setters.
 * Each constructor and accessor marks its own slot of the five-slot probe array from
 * TransactionRequestRedirectInfoEntityProbes.
 */
package cn.dorvovan.smartconnect.model;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class TransactionRequestRedirectInfoEntity {
    private String packageName;
    /**
     * Stored as a String, not a Class object.
     */
    private String clazz;

    public TransactionRequestRedirectInfoEntity() {
        boolean[] flags = (boolean[]) TransactionRequestRedirectInfoEntityProbes.get();
        flags[0] = true;
    }

    public String getPackageName() {
        boolean[] flags = (boolean[]) TransactionRequestRedirectInfoEntityProbes.get();
        String str = this.packageName;
        flags[1] = true;
        return str;
    }

    public void setPackageName(String packageName) {
        boolean[] flags = (boolean[]) TransactionRequestRedirectInfoEntityProbes.get();
        this.packageName = packageName;
        flags[2] = true;
    }

    public String getClazz() {
        boolean[] flags = (boolean[]) TransactionRequestRedirectInfoEntityProbes.get();
        String str = this.clazz;
        flags[3] = true;
        return str;
    }

    public void setClazz(String clazz) {
        boolean[] flags = (boolean[]) TransactionRequestRedirectInfoEntityProbes.get();
        this.clazz = clazz;
        flags[4] = true;
    }

    // Bootstrap for the JaCoCo probe array of this class
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        // Requests 5 slots to match indexes 0 to 4 used above.
        return Offline.getProbes(-2764113416280522147L,
                "cn/dorvovan/smartconnect/model/TransactionRequestRedirectInfoEntity", 5);
    }
}
