/*
 * Builds AppAuthRequestConfigProvider objects for Dagger from six injected providers and marks
 * JaCoCo coverage probes as it runs. create stores the providers. get delegates to
 * provideInstance, which pulls one value from each provider and hands the six values to
 * newInstance, the one place the constructor is called. Every method fetches the shared probe
 * array through AppAuthRequestConfigProvider_Factory_Probes and sets its own fixed slots in it.
 * That helper fills the array on first use by calling $jacocoInit here.
 */
package com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin;

import android.content.Context;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.base.common.network.UriWrapper;
import com.fenvevo.base.common.util.LocaleUtils;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

/**
 * The fields hold providers rather than values, so no dependency is resolved when the factory is
 * built, only when provideInstance asks for one.
 */
public final class AppAuthRequestConfigProvider_Factory implements Factory<AppAuthRequestConfigProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<DeviceInformation> deviceInformationProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<LocaleUtils> localeUtilsProvider;

  private final Provider<ReaderMfaPreferenceStorage> mfaPreferenceStorageProvider;

  private final Provider<UriWrapper> uriWrapperProvider;

  public AppAuthRequestConfigProvider_Factory(Provider<Context> contextProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ConfigProvider> configProvider, Provider<LocaleUtils> localeUtilsProvider,
      Provider<ReaderMfaPreferenceStorage> mfaPreferenceStorageProvider,
      Provider<UriWrapper> uriWrapperProvider) {
    // Slot 0 marks entry to the constructor, and slot 1 marks that all six providers were stored.
    boolean[] $jacocoInit = AppAuthRequestConfigProvider_Factory_Probes.getProbes();
    $jacocoInit[0] = true;
    this.contextProvider = contextProvider;
    this.deviceInformationProvider = deviceInformationProvider;
    this.configProvider = configProvider;
    this.localeUtilsProvider = localeUtilsProvider;
    this.mfaPreferenceStorageProvider = mfaPreferenceStorageProvider;
    this.uriWrapperProvider = uriWrapperProvider;
    $jacocoInit[1] = true;
  }

  @Override
  public AppAuthRequestConfigProvider get() {
    boolean[] $jacocoInit = AppAuthRequestConfigProvider_Factory_Probes.getProbes();
    // One get() call sets slots 6, 4, 5 and 7 in that order, because provideInstance runs between
    // the two marks here.
    $jacocoInit[6] = true;
    AppAuthRequestConfigProvider provide = provideInstance();
    $jacocoInit[7] = true;
    return provide;
  }

  /**
   * This builds only the factory itself and calls get() on no provider, so none of the six
   * dependencies is resolved yet.
   */
  public static AppAuthRequestConfigProvider_Factory create(Provider<Context> contextProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ConfigProvider> configProvider, Provider<LocaleUtils> localeUtilsProvider,
      Provider<ReaderMfaPreferenceStorage> mfaPreferenceStorageProvider,
      Provider<UriWrapper> uriWrapperProvider) {
    boolean[] $jacocoInit = AppAuthRequestConfigProvider_Factory_Probes.getProbes();
    AppAuthRequestConfigProvider_Factory factory = new AppAuthRequestConfigProvider_Factory(contextProvider, deviceInformationProvider, configProvider, localeUtilsProvider, mfaPreferenceStorageProvider, uriWrapperProvider);
    $jacocoInit[2] = true;
    return factory;
  }

  public static AppAuthRequestConfigProvider newInstance(Context context,
      DeviceInformation deviceInformation, ConfigProvider configProvider,
      LocaleUtils localeUtils, ReaderMfaPreferenceStorage mfaPreferenceStorage, UriWrapper uriWrapper) {
    boolean[] $jacocoInit = AppAuthRequestConfigProvider_Factory_Probes.getProbes();
    // The arguments pass through unchanged in the constructor's order, so a caller that already
    // holds the six values can use this without any providers.
    AppAuthRequestConfigProvider appAuthRequestConfigProvider = new AppAuthRequestConfigProvider(context, deviceInformation, configProvider, localeUtils, mfaPreferenceStorage, uriWrapper);
    $jacocoInit[3] = true;
    return appAuthRequestConfigProvider;
  }

  public AppAuthRequestConfigProvider provideInstance() {
    boolean[] $jacocoInit = AppAuthRequestConfigProvider_Factory_Probes.getProbes();
    $jacocoInit[4] = true;
    // Each call resolves all six providers afresh and builds a new object. Two get() calls
    // therefore return two distinct AppAuthRequestConfigProvider instances, even if the providers
    // hand back the same dependencies.
    AppAuthRequestConfigProvider appAuthRequestConfigProvider = newInstance(contextProvider.get(), deviceInformationProvider.get(), configProvider.get(), localeUtilsProvider.get(), mfaPreferenceStorageProvider.get(), uriWrapperProvider.get());
    $jacocoInit[5] = true;
    return appAuthRequestConfigProvider;
  }

  // Fetches this class's coverage probe array from the JaCoCo agent.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    // Asks the agent for an array of 8 slots, one past the highest index 7 that the methods above
    // set.
    return Offline.getProbes(6244409245031865436L,
        "com/fenvevo/merchant/reader/identitylib/ui/activities/ssologin/AppAuthRequestConfigProvider_Factory", 8);
  }
}
