package com.fenvevo.merchant.reader.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.base.common.ui.SumUpBaseActivity;
import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.cardreader.events.CardReaderDeviceInfoEvent;
import com.fenvevo.merchant.reader.cardreader.events.CardReaderErrorEvent;
import com.fenvevo.merchant.reader.cardreader.events.CardReaderReadyEvent;
import com.fenvevo.merchant.reader.cardreader.events.ReaderAlreadyConnectedEvent;
import com.fenvevo.merchant.reader.controllers.CardReaderFirmwareUpdateController;
import com.fenvevo.merchant.reader.controllers.CardReaderSetupController;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.events.UsbConnectionEvent;
import com.fenvevo.merchant.reader.events.UsbConnectionFailedEvent;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderMetricsHelper;
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingPresenter;
import com.fenvevo.merchant.reader.troubleshooting.ReaderTroubleshootingActivity;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingData;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingResult;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtTroubleshootingActivity;
import com.fenvevo.merchant.reader.ui.fragments.CardReaderSetupGenericErrorFragment;
import com.fenvevo.merchant.reader.ui.fragments.EnableUsbFromReaderFragment;
import com.fenvevo.merchant.reader.ui.fragments.NoSoloUsbDeviceFragment;
import com.fenvevo.merchant.reader.ui.fragments.NoUsbCablePluggedFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusBtSmartErrorFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusFirmwareUploadFailedFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusFirmwareUploadOngoingFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusGenericConnectFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusOverlayPageFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusSelectBtSmartDiscoveryFragment;
import com.fenvevo.merchant.reader.util.FirmwareUpdateUtil;
import com.fenvevo.merchant.reader.util.ReaderOSUtils;
import com.fenvevo.reader.core.Devices.CardReaderDevice;
import com.fenvevo.reader.core.Devices.PinPlusReaderDevice;
import com.fenvevo.reader.core.model.ConnectionMode;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

/**
 * Sets up the card reader: the Solo on the USB port, or a Bluetooth reader chosen from the scan.
 * Once it is connected and its firmware is current, the activity ends with RESULT_OK.
 */
public class CardReaderSetupActivity extends SumUpBaseActivity {
    private static final String EXTRA_CONNECTION_MODE = "connection_mode";
    private static final String EXTRA_CALLER = "caller";
    private static final String EXTRA_CALLED_FROM_CHECKOUT = "called_from_checkout";

    @Inject
    public BluetoothHelper mBluetoothHelper;
    @Inject
    public BluetoothStateChangeHelper mBluetoothStateChangeHelper;
    @Inject
    public CardReaderSetupController mSetupController;
    @Inject
    public CardReaderFirmwareUpdateController mPinPlusFirmwareUpdateController;
    @Inject
    public Analytics mAnalyticsTracker;
    @Inject
    public ReaderPreferencesManager mReaderPreferencesManager;
    @Inject
    public CardReaderMetricsHelper mCardReaderMetricsHelper;
    @Inject
    public CardReaderHelper mCardReaderHelper;
    @Inject
    public BtTroubleshootingPresenter mBtTroubleshootingPresenter;
    @Inject
    public AffiliateModel mAffiliateModel;
    @Inject
    public PermissionUtils mPermissionUtils;
    @Inject
    public SoloUsbIdentifier mSoloUsbIdentifier;
    @Inject
    public ReaderOSUtils mReaderOSUtils;
    @Inject
    public EventBusWrapper mEventBusWrapper;
    @Inject
    public ReaderObservabilityAdapterApi mObservabilityAdapter;
    @Inject
    public ReaderCoreManager mReaderCoreManager;
    @Inject
    public FirmwareUpdateUtil mFirmwareUpdateUtil;

    private ConnectionMode mConnectionMode;
    private boolean mRetriedAfterTroubleshooting;

    public static Intent getIntent(Context context, ConnectionMode connectionMode, String caller, boolean isCalledFromCheckout) {
        return new Intent(context, CardReaderSetupActivity.class)
                .putExtra(EXTRA_CONNECTION_MODE, connectionMode)
                .putExtra(EXTRA_CALLER, caller)
                .putExtra(EXTRA_CALLED_FROM_CHECKOUT, isCalledFromCheckout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DaggerHandler.INSTANCE.getReaderComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sumup_fragment_container);
        mConnectionMode = (ConnectionMode) getIntent().getSerializableExtra(EXTRA_CONNECTION_MODE);
        mEventBusWrapper.register(this);
        retry();
    }

    @Override
    protected void onDestroy() {
        if (mEventBusWrapper.isRegistered(this)) {
            mEventBusWrapper.unregister(this);
        }
        super.onDestroy();
    }

