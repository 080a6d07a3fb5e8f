/*
 * Holds no fields; its constructor only flags probes 0 and 1 in the coverage array supplied by
 * CheckMerchantEmailEventProbes, whose length comes from the count of two passed in $jacocoInit.
 */
package com.fenvevo.merchant.reader.events;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

/**
 * Empty event to check the merchant email address.
 */
public class CheckMerchantEmailEvent {

    public CheckMerchantEmailEvent() {
        boolean[] flag = (boolean[]) CheckMerchantEmailEventProbes.get();
        flag[0] = true;
        flag[1] = true;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(-7591771670977004618L, "com/fenvevo/merchant/reader/events/CheckMerchantEmailEvent", 2);
    }
}
