/*
 * Supplies ConfigurationClient objects to Dagger from an AuthErrorHelper provider and an
 * AuthLoggingContract provider, marking JaCoCo coverage probes along the way. Calls flow from
 * get() to provideInstance(), which reads both providers, and then to the static newInstance(),
 * which runs the constructor. create() just builds a factory around the providers. Each method
 * obtains the array shared via ConfigurationClient_FactoryProbes first, and flags its slot only
 * after the body finishes without throwing.
 */
package com.fenvevo.identity.auth.implementation.sso.data.network;

import com.fenvevo.identity.auth.api.contracts.AuthLoggingContract;
import com.fenvevo.identity.auth.implementation.helper.AuthErrorHelper;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class ConfigurationClient_Factory implements Factory<ConfigurationClient> {
  private final Provider<AuthErrorHelper> authErrorHelperProvider;

  /**
   * Provides the AuthLoggingContract given to the client as its second constructor argument.
   */
  private final Provider<AuthLoggingContract> identityObservabilityLoggerProvider;

  public ConfigurationClient_Factory(Provider<AuthErrorHelper> authErrorHelperProvider,
      Provider<AuthLoggingContract> identityObservabilityLoggerProvider) {
    boolean[] probes = (boolean[]) ConfigurationClient_FactoryProbes.get();
    this.authErrorHelperProvider = authErrorHelperProvider;
    this.identityObservabilityLoggerProvider = identityObservabilityLoggerProvider;
    probes[0] = true;
  }

  @Override
  public ConfigurationClient get() {
    boolean[] probes = (boolean[]) ConfigurationClient_FactoryProbes.get();
    // Every get() builds a fresh client, and whether its dependencies are shared depends on the
    // providers.
    ConfigurationClient configurationClientProvideInstance = provideInstance();
    probes[4] = true;
    return configurationClientProvideInstance;
  }

  public static ConfigurationClient_Factory create(Provider<AuthErrorHelper> authErrorHelperProvider, Provider<AuthLoggingContract> identityObservabilityLoggerProvider) {
    boolean[] probes = (boolean[]) ConfigurationClient_FactoryProbes.get();
    ConfigurationClient_Factory configurationClient_Factory = new ConfigurationClient_Factory(authErrorHelperProvider, identityObservabilityLoggerProvider);
    probes[2] = true;
    return configurationClient_Factory;
  }

  public static ConfigurationClient newInstance(AuthErrorHelper authErrorHelper, AuthLoggingContract authLoggingContract) {
    boolean[] probes = (boolean[]) ConfigurationClient_FactoryProbes.get();
    ConfigurationClient configurationClient = new ConfigurationClient(authErrorHelper, authLoggingContract);
    probes[3] = true;
    return configurationClient;
  }

  public ConfigurationClient provideInstance() {
    boolean[] probes = (boolean[]) ConfigurationClient_FactoryProbes.get();
    // The error helper is fetched before the logger, matching the constructor's parameter order.
    ConfigurationClient configurationClientNewInstance = newInstance(this.authErrorHelperProvider.get(), this.identityObservabilityLoggerProvider.get());
    probes[1] = true;
    return configurationClientNewInstance;
  }

  // Fetches this class's coverage probe array from the JaCoCo agent.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
    // Ignores its arguments and asks the agent for a five-slot array keyed by the class id and
    // internal name.
    return Offline.getProbes(5603621408721088567L, "com/fenvevo/identity/auth/implementation/sso/data/network/ConfigurationClient_Factory", 5);
  }
}