    /** Starts the setup (again) for the chosen connection. */
    public void retry() {
        mCardReaderMetricsHelper.startConnectionTimer();
        if (mConnectionMode == ConnectionMode.CABLE) {
            showFragment(PinPlusOverlayPageFragment.newInstance(R.string.sumup_connecting_card_reader), false);
            mSetupController.setConnectionMode(ConnectionMode.CABLE);
            mSetupController.onUsbInterfaceSelected();
        } else {
            showFragment(new PinPlusSelectBtSmartDiscoveryFragment(), false);
        }
    }

    /** The action of a status screen: troubleshooting after a Bluetooth failure, else a retry. */
    public void onPrimaryAction(PinPlusGenericConnectFragment fragment) {
        if (fragment instanceof PinPlusBtSmartErrorFragment && !(fragment instanceof CardReaderSetupGenericErrorFragment)) {
            startActivityForResult(new Intent(this, BtTroubleshootingActivity.class), BtTroubleshootingActivity.REQUEST_BT_TROUBLESHOOTING);
        } else {
            retry();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean troubleshooting = requestCode == BtTroubleshootingActivity.REQUEST_BT_TROUBLESHOOTING
                || requestCode == ReaderTroubleshootingActivity.REQUEST_READER_TROUBLESHOOTING;
        if (troubleshooting && data != null && data.getBooleanExtra(TroubleshootingResult.EXTRA_NEW_READER_SETUP_REQUIRED, false)) {
            retry();
        } else if (troubleshooting && data != null && data.getBooleanExtra(TroubleshootingResult.EXTRA_ATTEMPT_CONNECTION, false)) {
            mRetriedAfterTroubleshooting = true;
            showFragment(PinPlusOverlayPageFragment.newInstance(R.string.sumup_connecting_card_reader), false);
            mSetupController.startDeviceScan(ConnectionMode.BLUETOOTH_SMART, mCardReaderHelper.isAirReaderSaved());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUsbConnection(UsbConnectionEvent event) {
        mSetupController.startDeviceScan(ConnectionMode.CABLE, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUsbConnectionFailed(UsbConnectionFailedEvent event) {
        switch (event.getReason()) {
            case NO_USB_DEVICE:
                showFragment(new NoUsbCablePluggedFragment(), false);
                break;
            case NO_SOLO_USB_DEVICE:
                showFragment(new NoSoloUsbDeviceFragment(), false);
                break;
            default:
                showFragment(new CardReaderSetupGenericErrorFragment(), false);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCardReaderReady(CardReaderReadyEvent event) {
        showFragment(new PinPlusFirmwareUploadOngoingFragment(), false);
        requestDeviceInfo(event.getDevice());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReaderAlreadyConnected(ReaderAlreadyConnectedEvent event) {
        requestDeviceInfo(mReaderCoreManager.getDevice());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceInfo(CardReaderDeviceInfoEvent event) {
        mPinPlusFirmwareUpdateController.checkForUpdate(firmwareInfo -> {
            if (firmwareInfo != null && firmwareInfo.getMandatoryBy() != null) {
                showFragment(PinPlusFirmwareUploadFailedFragment.newInstance(mFirmwareUpdateUtil.getFirmwareUpdateMessage(firmwareInfo, this)), false);
            } else {
                mSetupController.onReaderSetUp();
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCardReaderError(CardReaderErrorEvent event) {
        mObservabilityAdapter.logException("Reader setup failed after " + mCardReaderMetricsHelper.getConnectionDurationMillis() + " ms: " + event.getError());
        if (mRetriedAfterTroubleshooting && mReaderPreferencesManager.getSavedReaderType() != null) {
            // troubleshooting did not bring the reader back: on with its next step
            mRetriedAfterTroubleshooting = false;
            startActivityForResult(ReaderTroubleshootingActivity.getIntent(this, new TroubleshootingData(mSetupController.nextTroubleshootingStep(),
                    TroubleshootingCaller.READER_SETUP, new TroubleshootedReader(mReaderPreferencesManager.getSavedReaderType(),
                            mReaderPreferencesManager.getSavedReaderSerialNumber()))), ReaderTroubleshootingActivity.REQUEST_READER_TROUBLESHOOTING);
            return;
        }
        Fragment fragment = mConnectionMode == ConnectionMode.CABLE ? new EnableUsbFromReaderFragment() : new PinPlusBtSmartErrorFragment();
        showFragment(fragment, false);
    }

    private void requestDeviceInfo(CardReaderDevice device) {
        if (device instanceof PinPlusReaderDevice) {
            ((PinPlusReaderDevice) device).deviceInfo();
        }
    }
}
