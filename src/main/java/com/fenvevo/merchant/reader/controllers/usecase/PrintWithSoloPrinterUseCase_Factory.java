/*
 * Supplies PrintWithSoloPrinterUseCase through Dagger's Factory contract, built from a
 * ReaderCoreManager and a GetIsSoloPrinterConnectedUseCase. get hands off to obtain, which
 * resolves both Providers and passes the results to newInstance, the single place that calls the
 * use case constructor. Each method marks entries in the probe array shared through
 * PrintWithSoloPrinterUseCase_FactoryProbes.
 */
package com.fenvevo.merchant.reader.controllers.usecase;

import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class PrintWithSoloPrinterUseCase_Factory implements Factory<PrintWithSoloPrinterUseCase> {
  private final Provider<ReaderCoreManager> readerCoreManagerProvider;

  /**
   * This provider is resolved on every obtain call, so each printing use case receives whatever
   * instance it yields at that moment.
   */
  private final Provider<GetIsSoloPrinterConnectedUseCase> getIsSoloPrinterConnectedUseCaseProvider;

  public PrintWithSoloPrinterUseCase_Factory(Provider<ReaderCoreManager> readerCoreManagerProvider,
      Provider<GetIsSoloPrinterConnectedUseCase> getIsSoloPrinterConnectedUseCaseProvider) {
    boolean[] $jacocoInit = (boolean[]) PrintWithSoloPrinterUseCase_FactoryProbes.get();
    $jacocoInit[0] = true;
    this.readerCoreManagerProvider = readerCoreManagerProvider;
    this.getIsSoloPrinterConnectedUseCaseProvider = getIsSoloPrinterConnectedUseCaseProvider;
    $jacocoInit[1] = true;
  }

  public static PrintWithSoloPrinterUseCase_Factory create(
      Provider<ReaderCoreManager> readerCoreManagerProvider,
      Provider<GetIsSoloPrinterConnectedUseCase> getIsSoloPrinterConnectedUseCaseProvider) {
    boolean[] $jacocoInit = (boolean[]) PrintWithSoloPrinterUseCase_FactoryProbes.get();
    PrintWithSoloPrinterUseCase_Factory factory = new PrintWithSoloPrinterUseCase_Factory(readerCoreManagerProvider, getIsSoloPrinterConnectedUseCaseProvider);
    $jacocoInit[2] = true;
    return factory;
  }

  /**
   * Direct construction path for callers that already hold both dependencies; it marks probe 3
   * when done.
   */
  public static PrintWithSoloPrinterUseCase newInstance(ReaderCoreManager readerCoreManager,
      GetIsSoloPrinterConnectedUseCase getIsSoloPrinterConnectedUseCase) {
    boolean[] $jacocoInit = (boolean[]) PrintWithSoloPrinterUseCase_FactoryProbes.get();
    PrintWithSoloPrinterUseCase printWithSoloPrinterUseCase = new PrintWithSoloPrinterUseCase(readerCoreManager, getIsSoloPrinterConnectedUseCase);
    $jacocoInit[3] = true;
    return printWithSoloPrinterUseCase;
  }

  /**
   * Probe 6 marks entry, and probe 7 marks a normal return from obtain.
   */
  @Override
  public PrintWithSoloPrinterUseCase get() {
    boolean[] $jacocoInit = (boolean[]) PrintWithSoloPrinterUseCase_FactoryProbes.get();
    $jacocoInit[6] = true;
    PrintWithSoloPrinterUseCase obtain = obtain();
    $jacocoInit[7] = true;
    return obtain;
  }

  public PrintWithSoloPrinterUseCase obtain() {
    boolean[] $jacocoInit = (boolean[]) PrintWithSoloPrinterUseCase_FactoryProbes.get();
    $jacocoInit[4] = true;
    // The reader core manager is resolved before the connection-check use case. If either provider
    // throws, probe 5 stays unset.
    PrintWithSoloPrinterUseCase newInstance = newInstance(this.readerCoreManagerProvider.get(), this.getIsSoloPrinterConnectedUseCaseProvider.get());
    $jacocoInit[5] = true;
    return newInstance;
  }

  /**
   * The arguments are unused. The method returns the Offline probe array of length 8, which covers
   * indices 0 to 7.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(-4755093121861090606L, "com/fenvevo/merchant/reader/controllers/usecase/PrintWithSoloPrinterUseCase_Factory", 8);
  }
}
