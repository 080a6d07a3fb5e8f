/*
 * Assembles ObservabilityWrapperImpl for Dagger from five dependencies: remote config, app
 * configuration, an OpenTelemetrySdk, an Android Context and a set of Modifier objects. The
 * factory keeps one Provider for each dependency, set once through the constructor or create().
 * get() calls getInstance(), which asks every provider for a value and passes the values to the
 * static newInstance(), which calls the ObservabilityWrapperImpl constructor. Nothing is cached,
 * so each get() yields a new wrapper. JaCoCo probe slots 0 through 7 record which paths ran.
 */
package com.fenvevo.base.analytics.observability;

import android.content.Context;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.analytics.model.AppConfiguration;
import com.fenvevo.observabilitylib.core.modifier.Modifier;

import dagger.internal.Factory;

import io.opentelemetry.sdk.OpenTelemetrySdk;

import java.lang.invoke.MethodHandles;
import java.util.Set;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class ObservabilityWrapperImpl_Factory implements Factory {
  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<OpenTelemetrySdk> openTelemetrySdkProvider;

  private final Provider<Context> contextProvider;

  /**
   * One get() returns the whole set, and the factory never looks inside it.
   */
  private final Provider<Set<Modifier>> modifiersProvider;

  public ObservabilityWrapperImpl_Factory(Provider<RemoteConfig> remoteConfigProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<OpenTelemetrySdk> openTelemetrySdkProvider, Provider<Context> contextProvider,
      Provider<Set<Modifier>> modifiersProvider) {
    boolean[] $jacocoInit = ObservabilityWrapperImpl_FactoryProbes.get();
    $jacocoInit[0] = true;
    this.remoteConfigProvider = remoteConfigProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.openTelemetrySdkProvider = openTelemetrySdkProvider;
    this.contextProvider = contextProvider;
    this.modifiersProvider = modifiersProvider;
    $jacocoInit[1] = true;
  }

  /**
   * This is equivalent to the constructor and adds only a probe mark.
   */
  public static ObservabilityWrapperImpl_Factory create(
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<OpenTelemetrySdk> openTelemetrySdkProvider, Provider<Context> contextProvider,
      Provider<Set<Modifier>> modifiersProvider) {
    boolean[] $jacocoInit = ObservabilityWrapperImpl_FactoryProbes.get();
    ObservabilityWrapperImpl_Factory factory = new ObservabilityWrapperImpl_Factory(remoteConfigProvider, appConfigurationProvider, openTelemetrySdkProvider, contextProvider, modifiersProvider);
    $jacocoInit[2] = true;
    return factory;
  }

  /**
   * Callers can build a wrapper from values they already hold, without providers. The arguments
   * are forwarded in the constructor's order.
   */
  public static ObservabilityWrapperImpl newInstance(RemoteConfig remoteConfig,
      AppConfiguration appConfiguration, OpenTelemetrySdk openTelemetrySdk, Context context,
      Set<Modifier> modifiers) {
    boolean[] $jacocoInit = ObservabilityWrapperImpl_FactoryProbes.get();
    ObservabilityWrapperImpl observabilityWrapperImpl = new ObservabilityWrapperImpl(remoteConfig, appConfiguration, openTelemetrySdk, context, modifiers);
    $jacocoInit[3] = true;
    return observabilityWrapperImpl;
  }

  @Override
  public Object get() {
    boolean[] $jacocoInit = ObservabilityWrapperImpl_FactoryProbes.get();
    // Slots 6 and 7 bracket the call, so slot 7 stays false if construction throws.
    $jacocoInit[6] = true;
    ObservabilityWrapperImpl observabilityWrapperImpl = getInstance();
    $jacocoInit[7] = true;
    return observabilityWrapperImpl;
  }

  public ObservabilityWrapperImpl getInstance() {
    boolean[] $jacocoInit = ObservabilityWrapperImpl_FactoryProbes.get();
    $jacocoInit[4] = true;
    // Java evaluates arguments from left to right, so the providers are asked in field order:
    // remote config first and modifiers last. If one throws, the later ones are never asked and
    // slot 5 stays unset.
    ObservabilityWrapperImpl newInstance = newInstance(remoteConfigProvider.get(), appConfigurationProvider.get(),
        openTelemetrySdkProvider.get(), contextProvider.get(), modifiersProvider.get());
    $jacocoInit[5] = true;
    return newInstance;
  }

  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class callback) {
    // The array is sized at 8, which matches slots 0 through 7 used across the constructor,
    // create, newInstance, getInstance and get.
    return Offline.getProbes(-6932078406120739135L, "com/fenvevo/base/analytics/observability/ObservabilityWrapperImpl_Factory", 8);
  }
}
