/*
 * Carries one email String, set by the constructor and returned by getEmail; no method here
 * reassigns it, and null passes through unchanged. Probes 0 and 1 cover construction and probe 2
 * the getter, within three slots.
 */
package com.fenvevo.merchant.reader.events;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class MerchantEmailEvent {

    private String mEmail;

    public MerchantEmailEvent(String email) {
        boolean[] probes = (boolean[]) MerchantEmailEventProbes.get();
        probes[0] = true;
        this.mEmail = email;
        probes[1] = true;
    }

    public String getEmail() {
        boolean[] probes = (boolean[]) MerchantEmailEventProbes.get();
        String email = this.mEmail;
        probes[2] = true;
        return email;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(-1570719532427870215L, "com/fenvevo/merchant/reader/events/MerchantEmailEvent", 3);
    }
}
