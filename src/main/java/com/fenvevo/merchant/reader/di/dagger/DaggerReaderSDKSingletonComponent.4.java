package com.fenvevo.merchant.reader.di.dagger;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.merchant.reader.TipOnCardReaderHelper;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptSettingsActivity;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptSettingsActivity_MembersInjector;
import com.fenvevo.merchant.reader.controllers.CardReaderPaymentFlowController;
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothResetInstructionsFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothResetInstructionsFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothSetupInstructionsFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothSetupInstructionsFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtConnectionFailureFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtConnectionFailureFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetHomeFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetHomeFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetOptionFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetOptionFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtTroubleshootingActivity;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtTroubleshootingActivity_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtTroubleshootingFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtTroubleshootingFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothResetInstructionsUiModelUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothSetupInstructionsUiModelUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBtConnectionFailureUiModelUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBtResetOptionUiModelUseCase;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPageActivity;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPageActivity_MembersInjector;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPaymentAPIDrivenPageActivity;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPaymentAPIDrivenPageActivity_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.ApplicationSelectionFragment;
import com.fenvevo.merchant.reader.ui.fragments.ApplicationSelectionFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.CardReaderPaymentFragment;
import com.fenvevo.merchant.reader.ui.fragments.CardReaderPaymentFragment_MembersInjector;
import com.fenvevo.txresult.api.TxResultApi;

import javax.inject.Provider;

/**
 * Holds the generated implementation of ReaderSDKSingletonComponent. Each inject method writes the
 * fields the target declares for injection and returns the same object it was given, so a caller
 * can inject and keep using the instance in one expression.
 */
public final class DaggerReaderSDKSingletonComponent {
  /** Generated implementation class for {@link ReaderSDKSingletonComponent}. */
  public static final class ReaderSDKSingletonComponentImpl implements ReaderSDKSingletonComponent {
    /**
     * These providers are not final and start out null. Every one must be assigned before any
     * inject method runs, or the first get() on it throws NullPointerException. Because each
     * injection asks its provider at call time, the binding's scope decides whether two injected
     * objects share an instance.
     */
    private Provider<IdentityModel> identityModelProvider;

    private Provider<ReaderObservabilityAdapterApi> bindReaderObservabilityAdapterStubProvider;

    private Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;

    private Provider<ReaderConfigurationModel> readerConfigurationModelProvider;

    private Provider<AffiliateModel> affiliateModelProvider;

    private Provider<ConfigProvider> bindConfigProvider;

    private Provider<PermissionUtils> bindPermissionUtilsProvider;

    private Provider<rpcReaderManager> rpcReaderManagerProvider;

    private Provider<TipOnCardReaderHelper> tipOnCardReaderHelperProvider;

    private Provider<EventBusWrapper> eventBusWrapperProvider;

    private Provider<TxResultApi> txResultApiProvider;

    private Provider<CardReaderPaymentFlowController> cardReaderPaymentFlowControllerProvider;

    private Provider<LocationManager> provideLocationManagerProvider;

    private Provider<BluetoothStateChangeHelper> bluetoothStateChangeHelperProvider;

    /**
     * The first three calls use BtTroubleshootingFragment's injector, which only compiles because
     * BtResetHomeFragment is a BtTroubleshootingFragment. Dagger fills inherited fields before the
     * subclass's own, so keep those three calls ahead of the last two. Keep them also in step with
     * injectBtTroubleshootingFragment, which sets the same three fields.
     */
    private BtResetHomeFragment injectBtResetHomeFragment(BtResetHomeFragment instance) {
      BtTroubleshootingFragment_MembersInjector.injectMReaderPreferencesManager(instance, readerPreferencesManagerProvider.get());
      BtTroubleshootingFragment_MembersInjector.injectMBtTroubleshootingPresenter(instance, btTroubleshootingPresenter());
      BtTroubleshootingFragment_MembersInjector.injectMObservabilityAdapter(instance, bindReaderObservabilityAdapterStubProvider.get());
      BtResetHomeFragment_MembersInjector.injectMReaderConfigurationModel(instance, readerConfigurationModelProvider.get());
      BtResetHomeFragment_MembersInjector.injectMOSUtilsReader(instance, readerOSUtils());
      return instance;
    }

