package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.Reader;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.reader.core.model.ConnectionMode;

import javax.inject.Inject;

/** Questions about the saved reader and how it is attached. */
public class CardReaderHelper {
    private final SoloUsbIdentifier mSoloUsbIdentifier;
    private final ReaderPreferencesManager mReaderPreferencesManager;
    private final ReaderObservabilityAdapterApi mObservabilityAdapter;

    @Inject
    public CardReaderHelper(SoloUsbIdentifier soloUsbIdentifier, ReaderPreferencesManager readerPreferencesManager,
                            ReaderObservabilityAdapterApi observabilityAdapter) {
        mSoloUsbIdentifier = soloUsbIdentifier;
        mReaderPreferencesManager = readerPreferencesManager;
        mObservabilityAdapter = observabilityAdapter;
    }

    /** How the saved reader is attached; a Solo on the USB port counts as cable. Null when unknown. */
    public ConnectionMode getConnectionMode() {
        String type = mReaderPreferencesManager.getConnectionType();
        if (type == null) {
            return isSoloFamilyReaderSaved() && mSoloUsbIdentifier.isEligibleToConnect() ? ConnectionMode.CABLE : null;
        }
        try {
            return ConnectionMode.valueOf(type);
        } catch (IllegalArgumentException e) {
            mObservabilityAdapter.logException("Unknown connection type " + type);
            return null;
        }
    }

    public boolean isSoloFamilyReaderSaved() {
        Reader.Type type = mReaderPreferencesManager.getSavedReaderType();
        return type == Reader.Type.SOLO || type == Reader.Type.SOLO_UL;
    }

    public boolean isSoloReaderSavedWithBLESelected() {
        return mReaderPreferencesManager.getSavedReaderType() == Reader.Type.SOLO
                && getConnectionMode() == ConnectionMode.BLUETOOTH_SMART;
    }

    public boolean isSoloReaderSavedWithUsbSelected() {
        return mReaderPreferencesManager.getSavedReaderType() == Reader.Type.SOLO
                && getConnectionMode() == ConnectionMode.CABLE;
    }

    public boolean isAirReaderSaved() {
        Reader.Type type = mReaderPreferencesManager.getSavedReaderType();
        return type == Reader.Type.AIR || type == Reader.Type.AIR_LITE;
    }
}
