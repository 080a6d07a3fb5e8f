/*
 * Builds BluetoothSetupInstructionsViewModel instances for Dagger from two use-case providers.
 * create stores the providers. get pulls one value from each provider and passes both to
 * newInstance, which calls the view model constructor. Each step sets a slot in one shared JaCoCo
 * probe array held by BluetoothSetupInstructionsViewModelFactoryProbes.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothSetupInstructionsUiModelUseCase;
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

/**
 * Nothing here caches the result: every get returns a new view model, because newInstance always
 * calls the constructor.
 */
public final class BluetoothSetupInstructionsViewModel_Factory implements Factory<BluetoothSetupInstructionsViewModel> {
  private final Provider<GetBluetoothSetupInstructionsUiModelUseCase> getBluetoothSetupInstructionsUiModelUseCaseProvider;

  private final Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider;

  public BluetoothSetupInstructionsViewModel_Factory(
      Provider<GetBluetoothSetupInstructionsUiModelUseCase> getBluetoothSetupInstructionsUiModelUseCaseProvider,
      Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider) {
    boolean[] $jacocoData = (boolean[]) BluetoothSetupInstructionsViewModelFactoryProbes.get();
    $jacocoData[0] = true;
    this.getBluetoothSetupInstructionsUiModelUseCaseProvider = getBluetoothSetupInstructionsUiModelUseCaseProvider;
    this.getBaseSupportUrlByCountryUseCaseProvider = getBaseSupportUrlByCountryUseCaseProvider;
    $jacocoData[1] = true;
  }

  @Override
  public BluetoothSetupInstructionsViewModel get() {
    // Slots 4 and 5 surround the call, so one get leaves slots 3, 4 and 5 true. The instructions
    // use case is fetched before the support URL use case. If the first provider throws, the
    // second is never asked.
    boolean[] $jacocoData = (boolean[]) BluetoothSetupInstructionsViewModelFactoryProbes.get();
    $jacocoData[4] = true;
    BluetoothSetupInstructionsViewModel model = newInstance(getBluetoothSetupInstructionsUiModelUseCaseProvider.get(), getBaseSupportUrlByCountryUseCaseProvider.get());
    $jacocoData[5] = true;
    return model;
  }

  public static BluetoothSetupInstructionsViewModel_Factory create(
      Provider<GetBluetoothSetupInstructionsUiModelUseCase> getBluetoothSetupInstructionsUiModelUseCaseProvider,
      Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider) {
    boolean[] $jacocoData = (boolean[]) BluetoothSetupInstructionsViewModelFactoryProbes.get();
    BluetoothSetupInstructionsViewModel_Factory factory = new BluetoothSetupInstructionsViewModel_Factory(getBluetoothSetupInstructionsUiModelUseCaseProvider, getBaseSupportUrlByCountryUseCaseProvider);
    $jacocoData[2] = true;
    return factory;
  }

  /**
   * Public and static, so a caller that already holds both use cases can build the view model
   * without providers. Neither argument is checked for null here.
   */
  public static BluetoothSetupInstructionsViewModel newInstance(
      GetBluetoothSetupInstructionsUiModelUseCase getBluetoothSetupInstructionsUiModelUseCase,
      GetBaseSupportUrlByCountryUseCase getBaseSupportUrlByCountryUseCase) {
    boolean[] $jacocoData = (boolean[]) BluetoothSetupInstructionsViewModelFactoryProbes.get();
    BluetoothSetupInstructionsViewModel model = new BluetoothSetupInstructionsViewModel(getBluetoothSetupInstructionsUiModelUseCase, getBaseSupportUrlByCountryUseCase);
    $jacocoData[3] = true;
    return model;
  }

  /**
   * The arguments are ignored. The last value, 8, sets the array length: slots 0 to 5 are set in
   * this class, and any new slot needs an index below 8.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
    return Offline.getProbes(5141021391955010122L,
        "com/fenvevo/merchant/reader/troubleshooting/ui/BluetoothSetupInstructionsViewModel_Factory", 8);
  }
}
