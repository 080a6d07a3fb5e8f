package com.fenvevo.merchant.reader.di.dagger;
import com.fenvevo.base.common.config.UserDetailsProvider;
import com.fenvevo.merchant.reader.autoreceipt.StopAutoReceiptsNotificationModal;
import com.fenvevo.merchant.reader.bluetooth.SumUpBtSmartScanner;
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier;
import com.fenvevo.merchant.reader.presenter.ReceiptPresenter;
import com.fenvevo.merchant.reader.troubleshooting.ReaderTroubleshootingActivity;
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothResetInstructionsFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothSetupInstructionsFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtConnectionFailureFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetHomeFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetOptionFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtTroubleshootingFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.PinPlusBtToggleFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderNotFoundFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderSelectionFragment;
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

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;
import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

/**
 * Dagger component holder whose inject methods also record coverage hits in a boolean probe array.
 * Setting a probe never changes what gets injected. Every index written here must stay below the
 * probe count requested in $jacocoInit.
 */
public final class DaggerReaderSDKSingletonComponent {
  public static final class ReaderSDKSingletonComponentImpl implements ReaderSDKSingletonComponent {
    private final ReaderSDKSingletonComponentImpl readerSDKSingletonComponentImpl;

    /**
     * This method performs no member injection for SoloUsbIdentifier and only marks probe 502 as
     * hit. Index 502 falls between the SignatureFragment and BluetoothResetInstructionsFragment
     * indices, so indices are unique per call site rather than ordered by method position.
     */
    @Override
    public void inject(SoloUsbIdentifier soloUsbIdentifier) {
      ((boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get())[502] = true;
    }

    @Override
    public void inject(CardReaderPaymentAPIDrivenPageActivity cardReaderPaymentAPIDrivenPageActivity) {
      // The array is fetched once and kept in a local, so the entry and exit probes below both
      // write to the same array.
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      // The entry probe is set before delegating, so the call is recorded even if injection
      // throws.
      probes[449] = true;
      injectCardReaderPaymentAPIDrivenPageActivity(cardReaderPaymentAPIDrivenPageActivity);
      // The exit probe is reached only when injectCardReaderPaymentAPIDrivenPageActivity returns
      // normally. A hit on 449 with no hit on 450 means the injection ended in an exception. The
      // paired inject methods below follow the same entry-then-exit pattern.
      probes[450] = true;
    }

    @Override
    public void inject(CardReaderPaymentFragment cardReaderPaymentFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      probes[451] = true;
      injectCardReaderPaymentFragment(cardReaderPaymentFragment);
      probes[452] = true;
    }

    @Override
    public void inject(ApplicationSelectionFragment applicationSelectionFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      probes[453] = true;
      injectApplicationSelectionFragment(applicationSelectionFragment);
      probes[454] = true;
    }

    /**
     * This is a probe-only method like the SoloUsbIdentifier overload. Its index 457 was assigned
     * after the 455/456 pair used by the CardReaderSetupActivity method that follows it in source
     * order.
     */
    @Override
    public void inject(CheckoutAnimationController checkoutAnimationController) {
      ((boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get())[457] = true;
    }

    @Override
    public void inject(CardReaderSetupActivity cardReaderSetupActivity) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      probes[455] = true;
      injectCardReaderSetupActivity(cardReaderSetupActivity);
      probes[456] = true;
    }

    /**
     * No fields are injected for ClearableAutoCompleteTextView here; the call records probe 458
     * and returns.
     */
    @Override
    public void inject(ClearableAutoCompleteTextView clearableAutoCompleteTextView) {
      ((boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get())[458] = true;
    }

    @Override
    public void inject(ListSelectionAdapter listSelectionAdapter) {
      ((boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get())[459] = true;
    }

    @Override
    public void inject(ListSelectionFragment listSelectionFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      probes[460] = true;
      injectListSelectionFragment(listSelectionFragment);
      probes[461] = true;
    }

    /**
     * PaymentSettingsActivity receives no injection here, unlike PaymentSettingsFragment below,
     * which delegates to injectPaymentSettingsFragment.
     */
    @Override
    public void inject(PaymentSettingsActivity paymentSettingsActivity) {
      ((boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get())[462] = true;
    }

    @Override
    public void inject(PaymentSettingsFragment paymentSettingsFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      probes[463] = true;
      injectPaymentSettingsFragment(paymentSettingsFragment);
      probes[464] = true;
    }

    @Override
    public void inject(PinPlusBtMoreHelpFragment pinPlusBtMoreHelpFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      probes[465] = true;
      injectPinPlusBtMoreHelpFragment(pinPlusBtMoreHelpFragment);
      probes[466] = true;
    }

    @Override
    public void inject(PinPlusBtToggleFragment pinPlusBtToggleFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      probes[467] = true;
      injectPinPlusBtToggleFragment(pinPlusBtToggleFragment);
      probes[468] = true;
    }

    @Override
    public void inject(PinPlusErrorFragment pinPlusErrorFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      probes[469] = true;
      injectPinPlusErrorFragment(pinPlusErrorFragment);
      probes[470] = true;
    }

    @Override
    public void inject(PinPlusFirmwareUploadFailedFragment pinPlusFirmwareUploadFailedFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      probes[471] = true;
      injectPinPlusFirmwareUploadFailedFragment(pinPlusFirmwareUploadFailedFragment);
      probes[472] = true;
    }

    @Override
    public void inject(PinPlusFirmwareUploadOngoingFragment pinPlusFirmwareUploadOngoingFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      probes[473] = true;
      injectPinPlusFirmwareUploadOngoingFragment(pinPlusFirmwareUploadOngoingFragment);
      probes[474] = true;
    }

    @Override
    public void inject(PinPlusOverlayPageFragment pinPlusOverlayPageFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      probes[475] = true;
      injectPinPlusOverlayPageFragment(pinPlusOverlayPageFragment);
      probes[476] = true;
    }

    @Override
    public void inject(PinPlusSelectBtSmartDiscoveryFragment pinPlusSelectBtSmartDiscoveryFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      probes[477] = true;
      injectPinPlusSelectBtSmartDiscoveryFragment(pinPlusSelectBtSmartDiscoveryFragment);
      probes[478] = true;
    }

    @Override
    public void inject(PinPlusBluetoothDiscoveryFragment pinPlusBluetoothDiscoveryFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      probes[479] = true;
      injectPinPlusBluetoothDiscoveryFragment(pinPlusBluetoothDiscoveryFragment);
      probes[480] = true;
    }

    @Override
    public void inject(ReadCardFragment readCardFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      probes[481] = true;
      injectReadCardFragment(readCardFragment);
      probes[482] = true;
    }

    /**
     * ReceiptPresenter gets only a coverage mark; any dependencies it needs are not supplied by
     * this method.
     */
    @Override
    public void inject(ReceiptPresenter receiptPresenter) {
      ((boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get())[483] = true;
    }

    @Override
    public void inject(StopAutoReceiptsNotificationModal stopAutoReceiptsNotificationModal) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      probes[484] = true;
      injectStopAutoReceiptsNotificationModal(stopAutoReceiptsNotificationModal);
      probes[485] = true;
    }

    @Override
    public void inject(SumUpBtSmartScanner sumUpBtSmartScanner) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      probes[486] = true;
      injectSumUpBtSmartScanner(sumUpBtSmartScanner);
      probes[487] = true;
    }

    @Override
    public void inject(TxFailedFragment txFailedFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      probes[488] = true;
      injectTxFailedFragment(txFailedFragment);
      probes[489] = true;
    }

    @Override
    public void inject(TxSuccessFragment txSuccessFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      probes[490] = true;
      injectTxSuccessFragment(txSuccessFragment);
      probes[491] = true;
    }

    @Override
    public void inject(BtTroubleshootingFragment btTroubleshootingFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      probes[492] = true;
      injectBtTroubleshootingFragment(btTroubleshootingFragment);
      probes[493] = true;
    }

    @Override
    public void inject(BtResetHomeFragment btResetHomeFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      probes[494] = true;
      injectBtResetHomeFragment(btResetHomeFragment);
      probes[495] = true;
    }

    /**
     * This overload takes the nested ListSelectionAdapter.ViewHolder, which is a different type
     * from ListSelectionAdapter. Overload resolution picks this method only for ViewHolder
     * arguments.
     */
    @Override
    public void inject(ListSelectionAdapter.ViewHolder viewHolder) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      probes[496] = true;
      injectViewHolder(viewHolder);
      probes[497] = true;
    }

    @Override
    public void inject(PaymentSettingAdapter paymentSettingAdapter) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      probes[498] = true;
      injectPaymentSettingAdapter(paymentSettingAdapter);
      probes[499] = true;
    }

    @Override
    public void inject(SignatureFragment signatureFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      probes[500] = true;
      injectSignatureFragment(signatureFragment);
      probes[501] = true;
    }

    @Override
    public void inject(BluetoothResetInstructionsFragment bluetoothResetInstructionsFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      probes[503] = true;
      injectBluetoothResetInstructionsFragment(bluetoothResetInstructionsFragment);
      probes[504] = true;
    }

    @Override
    public void inject(BluetoothSetupInstructionsFragment bluetoothSetupInstructionsFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      probes[505] = true;
      injectBluetoothSetupInstructionsFragment(bluetoothSetupInstructionsFragment);
      probes[506] = true;
    }

    @Override
    public void inject(BtConnectionFailureFragment btConnectionFailureFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      probes[507] = true;
      injectBtConnectionFailureFragment(btConnectionFailureFragment);
      probes[508] = true;
    }

    @Override
    public void inject(BtResetOptionFragment btResetOptionFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      probes[509] = true;
      injectBtResetOptionFragment(btResetOptionFragment);
      probes[510] = true;
    }

    @Override
    public void inject(ReaderNotFoundFragment readerNotFoundFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      probes[511] = true;
      injectReaderNotFoundFragment(readerNotFoundFragment);
      probes[512] = true;
    }

    @Override
    public void inject(ReaderSelectionFragment readerSelectionFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      probes[513] = true;
      injectReaderSelectionFragment(readerSelectionFragment);
      probes[514] = true;
    }

    /**
     * ReaderTroubleshootingActivity is probe-only here, while its fragments
     * (ReaderSelectionFragment, ReaderNotFoundFragment and the Bluetooth ones) each delegate to
     * their own inject helper.
     */
    @Override
    public void inject(ReaderTroubleshootingActivity readerTroubleshootingActivity) {
      ((boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get())[515] = true;
    }

    /**
     * Index 516 is the highest probe in this class and is what sets the 517-slot size requested in
     * $jacocoInit.
     */
    @Override
    public void inject(UserDetailsProvider userDetailsProvider) {
      ((boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get())[516] = true;
    }

    // Bootstrap that supplies this class's coverage probe array.
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
      // The last argument is the size of this class's probe array. The highest index written in
      // ReaderSDKSingletonComponentImpl is 516, so 517 slots (indices 0 to 516) are needed. A
      // probe added at 517 or above would throw ArrayIndexOutOfBoundsException on its first hit
      // unless this count grows with it.
      return Offline.getProbes(2568400912435896151L,
          "com/fenvevo/merchant/reader/di/dagger/DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl",
          517);
    }

    /**
     * Provider that keeps the owning component and an integer id. Its probes live in a separate
     * array, so its index 0 and 1 never collide with the outer class's indices.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final ReaderSDKSingletonComponentImpl readerSDKSingletonComponentImpl;
      /**
       * The id is stored exactly as passed. The constructor does no range check, so an unexpected
       * id is not rejected at construction.
       */
      private final int id;

      public SwitchingProvider(
          ReaderSDKSingletonComponentImpl readerSDKSingletonComponentImpl, int id) {
        // This array belongs to SwitchingProvider alone. Its own $jacocoInit count, not the 517
        // above, bounds the indices used here.
        boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$SwitchingProvider$$ExternalSynthetic$Condy0.get();
        // This probe is set before any field is assigned, so it records every construction
        // attempt.
        probes[0] = true;
        this.readerSDKSingletonComponentImpl = readerSDKSingletonComponentImpl;
        this.id = id;
        // This probe is reached only after both final fields have been assigned.
        probes[1] = true;
      }
    }
  }
}
