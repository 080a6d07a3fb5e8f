/*
 * Dagger factory that builds BluetoothResetInstructionsViewModel from three use cases. create()
 * wraps the providers in a new factory; get() delegates to provide(), which pulls one value from
 * each provider and passes them to newInstance(), the constructor call usable with ready objects.
 * Each get() builds a fresh view model. Probe marks go into the eight-entry array from
 * BluetoothResetInstructionsViewModelFactoryProbeCache.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothResetInstructionsUiModelUseCase;
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase;
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class BluetoothResetInstructionsViewModel_Factory implements Factory {
  /**
   * Field order here matches the constructor and newInstance argument order: UI model use case,
   * marketing name use case, then support URL use case.
   */
  private final Provider<GetBluetoothResetInstructionsUiModelUseCase> getBluetoothResetInstructionsUiModelUseCaseProvider;
  private final Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider;
  private final Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider;

  public BluetoothResetInstructionsViewModel_Factory(Provider<GetBluetoothResetInstructionsUiModelUseCase> getBluetoothResetInstructionsUiModelUseCaseProvider,
                                                     Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider,
                                                     Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider) {
    boolean[] probes = (boolean[]) BluetoothResetInstructionsViewModelFactoryProbeCache.get();
    probes[0] = true;
    this.getBluetoothResetInstructionsUiModelUseCaseProvider = getBluetoothResetInstructionsUiModelUseCaseProvider;
    this.getReaderMarketingNameUseCaseProvider = getReaderMarketingNameUseCaseProvider;
    this.getBaseSupportUrlByCountryUseCaseProvider = getBaseSupportUrlByCountryUseCaseProvider;
    probes[1] = true;
  }

  /**
   * Unlike BtTroubleshootingModel_Factory, a new factory is built on every call rather than one
   * shared instance.
   */
  public static BluetoothResetInstructionsViewModel_Factory create(Provider<GetBluetoothResetInstructionsUiModelUseCase> getBluetoothResetInstructionsUiModelUseCaseProvider, Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider, Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider) {
    boolean[] probes = (boolean[]) BluetoothResetInstructionsViewModelFactoryProbeCache.get();
    BluetoothResetInstructionsViewModel_Factory factory = new BluetoothResetInstructionsViewModel_Factory(getBluetoothResetInstructionsUiModelUseCaseProvider, getReaderMarketingNameUseCaseProvider, getBaseSupportUrlByCountryUseCaseProvider);
    probes[2] = true;
    return factory;
  }

  /**
   * The view model receives its use cases through its constructor, in this argument order;
   * swapping the last two would not compile since their types differ.
   */
  public static BluetoothResetInstructionsViewModel newInstance(GetBluetoothResetInstructionsUiModelUseCase getBluetoothResetInstructionsUiModelUseCase, GetReaderMarketingNameUseCase getReaderMarketingNameUseCase, GetBaseSupportUrlByCountryUseCase getBaseSupportUrlByCountryUseCase) {
    boolean[] probes = (boolean[]) BluetoothResetInstructionsViewModelFactoryProbeCache.get();
    BluetoothResetInstructionsViewModel model = new BluetoothResetInstructionsViewModel(getBluetoothResetInstructionsUiModelUseCase, getReaderMarketingNameUseCase, getBaseSupportUrlByCountryUseCase);
    probes[3] = true;
    return model;
  }

  @Override
  public Object get() {
    boolean[] probes = (boolean[]) BluetoothResetInstructionsViewModelFactoryProbeCache.get();
    // Probe 6 is marked before provide() and 7 after it returns, so 6 without 7 means building the
    // view model threw.
    probes[6] = true;
    BluetoothResetInstructionsViewModel model = provide();
    probes[7] = true;
    return model;
  }

  public BluetoothResetInstructionsViewModel provide() {
    boolean[] probes = (boolean[]) BluetoothResetInstructionsViewModelFactoryProbeCache.get();
    probes[4] = true;
    // Providers are queried left to right each time; a provider that throws stops construction and
    // no view model is returned.
    BluetoothResetInstructionsViewModel model = newInstance(this.getBluetoothResetInstructionsUiModelUseCaseProvider.get(), this.getReaderMarketingNameUseCaseProvider.get(), this.getBaseSupportUrlByCountryUseCaseProvider.get());
    probes[5] = true;
    return model;
  }

  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    // Eight entries match probe indices 0 to 7 used in this class.
    return Offline.getProbes(7531209073236383696L, "com/fenvevo/merchant/reader/troubleshooting/ui/BluetoothResetInstructionsViewModel_Factory", 8);
  }
}