    private BluetoothSetupInstructionsFragment injectBluetoothSetupInstructionsFragment(
        BluetoothSetupInstructionsFragment instance) {
      BluetoothSetupInstructionsFragment_MembersInjector.injectWebUtil(instance, webUtil());
      BluetoothSetupInstructionsFragment_MembersInjector.injectAppConfigProvider(instance, bindConfigProvider.get());
      // The use case is constructed with no arguments on every injection, so no two fragment
      // instances share one. The reset instructions, connection failure and reset option fragments
      // follow the same rule.
      BluetoothSetupInstructionsFragment_MembersInjector.injectGetBluetoothSetupInstructionsUiModelUseCase(instance, new GetBluetoothSetupInstructionsUiModelUseCase());
      BluetoothSetupInstructionsFragment_MembersInjector.injectGetBaseSupportUrlByCountryUseCase(instance, getBaseSupportUrlByCountryUseCase());
      return instance;
    }

    private BluetoothResetInstructionsFragment injectBluetoothResetInstructionsFragment(
        BluetoothResetInstructionsFragment instance) {
      BluetoothResetInstructionsFragment_MembersInjector.injectWebUtil(instance, webUtil());
      BluetoothResetInstructionsFragment_MembersInjector.injectAppConfigProvider(instance, bindConfigProvider.get());
      BluetoothResetInstructionsFragment_MembersInjector.injectGetBluetoothResetInstructionsUiModelUseCase(instance, new GetBluetoothResetInstructionsUiModelUseCase());
      BluetoothResetInstructionsFragment_MembersInjector.injectGetBaseSupportUrlByCountryUseCase(instance, getBaseSupportUrlByCountryUseCase());
      BluetoothResetInstructionsFragment_MembersInjector.injectGetReaderMarketingNameUseCase(instance, getReaderMarketingNameUseCase());
      return instance;
    }

