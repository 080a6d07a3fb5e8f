/*
 * Builds BtResetOptionViewModel objects for dependency injection from two stored providers. get()
 * goes through createViewModel, which asks the UI model use case provider and then the bluetooth
 * helper provider for one value each and passes both to newInstance, which calls the view model
 * constructor. create only wraps the providers. Every method sets JaCoCo probes in one array
 * shared by the class and loaded on first use by BtResetOptionViewModel_FactoryProbes.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBtResetOptionUiModelUseCase;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class BtResetOptionViewModel_Factory implements Factory<BtResetOptionViewModel> {
  /**
   * Stored unresolved; a value is only requested when createViewModel runs.
   */
  private final Provider<GetBtResetOptionUiModelUseCase> getBtResetOptionUiModelUseCaseProvider;

  private final Provider<BluetoothHelper> bluetoothHelperProvider;

  public BtResetOptionViewModel_Factory(
      Provider<GetBtResetOptionUiModelUseCase> getBtResetOptionUiModelUseCaseProvider,
      Provider<BluetoothHelper> bluetoothHelperProvider) {
    boolean[] $jacocoInit = (boolean[]) BtResetOptionViewModel_FactoryProbes.get();
    $jacocoInit[0] = true;
    this.getBtResetOptionUiModelUseCaseProvider = getBtResetOptionUiModelUseCaseProvider;
    this.bluetoothHelperProvider = bluetoothHelperProvider;
    $jacocoInit[1] = true;
  }

  public static BtResetOptionViewModel_Factory create(
      Provider<GetBtResetOptionUiModelUseCase> getBtResetOptionUiModelUseCaseProvider,
      Provider<BluetoothHelper> bluetoothHelperProvider) {
    boolean[] $jacocoInit = (boolean[]) BtResetOptionViewModel_FactoryProbes.get();
    // No provider is called here, so building the factory has no effect on its dependencies.
    BtResetOptionViewModel_Factory btResetOptionViewModel_Factory = new BtResetOptionViewModel_Factory(getBtResetOptionUiModelUseCaseProvider, bluetoothHelperProvider);
    $jacocoInit[2] = true;
    return btResetOptionViewModel_Factory;
  }

  public static BtResetOptionViewModel newInstance(
      GetBtResetOptionUiModelUseCase getBtResetOptionUiModelUseCase,
      BluetoothHelper bluetoothHelper) {
    boolean[] $jacocoInit = (boolean[]) BtResetOptionViewModel_FactoryProbes.get();
    // The use case comes first and the helper second, matching the constructor's parameter order.
    BtResetOptionViewModel btResetOptionViewModel = new BtResetOptionViewModel(getBtResetOptionUiModelUseCase, bluetoothHelper);
    $jacocoInit[3] = true;
    return btResetOptionViewModel;
  }

  @Override
  public BtResetOptionViewModel get() {
    boolean[] $jacocoInit = (boolean[]) BtResetOptionViewModel_FactoryProbes.get();
    $jacocoInit[6] = true;
    // Each get() returns a newly built view model; none is cached between calls.
    BtResetOptionViewModel btResetOptionViewModel = createViewModel();
    $jacocoInit[7] = true;
    return btResetOptionViewModel;
  }

  public BtResetOptionViewModel createViewModel() {
    boolean[] $jacocoInit = (boolean[]) BtResetOptionViewModel_FactoryProbes.get();
    $jacocoInit[4] = true;
    // If the use case provider throws, the helper provider is never asked and no view model is
    // built.
    BtResetOptionViewModel newInstance = newInstance(this.getBtResetOptionUiModelUseCaseProvider.get(), this.bluetoothHelperProvider.get());
    $jacocoInit[5] = true;
    return newInstance;
  }

  // Coverage probes for this class, loaded lazily by BtResetOptionViewModel_FactoryProbes.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
    // The probe count 8 covers slots 0 to 7 used by the methods above.
    return Offline.getProbes(2387250384854395505L, "com/fenvevo/merchant/reader/troubleshooting/ui/BtResetOptionViewModel_Factory", 8);
  }
}
