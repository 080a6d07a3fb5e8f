/*
 * Has no state; constructing it marks probes 0 and 1 of the coverage array from
 * DisplayedTextPleaseWaitResultEventProbes, whose two slots are fixed by the count passed in
 * $jacocoInit.
 */
package com.fenvevo.merchant.reader.events;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

/**
 * Empty event for the result of displaying the please-wait text.
 */
public class DisplayedTextPleaseWaitResultEvent {

    public DisplayedTextPleaseWaitResultEvent() {
        boolean[] flag = (boolean[]) DisplayedTextPleaseWaitResultEventProbes.get();
        flag[0] = true;
        flag[1] = true;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(-2556055706312747212L,
                "com/fenvevo/merchant/reader/events/DisplayedTextPleaseWaitResultEvent", 2);
    }
}
