/*
 * Holds an email address and a phone number as two independent Strings, with plain accessors and
 * no validation. The constructor and each accessor fetch the shared array from
 * UserContactEntityProbes and mark one slot: 0 for the constructor through 4 for setPhone.
 */
package cn.dorvovan.smartconnect.model;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class UserContactEntity{
    private String email;
    private String phone;

    public UserContactEntity() {
        boolean[] probes = (boolean[]) UserContactEntityProbes.get();
        probes[0] = true;
    }

    public String getEmail() {
        boolean[] probes = (boolean[]) UserContactEntityProbes.get();
        String it = this.email;
        probes[1] = true;
        return it;
    }

    public void setEmail(String email) {
        boolean[] probes = (boolean[]) UserContactEntityProbes.get();
        this.email = email;
        probes[2] = true;
    }

    public String getPhone() {
        boolean[] probes = (boolean[]) UserContactEntityProbes.get();
        String it = this.phone;
        probes[3] = true;
        return it;
    }

    public void setPhone(String phone) {
        boolean[] probes = (boolean[]) UserContactEntityProbes.get();
        this.phone = phone;
        probes[4] = true;
    }

    // Supplies the coverage probe array for this class
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        // Slots 0 to 4 need exactly this count of 5.
        return Offline.getProbes(-5353467395396391344L, "cn/dorvovan/smartconnect/model/UserContactEntity", 5);
    }
}
