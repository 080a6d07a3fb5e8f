/*
 * Builds JsonRpcHttpReaderClient objects for Dagger's Factory contract from six providers. create
 * wraps the providers in a new factory. Each get call asks every provider for a value, in
 * constructor-argument order, and hands them to newInstance, which calls the client constructor
 * directly. The factory stores no client, so every get builds a new one. Every method first
 * fetches the class's shared coverage probe array through JsonRpcHttpReaderClient_FactoryProbes
 * and sets its own slots in it.
 */
package com.fenvevo.merchant.reader.jsonRpcUtilities;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.base.common.environment.EnvironmentHandler;
import com.fenvevo.merchant.reader.monitoring.cube.JsonRpcLogger;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class JsonRpcHttpReaderClient_Factory implements Factory<JsonRpcHttpReaderClient> {
  /**
   * One provider per client constructor argument; each is read only in get, never at construction.
   */
  private final Provider<Analytics> analyticsTrackerProvider;

  private final Provider<ReaderObservabilityAdapterApi> observabilityAdapterProvider;

  private final Provider<JsonRpcLogger> jsonRpcLoggerProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<DeviceInformation> deviceInformationProvider;

  private final Provider<EnvironmentHandler> environmentHandlerProvider;

  public JsonRpcHttpReaderClient_Factory(Provider<Analytics> analyticsTrackerProvider,
      Provider<ReaderObservabilityAdapterApi> observabilityAdapterProvider,
      Provider<JsonRpcLogger> jsonRpcLoggerProvider, Provider<OkHttpClient> httpClientProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<EnvironmentHandler> environmentHandlerProvider) {
    // The constructor sets slots 0 and 1, create sets 2, newInstance sets 3 and get sets 4 to 7,
    // which fills the 8 slots requested in $jacocoInit.
    boolean[] $jacocoInit = (boolean[]) JsonRpcHttpReaderClient_FactoryProbes.get();
    $jacocoInit[0] = true;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.observabilityAdapterProvider = observabilityAdapterProvider;
    this.jsonRpcLoggerProvider = jsonRpcLoggerProvider;
    this.httpClientProvider = httpClientProvider;
    this.deviceInformationProvider = deviceInformationProvider;
    this.environmentHandlerProvider = environmentHandlerProvider;
    $jacocoInit[1] = true;
  }

  @Override
  public JsonRpcHttpReaderClient get() {
    boolean[] $jacocoInit = (boolean[]) JsonRpcHttpReaderClient_FactoryProbes.get();
    $jacocoInit[6] = true;
    $jacocoInit[4] = true;
    // All six provider values are resolved before the constructor runs, so if a provider throws,
    // no client is created. The argument order must match the constructor's parameter order.
    JsonRpcHttpReaderClient jsonRpcHttpReaderClient = newInstance(analyticsTrackerProvider.get(), observabilityAdapterProvider.get(), jsonRpcLoggerProvider.get(), httpClientProvider.get(), deviceInformationProvider.get(), environmentHandlerProvider.get());
    $jacocoInit[5] = true;
    $jacocoInit[7] = true;
    return jsonRpcHttpReaderClient;
  }

  /**
   * Builds a new factory on every call and shares nothing between the factories it returns.
   */
  public static JsonRpcHttpReaderClient_Factory create(
      Provider<Analytics> analyticsTrackerProvider,
      Provider<ReaderObservabilityAdapterApi> observabilityAdapterProvider,
      Provider<JsonRpcLogger> jsonRpcLoggerProvider, Provider<OkHttpClient> httpClientProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<EnvironmentHandler> environmentHandlerProvider) {
    boolean[] $jacocoInit = (boolean[]) JsonRpcHttpReaderClient_FactoryProbes.get();
    JsonRpcHttpReaderClient_Factory jsonRpcHttpReaderClient_Factory = new JsonRpcHttpReaderClient_Factory(analyticsTrackerProvider, observabilityAdapterProvider, jsonRpcLoggerProvider, httpClientProvider, deviceInformationProvider, environmentHandlerProvider);
    $jacocoInit[2] = true;
    return jsonRpcHttpReaderClient_Factory;
  }

  /**
   * Static, so a caller that already holds plain values can build a client without going through
   * providers; the arguments are passed through unchanged.
   */
  public static JsonRpcHttpReaderClient newInstance(Analytics analyticsTracker,
      ReaderObservabilityAdapterApi observabilityAdapter, JsonRpcLogger jsonRpcLogger,
      OkHttpClient httpClient, DeviceInformation deviceInformation,
      EnvironmentHandler environmentHandler) {
    boolean[] $jacocoInit = (boolean[]) JsonRpcHttpReaderClient_FactoryProbes.get();
    JsonRpcHttpReaderClient jsonRpcHttpReaderClient = new JsonRpcHttpReaderClient(analyticsTracker, observabilityAdapter, jsonRpcLogger, httpClient, deviceInformation, environmentHandler);
    $jacocoInit[3] = true;
    return jsonRpcHttpReaderClient;
  }

  /**
   * Its three arguments are ignored. It asks the JaCoCo runtime for this class's 8-slot probe
   * array and is reached only through the Probes holder.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(-4655830475769840494L,
        "com/fenvevo/merchant/reader/jsonRpcUtilities/JsonRpcHttpReaderClient_Factory", 8);
  }
}
