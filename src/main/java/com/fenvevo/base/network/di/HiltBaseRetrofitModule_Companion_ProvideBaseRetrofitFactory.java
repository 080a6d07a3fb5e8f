/*
 * Produces a Retrofit instance for injection from an OkHttpClient and an EnvironmentHandler, each
 * obtained through a provider. The injector calls get(), which goes through provideInstance() to
 * the static provideBaseRetrofit(). provideBaseRetrofit() passes both values to
 * HiltBaseRetrofitModule.Companion.provideBaseRetrofit and rejects a null result. create() builds
 * a new factory around the given providers on every call. Each method marks coverage probes in a
 * boolean array fetched from the Probes class.
 */
package com.fenvevo.base.network.di;

import com.fenvevo.base.common.environment.EnvironmentHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HiltBaseRetrofitModule_Companion_ProvideBaseRetrofitFactory implements Factory {
  // Neither provider is resolved at construction; both are read only when provideInstance() runs,
  // so building the factory does not build a client or handler.
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<EnvironmentHandler> environmentHandlerProvider;

  public HiltBaseRetrofitModule_Companion_ProvideBaseRetrofitFactory(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<EnvironmentHandler> environmentHandlerProvider) {
    boolean[] $jacocoInit = (boolean[]) HiltBaseRetrofitModule_Companion_ProvideBaseRetrofitFactoryProbes.get();
    $jacocoInit[0] = true;
    this.okHttpClientProvider = okHttpClientProvider;
    this.environmentHandlerProvider = environmentHandlerProvider;
    $jacocoInit[1] = true;
  }

  @Override
  public Object get() {
    boolean[] $jacocoInit = (boolean[]) HiltBaseRetrofitModule_Companion_ProvideBaseRetrofitFactoryProbes.get();
    $jacocoInit[6] = true;
    Retrofit retrofit = provideInstance();
    $jacocoInit[7] = true;
    return retrofit;
  }

  public static HiltBaseRetrofitModule_Companion_ProvideBaseRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<EnvironmentHandler> environmentHandlerProvider) {
    boolean[] $jacocoInit = (boolean[]) HiltBaseRetrofitModule_Companion_ProvideBaseRetrofitFactoryProbes.get();
    HiltBaseRetrofitModule_Companion_ProvideBaseRetrofitFactory hiltBaseRetrofitModule_Companion_ProvideBaseRetrofitFactory = new HiltBaseRetrofitModule_Companion_ProvideBaseRetrofitFactory(okHttpClientProvider, environmentHandlerProvider);
    $jacocoInit[2] = true;
    return hiltBaseRetrofitModule_Companion_ProvideBaseRetrofitFactory;
  }

  public static Retrofit provideBaseRetrofit(OkHttpClient okHttpClient,
      EnvironmentHandler environmentHandler) {
    boolean[] $jacocoInit = (boolean[]) HiltBaseRetrofitModule_Companion_ProvideBaseRetrofitFactoryProbes.get();
    // A null Retrofit from the module method ends in a NullPointerException from
    // checkNotNullFromProvides, so the injector never receives null from this path.
    Retrofit retrofit = Preconditions.checkNotNullFromProvides(HiltBaseRetrofitModule.Companion.provideBaseRetrofit(okHttpClient, environmentHandler));
    $jacocoInit[3] = true;
    return retrofit;
  }

  public Retrofit provideInstance() {
    boolean[] $jacocoInit = (boolean[]) HiltBaseRetrofitModule_Companion_ProvideBaseRetrofitFactoryProbes.get();
    $jacocoInit[4] = true;
    // The client provider is read before the environment handler, and each call reads both again.
    // As a result, every get() builds a new Retrofit unless the providers or module return shared
    // objects.
    Retrofit retrofit = provideBaseRetrofit(okHttpClientProvider.get(), environmentHandlerProvider.get());
    $jacocoInit[5] = true;
    return retrofit;
  }

  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    // Probe array sized for eight entries, matching indices 0 to 7 used above; the Probes class
    // fetches it once and caches it.
    return Offline.getProbes(-1689375736903585920L, "com/fenvevo/base/network/di/HiltBaseRetrofitModule_Companion_ProvideBaseRetrofitFactory", 8);
  }
}
