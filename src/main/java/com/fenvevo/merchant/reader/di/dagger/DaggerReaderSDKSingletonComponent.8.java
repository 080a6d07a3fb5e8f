package com.fenvevo.merchant.reader.di.dagger;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.usb.UsbManager;

import com.google.gson.Gson;
import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.CoroutinesDispatcherProvider;
import com.fenvevo.base.common.affiliate.AffiliateHelper;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.config.LoginStateProvider;
import com.fenvevo.base.common.config.UserDetailsProvider;
import com.fenvevo.base.common.di.HiltBaseCommonModule_Companion_ProvideSharedPreferencesFactory;
import com.fenvevo.base.common.environment.EnvironmentHandler;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.base.common.token.AccessTokenChecker;
import com.fenvevo.base.common.token.ExpiredTokenHandler;
import com.fenvevo.base.common.util.UrlUtils;
import com.fenvevo.base.common.util.WebUtil;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptSettingsActivity;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.controllers.UsbDiscoveryController;
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier;
import com.fenvevo.merchant.reader.helpers.TransactionStatusScreenFeatureFlag;
import com.fenvevo.merchant.reader.helpers.TransactionStatusScreenMigrationHelper;
import com.fenvevo.merchant.reader.helpers.TransactionSuccessScreenFactory;
import com.fenvevo.merchant.reader.identitylib.helpers.AccessTokenHelper;
import com.fenvevo.merchant.reader.identitylib.helpers.ExpiredTokenCallback;
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;
import com.fenvevo.merchant.reader.identitylib.helpers.UserLoginStateProvider;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.identitylib.ui.activities.LoginActivity;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.SSOLoginActivity;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.network.rpcActions.rpcAction;
import com.fenvevo.merchant.reader.plugandplay.UsbPowerCycleManager;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtTroubleshootingActivity;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPageActivity;
import com.fenvevo.merchant.reader.ui.mapper.ToggleHeaderMapper;
import com.fenvevo.merchant.reader.usecase.ToggleBluetoothUseCase;
import com.fenvevo.print.contract.ReceiptPrintingHelperApi;
import com.fenvevo.print.contract.helper.FailureReasonStringMapper;
import com.fenvevo.txresult.api.TxResultApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Outer holder class; the component itself is the nested ReaderSDKSingletonComponentImpl, which is
 * the only thing built from it.
 */
public final class DaggerReaderSDKSingletonComponent {

    /**
     * Implements ReaderSDKSingletonComponent by reading bindings from its Provider fields or by
     * constructing helpers on each call. Every method first fetches the same shared boolean array
     * and sets flags at fixed indices to record that a point was reached. The array is only
     * written, never read, so the flags never change what a method returns.
     */
    public static final class ReaderSDKSingletonComponentImpl implements ReaderSDKSingletonComponent {
        /**
         * These Provider fields are not final and are dereferenced with no null check, so all of
         * them must be assigned before any accessor runs, or get() throws NullPointerException.
         */
        private Provider<AffiliateModel> affiliateModelProvider;
        private Provider<AffiliateHelper> bindAffiliateHelperProvider;
        private Provider<ConfigProvider> bindConfigProvider;
        private Provider<EnvironmentHandler> bindEnvironmentHandlerProvider;
        private Provider<FailureReasonStringMapper> bindFailuresReasonStringMapperProvider;
        private Provider<PermissionUtils> bindPermissionUtilsProvider;
        private Provider<ReceiptPrintingHelperApi> bindReceiptPrinterInterfaceProvider;
        private Provider<RemoteConfig> bindRemoteConfigProvider;
        private Provider<EventBusWrapper> eventBusWrapperProvider;
        private Provider<IdentityModel> identityModelProvider;
        private Provider<IdentityPreferencesManager> identityPreferencesManagerProvider;
        private Provider<LoginIntentProvider> loginIntentProvider;
        private Provider<Context> provideContextProvider;
        private Provider<Gson> provideGsonProvider;
        private Provider<OkHttpClient> provideOkHttpClientProvider;
        private Provider<UsbManager> provideUsbManagerProvider;
        private Provider<UserDetailsProvider> provideUserDetailsProvider;
        private Provider<ReaderConfigurationModel> readerConfigurationModelProvider;
        private Provider<ReaderCoreManager> readerCoreManagerProvider;
        private Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;
        private Provider<TxResultApi> txResultApiProvider;
        /**
         * Final, so the raw Context is fixed for the component's lifetime; sharedPreferences() and
         * usbPowerCycleManager() read it directly instead of going through provideContextProvider.
         */
        private final Context context;

