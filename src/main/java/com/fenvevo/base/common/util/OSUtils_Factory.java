/*
 * Builds OSUtils objects for dependency injection. Each get call reads a Context and a
 * ConfigProvider from the held providers and passes them to the OSUtils constructor, so this
 * factory keeps no instance of its own. newInstance builds one directly, without providers.
 */
package com.fenvevo.base.common.util;

import android.content.Context;

import com.fenvevo.base.common.config.ConfigProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OSUtils_Factory implements Factory<OSUtils> {
  private final Provider<Context> contextProvider;
  
  private final Provider<ConfigProvider> configProvider;
  
  public OSUtils_Factory(Provider<Context> contextProvider, Provider<ConfigProvider> configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }
  
  public static OSUtils_Factory create(Provider<Context> contextProvider, Provider<ConfigProvider> configProvider) {
    return new OSUtils_Factory(contextProvider, configProvider);
  }
  
  public static OSUtils newInstance(Context context, ConfigProvider configProvider) {
    return new OSUtils(context, configProvider);
  }
  
  public OSUtils getOSUtils() {
    // Both providers are read again on every call, so no OSUtils object is reused between calls.
    return newInstance(this.contextProvider.get(), this.configProvider.get());
  }
  
  @Override
  public OSUtils get() {
    return getOSUtils();
  }
}
