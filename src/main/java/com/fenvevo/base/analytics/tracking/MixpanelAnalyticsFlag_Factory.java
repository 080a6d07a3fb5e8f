/*
 * Builds MixpanelAnalyticsFlag objects for Dagger: get() takes a RemoteConfig from the injected
 * Provider and passes it to newInstance, which calls the constructor.
 */
package com.fenvevo.base.analytics.tracking;

import com.fenvevo.analyticskit.RemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MixpanelAnalyticsFlag_Factory implements Factory<MixpanelAnalyticsFlag> {
  private final Provider<RemoteConfig> remoteConfigurationProvider;

  public MixpanelAnalyticsFlag_Factory(Provider<RemoteConfig> remoteConfigurationProvider) {
    this.remoteConfigurationProvider = remoteConfigurationProvider;
  }

  @Override
  public MixpanelAnalyticsFlag get() {
    // The provider is resolved on every call, so each get() returns a new flag built on whatever
    // RemoteConfig the provider supplies at that moment.
    return newInstance(remoteConfigurationProvider.get());
  }

  public static MixpanelAnalyticsFlag_Factory create(
      Provider<RemoteConfig> remoteConfigurationProvider) {
    return new MixpanelAnalyticsFlag_Factory(remoteConfigurationProvider);
  }

  public static MixpanelAnalyticsFlag newInstance(RemoteConfig remoteConfiguration) {
    return new MixpanelAnalyticsFlag(remoteConfiguration);
  }
}
