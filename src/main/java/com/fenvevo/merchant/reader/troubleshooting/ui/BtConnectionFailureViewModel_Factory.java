/*
 * Builds BtConnectionFailureViewModel objects for dependency injection from four stored providers.
 * Each get() call goes through createViewModel, which asks every provider for one value and passes
 * the four values in a fixed order to newInstance, which calls the view model constructor. create
 * only wraps the providers and calls none of them. Every method also sets JaCoCo coverage probes
 * in one boolean array that the whole class shares; BtConnectionFailureViewModel_FactoryProbes
 * loads it on first use.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase;
import com.fenvevo.merchant.reader.usecase.GetMobileDeviceTypeUseCase;
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class BtConnectionFailureViewModel_Factory implements Factory<BtConnectionFailureViewModel> {
  /**
   * The providers are stored here and not called until createViewModel runs, so a failure inside a
   * provider shows up at get() time, not when the factory is built.
   */
  private final Provider<ConfigProvider> configProvider;

  private final Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider;

  private final Provider<GetMobileDeviceTypeUseCase> getMobileDeviceTypeUseCaseProvider;

  private final Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider;

  public BtConnectionFailureViewModel_Factory(Provider<ConfigProvider> configProvider,
      Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider,
      Provider<GetMobileDeviceTypeUseCase> getMobileDeviceTypeUseCaseProvider,
      Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider) {
    // Slot 0 marks entry and slot 1 marks that all four fields are assigned; the class uses slots
    // 0 to 7 of one array.
    boolean[] $jacocoInit = (boolean[]) BtConnectionFailureViewModel_FactoryProbes.get();
    $jacocoInit[0] = true;
    this.configProvider = configProvider;
    this.getReaderMarketingNameUseCaseProvider = getReaderMarketingNameUseCaseProvider;
    this.getMobileDeviceTypeUseCaseProvider = getMobileDeviceTypeUseCaseProvider;
    this.getBaseSupportUrlByCountryUseCaseProvider = getBaseSupportUrlByCountryUseCaseProvider;
    $jacocoInit[1] = true;
  }

  public static BtConnectionFailureViewModel_Factory create(
      Provider<ConfigProvider> configProvider,
      Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider,
      Provider<GetMobileDeviceTypeUseCase> getMobileDeviceTypeUseCaseProvider,
      Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider) {
    boolean[] $jacocoInit = (boolean[]) BtConnectionFailureViewModel_FactoryProbes.get();
    // No provider is invoked here, so building the factory never touches the dependencies
    // themselves.
    BtConnectionFailureViewModel_Factory btConnectionFailureViewModel_Factory = new BtConnectionFailureViewModel_Factory(configProvider, getReaderMarketingNameUseCaseProvider, getMobileDeviceTypeUseCaseProvider, getBaseSupportUrlByCountryUseCaseProvider);
    $jacocoInit[2] = true;
    return btConnectionFailureViewModel_Factory;
  }

  public static BtConnectionFailureViewModel newInstance(ConfigProvider configProvider,
      GetReaderMarketingNameUseCase getReaderMarketingNameUseCase,
      GetMobileDeviceTypeUseCase getMobileDeviceTypeUseCase,
      GetBaseSupportUrlByCountryUseCase getBaseSupportUrlByCountryUseCase) {
    boolean[] $jacocoInit = (boolean[]) BtConnectionFailureViewModel_FactoryProbes.get();
    // The arguments reach the constructor in this exact order, so a change to the view model's
    // parameter list needs this call and createViewModel changed together.
    BtConnectionFailureViewModel btConnectionFailureViewModel = new BtConnectionFailureViewModel(configProvider, getReaderMarketingNameUseCase, getMobileDeviceTypeUseCase, getBaseSupportUrlByCountryUseCase);
    $jacocoInit[3] = true;
    return btConnectionFailureViewModel;
  }

  @Override
  public BtConnectionFailureViewModel get() {
    boolean[] $jacocoInit = (boolean[]) BtConnectionFailureViewModel_FactoryProbes.get();
    $jacocoInit[6] = true;
    // Nothing is cached: each get() builds a new view model through createViewModel, so two calls
    // give two separate instances.
    BtConnectionFailureViewModel btConnectionFailureViewModel = createViewModel();
    $jacocoInit[7] = true;
    return btConnectionFailureViewModel;
  }

  public BtConnectionFailureViewModel createViewModel() {
    boolean[] $jacocoInit = (boolean[]) BtConnectionFailureViewModel_FactoryProbes.get();
    $jacocoInit[4] = true;
    // The providers are queried left to right, config first; if one throws, the ones after it are
    // never asked and no view model is built.
    BtConnectionFailureViewModel newInstance = newInstance(this.configProvider.get(), this.getReaderMarketingNameUseCaseProvider.get(), this.getMobileDeviceTypeUseCaseProvider.get(), this.getBaseSupportUrlByCountryUseCaseProvider.get());
    $jacocoInit[5] = true;
    return newInstance;
  }

  // Coverage probes for this class, loaded lazily by BtConnectionFailureViewModel_FactoryProbes.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
    // The last argument is the probe array length, 8, one more than the highest slot used in this
    // class (7); a new slot past that would need a larger count.
    return Offline.getProbes(3380759895050670156L, "com/fenvevo/merchant/reader/troubleshooting/ui/BtConnectionFailureViewModel_Factory", 8);
  }
}
