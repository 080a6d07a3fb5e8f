/*
 * Supplies GetCardReaderSetupActivityIntentUseCase objects through Dagger's Factory contract. Each
 * get() call runs get, then createInstance, then newInstance: it pulls a SoloUsbIdentifier and a
 * ReaderPreferencesManager from the two held providers and passes them to the use case
 * constructor. Every call therefore builds a new use case, and any reuse of the dependencies is up
 * to the providers. Every method first fetches the shared JaCoCo probe array for this class and
 * marks its own slot, using slots 0 to 7 in all.
 */
package com.fenvevo.merchant.reader.usecase;

import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class GetCardReaderSetupActivityIntentUseCase_Factory implements Factory<GetCardReaderSetupActivityIntentUseCase> {
  /**
   * Both dependencies are kept as providers, not values, so they are resolved on each get() rather
   * than when the factory is built.
   */
  private final Provider<SoloUsbIdentifier> soloUsbIdentifierProvider;

  private final Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;

  public GetCardReaderSetupActivityIntentUseCase_Factory(
      Provider<SoloUsbIdentifier> soloUsbIdentifierProvider,
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider) {
    boolean[] probes = (boolean[]) GetCardReaderSetupActivityIntentUseCase_Factory_Probes.get();
    probes[0] = true;
    this.soloUsbIdentifierProvider = soloUsbIdentifierProvider;
    this.readerPreferencesManagerProvider = readerPreferencesManagerProvider;
    probes[1] = true;
  }

  public static GetCardReaderSetupActivityIntentUseCase_Factory create(
      Provider<SoloUsbIdentifier> soloUsbIdentifierProvider,
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider) {
    boolean[] probes = (boolean[]) GetCardReaderSetupActivityIntentUseCase_Factory_Probes.get();
    // A static entry point that does the same as the constructor; probe 2 records only that create
    // ran, since the constructor marks its own slots 0 and 1.
    GetCardReaderSetupActivityIntentUseCase_Factory factory = new GetCardReaderSetupActivityIntentUseCase_Factory(soloUsbIdentifierProvider, readerPreferencesManagerProvider);
    probes[2] = true;
    return factory;
  }

  public static GetCardReaderSetupActivityIntentUseCase newInstance(
      SoloUsbIdentifier soloUsbIdentifier, ReaderPreferencesManager readerPreferencesManager) {
    boolean[] probes = (boolean[]) GetCardReaderSetupActivityIntentUseCase_Factory_Probes.get();
    // Lets callers that already hold the dependencies build the use case without any providers;
    // the arguments are passed straight to the constructor with no checks.
    GetCardReaderSetupActivityIntentUseCase getCardReaderSetupActivityIntentUseCase = new GetCardReaderSetupActivityIntentUseCase(soloUsbIdentifier, readerPreferencesManager);
    probes[3] = true;
    return getCardReaderSetupActivityIntentUseCase;
  }

  @Override // javax.inject.Provider
  public GetCardReaderSetupActivityIntentUseCase get() {
    boolean[] probes = (boolean[]) GetCardReaderSetupActivityIntentUseCase_Factory_Probes.get();
    probes[6] = true;
    // Probe 6 is set before delegating and probe 7 only after createInstance returns, so an
    // exception from a provider leaves slot 7 unset.
    GetCardReaderSetupActivityIntentUseCase createInstance = createInstance();
    probes[7] = true;
    return createInstance;
  }

  public GetCardReaderSetupActivityIntentUseCase createInstance() {
    boolean[] probes = (boolean[]) GetCardReaderSetupActivityIntentUseCase_Factory_Probes.get();
    probes[4] = true;
    // Java evaluates arguments left to right, so the USB identifier provider is queried before the
    // preferences manager provider.
    GetCardReaderSetupActivityIntentUseCase newInstance = newInstance(this.soloUsbIdentifierProvider.get(), this.readerPreferencesManagerProvider.get());
    probes[5] = true;
    return newInstance;
  }

  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    // Asks the JaCoCo runtime for this class's probe array with 8 slots, matching indices 0 to 7
    // above; the lookup, name and type parameters are not used.
    return Offline.getProbes(3296615221803182774L, "com/fenvevo/merchant/reader/usecase/GetCardReaderSetupActivityIntentUseCase_Factory", 8);
  }
}
