package com.fenvevo.merchant.reader.presenter;

import android.os.Handler;
import android.os.Looper;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.TipOnCardReaderHelper;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.cardreader.events.CardReaderErrorEvent;
import com.fenvevo.merchant.reader.cardreader.events.CardReaderReadyEvent;
import com.fenvevo.merchant.reader.cardreader.events.ReaderAlreadyConnectedEvent;
import com.fenvevo.merchant.reader.controllers.CardReaderBTSmartDiscoveryController;
import com.fenvevo.merchant.reader.controllers.CardReaderFirmwareUpdateController;
import com.fenvevo.merchant.reader.controllers.CardReaderPaymentFlowController;
import com.fenvevo.merchant.reader.controllers.EmvCardReaderController;
import com.fenvevo.merchant.reader.controllers.PaymentController;
import com.fenvevo.merchant.reader.controllers.UsbDiscoveryController;
import com.fenvevo.merchant.reader.events.CardStatusResultEvent;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderMetricsHelper;
import com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler;
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.tracking.ReaderCheckoutTracking;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingStep;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetNextTroubleshootingStepUseCase;
import com.fenvevo.reader.core.Devices.CardReaderDevice;
import com.fenvevo.reader.core.Devices.PinPlusReaderDevice;
import com.fenvevo.reader.core.model.CardReaderError;
import com.fenvevo.reader.core.model.ReaderResponse;
import com.fenvevo.reader.core.pinplus.OnReaderResponse;
import com.fenvevo.reader.core.pinplus.model.EnterTipResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import javax.inject.Inject;

/**
 * The reader part of a card payment: wakes or connects the reader, lets the cardholder choose a
 * tip on it when the reader can, then asks for the card until one is presented (at most
 * CARD_WAIT_MS) and sends it on.
 */
public class CardReaderPresenter {
    private static final long CARD_POLL_MS = 1000L;
    private static final long CARD_WAIT_MS = 60000L;
    private static final long WAKE_UP_MS = 10000L;

    public interface View {
        void showStatus(int messageRes);

        void onCardReadFailed();

        /** The cardholder cancelled on the reader, or gave no tip or card in time. */
        void onCardReadCancelled();

        /** The reader could not be connected for the payment: troubleshooting at this step. */
        void showTroubleshooting(TroubleshootingStep step);
    }

    @Inject
    public BluetoothHelper mBluetoothHelper;
    @Inject
    public CardReaderBTSmartDiscoveryController mCardReaderBTSmartDiscoveryController;
    @Inject
    public EmvCardReaderController mEmvCardReaderController;
    @Inject
    public CardReaderPaymentFlowController mCardReaderPaymentFlowController;
    @Inject
    public PaymentController mPaymentController;
    @Inject
    public ReaderCoreManager mReaderCoreManager;
    @Inject
    public CardReaderFirmwareUpdateController mCardReaderFirmwareUpdateController;
    @Inject
    public ReaderPreferencesManager mReaderPreferencesManager;
    @Inject
    public ReaderObservabilityAdapterApi mObservabilityAdapter;
    @Inject
    public RemoteConfig mRemoteConfig;
    @Inject
    public Analytics mAnalyticsTracker;
    @Inject
    public CardReaderMetricsHelper mCardReaderMetricsHelper;
    @Inject
    public ReaderCheckoutTracking mReaderCheckoutTracking;
    @Inject
    public CardReaderHelper mCardReaderHelper;
    @Inject
    public LocationManager mLocationManager;
    @Inject
    public ConfigProvider mConfigProvider;
    @Inject
    public TipOnCardReaderHelper mTipOnCardReaderHelper;
    @Inject
    public ReaderQualityIndicatorEventHandler mReaderQualityIndicatorEventHandler;
    @Inject
    public IdentityModel mIdentityModel;
    @Inject
    public UsbDiscoveryController mUsbDiscoveryController;
    @Inject
    public SoloUsbIdentifier mSoloUsbIdentifier;
    @Inject
    public EventBusWrapper mEventBusWrapper;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final GetNextTroubleshootingStepUseCase mGetNextTroubleshootingStepUseCase;
    private View mView;
    private boolean mConnecting;
    private TroubleshootingStep mTroubleshootingStep;
    private boolean mCardRequested;
    private long mCardWaitStart;

    @Inject
    public CardReaderPresenter(BluetoothHelper bluetoothHelper, CardReaderBTSmartDiscoveryController cardReaderBTSmartDiscoveryController,
                               EmvCardReaderController emvCardReaderController, CardReaderPaymentFlowController cardReaderPaymentFlowController,
                               PaymentController paymentController, ReaderCoreManager readerCoreManager,
                               CardReaderFirmwareUpdateController cardReaderFirmwareUpdateController,
                               ReaderPreferencesManager readerPreferencesManager, ReaderObservabilityAdapterApi observabilityAdapter,
                               Analytics analyticsTracker, CardReaderMetricsHelper cardReaderMetricsHelper,
                               ReaderCheckoutTracking readerCheckoutTracking, CardReaderHelper cardReaderHelper,
                               LocationManager locationManager, ConfigProvider configProvider, TipOnCardReaderHelper tipOnCardReaderHelper,
                               ReaderQualityIndicatorEventHandler readerQualityIndicatorEventHandler, IdentityModel identityModel,
                               UsbDiscoveryController usbDiscoveryController, EventBusWrapper eventBusWrapper,
                               GetNextTroubleshootingStepUseCase getNextTroubleshootingStepUseCase, SoloUsbIdentifier soloUsbIdentifier) {
        mEmvCardReaderController = emvCardReaderController;
        mReaderCoreManager = readerCoreManager;
        mReaderCheckoutTracking = readerCheckoutTracking;
        mTipOnCardReaderHelper = tipOnCardReaderHelper;
        mEventBusWrapper = eventBusWrapper;
        mGetNextTroubleshootingStepUseCase = getNextTroubleshootingStepUseCase;
    }

