/*
 * Supplies UsbPlugAndPlayController instances to Dagger from seven providers covering feature
 * flags, config, USB identification, toasts, reader connection, permission checks and coroutine
 * dispatchers. The constructor stores the providers without calling them; only get resolves them,
 * once per provider per call, and passes the results in a fixed order to newInstance, which
 * invokes the controller constructor. Because get asks every provider again on each call, whether
 * two controllers share a dependency depends on how each provider is scoped, not on this class.
 */
package com.fenvevo.merchant.reader.plugandplay;

import com.fenvevo.base.CoroutinesDispatcherProvider;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.featureflag.FeatureUtils;
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class UsbPlugAndPlayController_Factory implements Factory<UsbPlugAndPlayController> {
  /**
   * Each provider field matches one constructor parameter; all are final and set once, so a
   * factory stays bound to the same set of providers for its whole lifetime.
   */
  private final Provider<FeatureUtils> featureUtilsProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<SoloUsbIdentifier> soloUsbIdentifierProvider;

  private final Provider<UsbPlugAndPlayToastHelper> toastHelperProvider;

  private final Provider<ConnectUSBCardReaderUseCase> connectUSBCardReaderUseCaseProvider;

  private final Provider<CheckUsbPermissionsUseCase> checkUsbPermissionsUseCaseProvider;

  private final Provider<CoroutinesDispatcherProvider> dispatcherProvider;

  public UsbPlugAndPlayController_Factory(Provider<FeatureUtils> featureUtilsProvider,
      Provider<ConfigProvider> configProvider,
      Provider<SoloUsbIdentifier> soloUsbIdentifierProvider,
      Provider<UsbPlugAndPlayToastHelper> toastHelperProvider,
      Provider<ConnectUSBCardReaderUseCase> connectUSBCardReaderUseCaseProvider,
      Provider<CheckUsbPermissionsUseCase> checkUsbPermissionsUseCaseProvider,
      Provider<CoroutinesDispatcherProvider> dispatcherProvider) {
    this.featureUtilsProvider = featureUtilsProvider;
    this.configProvider = configProvider;
    this.soloUsbIdentifierProvider = soloUsbIdentifierProvider;
    this.toastHelperProvider = toastHelperProvider;
    this.connectUSBCardReaderUseCaseProvider = connectUSBCardReaderUseCaseProvider;
    this.checkUsbPermissionsUseCaseProvider = checkUsbPermissionsUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public UsbPlugAndPlayController get() {
    // Java evaluates arguments left to right, so the providers are queried in declaration order,
    // and a provider that throws stops the call before the controller is built.
    return newInstance(featureUtilsProvider.get(), configProvider.get(), soloUsbIdentifierProvider.get(), toastHelperProvider.get(), connectUSBCardReaderUseCaseProvider.get(), checkUsbPermissionsUseCaseProvider.get(), dispatcherProvider.get());
  }

  public static UsbPlugAndPlayController_Factory create(
      Provider<FeatureUtils> featureUtilsProvider, Provider<ConfigProvider> configProvider,
      Provider<SoloUsbIdentifier> soloUsbIdentifierProvider,
      Provider<UsbPlugAndPlayToastHelper> toastHelperProvider,
      Provider<ConnectUSBCardReaderUseCase> connectUSBCardReaderUseCaseProvider,
      Provider<CheckUsbPermissionsUseCase> checkUsbPermissionsUseCaseProvider,
      Provider<CoroutinesDispatcherProvider> dispatcherProvider) {
    // Only stores the providers; nothing is resolved yet, so a provider that would fail does not
    // fail here but later, inside get.
    return new UsbPlugAndPlayController_Factory(featureUtilsProvider, configProvider, soloUsbIdentifierProvider, toastHelperProvider, connectUSBCardReaderUseCaseProvider, checkUsbPermissionsUseCaseProvider, dispatcherProvider);
  }

  public static UsbPlugAndPlayController newInstance(FeatureUtils featureUtils,
      ConfigProvider configProvider, SoloUsbIdentifier soloUsbIdentifier,
      UsbPlugAndPlayToastHelper toastHelper, ConnectUSBCardReaderUseCase connectUSBCardReaderUseCase,
      CheckUsbPermissionsUseCase checkUsbPermissionsUseCase,
      CoroutinesDispatcherProvider dispatcherProvider) {
    // Static path that skips the providers entirely, letting a caller pass already-built
    // dependencies in the same order as the constructor parameters.
    return new UsbPlugAndPlayController(featureUtils, configProvider, soloUsbIdentifier, toastHelper, connectUSBCardReaderUseCase, checkUsbPermissionsUseCase, dispatcherProvider);
  }

  // Coverage probe array for this class, loaded lazily through UsbPlugAndPlayController_FactoryProbes.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class<?> type) {
    // JaCoCo looks up this class's probes by the class id and internal name given here.
    return Offline.getProbes(-8212832214168855586L,
        "com/fenvevo/merchant/reader/plugandplay/UsbPlugAndPlayController_Factory", 8);
  }
}
