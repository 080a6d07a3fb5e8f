package com.fenvevo.merchant.reader.util;

import android.text.TextUtils;

public class StringUtils {

    /** value, or alternative when value is empty. */
    public static String getAltString(String value, String alternative) {
        return TextUtils.isEmpty(value) ? alternative : value;
    }

    /**
     * True when version (dotted numbers, e.g. "3.3.11.4") is older than required, or unknown.
     */
    public static boolean isLessThanSoftwareVersion(String required, String version) {
        if (TextUtils.isEmpty(version)) {
            return true;
        }
        String[] have = version.split("\\.");
        String[] need = required.split("\\.");
        for (int i = 0; i < Math.max(have.length, need.length); i++) {
            int a = i < have.length ? Utils.asInt(have[i]) : 0;
            int b = i < need.length ? Utils.asInt(need[i]) : 0;
            if (a != b) {
                return a < b;
            }
        }
        return false;
    }
}
