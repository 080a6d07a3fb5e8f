/*
 * Has no state; building one marks probes 0 and 1 of the two-slot coverage array that
 * CheckMerchantPhoneEventProbes loads from the JaCoCo Offline runtime.
 */
package com.fenvevo.merchant.reader.events;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

/**
 * Empty event to check the merchant phone number.
 */
public class CheckMerchantPhoneEvent {

    public CheckMerchantPhoneEvent() {
        boolean[] flag = (boolean[]) CheckMerchantPhoneEventProbes.get();
        flag[0] = true;
        flag[1] = true;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(7498734569675098576L, "com/fenvevo/merchant/reader/events/CheckMerchantPhoneEvent", 2);
    }
}
