/*
 * Supplies GetMobileDeviceTypeUseCase objects through Dagger's Factory contract, from a single
 * ConfigProvider provider. A get() call goes through createInstance to newInstance, which fetches
 * a ConfigProvider and constructs a new use case, so no instance is cached here. Each method also
 * fetches the class's shared probe array and marks its slot, slots 0 to 7.
 */
package com.fenvevo.merchant.reader.usecase;

import com.fenvevo.base.common.config.ConfigProvider;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class GetMobileDeviceTypeUseCase_Factory implements Factory<GetMobileDeviceTypeUseCase> {
  /**
   * Kept as a provider, so a ConfigProvider is fetched again on every createInstance call.
   */
  private final Provider<ConfigProvider> configProvider;

  public GetMobileDeviceTypeUseCase_Factory(Provider<ConfigProvider> configProvider) {
    boolean[] probes = (boolean[]) GetMobileDeviceTypeUseCase_Factory_Probes.get();
    probes[0] = true;
    this.configProvider = configProvider;
    probes[1] = true;
  }

  public static GetMobileDeviceTypeUseCase_Factory create(Provider<ConfigProvider> configProvider) {
    boolean[] probes = (boolean[]) GetMobileDeviceTypeUseCase_Factory_Probes.get();
    // Probe 2 is set only after the constructor has already set probes 0 and 1.
    GetMobileDeviceTypeUseCase_Factory factory = new GetMobileDeviceTypeUseCase_Factory(configProvider);
    probes[2] = true;
    return factory;
  }

  public static GetMobileDeviceTypeUseCase newInstance(ConfigProvider configProvider) {
    boolean[] probes = (boolean[]) GetMobileDeviceTypeUseCase_Factory_Probes.get();
    // Builds the use case directly from a ready ConfigProvider, with no provider involved and no
    // null check.
    GetMobileDeviceTypeUseCase getMobileDeviceTypeUseCase = new GetMobileDeviceTypeUseCase(configProvider);
    probes[3] = true;
    return getMobileDeviceTypeUseCase;
  }

  @Override // javax.inject.Provider
  public GetMobileDeviceTypeUseCase get() {
    boolean[] probes = (boolean[]) GetMobileDeviceTypeUseCase_Factory_Probes.get();
    probes[6] = true;
    // Slots 6 and 7 bracket the call, so only slot 6 is marked if createInstance throws.
    GetMobileDeviceTypeUseCase createInstance = createInstance();
    probes[7] = true;
    return createInstance;
  }

  public GetMobileDeviceTypeUseCase createInstance() {
    boolean[] probes = (boolean[]) GetMobileDeviceTypeUseCase_Factory_Probes.get();
    probes[4] = true;
    GetMobileDeviceTypeUseCase newInstance = newInstance(this.configProvider.get());
    probes[5] = true;
    return newInstance;
  }

  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    // The JaCoCo runtime returns an 8-slot array, one slot for each probe index used in this
    // class.
    return Offline.getProbes(2378772501447129190L, "com/fenvevo/merchant/reader/usecase/GetMobileDeviceTypeUseCase_Factory", 8);
  }
}
