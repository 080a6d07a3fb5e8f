/*
 * Produces UsbPowerCycleManager objects for Dagger from a Context provider and a ConfigProvider
 * provider, resolving both inside get and passing them to newInstance, which calls the
 * constructor.
 */
package com.fenvevo.merchant.reader.plugandplay;

import android.content.Context;

import com.fenvevo.base.common.config.ConfigProvider;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class UsbPowerCycleManager_Factory implements Factory<UsbPowerCycleManager> {
  private final Provider<Context> contextProvider;

  private final Provider<ConfigProvider> configProvider;

  public UsbPowerCycleManager_Factory(Provider<Context> contextProvider,
      Provider<ConfigProvider> configProvider) {
    this.contextProvider = contextProvider;
    // Both fields are assigned once here and never changed, so every get call asks the same two
    // providers.
    this.configProvider = configProvider;
  }

  @Override
  public UsbPowerCycleManager get() {
    return newInstance(contextProvider.get(), configProvider.get());
  }

  public static UsbPowerCycleManager_Factory create(Provider<Context> contextProvider,
      Provider<ConfigProvider> configProvider) {
    // No provider is invoked here; resolution is deferred until get.
    return new UsbPowerCycleManager_Factory(contextProvider, configProvider);
  }

  public static UsbPowerCycleManager newInstance(Context context, ConfigProvider configProvider) {
    // Direct construction path that takes already-resolved values instead of providers.
    return new UsbPowerCycleManager(context, configProvider);
  }

  // Coverage probe array for this class, loaded lazily through UsbPowerCycleManager_FactoryProbes.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class<?> type) {
    return Offline.getProbes(8415180004299425553L,
        "com/fenvevo/merchant/reader/plugandplay/UsbPowerCycleManager_Factory", 8);
  }
}
