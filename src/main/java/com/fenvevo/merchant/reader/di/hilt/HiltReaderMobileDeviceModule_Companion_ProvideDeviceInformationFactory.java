/*
 * Supplies DeviceInformation to the dependency graph by taking a Context and an IdentityModel from
 * their providers and passing them to the companion's provideDeviceInformation. get() hands off to
 * getDeviceInformation(), which resolves both providers on every call, so this class keeps no
 * instance between calls. The static provideDeviceInformation can be used without a factory
 * instance and rejects a null result. Every method first fetches the shared coverage probe array
 * from the probe-cache class and marks its own slots.
 */
package com.fenvevo.merchant.reader.di.hilt;

import android.content.Context;

import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class HiltReaderMobileDeviceModule_Companion_ProvideDeviceInformationFactory implements Factory<DeviceInformation> {
  private final Provider<Context> contextProvider;

  private final Provider<IdentityModel> identityModelProvider;

  /**
   * Only stores the two providers; neither is resolved until a value is requested.
   */
  public HiltReaderMobileDeviceModule_Companion_ProvideDeviceInformationFactory(
      Provider<Context> contextProvider, Provider<IdentityModel> identityModelProvider) {
    boolean[] $jacocoInit = (boolean[]) HiltReaderMobileDeviceModule_Companion_ProvideDeviceInformationFactoryProbeCache.get();
    $jacocoInit[0] = true;
    this.contextProvider = contextProvider;
    this.identityModelProvider = identityModelProvider;
    $jacocoInit[1] = true;
  }

  @Override
  public DeviceInformation get() {
    boolean[] $jacocoInit = (boolean[]) HiltReaderMobileDeviceModule_Companion_ProvideDeviceInformationFactoryProbeCache.get();
    $jacocoInit[6] = true;
    DeviceInformation it = getDeviceInformation();
    $jacocoInit[7] = true;
    return it;
  }

  public DeviceInformation getDeviceInformation() {
    boolean[] $jacocoInit = (boolean[]) HiltReaderMobileDeviceModule_Companion_ProvideDeviceInformationFactoryProbeCache.get();
    $jacocoInit[4] = true;
    // Context is resolved before IdentityModel because Java evaluates arguments left to right; if
    // either provider throws, no DeviceInformation is built.
    DeviceInformation provideDeviceInformation = provideDeviceInformation(contextProvider.get(), identityModelProvider.get());
    $jacocoInit[5] = true;
    return provideDeviceInformation;
  }

  /**
   * Static entry point with the same effect as calling the constructor.
   */
  public static HiltReaderMobileDeviceModule_Companion_ProvideDeviceInformationFactory create(
      Provider<Context> contextProvider, Provider<IdentityModel> identityModelProvider) {
    boolean[] $jacocoInit = (boolean[]) HiltReaderMobileDeviceModule_Companion_ProvideDeviceInformationFactoryProbeCache.get();
    HiltReaderMobileDeviceModule_Companion_ProvideDeviceInformationFactory factory = new HiltReaderMobileDeviceModule_Companion_ProvideDeviceInformationFactory(contextProvider, identityModelProvider);
    $jacocoInit[2] = true;
    return factory;
  }

  public static DeviceInformation provideDeviceInformation(Context context,
      IdentityModel identityModel) {
    boolean[] $jacocoInit = (boolean[]) HiltReaderMobileDeviceModule_Companion_ProvideDeviceInformationFactoryProbeCache.get();
    // checkNotNullFromProvides throws a NullPointerException if the companion method returns null,
    // so a null never reaches the graph.
    DeviceInformation instance = Preconditions.checkNotNullFromProvides(HiltReaderMobileDeviceModule.Companion.provideDeviceInformation(context, identityModel));
    $jacocoInit[3] = true;
    return instance;
  }

  /**
   * The last argument, 8, matches the probe indices 0 through 7 that the methods above set.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(-8504077086586091042L, "com/fenvevo/merchant/reader/di/hilt/HiltReaderMobileDeviceModule_Companion_ProvideDeviceInformationFactory", 8);
  }
}
