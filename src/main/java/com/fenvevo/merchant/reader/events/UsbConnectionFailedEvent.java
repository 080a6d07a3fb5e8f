package com.fenvevo.merchant.reader.events;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class UsbConnectionFailedEvent {
    private final Reason mReason;

    public enum Reason {
        PERMISSION_DENIED,
        NO_USB_DEVICE,
        NO_SOLO_USB_DEVICE;

        public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
            return Offline.getProbes(-5476262154417010531L, "com/fenvevo/merchant/reader/events/UsbConnectionFailedEvent$Reason", 1);
        }
    }

    public UsbConnectionFailedEvent(Reason reason) {
        mReason = reason;
    }

    public Reason getReason() {
        return mReason;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(-3371006296616353216L, "com/fenvevo/merchant/reader/events/UsbConnectionFailedEvent", 1);
    }
}
