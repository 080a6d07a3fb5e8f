package com.fenvevo.merchant.reader.identitylib.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import javax.inject.Inject;

public class Utils {

    /**
     * One random id per installation, made on first use and kept in the app's preferences.
     */
    public static class DeviceUuidFactory {
        private static final String PREFS_FILE = "device_id.xml";
        private static final String PREFS_DEVICE_ID = "device_id";

        private final Context mContext;
        private String mUuid;

        @Inject
        public DeviceUuidFactory(Context context) {
            mContext = context;
        }

        public synchronized String getDeviceUuid() {
            if (mUuid == null) {
                SharedPreferences prefs = mContext.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                mUuid = prefs.getString(PREFS_DEVICE_ID, null);
                if (mUuid == null) {
                    mUuid = UUID.randomUUID().toString();
                    prefs.edit().putString(PREFS_DEVICE_ID, mUuid).apply();
                }
            }
            return mUuid;
        }
    }
}
