package com.fenvevo.merchant.reader.di.dagger;

import android.content.Context;
import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.environment.EnvironmentStorage;
import com.fenvevo.base.common.featureflag.FeatureFlagPreferenceManager;
import com.fenvevo.base.common.featureflag.FeatureFlagProvider;
import com.fenvevo.base.common.featureflag.FeatureUtils;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.controllers.FirmwareDownloadController;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderTileHelper;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.helpers.ExpiredTokenCallback;
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.identitylib.util.Utils;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.plugandplay.CheckUsbPermissionsUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetTroubleshootedReaderArrayByCountryUseCase;
import com.fenvevo.merchant.reader.ui.FeatureSettingsUpdateHandler;
import com.fenvevo.merchant.reader.ui.mapper.CardReaderTileMapper;
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase;
import com.fenvevo.merchant.reader.usecase.GetCardReaderPageIconUseCase;
import com.fenvevo.merchant.reader.usecase.GetCardReaderSetupActivityIntentUseCase;
import com.fenvevo.merchant.reader.usecase.GetMobileDeviceTypeUseCase;
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase;
import com.fenvevo.merchant.reader.util.FirmwareUpdateUtil;

import javax.inject.Provider;

/**
 * Each private method below returns a new object on every call. Dependencies come from the
 * provider fields at the moment of the call.
 */
public final class DaggerReaderSDKSingletonComponent {

  public static final class ReaderSDKSingletonComponentImpl implements ReaderSDKSingletonComponent 
 {
    /**
     * Every factory method below calls get() on these provider fields without a null check. Each
     * field must be assigned before any of those methods runs, or the call throws
     * NullPointerException.
     */
    private Provider<AffiliateModel> affiliateModelProvider;

    private Provider<ConfigProvider> bindConfigProvider;

    private Provider<RemoteConfig> bindRemoteConfigProvider;

    private Provider<CardReaderHelper> cardReaderHelperProvider;

    private Provider<IdentityModel> identityModelProvider;

    private Provider<IdentityPreferencesManager> identityPreferencesManagerProvider;

    private Provider<LoginIntentProvider> loginIntentProvider;

    private Provider<Context> provideContextProvider;

    private Provider<ReaderConfigurationModel> readerConfigurationModelProvider;

    private Provider<ReaderCoreManager> readerCoreManagerProvider;

    private Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;

    private Provider<rpcReaderManager> rpcReaderManagerProvider;

    private final Context context;

    /**
     * Every call builds a new helper with new icon and marketing-name use cases. Nothing is cached
     * here, so state held by one helper is not seen by another.
     */
    private CardReaderTileHelper cardReaderTileHelper() {
      CardReaderTileHelper cardReaderTileHelper = new CardReaderTileHelper(readerCoreManagerProvider.get(), bluetoothHelper(), identityModelProvider.get(), cardReaderHelperProvider.get(), readerPreferencesManagerProvider.get(), cardReaderFirmwareUpdateController(), new GetCardReaderPageIconUseCase(), getReaderMarketingNameUseCase());
      return cardReaderTileHelper;
    }

    private FeatureSettingsUpdateHandler featureSettingsUpdateHandler() {
      FeatureSettingsUpdateHandler featureSettingsUpdateHandler = new FeatureSettingsUpdateHandler(readerConfigurationModelProvider.get(), rpcReaderManagerProvider.get());
      return featureSettingsUpdateHandler;
    }

    /**
     * Calls soloUsbIdentifier() once per build. This use case and the setup-intent use case
     * therefore never share an identifier instance created here.
     */
    private CheckUsbPermissionsUseCase checkUsbPermissionsUseCase() {
      CheckUsbPermissionsUseCase checkUsbPermissionsUseCase = new CheckUsbPermissionsUseCase(provideContextProvider.get(), soloUsbIdentifier());
      return checkUsbPermissionsUseCase;
    }

    /**
     * cardReaderTileHelper() builds a new helper on every call, so each mapper holds its own
     * helper and never shares one with another mapper.
     */
    private CardReaderTileMapper cardReaderTileMapper() {
      CardReaderTileMapper cardReaderTileMapper = new CardReaderTileMapper(provideContextProvider.get(), cardReaderTileHelper(), readerPreferencesManagerProvider.get());
      return cardReaderTileMapper;
    }

