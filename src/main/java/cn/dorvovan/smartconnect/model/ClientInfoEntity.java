/*
 * Holds one UserContactEntity behind a getter and setter. The constructor and each accessor mark
 * their own slot, 0 to 2, in a shared JaCoCo probe array fetched through ClientInfoEntityProbes.
 */
package cn.dorvovan.smartconnect.model;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class ClientInfoEntity {
    /**
     * 用户信息
     */
    private UserContactEntity contact;

    public ClientInfoEntity() {
        boolean[] probes = (boolean[]) ClientInfoEntityProbes.get();
        probes[0] = true;
    }

    public UserContactEntity getContact() {
        boolean[] probes = (boolean[]) ClientInfoEntityProbes.get();
        UserContactEntity userContactEntity = this.contact;
        probes[1] = true;
        return userContactEntity;
    }

    public void setContact(UserContactEntity contact) {
        boolean[] probes = (boolean[]) ClientInfoEntityProbes.get();
        this.contact = contact;
        probes[2] = true;
    }

    /**
     * Ignores its arguments and asks JaCoCo's Offline runtime for a three-slot probe array,
     * matching indices 0 to 2 used above.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(3406164386338993506L, "cn/dorvovan/smartconnect/model/ClientInfoEntity", 3);
    }
}
