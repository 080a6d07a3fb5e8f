package com.fenvevo.merchant.reader.di.dagger;

import com.fenvevo.base.common.config.UserDetailsProvider;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptSettingsActivity;
import com.fenvevo.merchant.reader.autoreceipt.StopAutoReceiptsNotificationModal;
import com.fenvevo.merchant.reader.bluetooth.SumUpBtSmartScanner;
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier;
import com.fenvevo.merchant.reader.identitylib.ui.activities.LoginActivity;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.SSOLoginActivity;
import com.fenvevo.merchant.reader.network.rpcActions.rpcAction;
import com.fenvevo.merchant.reader.presenter.ReceiptPresenter;
import com.fenvevo.merchant.reader.troubleshooting.ReaderTroubleshootingActivity;
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothResetInstructionsFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothSetupInstructionsFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtConnectionFailureFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetHomeFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetOptionFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtTroubleshootingActivity;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtTroubleshootingFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.PinPlusBtToggleFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderNotFoundFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderSelectionFragment;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPageActivity;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPaymentAPIDrivenPageActivity;
import com.fenvevo.merchant.reader.ui.activities.CardReaderSetupActivity;
import com.fenvevo.merchant.reader.ui.activities.PaymentSettingsActivity;
import com.fenvevo.merchant.reader.ui.adapters.ListSelectionAdapter;
import com.fenvevo.merchant.reader.ui.adapters.PaymentSettingAdapter;
import com.fenvevo.merchant.reader.ui.animations.CheckoutAnimationController;
import com.fenvevo.merchant.reader.ui.fragments.ApplicationSelectionFragment;
import com.fenvevo.merchant.reader.ui.fragments.CardReaderPaymentFragment;
import com.fenvevo.merchant.reader.ui.fragments.ListSelectionFragment;
import com.fenvevo.merchant.reader.ui.fragments.PaymentSettingsFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusBluetoothDiscoveryFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusBtMoreHelpFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusErrorFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusFirmwareUploadFailedFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusFirmwareUploadOngoingFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusOverlayPageFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusSelectBtSmartDiscoveryFragment;
import com.fenvevo.merchant.reader.ui.fragments.ReadCardFragment;
import com.fenvevo.merchant.reader.ui.fragments.SignatureFragment;
import com.fenvevo.merchant.reader.ui.fragments.TxFailedFragment;
import com.fenvevo.merchant.reader.ui.fragments.TxSuccessFragment;
import com.fenvevo.merchant.reader.ui.views.ClearableAutoCompleteTextView;
import com.fenvevo.base.common.di.dagger.BaseCommonComponent;
import com.fenvevo.txresult.api.di.dagger.TxResultComponent;

/**
 * What both graphs of the reader module (SDK and app) offer: the objects of SumUpHelperComponent,
 * the base and result-screen dependencies, and injection into the module's screens.
 */
public interface ReaderComponent extends SumUpHelperComponent, BaseCommonComponent, TxResultComponent {
    void inject(ApplicationSelectionFragment applicationSelectionFragment);

    void inject(AutoReceiptSettingsActivity autoReceiptSettingsActivity);

    void inject(BluetoothResetInstructionsFragment bluetoothResetInstructionsFragment);

    void inject(BluetoothSetupInstructionsFragment bluetoothSetupInstructionsFragment);

    void inject(BtConnectionFailureFragment btConnectionFailureFragment);

    void inject(BtResetHomeFragment btResetHomeFragment);

    void inject(BtResetOptionFragment btResetOptionFragment);

    void inject(BtTroubleshootingActivity btTroubleshootingActivity);

    void inject(BtTroubleshootingFragment btTroubleshootingFragment);

    void inject(CardReaderPageActivity cardReaderPageActivity);

    void inject(CardReaderPaymentAPIDrivenPageActivity cardReaderPaymentAPIDrivenPageActivity);

    void inject(CardReaderPaymentFragment cardReaderPaymentFragment);

    void inject(CardReaderSetupActivity cardReaderSetupActivity);

    void inject(CheckoutAnimationController checkoutAnimationController);

    void inject(ClearableAutoCompleteTextView clearableAutoCompleteTextView);

    void inject(ListSelectionAdapter listSelectionAdapter);

    void inject(ListSelectionAdapter.ViewHolder listSelectionAdapterViewHolder);

    void inject(ListSelectionFragment listSelectionFragment);

    void inject(LoginActivity loginActivity);

    void inject(PaymentSettingAdapter paymentSettingAdapter);

    void inject(PaymentSettingsActivity paymentSettingsActivity);

    void inject(PaymentSettingsFragment paymentSettingsFragment);

    void inject(PinPlusBluetoothDiscoveryFragment pinPlusBluetoothDiscoveryFragment);

    void inject(PinPlusBtMoreHelpFragment pinPlusBtMoreHelpFragment);

    void inject(PinPlusBtToggleFragment pinPlusBtToggleFragment);

    void inject(PinPlusErrorFragment pinPlusErrorFragment);

    void inject(PinPlusFirmwareUploadFailedFragment pinPlusFirmwareUploadFailedFragment);

    void inject(PinPlusFirmwareUploadOngoingFragment pinPlusFirmwareUploadOngoingFragment);

    void inject(PinPlusOverlayPageFragment pinPlusOverlayPageFragment);

    void inject(PinPlusSelectBtSmartDiscoveryFragment pinPlusSelectBtSmartDiscoveryFragment);

    void inject(ReadCardFragment readCardFragment);

    void inject(ReaderModuleCoreState readerModuleCoreState);

    void inject(ReaderNotFoundFragment readerNotFoundFragment);

    void inject(ReaderSelectionFragment readerSelectionFragment);

    void inject(ReaderTroubleshootingActivity readerTroubleshootingActivity);

    void inject(ReceiptPresenter receiptPresenter);

    void inject(SSOLoginActivity sSOLoginActivity);

    void inject(SignatureFragment signatureFragment);

    void inject(SoloUsbIdentifier soloUsbIdentifier);

    void inject(StopAutoReceiptsNotificationModal stopAutoReceiptsNotificationModal);

    void inject(SumUpBtSmartScanner sumUpBtSmartScanner);

    void inject(TxFailedFragment txFailedFragment);

    void inject(TxSuccessFragment txSuccessFragment);

    void inject(UserDetailsProvider userDetailsProvider);

    void inject(rpcAction rpcAction);

    okhttp3.OkHttpClient okHttpClient();
}
