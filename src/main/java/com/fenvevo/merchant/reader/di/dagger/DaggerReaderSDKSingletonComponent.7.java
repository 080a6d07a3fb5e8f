package com.fenvevo.merchant.reader.di.dagger;

import android.content.Context;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.CoroutinesDispatcherProvider;
import com.fenvevo.base.analytics.observability.FirebaseWrapper;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.base.common.environment.EnvironmentHandler;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.base.common.permission.PermissionPreferenceStorage;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.base.common.storage.PreferenceStorageBuilder;
import com.fenvevo.base.common.util.OSUtils;
import com.fenvevo.identity.auth.api.sso.provider.AuthRequestProvider;
import com.fenvevo.merchant.reader.api.ReaderAffiliateHelper;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.EndpointResolver;
import com.fenvevo.merchant.reader.helpers.MergedCheckoutFeatureFlag;
import com.fenvevo.merchant.reader.identitylib.authlogin.LoginViewModel;
import com.fenvevo.merchant.reader.identitylib.authlogin.RegisterSsoFeatureFlag;
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.identitylib.models.RegisterRemoteConfig;
import com.fenvevo.merchant.reader.identitylib.observability.LoginFlowTracker;
import com.fenvevo.merchant.reader.identitylib.stub.StubIdentityObservabilityLogger;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.SSOLoginViewModel;
import com.fenvevo.merchant.reader.jsonRpcUtilities.jsonEnvelope_MembersInjector;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.network.rpcActions.rpcAction;
import com.fenvevo.merchant.reader.network.rpcActions.rpcAction_MembersInjector;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.paymentinitiation.CancelConsentUnauthenticatedUseCase;
import com.fenvevo.merchant.reader.presenter.ReceiptPresenter;
import com.fenvevo.merchant.reader.tracking.ReaderCheckoutTracking;
import com.fenvevo.merchant.reader.tracking.ReaderFirmwareUpdateTracking;
import com.fenvevo.merchant.reader.ui.adapters.ListSelectionAdapter;
import com.fenvevo.merchant.reader.ui.adapters.ListSelectionAdapter_ViewHolder_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.CardReaderPaymentFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.TxFailedFragment;
import com.fenvevo.merchant.reader.ui.fragments.TxFailedFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.TxSuccessFragment;
import com.fenvevo.merchant.reader.ui.fragments.TxSuccessFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.mapper.MerchantActivationCodeMapper;
import com.fenvevo.merchant.reader.util.LogoutReaderUtils;
import com.fenvevo.merchant.reader.util.NetworkUtils;
import com.fenvevo.merchant.reader.util.ReaderOSUtils;
import com.fenvevo.migration.MigrationTrialHelper;
import com.fenvevo.migration.MigrationTrialRepository;
import com.fenvevo.optimizely.Optimizely;
import com.fenvevo.print.contract.ReceiptPrintingHelperApi;
import com.fenvevo.txresult.api.autoreceipt.AutoReceiptFeatureFlag;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/*
 * Wires up the reader SDK's singleton dependencies: builds and injects fragments,
 * view holders, and several feature objects.
 */
public final class DaggerReaderSDKSingletonComponent {