    private IdentityAuthLoginToggle identityAuthLoginToggle() {
      IdentityAuthLoginToggle identityAuthLoginToggle = new IdentityAuthLoginToggle(bindConfigProvider.get(), identityPreferencesManagerProvider.get(), affiliateModelProvider.get(), registerSsoFeatureFlag());
      return identityAuthLoginToggle;
    }

    /**
     * Uses the final context field directly rather than provideContextProvider, so this factory
     * works even if that provider field has not been assigned.
     */
    private Utils.DeviceUuidFactory deviceUuidFactory() {
      Utils.DeviceUuidFactory deviceUuidFactory = new Utils.DeviceUuidFactory(context);
      return deviceUuidFactory;
    }

    private FeatureFlagProvider featureFlagProvider() {
      FeatureFlagProvider featureFlagProvider = new FeatureFlagProvider(bindConfigProvider.get());
      return featureFlagProvider;
    }

    private FeatureFlagPreferenceManager featureFlagPreferenceManager() {
      FeatureFlagPreferenceManager featureFlagPreferenceManager = new FeatureFlagPreferenceManager(sharedPreferences(), featureFlagProvider());
      return featureFlagPreferenceManager;
    }

    /**
     * FeatureUtils gets two separate FeatureFlagProvider instances: the one built here and the one
     * built inside featureFlagPreferenceManager(). Each calls bindConfigProvider.get() on its own.
     */
    private FeatureUtils featureUtils() {
      FeatureUtils featureUtils = new FeatureUtils(featureFlagPreferenceManager(), featureFlagProvider());
      return featureUtils;
    }

    private GetMobileDeviceTypeUseCase getMobileDeviceTypeUseCase() {
      GetMobileDeviceTypeUseCase getMobileDeviceTypeUseCase = new GetMobileDeviceTypeUseCase(bindConfigProvider.get());
      return getMobileDeviceTypeUseCase;
    }

    private EnvironmentStorage environmentStorage() {
      // A new storage and a new preferenceStorageBuilder() result are created per call. Callers
      // that need one shared storage must keep the returned instance.
      EnvironmentStorage environmentStorage = new EnvironmentStorage(preferenceStorageBuilder());
      return environmentStorage;
    }

    private ExpiredTokenCallback expiredTokenCallback() {
      ExpiredTokenCallback expiredTokenCallback = new ExpiredTokenCallback(loginIntentProvider.get());
      return expiredTokenCallback;
    }

    private FirmwareDownloadController firmwareDownloadController() {
      FirmwareDownloadController firmwareDownloadController = new FirmwareDownloadController(networkUtils());
      return firmwareDownloadController;
    }

    private FirmwareUpdateUtil firmwareUpdateUtil() {
      FirmwareUpdateUtil firmwareUpdateUtil = new FirmwareUpdateUtil(cardReaderHelperProvider.get(), bindRemoteConfigProvider.get());
      return firmwareUpdateUtil;
    }

    /**
     * The identity model is read once, when the use case is built. The same applies to the
     * marketing-name and troubleshooting use cases, which take identityModelProvider.get() the
     * same way.
     */
    private GetBaseSupportUrlByCountryUseCase getBaseSupportUrlByCountryUseCase() {
      GetBaseSupportUrlByCountryUseCase getBaseSupportUrlByCountryUseCase = new GetBaseSupportUrlByCountryUseCase(identityModelProvider.get());
      return getBaseSupportUrlByCountryUseCase;
    }

    private GetCardReaderSetupActivityIntentUseCase getCardReaderSetupActivityIntentUseCase() {
      GetCardReaderSetupActivityIntentUseCase getCardReaderSetupActivityIntentUseCase = new GetCardReaderSetupActivityIntentUseCase(soloUsbIdentifier(), readerPreferencesManagerProvider.get());
      return getCardReaderSetupActivityIntentUseCase;
    }

    private GetReaderMarketingNameUseCase getReaderMarketingNameUseCase() {
      GetReaderMarketingNameUseCase getReaderMarketingNameUseCase = new GetReaderMarketingNameUseCase(identityModelProvider.get());
      return getReaderMarketingNameUseCase;
    }

    private GetTroubleshootedReaderArrayByCountryUseCase getTroubleshootedReaderArrayByCountryUseCase() {
      GetTroubleshootedReaderArrayByCountryUseCase getTroubleshootedReaderArrayByCountryUseCase = new GetTroubleshootedReaderArrayByCountryUseCase(identityModelProvider.get());
      return getTroubleshootedReaderArrayByCountryUseCase;
    }
  }
}
