/*
 * Dagger factory that builds a TransactionSuccessViewModel.TransactionSuccessViewModelFactory from
 * four providers: the result API, the printing setup and receipt printing use cases, and a
 * failure-reason string mapper. The constructor and create only store the providers. get forwards
 * to provideInstance, which takes one value from each provider and passes them to the static
 * newInstance, where the factory's constructor runs. Nothing is cached, so every get returns a new
 * factory object. A shared probe array, built lazily, records which of these methods ran.
 */
package com.fenvevo.txresult.success;

import com.fenvevo.print.contract.helper.FailureReasonStringMapper;
import com.fenvevo.txresult.api.TxResultApi;
import com.fenvevo.txresult.usecase.PrintReceiptUseCase;
import com.fenvevo.txresult.usecase.SetupPrintingUseCase;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class TransactionSuccessViewModel_TransactionSuccessViewModelFactory_Factory implements Factory {
  private final Provider<TxResultApi> txResultApiProvider;

  private final Provider<SetupPrintingUseCase> setupPrintingUseCaseProvider;

  private final Provider<PrintReceiptUseCase> printReceiptUseCaseProvider;

  private final Provider<FailureReasonStringMapper> failureReasonStringMapperProvider;

  public TransactionSuccessViewModel_TransactionSuccessViewModelFactory_Factory(
      Provider<TxResultApi> txResultApiProvider,
      Provider<SetupPrintingUseCase> setupPrintingUseCaseProvider,
      Provider<PrintReceiptUseCase> printReceiptUseCaseProvider,
      Provider<FailureReasonStringMapper> failureReasonStringMapperProvider) {
    boolean[] probes = (boolean[]) TransactionSuccessViewModel_TransactionSuccessViewModelFactory_Factory_ProbesHolder.get();
    probes[0] = true;
    this.txResultApiProvider = txResultApiProvider;
    this.setupPrintingUseCaseProvider = setupPrintingUseCaseProvider;
    this.printReceiptUseCaseProvider = printReceiptUseCaseProvider;
    this.failureReasonStringMapperProvider = failureReasonStringMapperProvider;
    probes[1] = true;
  }

  /**
   * Does the same as the constructor with no checks, so a null provider fails only later, when get
   * reaches provideInstance.
   */
  public static TransactionSuccessViewModel_TransactionSuccessViewModelFactory_Factory create(
      Provider<TxResultApi> txResultApiProvider,
      Provider<SetupPrintingUseCase> setupPrintingUseCaseProvider,
      Provider<PrintReceiptUseCase> printReceiptUseCaseProvider,
      Provider<FailureReasonStringMapper> failureReasonStringMapperProvider) {
    boolean[] probes = (boolean[]) TransactionSuccessViewModel_TransactionSuccessViewModelFactory_Factory_ProbesHolder.get();
    TransactionSuccessViewModel_TransactionSuccessViewModelFactory_Factory transactionSuccessViewModel_TransactionSuccessViewModelFactory_Factory = new TransactionSuccessViewModel_TransactionSuccessViewModelFactory_Factory(txResultApiProvider, setupPrintingUseCaseProvider, printReceiptUseCaseProvider, failureReasonStringMapperProvider);
    probes[2] = true;
    return transactionSuccessViewModel_TransactionSuccessViewModelFactory_Factory;
  }

  /**
   * Takes ready values instead of providers, so code that already holds the four dependencies can
   * build the view-model factory without a Factory object.
   */
  public static TransactionSuccessViewModel.TransactionSuccessViewModelFactory newInstance(
      TxResultApi txResultApi, SetupPrintingUseCase setupPrintingUseCase,
      PrintReceiptUseCase printReceiptUseCase, FailureReasonStringMapper failureReasonStringMapper) {
    boolean[] probes = (boolean[]) TransactionSuccessViewModel_TransactionSuccessViewModelFactory_Factory_ProbesHolder.get();
    TransactionSuccessViewModel.TransactionSuccessViewModelFactory instance = new TransactionSuccessViewModel.TransactionSuccessViewModelFactory(txResultApi, setupPrintingUseCase, printReceiptUseCase, failureReasonStringMapper);
    probes[3] = true;
    return instance;
  }

  @Override
  public Object get() {
    boolean[] probes = (boolean[]) TransactionSuccessViewModel_TransactionSuccessViewModelFactory_Factory_ProbesHolder.get();
    probes[6] = true;
    // This is the untyped Factory entry point; the typed work happens in provideInstance.
    TransactionSuccessViewModel.TransactionSuccessViewModelFactory result = provideInstance();
    probes[7] = true;
    return result;
  }

  public TransactionSuccessViewModel.TransactionSuccessViewModelFactory provideInstance() {
    boolean[] probes = (boolean[]) TransactionSuccessViewModel_TransactionSuccessViewModelFactory_Factory_ProbesHolder.get();
    probes[4] = true;
    // The providers are read from left to right on each call, starting with txResultApi; if one
    // throws, the later ones are not asked and no factory is built.
    TransactionSuccessViewModel.TransactionSuccessViewModelFactory instance = newInstance(txResultApiProvider.get(), setupPrintingUseCaseProvider.get(), printReceiptUseCaseProvider.get(), failureReasonStringMapperProvider.get());
    probes[5] = true;
    return instance;
  }

  public static boolean[] initProbes(MethodHandles.Lookup lookup, String name, Class type) {
    // The eight slots cover indices 0 to 7 used above; the arguments are not read.
    return Offline.getProbes(1930914779548488965L,
        "com/fenvevo/txresult/success/TransactionSuccessViewModel_TransactionSuccessViewModelFactory_Factory", 8);
  }
}