        /**
         * Returns whatever the shared factory gives for this.context; nothing is cached here, so
         * each call asks the factory again.
         */
        private SharedPreferences sharedPreferences() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
            probes[3] = true;
            SharedPreferences provideSharedPreferences = HiltBaseCommonModule_Companion_ProvideSharedPreferencesFactory.provideSharedPreferences(this.context);
            // Set only when the factory returned normally; if it throws, index 3 stays set and
            // index 4 does not.
            probes[4] = true;
            return provideSharedPreferences;
        }

        /**
         * Builds a new SoloUsbIdentifier on every call, together with a new featureUtils() result,
         * so callers never share one instance through this method.
         */
        private SoloUsbIdentifier soloUsbIdentifier() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
            // Constructed before its flag is set, so a constructor failure leaves index 20 unset.
            SoloUsbIdentifier soloUsbIdentifier = new SoloUsbIdentifier(this.provideContextProvider.get(), this.provideUsbManagerProvider.get(), featureUtils());
            probes[20] = true;
            return soloUsbIdentifier;
        }

        private ToggleBluetoothUseCase toggleBluetoothUseCase() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
            ToggleBluetoothUseCase toggleBluetoothUseCase = new ToggleBluetoothUseCase(bluetoothHelper());
            probes[60] = true;
            return toggleBluetoothUseCase;
        }

        /**
         * Builds a new mapper per call; it also calls cardReaderTileHelper() once for each mapper.
         */
        private ToggleHeaderMapper toggleHeaderMapper() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
            ToggleHeaderMapper toggleHeaderMapper = new ToggleHeaderMapper(this.provideContextProvider.get(), cardReaderTileHelper(), this.readerConfigurationModelProvider.get());
            probes[43] = true;
            return toggleHeaderMapper;
        }

        private TransactionStatusScreenFeatureFlag transactionStatusScreenFeatureFlag() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
            // Five dependencies are resolved in argument order; any Provider that fails stops
            // construction before the flag at index 47 is set.
            TransactionStatusScreenFeatureFlag transactionStatusScreenFeatureFlag = new TransactionStatusScreenFeatureFlag(this.bindRemoteConfigProvider.get(), featureUtils(), this.provideGsonProvider.get(), this.provideUserDetailsProvider.get(), this.bindConfigProvider.get());
            probes[47] = true;
            return transactionStatusScreenFeatureFlag;
        }

        /**
         * Asks txResultApiProvider twice, once directly and once inside
         * transactionSuccessScreenFactory(), and also builds a new feature flag. Whether both
         * TxResultApi references are the same object depends on that Provider, not on this method.
         */
        private TransactionStatusScreenMigrationHelper transactionStatusScreenMigrationHelper() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
            TransactionStatusScreenMigrationHelper transactionStatusScreenMigrationHelper = new TransactionStatusScreenMigrationHelper(this.txResultApiProvider.get(), transactionStatusScreenFeatureFlag(), transactionSuccessScreenFactory());
            probes[49] = true;
            return transactionStatusScreenMigrationHelper;
        }

        private TransactionSuccessScreenFactory transactionSuccessScreenFactory() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
            TransactionSuccessScreenFactory transactionSuccessScreenFactory = new TransactionSuccessScreenFactory(this.txResultApiProvider.get());
            probes[48] = true;
            return transactionSuccessScreenFactory;
        }

        /**
         * Chain: webUtil() -> urlUtils() -> oSUtils(); every step builds a new object, so one
         * webUtil() call produces three new instances.
         */
        private UrlUtils urlUtils() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
            UrlUtils urlUtils = new UrlUtils(oSUtils());
            probes[27] = true;
            return urlUtils;
        }

        private UsbDiscoveryController usbDiscoveryController() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
            // Gets its own new CoroutinesDispatcherProvider rather than the one returned by
            // coroutinesDispatcherProvider(). It also builds a new SoloUsbIdentifier and a new
            // permissions use case per controller.
            UsbDiscoveryController usbDiscoveryController = new UsbDiscoveryController(this.provideContextProvider.get(), this.provideUsbManagerProvider.get(), this.eventBusWrapperProvider.get(), readerOSUtils(), soloUsbIdentifier(), checkUsbPermissionsUseCase(), new CoroutinesDispatcherProvider());
            probes[51] = true;
            return usbDiscoveryController;
        }

        private UsbPowerCycleManager usbPowerCycleManager() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
            // Uses the final context field, not provideContextProvider, so this manager always
            // gets the Context the component holds.
            UsbPowerCycleManager usbPowerCycleManager = new UsbPowerCycleManager(this.context, this.bindConfigProvider.get());
            probes[22] = true;
            return usbPowerCycleManager;
        }

        /**
         * No caching: each call wraps the current IdentityModel from its Provider in a new
         * UserLoginStateProvider.
         */
        private UserLoginStateProvider userLoginStateProvider() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
            UserLoginStateProvider userLoginStateProvider = new UserLoginStateProvider(this.identityModelProvider.get());
            probes[10] = true;
            return userLoginStateProvider;
        }

        private WebUtil webUtil() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
            WebUtil webUtil = new WebUtil(urlUtils());
            probes[57] = true;
            return webUtil;
        }

        /**
         * The return type is AccessTokenChecker, but the object comes from accessTokenHelper(), so
         * AccessTokenHelper must keep implementing that interface for this to compile.
         */
        @Override
        public AccessTokenChecker accessTokenChecker() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
            // Flags come in pairs around the delegated call: index 398 before, 399 after. Index
            // 398 without 399 means accessTokenHelper() threw.
            probes[398] = true;
            AccessTokenHelper accessTokenHelper = accessTokenHelper();
            probes[399] = true;
            return accessTokenHelper;
        }

        @Override
        public AffiliateHelper affiliateHelper() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
            probes[404] = true;
            AffiliateHelper affiliateHelper = this.bindAffiliateHelperProvider.get();
            probes[405] = true;
            return affiliateHelper;
        }

        @Override
        public ConfigProvider configProvider() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
            probes[402] = true;
            ConfigProvider configProvider = this.bindConfigProvider.get();
            probes[403] = true;
            return configProvider;
        }

        /**
         * Returns a new instance on every call, so two callers never receive the same
         * CoroutinesDispatcherProvider object from here.
         */
        @Override
        public CoroutinesDispatcherProvider coroutinesDispatcherProvider() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
            CoroutinesDispatcherProvider coroutinesDispatcherProvider = new CoroutinesDispatcherProvider();
            probes[434] = true;
            return coroutinesDispatcherProvider;
        }

        /**
         * Reads the same eventBusWrapperProvider as getEventBus(). Both names expose one binding,
         * so a change to that Provider affects both.
         */
        @Override
        public EventBusWrapper eventBusWrapper() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
            probes[432] = true;
            EventBusWrapper eventBusWrapper = this.eventBusWrapperProvider.get();
            probes[433] = true;
            return eventBusWrapper;
        }

        /**
         * Exposed as ExpiredTokenHandler while built by expiredTokenCallback(), so
         * ExpiredTokenCallback must stay assignable to ExpiredTokenHandler.
         */
        @Override
        public ExpiredTokenHandler expiredTokenHandler() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
            probes[400] = true;
            ExpiredTokenCallback expiredTokenCallback = expiredTokenCallback();
            probes[401] = true;
            return expiredTokenCallback;
        }

        @Override
        public FailureReasonStringMapper failureReasonStringMapper() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
            probes[430] = true;
            FailureReasonStringMapper failureReasonStringMapper = this.bindFailuresReasonStringMapperProvider.get();
            probes[431] = true;
            return failureReasonStringMapper;
        }

        @Override
        public AffiliateModel getAffiliateModel() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
            probes[416] = true;
            AffiliateModel affiliateModel = this.affiliateModelProvider.get();
            probes[417] = true;
            return affiliateModel;
        }

        @Override
        public EnvironmentHandler getEnvironmentHandler() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
            probes[422] = true;
            EnvironmentHandler environmentHandler = this.bindEnvironmentHandlerProvider.get();
            probes[423] = true;
            return environmentHandler;
        }

        /**
         * Same Provider as eventBusWrapper(); only the flag indices (410/411 against 432/433) tell
         * the two entry points apart.
         */
        @Override
        public EventBusWrapper getEventBus() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
            probes[410] = true;
            EventBusWrapper eventBusWrapper = this.eventBusWrapperProvider.get();
            probes[411] = true;
            return eventBusWrapper;
        }

        @Override
        public IdentityModel getIdentityModel() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
            probes[412] = true;
            IdentityModel identityModel = this.identityModelProvider.get();
            probes[413] = true;
            return identityModel;
        }

        @Override
        public IdentityPreferencesManager getIdentityPreferencesManager() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
            probes[420] = true;
            IdentityPreferencesManager identityPreferencesManager = this.identityPreferencesManagerProvider.get();
            probes[421] = true;
            return identityPreferencesManager;
        }

        @Override
        public LoginIntentProvider getLoginIntentProvider() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
            probes[408] = true;
            LoginIntentProvider loginIntentProvider = this.loginIntentProvider.get();
            probes[409] = true;
            return loginIntentProvider;
        }

        @Override
        public ReaderCoreManager getReaderCoreManager() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
            probes[414] = true;
            ReaderCoreManager readerCoreManager = this.readerCoreManagerProvider.get();
            probes[415] = true;
            return readerCoreManager;
        }

        @Override
        public ReaderPreferencesManager getReaderPreferencesManager() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
            probes[418] = true;
            ReaderPreferencesManager readerPreferencesManager = this.readerPreferencesManagerProvider.get();
            probes[419] = true;
            return readerPreferencesManager;
        }

        /**
         * The inject overloads all follow one pattern: set a flag, hand the given instance to the
         * matching injectX helper, which fills its members, then set the following flag. Each
         * overload has its own index pair.
         */
        @Override
        public void inject(ReaderModuleCoreState readerModuleCoreState) {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
            probes[435] = true;
            injectReaderModuleCoreState(readerModuleCoreState);
            probes[436] = true;
        }

        /**
         * Exposed as LoginStateProvider, but each call builds a new UserLoginStateProvider through
         * userLoginStateProvider().
         */
        @Override
        public LoginStateProvider loginStateProvider() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
            probes[396] = true;
            UserLoginStateProvider userLoginStateProvider = userLoginStateProvider();
            probes[397] = true;
            return userLoginStateProvider;
        }

        /**
         * Returns the bound client as is; this method adds no per-call setup.
         */
        @Override
        public OkHttpClient okHttpClient() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
            probes[406] = true;
            OkHttpClient okHttpClient = this.provideOkHttpClientProvider.get();
            probes[407] = true;
            return okHttpClient;
        }

        @Override
        public PermissionUtils permissionUtils() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
            probes[428] = true;
            PermissionUtils permissionUtils = this.bindPermissionUtilsProvider.get();
            probes[429] = true;
            return permissionUtils;
        }

        @Override
        public ReceiptPrintingHelperApi printerApi() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
            probes[426] = true;
            ReceiptPrintingHelperApi receiptPrintingHelperApi = this.bindReceiptPrinterInterfaceProvider.get();
            probes[427] = true;
            return receiptPrintingHelperApi;
        }

        @Override
        public TxResultApi txResultApi() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
            probes[424] = true;
            TxResultApi txResultApi = this.txResultApiProvider.get();
            probes[425] = true;
            return txResultApi;
        }

        @Override
        public void inject(LoginActivity loginActivity) {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
            probes[437] = true;
            injectLoginActivity(loginActivity);
            probes[438] = true;
        }

        @Override
        public void inject(SSOLoginActivity sSOLoginActivity) {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
            probes[439] = true;
            injectSSOLoginActivity(sSOLoginActivity);
            probes[440] = true;
        }

        /**
         * The parameter type keeps its lower-case name rpcAction; the overload is picked by that
         * static type.
         */
        @Override
        public void inject(rpcAction rpcaction) {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
            probes[441] = true;
            injectrpcAction(rpcaction);
            probes[442] = true;
        }

        @Override
        public void inject(AutoReceiptSettingsActivity autoReceiptSettingsActivity) {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
            probes[443] = true;
            injectAutoReceiptSettingsActivity(autoReceiptSettingsActivity);
            probes[444] = true;
        }

        @Override
        public void inject(BtTroubleshootingActivity btTroubleshootingActivity) {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
            probes[445] = true;
            injectBtTroubleshootingActivity(btTroubleshootingActivity);
            probes[446] = true;
        }

        @Override
        public void inject(CardReaderPageActivity cardReaderPageActivity) {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
            probes[447] = true;
            injectCardReaderPageActivity(cardReaderPageActivity);
            probes[448] = true;
        }
    }
}
