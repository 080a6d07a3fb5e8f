/*
 * Builds GetIsSoloPrinterConnectedUseCase instances for Dagger through its Factory interface. The
 * constructor, or the static create, stores five Providers. Each get call hands off to obtain,
 * which pulls one value from every provider and passes them to the static newInstance, the one
 * place where the use case constructor runs. Callers that already hold the five dependencies can
 * call newInstance directly and skip the providers. Every method first fetches the shared boolean
 * probe array from GetIsSoloPrinterConnectedUseCase_FactoryProbes and marks entries in it as its
 * code paths run.
 */
package com.fenvevo.merchant.reader.controllers.usecase;

import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class GetIsSoloPrinterConnectedUseCase_Factory implements Factory<GetIsSoloPrinterConnectedUseCase> {
  /**
   * Providers are stored instead of values so that each obtain call asks them again. The fields
   * are final and are set once in the constructor.
   */
  private final Provider<ReaderCoreManager> readerCoreManagerProvider;

  private final Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;

  private final Provider<CardReaderHelper> cardReaderHelperProvider;

  private final Provider<BluetoothHelper> bluetoothHelperProvider;

  private final Provider<WakeupCardReaderUseCase> wakeupCardReaderUseCaseProvider;

  public GetIsSoloPrinterConnectedUseCase_Factory(
      Provider<ReaderCoreManager> readerCoreManagerProvider,
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<CardReaderHelper> cardReaderHelperProvider,
      Provider<BluetoothHelper> bluetoothHelperProvider,
      Provider<WakeupCardReaderUseCase> wakeupCardReaderUseCaseProvider) {
    // The probe array is fetched first so the constructor can mark index 0 on entry and index 1
    // only after all five fields are assigned.
    boolean[] $jacocoInit = (boolean[]) GetIsSoloPrinterConnectedUseCase_FactoryProbes.get();
    $jacocoInit[0] = true;
    this.readerCoreManagerProvider = readerCoreManagerProvider;
    this.readerPreferencesManagerProvider = readerPreferencesManagerProvider;
    this.cardReaderHelperProvider = cardReaderHelperProvider;
    this.bluetoothHelperProvider = bluetoothHelperProvider;
    this.wakeupCardReaderUseCaseProvider = wakeupCardReaderUseCaseProvider;
    $jacocoInit[1] = true;
  }

  /**
   * Static entry point that does the same as the constructor, then marks probe 2 once the factory
   * exists.
   */
  public static GetIsSoloPrinterConnectedUseCase_Factory create(
      Provider<ReaderCoreManager> readerCoreManagerProvider,
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<CardReaderHelper> cardReaderHelperProvider,
      Provider<BluetoothHelper> bluetoothHelperProvider,
      Provider<WakeupCardReaderUseCase> wakeupCardReaderUseCaseProvider) {
    boolean[] $jacocoInit = (boolean[]) GetIsSoloPrinterConnectedUseCase_FactoryProbes.get();
    GetIsSoloPrinterConnectedUseCase_Factory factory = new GetIsSoloPrinterConnectedUseCase_Factory(readerCoreManagerProvider, readerPreferencesManagerProvider, cardReaderHelperProvider, bluetoothHelperProvider, wakeupCardReaderUseCaseProvider);
    $jacocoInit[2] = true;
    return factory;
  }

  /**
   * Takes already-resolved dependencies, so no Provider is consulted here. Argument order matches
   * the use case constructor, and probe 3 records that construction finished.
   */
  public static GetIsSoloPrinterConnectedUseCase newInstance(ReaderCoreManager readerCoreManager,
      ReaderPreferencesManager readerPreferencesManager, CardReaderHelper cardReaderHelper,
      BluetoothHelper bluetoothHelper, WakeupCardReaderUseCase wakeupCardReaderUseCase) {
    boolean[] $jacocoInit = (boolean[]) GetIsSoloPrinterConnectedUseCase_FactoryProbes.get();
    GetIsSoloPrinterConnectedUseCase getIsSoloPrinterConnectedUseCase = new GetIsSoloPrinterConnectedUseCase(readerCoreManager, readerPreferencesManager, cardReaderHelper, bluetoothHelper, wakeupCardReaderUseCase);
    $jacocoInit[3] = true;
    return getIsSoloPrinterConnectedUseCase;
  }

  /**
   * Entry point used by Dagger. It marks probe 6, delegates all the work to obtain, then marks
   * probe 7 on return, so an exception thrown inside obtain leaves probe 7 unset.
   */
  @Override
  public GetIsSoloPrinterConnectedUseCase get() {
    boolean[] $jacocoInit = (boolean[]) GetIsSoloPrinterConnectedUseCase_FactoryProbes.get();
    $jacocoInit[6] = true;
    GetIsSoloPrinterConnectedUseCase obtain = obtain();
    $jacocoInit[7] = true;
    return obtain;
  }

  public GetIsSoloPrinterConnectedUseCase obtain() {
    boolean[] $jacocoInit = (boolean[]) GetIsSoloPrinterConnectedUseCase_FactoryProbes.get();
    $jacocoInit[4] = true;
    // Java evaluates arguments left to right, so the providers are queried in field order: reader
    // core manager, preferences manager, card reader helper, Bluetooth helper, then the wake-up
    // use case. If one provider throws, the later ones are never called and probe 5 stays
    // unmarked.
    GetIsSoloPrinterConnectedUseCase newInstance = newInstance(this.readerCoreManagerProvider.get(), this.readerPreferencesManagerProvider.get(), this.cardReaderHelperProvider.get(), this.bluetoothHelperProvider.get(), this.wakeupCardReaderUseCaseProvider.get());
    $jacocoInit[5] = true;
    return newInstance;
  }

  /**
   * All three arguments are ignored. The method returns the Offline probe array for this class,
   * keyed by a fixed id and the class name, with length 8 to cover probe indices 0 to 7 used
   * above.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(6789620136203882177L, "com/fenvevo/merchant/reader/controllers/usecase/GetIsSoloPrinterConnectedUseCase_Factory", 8);
  }
}
