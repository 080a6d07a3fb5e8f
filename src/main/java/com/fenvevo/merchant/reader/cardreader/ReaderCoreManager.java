package com.fenvevo.merchant.reader.cardreader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.android.logging.Log;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.merchant.reader.TipOnCardReaderHelper;
import com.fenvevo.merchant.reader.cardreader.events.CardReaderDeviceInfoEvent;
import com.fenvevo.merchant.reader.cardreader.events.CardReaderErrorEvent;
import com.fenvevo.merchant.reader.cardreader.events.CardReaderReadyEvent;
import com.fenvevo.merchant.reader.cardreader.events.ReaderAlreadyConnectedEvent;
import com.fenvevo.merchant.reader.events.CardStatusResultEvent;
import com.fenvevo.merchant.reader.events.EchoResultEvent;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.reader.core.CardReaderManager;
import com.fenvevo.reader.core.Devices.CardReaderDevice;
import com.fenvevo.reader.core.Devices.CardReaderListener;
import com.fenvevo.reader.core.Devices.PinPlusReaderDevice;
import com.fenvevo.reader.core.model.CardReaderDeviceInfo;
import com.fenvevo.reader.core.model.CardReaderError;
import com.fenvevo.reader.core.model.ConnectionMode;
import com.fenvevo.reader.core.model.ReaderCommandType;
import com.fenvevo.reader.core.model.ReaderParameters;
import com.fenvevo.reader.core.model.ReaderResponse;
import com.fenvevo.reader.core.usb.UsbPowerCycleApi;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The SDK's side of the reader: connects the saved reader through reader.core, keeps what it
 * reported and posts every reader event on the event bus (on the main thread).
 */
@Singleton
public class ReaderCoreManager implements CardReaderListener {
    private static final String TAG = "ReaderCoreManager";

    private final Context mContext;
    private final ReaderPreferencesManager mReaderPreferencesManager;
    private final BluetoothHelper mBluetoothHelper;
    private final CardReaderHelper mCardReaderHelper;
    private final ReaderObservabilityAdapterApi mObservabilityAdapter;
    private final PermissionUtils mPermissionUtils;
    private final EventBusWrapper mEventBusWrapper;
    private final UsbPowerCycleApi mUsbPowerCycle;
    private final CardReaderManager mCardReaderManager;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private volatile boolean mReady;
    private volatile CardReaderDeviceInfo mDeviceInfo;

    @Inject
    public ReaderCoreManager(Context context, ReaderPreferencesManager readerPreferencesManager, BluetoothHelper bluetoothHelper,
                             Analytics analytics, CardReaderHelper cardReaderHelper, ReaderObservabilityAdapterApi observabilityAdapter,
                             PermissionUtils permissionUtils, RemoteConfig remoteConfig, ConfigProvider configProvider,
                             TipOnCardReaderHelper tipOnCardReaderHelper, EventBusWrapper eventBusWrapper,
                             UsbPowerCycleApi usbPowerCycle, CardReaderManager cardReaderManager) {
        mContext = context;
        mReaderPreferencesManager = readerPreferencesManager;
        mBluetoothHelper = bluetoothHelper;
        mCardReaderHelper = cardReaderHelper;
        mObservabilityAdapter = observabilityAdapter;
        mPermissionUtils = permissionUtils;
        mEventBusWrapper = eventBusWrapper;
        mUsbPowerCycle = usbPowerCycle;
        mCardReaderManager = cardReaderManager;
    }

    public CardReaderDevice getDevice() {
        return mCardReaderManager.getDevice();
    }