    /**
     * Each private method below that calls a constructor directly builds a new object on every
     * call and shares nothing between calls; only values taken from a Provider field come from
     * that provider.
     */
    public static final class ReaderSDKSingletonComponentImpl
            implements ReaderSDKSingletonComponent {
        private Provider<IdentityModel> identityModelProvider;

        private Provider<OkHttpClient> provideOkHttpClientProvider;

        private Provider<EndpointResolver> endpointResolverProvider;

        private Provider<ImageLoader> provideImageLoaderProvider;

        private Provider<AuthRequestProvider> bindAuthRequestProvider;

        private Provider<LoginIntentProvider> loginIntentProvider;

        private Provider<ConfigProvider> bindConfigProvider;

        private Provider<EventBusWrapper> eventBusWrapperProvider;

        private Provider<Context> provideContextProvider;

        private Provider<Gson> provideGsonProvider;

        private Provider<RemoteConfig> bindRemoteConfigProvider;

        private Provider<EnvironmentHandler> bindEnvironmentHandlerProvider;

        private Provider<LocationManager> provideLocationManagerProvider;

        private Provider<PermissionUtils> bindPermissionUtilsProvider;

        private Provider<AffiliateModel> affiliateModelProvider;

        private Provider<Optimizely> bindOptimizelyProvider;

        private Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;

        private Provider<ReceiptPrintingHelperApi> bindReceiptPrinterInterfaceProvider;

        private Provider<Analytics> bindAnalyticsProvider;

        private Provider<AutoReceiptFeatureFlag> autoReceiptFeatureFlagProvider;

        private Provider<ReaderObservabilityAdapterApi> bindReaderObservabilityAdapterStubProvider;

        private Provider<DeviceInformation> provideDeviceInformationProvider;

        private Provider<CancelConsentUnauthenticatedUseCase> cancelConsentUnauthenticatedUseCaseProvider;

        private Provider<FirebaseWrapper> bindFirebaseWrapperProvider;

        private Provider<MigrationTrialRepository> bindMigrationTrialRepositoryProvider;

        private Provider<LoginFlowTracker> bindLoginFlowTrackerProvider;

        private Provider<CardReaderHelper> cardReaderHelperProvider;

        private Provider<rpcReaderManager> rpcReaderManagerProvider;

        private Provider<ReaderCoreManager> readerCoreManagerProvider;

        private Provider<IdentityPreferencesManager> identityPreferencesManagerProvider;

        private Provider<ReaderConfigurationModel> readerConfigurationModelProvider;

        /**
         * Fields declared on the base payment fragment are injected first, then the fragment's own
         * fields. Affiliate model, config provider and event bus are set in both passes from the
         * same providers. If the base class gains or drops a field, both passes must stay in step.
         */
        private TxFailedFragment injectTxFailedFragment(TxFailedFragment instance) {
            CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, affiliateModelProvider.get());
            CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, bindConfigProvider.get());
            CardReaderPaymentFragment_MembersInjector.injectMEventBusWrapper(instance, eventBusWrapperProvider.get());
            TxFailedFragment_MembersInjector.injectMImageLoader(instance, provideImageLoaderProvider.get());
            TxFailedFragment_MembersInjector.injectMAffiliateModel(instance, affiliateModelProvider.get());
            // The login toggle comes from a method, not a Provider field, so it is obtained again
            // for each injection.
            TxFailedFragment_MembersInjector.injectMIdentityAuthLoginToggle(instance, identityAuthLoginToggle());
            TxFailedFragment_MembersInjector.injectMConfigProvider(instance, bindConfigProvider.get());
            TxFailedFragment_MembersInjector.injectMLoginIntentProvider(instance, loginIntentProvider.get());
            TxFailedFragment_MembersInjector.injectMEventBusWrapper(instance, eventBusWrapperProvider.get());
            // Each injected fragment gets its own ReceiptPresenter, built here from nine shared
            // dependencies. A failed and a successful transaction screen never share presenter
            // state.
            TxFailedFragment_MembersInjector.injectMReceiptPresenter(instance, receiptPresenter());
            TxFailedFragment_MembersInjector.injectMPermissionUtils(instance, bindPermissionUtilsProvider.get());
            return instance;
        }

        /**
         * Injection follows the same order as for the failed screen: the base payment fragment's
         * fields first, then this fragment's own.
         */
        private TxSuccessFragment injectTxSuccessFragment(TxSuccessFragment instance) {
            CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, affiliateModelProvider.get());
            CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, bindConfigProvider.get());
            CardReaderPaymentFragment_MembersInjector.injectMEventBusWrapper(instance, eventBusWrapperProvider.get());
            TxSuccessFragment_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
            TxSuccessFragment_MembersInjector.injectAffiliateModel(instance, affiliateModelProvider.get());
            TxSuccessFragment_MembersInjector.injectPermissionUtils(instance, bindPermissionUtilsProvider.get());
            TxSuccessFragment_MembersInjector.injectAnalytics(instance, bindAnalyticsProvider.get());
            TxSuccessFragment_MembersInjector.injectConfigProvider(instance, bindConfigProvider.get());
            TxSuccessFragment_MembersInjector.injectEventBusWrapper(instance, eventBusWrapperProvider.get());
            TxSuccessFragment_MembersInjector.injectReceiptPresenter(instance, receiptPresenter());
            // A new dispatcher provider is created for every injection instead of being taken from
            // a Provider, so each fragment holds its own instance.
            TxSuccessFragment_MembersInjector.injectCoroutinesDispatcherProvider(instance, new CoroutinesDispatcherProvider());
            return instance;
        }

        /**
         * The view holder only needs the image loader. Anything else it uses must come from its
         * adapter.
         */
        private ListSelectionAdapter.ViewHolder injectViewHolder(ListSelectionAdapter.ViewHolder instance) {
            ListSelectionAdapter_ViewHolder_MembersInjector.injectMImageLoader(instance, provideImageLoaderProvider.get());
            return instance;
        }

        /**
         * jsonEnvelope's injector accepts an rpcAction, so rpcAction is a jsonEnvelope subtype.
         * The envelope's identity, affiliate and reader-core fields are set before the action's
         * own location and environment fields.
         */
        private rpcAction injectrpcAction(rpcAction instance) {
            jsonEnvelope_MembersInjector.injectMIdentityModel(instance, identityModelProvider.get());
            jsonEnvelope_MembersInjector.injectMAffiliateModel(instance, affiliateModelProvider.get());
            jsonEnvelope_MembersInjector.injectMReaderCoreManager(instance, readerCoreManagerProvider.get());
            rpcAction_MembersInjector.injectMLocationManager(instance, provideLocationManagerProvider.get());
            rpcAction_MembersInjector.injectMEnvironmentHandler(instance, bindEnvironmentHandlerProvider.get());
            return instance;
        }

        private LoginViewModel.Factory loginViewModelFactory() {
            // The factory is rebuilt on each call and gets a fresh stub observability logger every
            // time. Callers that want one factory must keep the returned instance.
            return new LoginViewModel.Factory(bindFirebaseWrapperProvider.get(), bindOptimizelyProvider.get(), appAuthRequestConfigProvider(), bindAuthRequestProvider.get(), new StubIdentityObservabilityLogger());
        }

        private LogoutReaderUtils logoutReaderUtils() {
            // The eight arguments are positional. Swapping two of the same type, such as two
            // preference managers, would compile only if their types matched, so keep the order
            // aligned with the constructor.
            return new LogoutReaderUtils(identityModelProvider.get(), identityAuthLoginToggle(), readerPreferencesManagerProvider.get(), identityPreferencesManagerProvider.get(), bindAuthRequestProvider.get(), affiliateModelProvider.get(), rpcReaderManagerProvider.get(), readerCoreManagerProvider.get());
        }

        private MerchantActivationCodeMapper merchantActivationCodeMapper() {
            return new MerchantActivationCodeMapper(provideContextProvider.get(), readerPreferencesManagerProvider.get());
        }

        private MergedCheckoutFeatureFlag mergedCheckoutFeatureFlag() {
            return new MergedCheckoutFeatureFlag(cardReaderHelperProvider.get(), bindRemoteConfigProvider.get(), bindConfigProvider.get());
        }

        /**
         * A new helper is created on each call, wrapping whatever the repository provider returns.
         */
        private MigrationTrialHelper migrationTrialHelper() {
            return new MigrationTrialHelper(bindMigrationTrialRepositoryProvider.get());
        }

        private NetworkUtils networkUtils() {
            return new NetworkUtils(endpointResolverProvider.get(), provideOkHttpClientProvider.get());
        }

        private OSUtils oSUtils() {
            return new OSUtils(provideContextProvider.get(), bindConfigProvider.get());
        }

        /**
         * Each call also builds a new PreferenceStorageBuilder from the context, so no builder is
         * shared between storages.
         */
        private PermissionPreferenceStorage permissionPreferenceStorage() {
            return new PermissionPreferenceStorage(preferenceStorageBuilder());
        }

        private PreferenceStorageBuilder preferenceStorageBuilder() {
            return new PreferenceStorageBuilder(provideContextProvider.get());
        }

        private ReaderAffiliateHelper readerAffiliateHelper() {
            return new ReaderAffiliateHelper(bindConfigProvider.get(), affiliateModelProvider.get());
        }

        private ReaderCheckoutTracking readerCheckoutTracking() {
            return new ReaderCheckoutTracking(bindAnalyticsProvider.get(), bindReaderObservabilityAdapterStubProvider.get(), bindConfigProvider.get(), identityModelProvider.get(), readerCoreManagerProvider.get(), cardReaderHelperProvider.get(), readerPreferencesManagerProvider.get());
        }

        private ReaderFirmwareUpdateTracking readerFirmwareUpdateTracking() {
            return new ReaderFirmwareUpdateTracking(bindAnalyticsProvider.get(), cardReaderHelperProvider.get(), readerPreferencesManagerProvider.get());
        }

        private ReaderOSUtils readerOSUtils() {
            return new ReaderOSUtils(readerConfigurationModelProvider.get());
        }

        private ReceiptPresenter receiptPresenter() {
            return new ReceiptPresenter(affiliateModelProvider.get(), identityModelProvider.get(), bindReaderObservabilityAdapterStubProvider.get(), autoReceiptFeatureFlagProvider.get(), bindAnalyticsProvider.get(), bindConfigProvider.get(), eventBusWrapperProvider.get(), bindReceiptPrinterInterfaceProvider.get(), readerPreferencesManagerProvider.get());
        }

        private RegisterRemoteConfig registerRemoteConfig() {
            return new RegisterRemoteConfig(provideContextProvider.get(), bindConfigProvider.get(), bindRemoteConfigProvider.get(), provideGsonProvider.get());
        }

        /**
         * The remote-config wrapper it reads is rebuilt on every call, from the context, config
         * provider, remote config and Gson.
         */
        private RegisterSsoFeatureFlag registerSsoFeatureFlag() {
            return new RegisterSsoFeatureFlag(registerRemoteConfig());
        }

        /**
         * The constructor takes nineteen positional arguments. Three of them are built fresh per
         * call: the stub logger, the migration trial helper and the auth request config. The rest
         * come from Provider fields. Any change to the constructor's parameter order must be
         * mirrored here.
         */
        private SSOLoginViewModel.Factory sSOLoginViewModelFactory() {
            return new SSOLoginViewModel.Factory(bindAnalyticsProvider.get(), bindOptimizelyProvider.get(), new StubIdentityObservabilityLogger(), identityPreferencesManagerProvider.get(), readerConfigurationModelProvider.get(), identityModelProvider.get(), bindRemoteConfigProvider.get(), bindLoginFlowTrackerProvider.get(), bindAuthRequestProvider.get(), cancelConsentUnauthenticatedUseCaseProvider.get(), migrationTrialHelper(), rpcReaderManagerProvider.get(), readerPreferencesManagerProvider.get(), bindFirebaseWrapperProvider.get(), affiliateModelProvider.get(), bindConfigProvider.get(), eventBusWrapperProvider.get(), provideDeviceInformationProvider.get(), appAuthRequestConfigProvider());
        }
    }
}
