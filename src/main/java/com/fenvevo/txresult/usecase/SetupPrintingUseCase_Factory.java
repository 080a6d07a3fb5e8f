/*
 * Dagger factory for SetupPrintingUseCase, built from the receipt printing API, a
 * PrintReceiptUseCase and the coroutine dispatcher provider. get forwards to provideInstance,
 * which takes one value from each provider and passes them to newInstance to run the use case
 * constructor. Each call creates a new SetupPrintingUseCase and stores nothing. As in the other
 * factories, every method except initProbes marks slots in a lazily built shared probe array.
 */
package com.fenvevo.txresult.usecase;

import com.fenvevo.base.CoroutinesDispatcherProvider;
import com.fenvevo.print.contract.ReceiptPrintingHelperApi;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class SetupPrintingUseCase_Factory implements Factory {
  private final Provider<ReceiptPrintingHelperApi> printerApiProvider;

  /**
   * If this provider is backed by PrintReceiptUseCase_Factory, each new setup use case also causes
   * a new PrintReceiptUseCase and its five dependencies to be built.
   */
  private final Provider<PrintReceiptUseCase> printReceiptUseCaseProvider;

  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  public SetupPrintingUseCase_Factory(Provider<ReceiptPrintingHelperApi> printerApiProvider,
      Provider<PrintReceiptUseCase> printReceiptUseCaseProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    boolean[] probes = (boolean[]) SetupPrintingUseCase_Factory_ProbesHolder.get();
    probes[0] = true;
    this.printerApiProvider = printerApiProvider;
    this.printReceiptUseCaseProvider = printReceiptUseCaseProvider;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
    probes[1] = true;
  }

  public static SetupPrintingUseCase_Factory create(
      Provider<ReceiptPrintingHelperApi> printerApiProvider,
      Provider<PrintReceiptUseCase> printReceiptUseCaseProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    boolean[] probes = (boolean[]) SetupPrintingUseCase_Factory_ProbesHolder.get();
    SetupPrintingUseCase_Factory setupPrintingUseCase_Factory = new SetupPrintingUseCase_Factory(printerApiProvider, printReceiptUseCaseProvider, coroutinesDispatcherProvider);
    probes[2] = true;
    return setupPrintingUseCase_Factory;
  }

  /**
   * The argument order must match the SetupPrintingUseCase constructor: printer API, receipt use
   * case, dispatchers.
   */
  public static SetupPrintingUseCase newInstance(ReceiptPrintingHelperApi printerApi,
      PrintReceiptUseCase printReceiptUseCase,
      CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
    boolean[] probes = (boolean[]) SetupPrintingUseCase_Factory_ProbesHolder.get();
    SetupPrintingUseCase instance = new SetupPrintingUseCase(printerApi, printReceiptUseCase, coroutinesDispatcherProvider);
    probes[3] = true;
    return instance;
  }

  @Override
  public Object get() {
    boolean[] probes = (boolean[]) SetupPrintingUseCase_Factory_ProbesHolder.get();
    probes[6] = true;
    SetupPrintingUseCase result = provideInstance();
    probes[7] = true;
    return result;
  }

  public SetupPrintingUseCase provideInstance() {
    boolean[] probes = (boolean[]) SetupPrintingUseCase_Factory_ProbesHolder.get();
    probes[4] = true;
    // The providers are read in order on every call, so any cost or failure in building the
    // receipt use case shows up here too.
    SetupPrintingUseCase instance = newInstance(printerApiProvider.get(), printReceiptUseCaseProvider.get(), coroutinesDispatcherProvider.get());
    probes[5] = true;
    return instance;
  }

  public static boolean[] initProbes(MethodHandles.Lookup lookup, String name, Class type) {
    // The eight slots cover indices 0 to 7 set above; the arguments are not read.
    return Offline.getProbes(6428198211861743685L, "com/fenvevo/txresult/usecase/SetupPrintingUseCase_Factory", 8);
  }
}