    /**
     * The first three calls fill fields inherited from CardReaderPaymentFragment and must match
     * injectCardReaderPaymentFragment. A dependency added there has to be added here too, or this
     * subclass is left with that field null.
     */
    private ApplicationSelectionFragment injectApplicationSelectionFragment(
        ApplicationSelectionFragment instance) {
      CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, affiliateModelProvider.get());
      CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, bindConfigProvider.get());
      CardReaderPaymentFragment_MembersInjector.injectMEventBusWrapper(instance, eventBusWrapperProvider.get());
      // This sets a second mEventBusWrapper field, one declared on ApplicationSelectionFragment
      // itself, apart from the inherited field set on the line above. Each field gets its own
      // get() call, so the two hold the same object only if the event bus binding is scoped to
      // return one instance.
      ApplicationSelectionFragment_MembersInjector.injectMEventBusWrapper(instance, eventBusWrapperProvider.get());
      return instance;
    }

    private BtConnectionFailureFragment injectBtConnectionFailureFragment(
        BtConnectionFailureFragment instance) {
      BtConnectionFailureFragment_MembersInjector.injectWebUtil(instance, webUtil());
      BtConnectionFailureFragment_MembersInjector.injectConfigProvider(instance, bindConfigProvider.get());
      BtConnectionFailureFragment_MembersInjector.injectGetBtConnectionFailureUiModelUseCase(instance, new GetBtConnectionFailureUiModelUseCase());
      BtConnectionFailureFragment_MembersInjector.injectGetBaseSupportUrlByCountryUseCase(instance, getBaseSupportUrlByCountryUseCase());
      BtConnectionFailureFragment_MembersInjector.injectGetReaderMarketingNameUseCase(instance, getReaderMarketingNameUseCase());
      BtConnectionFailureFragment_MembersInjector.injectGetMobileDeviceTypeUseCase(instance, getMobileDeviceTypeUseCase());
      return instance;
    }

    private BtResetOptionFragment injectBtResetOptionFragment(BtResetOptionFragment instance) {
      BtResetOptionFragment_MembersInjector.injectGetBtResetOptionUiModelUseCase(instance, new GetBtResetOptionUiModelUseCase());
      BtResetOptionFragment_MembersInjector.injectGetReaderMarketingNameUseCase(instance, getReaderMarketingNameUseCase());
      BtResetOptionFragment_MembersInjector.injectToggleBluetoothUseCase(instance, toggleBluetoothUseCase());
      BtResetOptionFragment_MembersInjector.injectBluetoothHelper(instance, bluetoothHelper());
      BtResetOptionFragment_MembersInjector.injectBluetoothStateChangeHelper(instance, bluetoothStateChangeHelperProvider.get());
      return instance;
    }

    private BtTroubleshootingFragment injectBtTroubleshootingFragment(
        BtTroubleshootingFragment instance) {
      // Unlike injectBtResetHomeFragment, this sets only the three fields declared on
      // BtTroubleshootingFragment. It is used when the fragment is injected as this exact type.
      BtTroubleshootingFragment_MembersInjector.injectMReaderPreferencesManager(instance, readerPreferencesManagerProvider.get());
      BtTroubleshootingFragment_MembersInjector.injectMBtTroubleshootingPresenter(instance, btTroubleshootingPresenter());
      BtTroubleshootingFragment_MembersInjector.injectMObservabilityAdapter(instance, bindReaderObservabilityAdapterStubProvider.get());
      return instance;
    }

    private CardReaderPaymentFragment injectCardReaderPaymentFragment(
        CardReaderPaymentFragment instance) {
      CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, affiliateModelProvider.get());
      CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, bindConfigProvider.get());
      CardReaderPaymentFragment_MembersInjector.injectMEventBusWrapper(instance, eventBusWrapperProvider.get());
      return instance;
    }

    /**
     * The get() calls run top to bottom. Any provider that creates its object lazily is therefore
     * first asked here in this order, starting with the payment flow controller. Every field is
     * set before the instance is returned, so the activity can rely on all thirteen being non-null
     * only if each provider returns non-null.
     */
    private CardReaderPaymentAPIDrivenPageActivity injectCardReaderPaymentAPIDrivenPageActivity(
        CardReaderPaymentAPIDrivenPageActivity instance) {
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMCardReaderPaymentFlowController(instance, cardReaderPaymentFlowControllerProvider.get());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMLocationManager(instance, provideLocationManagerProvider.get());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMAffiliateModel(instance, affiliateModelProvider.get());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMReaderAffiliateHelper(instance, readerAffiliateHelper());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMIdentityModel(instance, identityModelProvider.get());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMObservabilityAdapter(instance, bindReaderObservabilityAdapterStubProvider.get());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMConfigProvider(instance, bindConfigProvider.get());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMPermissionUtils(instance, bindPermissionUtilsProvider.get());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMRpcReaderManager(instance, rpcReaderManagerProvider.get());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMTipOnCardReaderHelper(instance, tipOnCardReaderHelperProvider.get());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMEventBusWrapper(instance, eventBusWrapperProvider.get());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMTransactionStatusScreenMigrationHelper(instance, transactionStatusScreenMigrationHelper());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMTxResultApi(instance, txResultApiProvider.get());
      return instance;
    }

    /**
     * The view model factory, feature settings handler and setup intent use case come from methods
     * on this component rather than provider fields, and those methods are called again for each
     * activity instance injected.
     */
    private CardReaderPageActivity injectCardReaderPageActivity(CardReaderPageActivity instance) {
      CardReaderPageActivity_MembersInjector.injectReaderConfigurationModel(instance, readerConfigurationModelProvider.get());
      CardReaderPageActivity_MembersInjector.injectViewModelFactory(instance, cardReaderPageViewModelFactory());
      CardReaderPageActivity_MembersInjector.injectFeatureSettingsHandler(instance, featureSettingsUpdateHandler());
      CardReaderPageActivity_MembersInjector.injectGetCardReaderSetupActivityIntentUseCase(instance, getCardReaderSetupActivityIntentUseCase());
      CardReaderPageActivity_MembersInjector.injectPermissionUtils(instance, bindPermissionUtilsProvider.get());
      CardReaderPageActivity_MembersInjector.injectEventBusWrapper(instance, eventBusWrapperProvider.get());
      return instance;
    }

    private AutoReceiptSettingsActivity injectAutoReceiptSettingsActivity(
        AutoReceiptSettingsActivity instance) {
      AutoReceiptSettingsActivity_MembersInjector.injectViewModelFactory(instance, autoReceiptsViewModelFactory());
      return instance;
    }

    /**
     * The activity and the troubleshooting fragments all take btTroubleshootingPresenter(), but
     * that method is called once per injection. Whether the activity and a fragment end up holding
     * one presenter therefore depends on what that method returns each time.
     */
    private BtTroubleshootingActivity injectBtTroubleshootingActivity(
        BtTroubleshootingActivity instance) {
      BtTroubleshootingActivity_MembersInjector.injectMBtTroubleshootingPresenter(instance, btTroubleshootingPresenter());
      BtTroubleshootingActivity_MembersInjector.injectMEventBusWrapper(instance, eventBusWrapperProvider.get());
      return instance;
    }
  }
}
