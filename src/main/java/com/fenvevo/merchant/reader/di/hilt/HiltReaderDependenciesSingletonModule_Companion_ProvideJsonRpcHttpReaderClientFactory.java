/*
 * Supplies a JsonRpcReaderClient by drawing six dependencies from their providers and handing them
 * to the companion provideJsonRpcHttpReaderClient of HiltReaderDependenciesSingletonModule. Calls
 * flow from get to getReaderClient, which resolves every provider, and then to the static
 * provideJsonRpcHttpReaderClient, which calls the module and rejects a null result. The providers
 * are stored once at construction and are never replaced, so each get draws values from them
 * again. Every method also marks JaCoCo coverage probes in one boolean array, shared by all
 * instances and loaded through the companion Probes class.
 */
package com.fenvevo.merchant.reader.di.hilt;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.base.common.environment.EnvironmentHandler;
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcReaderClient;
import com.fenvevo.merchant.reader.monitoring.cube.JsonRpcLogger;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class HiltReaderDependenciesSingletonModule_Companion_ProvideJsonRpcHttpReaderClientFactory implements Factory<JsonRpcReaderClient> {
  /**
   * Only providers are kept, not their values, so nothing is resolved until get runs. Whether the
   * same object comes back each time depends on each provider.
   */
  private final Provider<Analytics> analyticsProvider;

  private final Provider<ReaderObservabilityAdapterApi> observabilityAdapterProvider;

  private final Provider<JsonRpcLogger> jsonRpcLoggerProvider;

  private final Provider<OkHttpClient> httpclientProvider;

  private final Provider<DeviceInformation> deviceInformationProvider;

  private final Provider<EnvironmentHandler> environmentHandlerProvider;

  public HiltReaderDependenciesSingletonModule_Companion_ProvideJsonRpcHttpReaderClientFactory(
      Provider<Analytics> analyticsProvider,
      Provider<ReaderObservabilityAdapterApi> observabilityAdapterProvider,
      Provider<JsonRpcLogger> jsonRpcLoggerProvider, Provider<OkHttpClient> httpclientProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<EnvironmentHandler> environmentHandlerProvider) {
    // Slots 0 and 1 mark constructor entry and completion. The array is class-wide, so these
    // writes are shared with every other instance.
    boolean[] $jacocoInit = $jacocoInit();
    $jacocoInit[0] = true;
    this.analyticsProvider = analyticsProvider;
    this.observabilityAdapterProvider = observabilityAdapterProvider;
    this.jsonRpcLoggerProvider = jsonRpcLoggerProvider;
    this.httpclientProvider = httpclientProvider;
    this.deviceInformationProvider = deviceInformationProvider;
    this.environmentHandlerProvider = environmentHandlerProvider;
    $jacocoInit[1] = true;
  }

  @Override
  public JsonRpcReaderClient get() {
    boolean[] $jacocoInit = $jacocoInit();
    $jacocoInit[6] = true;
    JsonRpcReaderClient tmp = getReaderClient();
    $jacocoInit[7] = true;
    return tmp;
  }

  /**
   * Only wraps the providers and resolves none of them, so building the factory does not trigger
   * any dependency creation.
   */
  public static HiltReaderDependenciesSingletonModule_Companion_ProvideJsonRpcHttpReaderClientFactory create(
      Provider<Analytics> analyticsProvider,
      Provider<ReaderObservabilityAdapterApi> observabilityAdapterProvider,
      Provider<JsonRpcLogger> jsonRpcLoggerProvider, Provider<OkHttpClient> httpclientProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<EnvironmentHandler> environmentHandlerProvider) {
    boolean[] $jacocoInit = $jacocoInit();
    HiltReaderDependenciesSingletonModule_Companion_ProvideJsonRpcHttpReaderClientFactory companion_provideJsonRpcHttpReaderClientFactory = new HiltReaderDependenciesSingletonModule_Companion_ProvideJsonRpcHttpReaderClientFactory(analyticsProvider, observabilityAdapterProvider, jsonRpcLoggerProvider, httpclientProvider, deviceInformationProvider, environmentHandlerProvider);
    $jacocoInit[2] = true;
    return companion_provideJsonRpcHttpReaderClientFactory;
  }

  public static JsonRpcReaderClient provideJsonRpcHttpReaderClient(Analytics analytics,
      ReaderObservabilityAdapterApi observabilityAdapter, JsonRpcLogger jsonRpcLogger,
      OkHttpClient httpclient, DeviceInformation deviceInformation,
      EnvironmentHandler environmentHandler) {
    boolean[] $jacocoInit = $jacocoInit();
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // callers never receive a null client.
    JsonRpcReaderClient client = Preconditions.checkNotNullFromProvides(HiltReaderDependenciesSingletonModule.Companion.provideJsonRpcHttpReaderClient(analytics, observabilityAdapter, jsonRpcLogger, httpclient, deviceInformation, environmentHandler));
    $jacocoInit[3] = true;
    return client;
  }

  public JsonRpcReaderClient getReaderClient() {
    boolean[] $jacocoInit = $jacocoInit();
    $jacocoInit[4] = true;
    // Arguments are evaluated left to right, so analyticsProvider.get() runs first and
    // environmentHandlerProvider.get() runs last. An exception from any provider stops the call
    // before the module method runs.
    JsonRpcReaderClient jsonRpcReaderClient = provideJsonRpcHttpReaderClient(analyticsProvider.get(), observabilityAdapterProvider.get(), jsonRpcLoggerProvider.get(), httpclientProvider.get(), deviceInformationProvider.get(), environmentHandlerProvider.get());
    $jacocoInit[5] = true;
    return jsonRpcReaderClient;
  }

  private static boolean[] $jacocoInit() {
    return (boolean[]) HiltReaderDependenciesSingletonModule_Companion_ProvideJsonRpcHttpReaderClientFactoryProbes.get();
  }

  /**
   * The lookup, name and type arguments are not read. The probe count passed to Offline.getProbes
   * must cover every index written in this class; those run from 0 to 7, hence 8.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(-3068297625285963128L,
        "com/fenvevo/merchant/reader/di/hilt/HiltReaderDependenciesSingletonModule_Companion_ProvideJsonRpcHttpReaderClientFactory",
        8);
  }
}
