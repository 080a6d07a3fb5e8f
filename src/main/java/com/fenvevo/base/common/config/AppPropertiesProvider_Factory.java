/*
 * Creates AppPropertiesProvider, which needs an Android Context and a ConfigProvider: get()
 * resolves both Providers on each call and passes them to newInstance, which calls the constructor
 * with them in that order.
 */
package com.fenvevo.base.common.config;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPropertiesProvider_Factory implements Factory<AppPropertiesProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<ConfigProvider> configProvider;

  public AppPropertiesProvider_Factory(Provider<Context> contextProvider,
      Provider<ConfigProvider> configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public AppPropertiesProvider get() {
    // Java evaluates arguments left to right, so the Context is fetched before the ConfigProvider,
    // and each get() returns a new instance.
    return newInstance(contextProvider.get(), configProvider.get());
  }

  public static AppPropertiesProvider_Factory create(Provider<Context> contextProvider,
      Provider<ConfigProvider> configProvider) {
    return new AppPropertiesProvider_Factory(contextProvider, configProvider);
  }

  public static AppPropertiesProvider newInstance(Context context, ConfigProvider configProvider) {
    return new AppPropertiesProvider(context, configProvider);
  }
}
