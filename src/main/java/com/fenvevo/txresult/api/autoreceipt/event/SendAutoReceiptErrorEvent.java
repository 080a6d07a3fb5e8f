/*
 * Holds one error code string, set in the constructor and read back through getCode, and records
 * coverage hits along the way. Slots 0 and 1 of the shared probe array mark the start and end of
 * the constructor, and slot 2 marks getCode.
 */
package com.fenvevo.txresult.api.autoreceipt.event;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class SendAutoReceiptErrorEvent {

    private String mCode;

    public SendAutoReceiptErrorEvent(String code) {
        boolean[] probes = (boolean[]) SendAutoReceiptErrorEventProbes.get();
        probes[0] = true;
        this.mCode = code;
        probes[1] = true;
    }

    public String getCode() {
        boolean[] probes = (boolean[]) SendAutoReceiptErrorEventProbes.get();
        String code = this.mCode;
        probes[2] = true;
        return code;
    }

    // Supplies the JaCoCo coverage probe array for this class.
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        // Asks for three slots, matching probe indexes 0 to 2; the lookup, name and type arguments
        // are not used.
        return Offline.getProbes(5657410435089616256L,
                "com/fenvevo/txresult/api/autoreceipt/event/SendAutoReceiptErrorEvent", 3);
    }
}
