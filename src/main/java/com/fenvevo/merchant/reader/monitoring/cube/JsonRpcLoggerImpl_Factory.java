/*
 * Builds a JsonRpcLoggerImpl from four injected dependencies: an ObservabilityProvider, an
 * IdentityAuthLoginToggle, a Gson and an EnvironmentHandler. create stores four Providers, and get
 * resolves them and passes the values to newInstance, which calls the constructor.
 */
package com.fenvevo.merchant.reader.monitoring.cube;

import com.google.gson.Gson;
import com.fenvevo.base.common.environment.EnvironmentHandler;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.observabilitylib.ObservabilityProvider;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

/**
 * Holds no instance itself. Every get call yields a fresh JsonRpcLoggerImpl.
 */
public final class JsonRpcLoggerImpl_Factory implements Factory<JsonRpcLoggerImpl> {
  /**
   * Providers are kept rather than values, so no dependency is resolved until get runs.
   */
  private final Provider<ObservabilityProvider> observabilityProvider;

  private final Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<EnvironmentHandler> environmentHandlerProvider;

  public JsonRpcLoggerImpl_Factory(Provider<ObservabilityProvider> observabilityProvider,
      Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider, Provider<Gson> gsonProvider,
      Provider<EnvironmentHandler> environmentHandlerProvider) {
    // Slot 0 marks constructor entry and slot 1 its completion.
    boolean[] $jacocoInit = (boolean[]) JsonRpcLoggerImpl_FactoryProbes.get();
    $jacocoInit[0] = true;
    this.observabilityProvider = observabilityProvider;
    this.identityAuthLoginToggleProvider = identityAuthLoginToggleProvider;
    this.gsonProvider = gsonProvider;
    this.environmentHandlerProvider = environmentHandlerProvider;
    $jacocoInit[1] = true;
  }

  /**
   * Only wraps the four Providers and calls none of them, so building the factory has no side
   * effects on the dependencies.
   */
  public static JsonRpcLoggerImpl_Factory create(
      Provider<ObservabilityProvider> observabilityProvider,
      Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider, Provider<Gson> gsonProvider,
      Provider<EnvironmentHandler> environmentHandlerProvider) {
    boolean[] $jacocoInit = (boolean[]) JsonRpcLoggerImpl_FactoryProbes.get();
    JsonRpcLoggerImpl_Factory jsonRpcLoggerImpl_Factory = new JsonRpcLoggerImpl_Factory(observabilityProvider, identityAuthLoginToggleProvider, gsonProvider, environmentHandlerProvider);
    $jacocoInit[2] = true;
    return jsonRpcLoggerImpl_Factory;
  }

  /**
   * Skips the Providers entirely, for callers that already hold the four values.
   */
  public static JsonRpcLoggerImpl newInstance(ObservabilityProvider observabilityProvider,
      IdentityAuthLoginToggle identityAuthLoginToggle, Gson gson,
      EnvironmentHandler environmentHandler) {
    boolean[] $jacocoInit = (boolean[]) JsonRpcLoggerImpl_FactoryProbes.get();
    JsonRpcLoggerImpl jsonRpcLoggerImpl = new JsonRpcLoggerImpl(observabilityProvider, identityAuthLoginToggle, gson, environmentHandler);
    $jacocoInit[3] = true;
    return jsonRpcLoggerImpl;
  }

  @Override
  public JsonRpcLoggerImpl get() {
    boolean[] $jacocoInit = (boolean[]) JsonRpcLoggerImpl_FactoryProbes.get();
    $jacocoInit[4] = true;
    // Java evaluates the four get calls left to right, from observability to environment, and they
    // repeat on every call. Whether the arguments are shared objects depends on how each Provider
    // is scoped.
    JsonRpcLoggerImpl instance = newInstance(observabilityProvider.get(), identityAuthLoginToggleProvider.get(), gsonProvider.get(), environmentHandlerProvider.get());
    $jacocoInit[5] = true;
    return instance;
  }

  // Bootstrap for the coverage probe array; the arguments are not used.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
    // Offline.getProbes uses the long key and the class path to look up this class's probe array,
    // and 8 sets its length.
    return Offline.getProbes(250846351049520684L, "com/fenvevo/merchant/reader/monitoring/cube/JsonRpcLoggerImpl_Factory", 8);
  }
}
