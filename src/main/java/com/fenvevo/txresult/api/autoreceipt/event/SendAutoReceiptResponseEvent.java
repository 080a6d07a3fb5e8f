/*
 * Bundles an auto-receipt state for listeners: an enabled flag, an email, a mobile phone and a
 * SubscriptionType, all fixed at construction since there are no setters. Each method takes the
 * shared probe array from SendAutoReceiptResponseEventProbes and marks its own slot. The
 * constructor uses slots 0 and 1, and the four getters use slots 2 to 5 in the order they are
 * declared.
 */
package com.fenvevo.txresult.api.autoreceipt.event;

import com.fenvevo.txresult.api.autoreceipt.model.SubscriptionType;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class SendAutoReceiptResponseEvent {

    private boolean mIsAutoReceiptsEnabled;
    private String mEmail;
    private String mMobilePhone;
    private SubscriptionType mSubscriptionType;

    /**
     * Stores each argument as given, with no null or format checks, so callers of the getters get
     * back exactly what was passed here, null included.
     */
    public SendAutoReceiptResponseEvent(boolean isAutoReceiptsEnabled, String email, String mobilePhone, SubscriptionType subscriptionType) {
        boolean[] probes = (boolean[]) SendAutoReceiptResponseEventProbes.get();
        probes[0] = true;
        this.mIsAutoReceiptsEnabled = isAutoReceiptsEnabled;
        this.mEmail = email;
        this.mMobilePhone = mobilePhone;
        this.mSubscriptionType = subscriptionType;
        probes[1] = true;
    }

    public boolean isAutoReceiptsEnabled() {
        boolean[] probes = (boolean[]) SendAutoReceiptResponseEventProbes.get();
        boolean autoReceiptsEnabled = this.mIsAutoReceiptsEnabled;
        probes[2] = true;
        return autoReceiptsEnabled;
    }

    public String getEmail() {
        boolean[] probes = (boolean[]) SendAutoReceiptResponseEventProbes.get();
        String email = this.mEmail;
        probes[3] = true;
        return email;
    }

    public SubscriptionType getSubscriptionType() {
        boolean[] probes = (boolean[]) SendAutoReceiptResponseEventProbes.get();
        SubscriptionType subscriptionType = this.mSubscriptionType;
        probes[4] = true;
        return subscriptionType;
    }

    public String getMobilePhone() {
        boolean[] probes = (boolean[]) SendAutoReceiptResponseEventProbes.get();
        String mobilePhone = this.mMobilePhone;
        probes[5] = true;
        return mobilePhone;
    }

    // Supplies the JaCoCo coverage probe array for this class.
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        // Six slots cover indexes 0 through 5, two for the constructor and one for each of the
        // four getters. A method that writes slot 6 needs this count raised, or the write goes
        // past the end of the array.
        return Offline.getProbes(-9218321834285174226L,
                "com/fenvevo/txresult/api/autoreceipt/event/SendAutoReceiptResponseEvent", 6);
    }
}
