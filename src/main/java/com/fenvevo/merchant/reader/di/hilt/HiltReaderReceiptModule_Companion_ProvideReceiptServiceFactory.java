/*
 * Builds a ReceiptsService for the dependency graph from six inputs: identity model, token
 * provider, auth-login toggle, device information, OkHttp client and environment handler. get()
 * hands off to getReceiptService(), which resolves all six providers on each call and passes the
 * results to the companion's provideReceiptService. No service is kept between calls. The static
 * provideReceiptService throws rather than return null. As in the other factories, each method
 * first marks slots in a shared coverage probe array taken from the matching probe-cache class.
 */
package com.fenvevo.merchant.reader.di.hilt;

import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.base.common.environment.EnvironmentHandler;
import com.fenvevo.identity.auth.api.token.provider.TokenProvider;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.receipts.core.ReceiptsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class HiltReaderReceiptModule_Companion_ProvideReceiptServiceFactory implements Factory<ReceiptsService> {
  private final Provider<IdentityModel> identityModelProvider;

  /**
   * Despite the missing Provider suffix, this field holds a Provider; calling get() on it yields
   * the TokenProvider that is passed on.
   */
  private final Provider<TokenProvider> tokenProvider;

  private final Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider;

  private final Provider<DeviceInformation> deviceInformationProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<EnvironmentHandler> environmentHandlerProvider;

  /**
   * Keeps the providers unresolved. The six parameters come in the same order as in create() and
   * provideReceiptService, so reordering one signature means changing all three.
   */
  public HiltReaderReceiptModule_Companion_ProvideReceiptServiceFactory(
      Provider<IdentityModel> identityModelProvider, Provider<TokenProvider> tokenProvider,
      Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<EnvironmentHandler> environmentHandlerProvider) {
    boolean[] $jacocoInit = (boolean[]) HiltReaderReceiptModule_Companion_ProvideReceiptServiceFactoryProbeCache.get();
    $jacocoInit[0] = true;
    this.identityModelProvider = identityModelProvider;
    this.tokenProvider = tokenProvider;
    this.identityAuthLoginToggleProvider = identityAuthLoginToggleProvider;
    this.deviceInformationProvider = deviceInformationProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.environmentHandlerProvider = environmentHandlerProvider;
    $jacocoInit[1] = true;
  }

  @Override
  public ReceiptsService get() {
    boolean[] $jacocoInit = (boolean[]) HiltReaderReceiptModule_Companion_ProvideReceiptServiceFactoryProbeCache.get();
    $jacocoInit[6] = true;
    ReceiptsService it = getReceiptService();
    $jacocoInit[7] = true;
    return it;
  }

  public ReceiptsService getReceiptService() {
    boolean[] $jacocoInit = (boolean[]) HiltReaderReceiptModule_Companion_ProvideReceiptServiceFactoryProbeCache.get();
    $jacocoInit[4] = true;
    // Arguments are resolved left to right, from the identity model to the environment handler. If
    // any provider throws, the providers after it are not called and no service is built.
    ReceiptsService provideReceiptService = provideReceiptService(identityModelProvider.get(), tokenProvider.get(), identityAuthLoginToggleProvider.get(), deviceInformationProvider.get(), okHttpClientProvider.get(), environmentHandlerProvider.get());
    $jacocoInit[5] = true;
    return provideReceiptService;
  }

  /**
   * Static entry point with the same effect as calling the constructor with these six providers.
   */
  public static HiltReaderReceiptModule_Companion_ProvideReceiptServiceFactory create(
      Provider<IdentityModel> identityModelProvider, Provider<TokenProvider> tokenProvider,
      Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<EnvironmentHandler> environmentHandlerProvider) {
    boolean[] $jacocoInit = (boolean[]) HiltReaderReceiptModule_Companion_ProvideReceiptServiceFactoryProbeCache.get();
    HiltReaderReceiptModule_Companion_ProvideReceiptServiceFactory factory = new HiltReaderReceiptModule_Companion_ProvideReceiptServiceFactory(identityModelProvider, tokenProvider, identityAuthLoginToggleProvider, deviceInformationProvider, okHttpClientProvider, environmentHandlerProvider);
    $jacocoInit[2] = true;
    return factory;
  }

  public static ReceiptsService provideReceiptService(IdentityModel identityModel,
      TokenProvider tokenProvider, IdentityAuthLoginToggle identityAuthLoginToggle,
      DeviceInformation deviceInformation, OkHttpClient okHttpClient,
      EnvironmentHandler environmentHandler) {
    boolean[] $jacocoInit = (boolean[]) HiltReaderReceiptModule_Companion_ProvideReceiptServiceFactoryProbeCache.get();
    // A null from the companion method becomes a NullPointerException here instead of a null
    // binding.
    ReceiptsService instance = Preconditions.checkNotNullFromProvides(HiltReaderReceiptModule.Companion.provideReceiptService(identityModel, tokenProvider, identityAuthLoginToggle, deviceInformation, okHttpClient, environmentHandler));
    $jacocoInit[3] = true;
    return instance;
  }

  /**
   * The last argument, 8, matches probe indices 0 through 7, which this class's methods set
   * between them.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(-1019358311677706800L, "com/fenvevo/merchant/reader/di/hilt/HiltReaderReceiptModule_Companion_ProvideReceiptServiceFactory", 8);
  }
}