    public void attach(View view) {
        mView = view;
        mEventBusWrapper.register(this);
        if (mReaderCoreManager.isCardReaderConnected() && !mReaderCoreManager.getDevice().isSleeping()) {
            onReaderReady();
        } else {
            mView.showStatus(R.string.sumup_connecting_card_reader);
            mConnecting = true;
            mReaderCoreManager.cleanAndWakePinPlusDevice();
            mHandler.postDelayed(() -> {   // the reader did not come back: as for an unreachable one
                if (mConnecting) {
                    onCardReaderError(new CardReaderErrorEvent(CardReaderError.TIMEOUT));
                }
            }, WAKE_UP_MS);
        }
    }

    public void detach() {
        mHandler.removeCallbacksAndMessages(null);
        mCardRequested = false;
        if (mEventBusWrapper.isRegistered(this)) {
            mEventBusWrapper.unregister(this);
        }
        mView = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCardReaderReady(CardReaderReadyEvent event) {
        onReaderReady();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReaderAlreadyConnected(ReaderAlreadyConnectedEvent event) {
        onReaderReady();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCardReaderError(CardReaderErrorEvent event) {
        mReaderCheckoutTracking.trackCardReadFailed(String.valueOf(event.getError()));
        if (mConnecting && mView != null) {
            // not found for this payment: troubleshooting, one step further each time it did not bring the reader back
            mConnecting = false;
            mTroubleshootingStep = mTroubleshootingStep == null ? TroubleshootingStep.READER_NOT_FOUND
                    : mGetNextTroubleshootingStepUseCase.invoke(mTroubleshootingStep);
            mView.showTroubleshooting(mTroubleshootingStep);
            return;
        }
        fail();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCardStatus(CardStatusResultEvent event) {
        if (!mCardRequested || mView == null) {
            return;
        }
        JSONObject card = mEmvCardReaderController.parseCardStatus(event.getReaderResponse());
        if (card != null) {
            mCardRequested = false;
            mReaderCheckoutTracking.trackCardRead();
            mView.showStatus(R.string.sumup_processing_payment);
            mEmvCardReaderController.processCard(card);
        } else if (System.currentTimeMillis() - mCardWaitStart > CARD_WAIT_MS) {
            mCardRequested = false;
            mReaderCheckoutTracking.trackCardReadFailed("no card presented");
            mView.onCardReadCancelled();
        } else {
            mHandler.postDelayed(mReaderCoreManager::requestCardStatus, CARD_POLL_MS);
        }
    }

    private void onReaderReady() {
        if (mView == null || mCardRequested) {
            return;
        }
        mConnecting = false;
        mTroubleshootingStep = null;
        CardReaderDevice device = mReaderCoreManager.getDevice();
        if (mTipOnCardReaderHelper.getShowTipOnDevice() && device instanceof PinPlusReaderDevice) {
            mTipOnCardReaderHelper.setShowTipOnDevice(false);
            mView.showStatus(R.string.sumup_tip_on_card_reader);
            int[] rates = mTipOnCardReaderHelper.shouldDoSmartTipping() ? null : mTipOnCardReaderHelper.getCalculatedRates();
            ((PinPlusReaderDevice) device).enterTip(mTipOnCardReaderHelper.getTotalAmount(), rates, new OnReaderResponse() {
                @Override
                public void onResult(byte[] response) {
                    EnterTipResponse tip = new EnterTipResponse(new ReaderResponse(response));
                    mHandler.post(() -> onTipEntered(tip));
                }

                @Override
                public void onError(CardReaderError cardReaderError) {
                    mHandler.post(CardReaderPresenter.this::fail);
                }
            });
        } else {
            requestCard();
        }
    }

    private void onTipEntered(EnterTipResponse tip) {
        if (tip.isProcessCanceled() || tip.isProcessTimeout()) {
            if (mView != null) {
                mView.onCardReadCancelled();
            }
            return;
        }
        if (tip.getTipAmount() == null) {
            fail();
            return;
        }
        mTipOnCardReaderHelper.setTipAmount(tip.getTipAmount());
        requestCard();
    }

    private void requestCard() {
        if (mView == null) {
            return;
        }
        mView.showStatus(R.string.sumup_insert_or_tap_card);
        mCardRequested = true;
        mCardWaitStart = System.currentTimeMillis();
        mReaderCoreManager.requestCardStatus();
    }

    private void fail() {
        mCardRequested = false;
        if (mView != null) {
            mView.onCardReadFailed();
        }
    }
}
