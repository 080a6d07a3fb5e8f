/*
 * Builds the OkHttpClient for injection from three providers: a BypassSSLHelper, an
 * OtelOkhttpFactory and a ConfigProvider. The injector calls get(), which calls provideInstance();
 * that method pulls one value from each provider and passes them to the static
 * provideOkHttpClient(). provideOkHttpClient() delegates to HiltBaseNetworkModule.Companion and
 * rejects a null client. create() returns a new factory for each call, bound to the providers it
 * is given. Each method records coverage in a boolean array fetched from the Probes class.
 */
package com.fenvevo.base.network.di;

import com.fenvevo.base.analytics.observability.exporters.otel.OtelOkhttpFactory;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.network.helper.BypassSSLHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactory implements Factory {
  // The providers are stored unresolved, and nothing is fetched from them until provideInstance()
  // runs, so constructing the factory creates none of the three dependencies.
  private final Provider<BypassSSLHelper> bypassSSLHelperProvider;

  private final Provider<OtelOkhttpFactory> otelOkhttpFactoryProvider;

  private final Provider<ConfigProvider> configProvider;

  public HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactory(
      Provider<BypassSSLHelper> bypassSSLHelperProvider,
      Provider<OtelOkhttpFactory> otelOkhttpFactoryProvider,
      Provider<ConfigProvider> configProvider) {
    boolean[] $jacocoInit = (boolean[]) HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactoryProbes.get();
    $jacocoInit[0] = true;
    this.bypassSSLHelperProvider = bypassSSLHelperProvider;
    this.otelOkhttpFactoryProvider = otelOkhttpFactoryProvider;
    this.configProvider = configProvider;
    $jacocoInit[1] = true;
  }

  @Override
  public Object get() {
    boolean[] $jacocoInit = (boolean[]) HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactoryProbes.get();
    $jacocoInit[6] = true;
    OkHttpClient okHttpClient = provideInstance();
    $jacocoInit[7] = true;
    return okHttpClient;
  }

  public static HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactory create(
      Provider<BypassSSLHelper> bypassSSLHelperProvider,
      Provider<OtelOkhttpFactory> otelOkhttpFactoryProvider,
      Provider<ConfigProvider> configProvider) {
    boolean[] $jacocoInit = (boolean[]) HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactoryProbes.get();
    // Unlike a dependency-free factory, this one has no shared holder, because each instance
    // carries the providers passed to create().
    HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactory hiltBaseNetworkModule_Companion_ProvideOkHttpClientFactory = new HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactory(bypassSSLHelperProvider, otelOkhttpFactoryProvider, configProvider);
    $jacocoInit[2] = true;
    return hiltBaseNetworkModule_Companion_ProvideOkHttpClientFactory;
  }

  public static OkHttpClient provideOkHttpClient(BypassSSLHelper bypassSSLHelper,
      OtelOkhttpFactory otelOkhttpFactory, ConfigProvider config) {
    boolean[] $jacocoInit = (boolean[]) HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactoryProbes.get();
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // instead of letting a null client reach consumers.
    OkHttpClient okHttpClient = Preconditions.checkNotNullFromProvides(HiltBaseNetworkModule.Companion.provideOkHttpClient(bypassSSLHelper, otelOkhttpFactory, config));
    $jacocoInit[3] = true;
    return okHttpClient;
  }

  public OkHttpClient provideInstance() {
    boolean[] $jacocoInit = (boolean[]) HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactoryProbes.get();
    $jacocoInit[4] = true;
    // Each call takes fresh values from all three providers and builds a new client through the
    // module method. Whether the client is reused depends on how those providers and the module
    // binding are scoped, not on this factory.
    OkHttpClient okHttpClient = provideOkHttpClient(bypassSSLHelperProvider.get(), otelOkhttpFactoryProvider.get(), configProvider.get());
    $jacocoInit[5] = true;
    return okHttpClient;
  }

  // Probe array sized for eight entries, matching indices 0 to 7 used by the constructor and
  // methods of this class.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(2337721939471137989L, "com/fenvevo/base/network/di/HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactory", 8);
  }
}
