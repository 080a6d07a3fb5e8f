/*
 * Fills five fields of a BtResetOptionFragment: a UI model use case, a reader name use case, a
 * toggle use case and two helpers. injectMembers asks each provider once, in a fixed order, and
 * passes each value to one of this class's static setters, which assigns it straight into the
 * fragment. create only wraps the providers and calls none of them. Every method also sets JaCoCo
 * probes in one array shared by the class and loaded on first use through
 * BtResetOptionFragment_MembersInjectorProbes.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBtResetOptionUiModelUseCase;
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase;
import com.fenvevo.merchant.reader.usecase.ToggleBluetoothUseCase;

import dagger.MembersInjector;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class BtResetOptionFragment_MembersInjector implements MembersInjector {
  /**
   * None of the five providers is called when the injector is built; each is asked once per
   * injectMembers call.
   */
  private final Provider<GetBtResetOptionUiModelUseCase> getBtResetOptionUiModelUseCaseProvider;

  private final Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider;

  private final Provider<ToggleBluetoothUseCase> toggleBluetoothUseCaseProvider;

  private final Provider<BluetoothHelper> bluetoothHelperProvider;

  private final Provider<BluetoothStateChangeHelper> bluetoothStateChangeHelperProvider;

  public BtResetOptionFragment_MembersInjector(
      Provider<GetBtResetOptionUiModelUseCase> getBtResetOptionUiModelUseCaseProvider,
      Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider,
      Provider<ToggleBluetoothUseCase> toggleBluetoothUseCaseProvider,
      Provider<BluetoothHelper> bluetoothHelperProvider,
      Provider<BluetoothStateChangeHelper> bluetoothStateChangeHelperProvider) {
    // Slot 0 marks entry and slot 1 marks that all five providers are stored; the class uses slots
    // 0 to 15 in total.
    boolean[] $jacocoInit = (boolean[]) BtResetOptionFragment_MembersInjectorProbes.get();
    $jacocoInit[0] = true;
    this.getBtResetOptionUiModelUseCaseProvider = getBtResetOptionUiModelUseCaseProvider;
    this.getReaderMarketingNameUseCaseProvider = getReaderMarketingNameUseCaseProvider;
    this.toggleBluetoothUseCaseProvider = toggleBluetoothUseCaseProvider;
    this.bluetoothHelperProvider = bluetoothHelperProvider;
    this.bluetoothStateChangeHelperProvider = bluetoothStateChangeHelperProvider;
    $jacocoInit[1] = true;
  }

  public static MembersInjector<BtResetOptionFragment> create(
      Provider<GetBtResetOptionUiModelUseCase> getBtResetOptionUiModelUseCaseProvider,
      Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider,
      Provider<ToggleBluetoothUseCase> toggleBluetoothUseCaseProvider,
      Provider<BluetoothHelper> bluetoothHelperProvider,
      Provider<BluetoothStateChangeHelper> bluetoothStateChangeHelperProvider) {
    boolean[] $jacocoInit = (boolean[]) BtResetOptionFragment_MembersInjectorProbes.get();
    // The injector returned here holds the providers without resolving them, so create can run
    // before any dependency exists.
    BtResetOptionFragment_MembersInjector btResetOptionFragment_MembersInjector = new BtResetOptionFragment_MembersInjector(getBtResetOptionUiModelUseCaseProvider, getReaderMarketingNameUseCaseProvider, toggleBluetoothUseCaseProvider, bluetoothHelperProvider, bluetoothStateChangeHelperProvider);
    $jacocoInit[2] = true;
    return btResetOptionFragment_MembersInjector;
  }

  public static void injectBluetoothHelper(BtResetOptionFragment instance,
      BluetoothHelper bluetoothHelper) {
    boolean[] $jacocoInit = (boolean[]) BtResetOptionFragment_MembersInjectorProbes.get();
    // The value is assigned directly to the fragment's field, so that field must be visible from
    // this package; a null instance throws NullPointerException.
    instance.bluetoothHelper = bluetoothHelper;
    $jacocoInit[6] = true;
  }

  public static void injectBluetoothStateChangeHelper(BtResetOptionFragment instance,
      BluetoothStateChangeHelper bluetoothStateChangeHelper) {
    boolean[] $jacocoInit = (boolean[]) BtResetOptionFragment_MembersInjectorProbes.get();
    instance.bluetoothStateChangeHelper = bluetoothStateChangeHelper;
    $jacocoInit[7] = true;
  }

  public static void injectGetBtResetOptionUiModelUseCase(BtResetOptionFragment instance,
      GetBtResetOptionUiModelUseCase getBtResetOptionUiModelUseCase) {
    boolean[] $jacocoInit = (boolean[]) BtResetOptionFragment_MembersInjectorProbes.get();
    // The setters appear in alphabetical order, but their probe slots 3 to 7 follow the order
    // injectMembers calls them, starting with this one at 3.
    instance.getBtResetOptionUiModelUseCase = getBtResetOptionUiModelUseCase;
    $jacocoInit[3] = true;
  }

  public static void injectGetReaderMarketingNameUseCase(BtResetOptionFragment instance,
      GetReaderMarketingNameUseCase getReaderMarketingNameUseCase) {
    boolean[] $jacocoInit = (boolean[]) BtResetOptionFragment_MembersInjectorProbes.get();
    instance.getReaderMarketingNameUseCase = getReaderMarketingNameUseCase;
    $jacocoInit[4] = true;
  }

  public static void injectToggleBluetoothUseCase(BtResetOptionFragment instance,
      ToggleBluetoothUseCase toggleBluetoothUseCase) {
    boolean[] $jacocoInit = (boolean[]) BtResetOptionFragment_MembersInjectorProbes.get();
    // Like the other setters, this replaces any value already in the field, so injecting the same
    // fragment twice overwrites all five fields.
    instance.toggleBluetoothUseCase = toggleBluetoothUseCase;
    $jacocoInit[5] = true;
  }

  @Override
  public void injectMembers(Object instance) {
    boolean[] $jacocoInit = (boolean[]) BtResetOptionFragment_MembersInjectorProbes.get();
    $jacocoInit[14] = true;
    // The cast fails with ClassCastException for any object that isn't a BtResetOptionFragment,
    // before any field is touched.
    injectMembers((BtResetOptionFragment) instance);
    $jacocoInit[15] = true;
  }

  public void injectMembers(BtResetOptionFragment instance) {
    boolean[] $jacocoInit = (boolean[]) BtResetOptionFragment_MembersInjectorProbes.get();
    $jacocoInit[8] = true;
    // The fields are filled in this order; if a provider throws partway through, the fields before
    // it are already set and the later ones keep their old values.
    injectGetBtResetOptionUiModelUseCase(instance, this.getBtResetOptionUiModelUseCaseProvider.get());
    $jacocoInit[9] = true;
    injectGetReaderMarketingNameUseCase(instance, this.getReaderMarketingNameUseCaseProvider.get());
    $jacocoInit[10] = true;
    injectToggleBluetoothUseCase(instance, this.toggleBluetoothUseCaseProvider.get());
    $jacocoInit[11] = true;
    injectBluetoothHelper(instance, this.bluetoothHelperProvider.get());
    $jacocoInit[12] = true;
    // This is the last field written; after it returns, all five fields hold values from this
    // injector's providers.
    injectBluetoothStateChangeHelper(instance, this.bluetoothStateChangeHelperProvider.get());
    $jacocoInit[13] = true;
  }

  // Coverage probes for this class, loaded lazily by BtResetOptionFragment_MembersInjectorProbes.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
    // A probe count of 16 covers slots 0 to 15, the highest being the exit slot of
    // injectMembers(Object).
    return Offline.getProbes(-7245292405041527286L, "com/fenvevo/merchant/reader/troubleshooting/ui/BtResetOptionFragment_MembersInjector", 16);
  }
}
