package com.fenvevo.merchant.reader.controllers;

import android.content.Context;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.merchant.reader.bluetooth.SumUpBtSmartScanner;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler;
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.Reader;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.tracking.ReaderFirmwareUpdateTracking;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingStep;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetNextTroubleshootingStepUseCase;
import com.fenvevo.reader.core.model.ConnectionMode;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Sets up a card reader: by cable (a Solo on the USB port) or a Bluetooth reader picked from the
 * scan. The chosen reader is saved and connected; the outcome arrives as reader events.
 */
@Singleton
public class CardReaderSetupController {
    private final ReaderCoreManager mReaderCoreManager;
    private final ReaderPreferencesManager mReaderPreferencesManager;
    private final UsbDiscoveryController mUsbDiscoveryController;
    private final CardReaderBTSmartDiscoveryController mBtSmartDiscoveryController;
    private final GetNextTroubleshootingStepUseCase mGetNextTroubleshootingStepUseCase;
    private TroubleshootingStep mTroubleshootingStep;

    @Inject
    public CardReaderSetupController(BluetoothHelper bluetoothHelper, ReaderCoreManager readerCoreManager,
                                     ReaderConfigurationModel readerConfigurationModel, CardReaderHelper cardReaderHelper,
                                     ReaderPreferencesManager readerPreferencesManager,
                                     ReaderQualityIndicatorEventHandler readerQualityIndicatorEventHandler,
                                     LocationManager locationManager, UsbDiscoveryController usbDiscoveryController,
                                     Analytics analytics, ReaderObservabilityAdapterApi observabilityAdapter,
                                     CardReaderBTSmartDiscoveryController btSmartDiscoveryController,
                                     GetNextTroubleshootingStepUseCase getNextTroubleshootingStepUseCase,
                                     EventBusWrapper eventBusWrapper, SoloUsbIdentifier soloUsbIdentifier,
                                     ReaderFirmwareUpdateTracking readerFirmwareUpdateTracking) {
        mReaderCoreManager = readerCoreManager;
        mReaderPreferencesManager = readerPreferencesManager;
        mUsbDiscoveryController = usbDiscoveryController;
        mBtSmartDiscoveryController = btSmartDiscoveryController;
        mGetNextTroubleshootingStepUseCase = getNextTroubleshootingStepUseCase;
    }

    /** The reader still did not connect after troubleshooting: the step to go on with, one further each time. */
    public TroubleshootingStep nextTroubleshootingStep() {
        mTroubleshootingStep = mTroubleshootingStep == null ? TroubleshootingStep.READER_NOT_FOUND
                : mGetNextTroubleshootingStepUseCase.invoke(mTroubleshootingStep);
        return mTroubleshootingStep;
    }

    /** The reader is set up: a later troubleshooting starts from its first step. */
    public void onReaderSetUp() {
        mTroubleshootingStep = null;
    }

    public void setConnectionMode(ConnectionMode connectionMode) {
        mReaderPreferencesManager.setConnectionType(connectionMode.name());
    }

    /** False when Bluetooth is off or cannot scan. */
    public boolean startBtSmartDiscovery(Context context, SumUpBtSmartScanner.Listener listener) {
        return mBtSmartDiscoveryController.startDiscovery(context, listener);
    }

    public void stopBtSmartDiscovery() {
        mBtSmartDiscoveryController.stopDiscovery();
    }

    /** The saved reader is forgotten and disconnected; a new one has to be chosen. */
    public void forgetSelectedReaderType() {
        mReaderPreferencesManager.forgetSavedReader();
        mReaderCoreManager.reset();
    }

    /** Looks for the Solo on the USB port; UsbConnectionEvent or UsbConnectionFailedEvent follows. */
    public void onUsbInterfaceSelected() {
        mUsbDiscoveryController.discover();
    }

    /** Connects the reader on the USB port (a Solo) or the saved Bluetooth reader. */
    public void startDeviceScan(ConnectionMode connectionMode, boolean isAirReader) {
        setConnectionMode(connectionMode);
        if (connectionMode == ConnectionMode.CABLE) {
            mReaderPreferencesManager.setSavedReaderType(Reader.Type.SOLO);
            mReaderCoreManager.connect(ConnectionMode.CABLE, null, null, false);
        } else {
            mReaderCoreManager.connect(ConnectionMode.BLUETOOTH_SMART, mReaderPreferencesManager.getSavedReaderAddress(),
                    mReaderPreferencesManager.getSavedReaderName(), isAirReader);
        }
    }

    /** The merchant picked a reader found over Bluetooth: it is saved and connected. */
    public void onBtSmartReaderSelected(String address, String name, Reader.Type type) {
        mReaderPreferencesManager.setSavedReaderType(type);
        mReaderPreferencesManager.setSavedReaderAddress(address);
        mReaderPreferencesManager.setSavedReaderName(name);
        startDeviceScan(ConnectionMode.BLUETOOTH_SMART, type == Reader.Type.AIR || type == Reader.Type.AIR_LITE);
    }
}
