package com.fenvevo.merchant.reader.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvevo.merchant.reader.models.Reader;

import javax.inject.Inject;

/**
 * The reader the merchant set up last (type, address, firmware, how it is attached) and the
 * merchant's activation code.
 */
public class ReaderPreferencesManager {
    private static final String KEY_READER_TYPE = "reader_saved_type";
    private static final String KEY_READER_ADDRESS = "reader_saved_address";
    private static final String KEY_READER_NAME = "reader_saved_name";
    private static final String KEY_READER_SERIAL = "reader_saved_serial_number";
    private static final String KEY_READER_SOFTWARE_VERSION = "reader_saved_main_software_version";
    private static final String KEY_CONNECTION_TYPE = "reader_connection_type";
    private static final String KEY_ACTIVATION_CODE = "reader_activation_code";

    private final SharedPreferences mPreferences;
    private final Context mContext;

    @Inject
    public ReaderPreferencesManager(SharedPreferences sharedPreferences, Context context) {
        mPreferences = sharedPreferences;
        mContext = context;
    }

    public Reader.Type getSavedReaderType() {
        String type = mPreferences.getString(KEY_READER_TYPE, null);
        return type == null ? null : Reader.Type.valueOf(type);
    }

    public void setSavedReaderType(Reader.Type type) {
        mPreferences.edit().putString(KEY_READER_TYPE, type == null ? null : type.name()).apply();
    }

    public String getSavedReaderAddress() {
        return mPreferences.getString(KEY_READER_ADDRESS, null);
    }

    public void setSavedReaderAddress(String address) {
        mPreferences.edit().putString(KEY_READER_ADDRESS, address).apply();
    }

    public String getSavedReaderName() {
        return mPreferences.getString(KEY_READER_NAME, null);
    }

    public void setSavedReaderName(String name) {
        mPreferences.edit().putString(KEY_READER_NAME, name).apply();
    }

    public String getSavedReaderSerialNumber() {
        return mPreferences.getString(KEY_READER_SERIAL, null);
    }

    public void setSavedReaderSerialNumber(String serialNumber) {
        mPreferences.edit().putString(KEY_READER_SERIAL, serialNumber).apply();
    }

    public String getSavedReaderMainSoftwareVersion() {
        return mPreferences.getString(KEY_READER_SOFTWARE_VERSION, null);
    }

    public void setSavedReaderMainSoftwareVersion(String version) {
        mPreferences.edit().putString(KEY_READER_SOFTWARE_VERSION, version).apply();
    }

    /** The name of the ConnectionMode the saved reader uses, or null. */
    public String getConnectionType() {
        return mPreferences.getString(KEY_CONNECTION_TYPE, null);
    }

    public void setConnectionType(String connectionType) {
        mPreferences.edit().putString(KEY_CONNECTION_TYPE, connectionType).apply();
    }

    public String getActivationCode() {
        return mPreferences.getString(KEY_ACTIVATION_CODE, null);
    }

    public void setActivationCode(String activationCode) {
        mPreferences.edit().putString(KEY_ACTIVATION_CODE, activationCode).apply();
    }

    /** Forgets the saved reader; the merchant has to set one up again. */
    public void forgetSavedReader() {
        mPreferences.edit()
                .remove(KEY_READER_TYPE)
                .remove(KEY_READER_ADDRESS)
                .remove(KEY_READER_NAME)
                .remove(KEY_READER_SERIAL)
                .remove(KEY_READER_SOFTWARE_VERSION)
                .remove(KEY_CONNECTION_TYPE)
                .apply();
    }

    public Context getContext() {
        return mContext;
    }
}
