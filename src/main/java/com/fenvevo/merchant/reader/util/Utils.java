package com.fenvevo.merchant.reader.util;

import com.fenvevo.merchant.reader.ReaderModuleCoreState;

public class Utils {

    /** The number in value, or 0 when it is not one. */
    public static int asInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public static String getString(int resId) {
        return ReaderModuleCoreState.Instance().getContext().getString(resId);
    }
}
