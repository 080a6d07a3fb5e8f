/*
 * Creates AppConfigProvider from a BuildConfiguration: get() fetches the configuration from its
 * Provider and hands it to newInstance, which callers can also use directly when they already hold
 * a configuration.
 */
package com.fenvevo.base.common.config;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppConfigProvider_Factory implements Factory<AppConfigProvider> {
  private final Provider<BuildConfiguration> buildConfigurationProvider;

  public AppConfigProvider_Factory(Provider<BuildConfiguration> buildConfigurationProvider) {
    this.buildConfigurationProvider = buildConfigurationProvider;
  }

  @Override
  public AppConfigProvider get() {
    return newInstance(buildConfigurationProvider.get());
  }

  /**
   * Each call returns a new factory holding only the given provider.
   */
  public static AppConfigProvider_Factory create(
      Provider<BuildConfiguration> buildConfigurationProvider) {
    return new AppConfigProvider_Factory(buildConfigurationProvider);
  }

  public static AppConfigProvider newInstance(BuildConfiguration buildConfiguration) {
    return new AppConfigProvider(buildConfiguration);
  }
}
