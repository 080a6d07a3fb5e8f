package com.fenvevo.merchant.reader.troubleshooting.model;

import com.fenvevo.merchant.reader.R;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

/** Where Bluetooth is reset in the legacy troubleshooting: on the phone or on the reader. */
public enum BtResetOptionLegacy {
    PHONE(R.string.sumup_bt_reset_option_phone, R.drawable.sumup_ic_mobile_phone),
    READER(R.string.sumup_bt_reset_option_reader, R.drawable.sumup_ic_card_reader);

    private final int mText;
    private final int mIcon;

    BtResetOptionLegacy(int text, int icon) {
        mText = text;
        mIcon = icon;
    }

    public int getText() {
        return mText;
    }

    public int getIcon() {
        return mIcon;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(-2779349317460147190L, "com/fenvevo/merchant/reader/troubleshooting/model/BtResetOptionLegacy", 1);
    }
}