    public CardReaderDeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }

    public boolean isCardReaderConnected() {
        return mReady && getDevice() != null;
    }

    /**
     * Connects the reader: by cable, or over Bluetooth to address. An already connected, awake
     * reader is only reported again.
     */
    public void connect(ConnectionMode connectionMode, String address, String name, boolean isAirReader) {
        if (isCardReaderConnected() && !getDevice().isSleeping()) {
            post(new ReaderAlreadyConnectedEvent());
            return;
        }
        if (connectionMode == ConnectionMode.BLUETOOTH_SMART
                && (!mBluetoothHelper.isBluetoothEnabled() || !mPermissionUtils.hasBluetoothPermissions(mContext))) {
            post(new CardReaderErrorEvent(CardReaderError.TRANSPORT_ERROR));
            return;
        }
        mReady = false;
        mDeviceInfo = null;
        String identifier = address != null ? address : connectionMode.name();
        mCardReaderManager.connect(new CardReaderDevice.DeviceId(identifier, name),
                new ReaderParameters(connectionMode, address, isAirReader), this);
    }

    /** Connects the reader saved at setup; false when none is saved. */
    public boolean connectSavedReader() {
        ConnectionMode mode = mCardReaderHelper.getConnectionMode();
        if (mReaderPreferencesManager.getSavedReaderType() == null || mode == null) {
            return false;
        }
        connect(mode, mReaderPreferencesManager.getSavedReaderAddress(), mReaderPreferencesManager.getSavedReaderName(),
                mCardReaderHelper.isAirReaderSaved());
        return true;
    }

    /**
     * Before a checkout: a sleeping reader is woken, a lost one connected again. A cable reader
     * that does not come back gets its USB port power-cycled first; the cable's transport wakes
     * nothing, so a sleeping cable reader is opened again, which wakes it.
     */
    public void cleanAndWakePinPlusDevice() {
        CardReaderDevice device = getDevice();
        boolean cable = mCardReaderHelper.getConnectionMode() == ConnectionMode.CABLE;
        if (device != null && mReady && !(cable && device.isSleeping())) {
            if (device.isSleeping()) {
                device.wakeup();
            } else {
                post(new ReaderAlreadyConnectedEvent());
            }
            return;
        }
        if (cable && mUsbPowerCycle.runUsbPowerCycle()) {
            Log.d(TAG, "USB port power-cycled before reconnecting");
        }
        if (!connectSavedReader()) {
            post(new CardReaderErrorEvent(CardReaderError.DISCONNECTED));
        }
    }

    /** Asks the reader whether a card is inserted; the answer comes as CardStatusResultEvent. */
    public void requestCardStatus() {
        CardReaderDevice device = getDevice();
        if (device instanceof PinPlusReaderDevice && mReady) {
            ((PinPlusReaderDevice) device).cardStatus();
        } else {
            post(new CardReaderErrorEvent(CardReaderError.DISCONNECTED));
        }
    }

    /** Drops the connection and what the reader reported. */
    public void reset() {
        mReady = false;
        mDeviceInfo = null;
        mCardReaderManager.disconnect();
    }

    @Override
    public void onReaderReady(CardReaderDevice device) {
        mReady = true;
        post(new CardReaderReadyEvent(device));
    }

    @Override
    public void onDeviceInfo(CardReaderDevice device, CardReaderDeviceInfo deviceInfo) {
        mDeviceInfo = deviceInfo;
        mReaderPreferencesManager.setSavedReaderSerialNumber(deviceInfo.getSerialNumber());
        mReaderPreferencesManager.setSavedReaderMainSoftwareVersion(deviceInfo.getFirmwareVersionString());
        post(new CardReaderDeviceInfoEvent());
    }

    @Override
    public void onReaderResponse(CardReaderDevice device, ReaderCommandType commandType, ReaderResponse response) {
        if (commandType == ReaderCommandType.CardStatus) {
            post(new CardStatusResultEvent(response));
        } else if (commandType == ReaderCommandType.Echo) {
            post(new EchoResultEvent(response));
        }
    }

    @Override
    public void onReaderError(CardReaderDevice device, CardReaderError error) {
        if (device != getDevice()) {
            return;   // a reader replaced by a new connection reports its end late
        }
        mObservabilityAdapter.logException("Reader error " + error);
        post(new CardReaderErrorEvent(error));
    }

    @Override
    public void onReaderDisconnected(CardReaderDevice device) {
        if (device != getDevice()) {
            return;
        }
        mReady = false;
        post(new CardReaderErrorEvent(CardReaderError.DISCONNECTED));
    }

    private void post(Object event) {
        mMainHandler.post(() -> mEventBusWrapper.postEvent(event));
    }
}
