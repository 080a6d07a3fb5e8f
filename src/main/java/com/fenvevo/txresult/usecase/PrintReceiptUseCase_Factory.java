/*
 * Dagger factory that assembles a PrintReceiptUseCase from five providers: an Android Context, the
 * receipt printing API, permission utilities, an event bus wrapper and the coroutine dispatcher
 * provider. The constructor and create only store the providers. get calls provideInstance, which
 * takes a value from each provider and passes them to newInstance, where the use case constructor
 * runs. Nothing is cached here, so each get makes a new use case; whether its dependencies are
 * shared depends on the providers supplied.
 */
package com.fenvevo.txresult.usecase;

import android.content.Context;

import com.fenvevo.base.CoroutinesDispatcherProvider;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.print.contract.ReceiptPrintingHelperApi;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class PrintReceiptUseCase_Factory implements Factory {
  /**
   * Whatever Context this provider returns goes to the use case unchecked; the factory does not
   * care which kind of Context it is.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<ReceiptPrintingHelperApi> printerApiProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<EventBusWrapper> eventBusWrapperProvider;

  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  public PrintReceiptUseCase_Factory(Provider<Context> applicationContextProvider,
      Provider<ReceiptPrintingHelperApi> printerApiProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<EventBusWrapper> eventBusWrapperProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    boolean[] probes = (boolean[]) PrintReceiptUseCase_Factory_ProbesHolder.get();
    probes[0] = true;
    this.applicationContextProvider = applicationContextProvider;
    this.printerApiProvider = printerApiProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.eventBusWrapperProvider = eventBusWrapperProvider;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
    probes[1] = true;
  }

  /**
   * Does the same as the constructor; null providers are accepted here and fail only when get is
   * called.
   */
  public static PrintReceiptUseCase_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<ReceiptPrintingHelperApi> printerApiProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<EventBusWrapper> eventBusWrapperProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    boolean[] probes = (boolean[]) PrintReceiptUseCase_Factory_ProbesHolder.get();
    PrintReceiptUseCase_Factory printReceiptUseCase_Factory = new PrintReceiptUseCase_Factory(applicationContextProvider, printerApiProvider, permissionUtilsProvider, eventBusWrapperProvider, coroutinesDispatcherProvider);
    probes[2] = true;
    return printReceiptUseCase_Factory;
  }

  /**
   * The argument order must match the PrintReceiptUseCase constructor: context, printer API,
   * permissions, event bus, dispatchers.
   */
  public static PrintReceiptUseCase newInstance(Context applicationContext,
      ReceiptPrintingHelperApi printerApi, PermissionUtils permissionUtils,
      EventBusWrapper eventBusWrapper,
      CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
    boolean[] probes = (boolean[]) PrintReceiptUseCase_Factory_ProbesHolder.get();
    PrintReceiptUseCase instance = new PrintReceiptUseCase(applicationContext, printerApi, permissionUtils, eventBusWrapper, coroutinesDispatcherProvider);
    probes[3] = true;
    return instance;
  }

  @Override
  public Object get() {
    boolean[] probes = (boolean[]) PrintReceiptUseCase_Factory_ProbesHolder.get();
    probes[6] = true;
    PrintReceiptUseCase result = provideInstance();
    probes[7] = true;
    return result;
  }

  public PrintReceiptUseCase provideInstance() {
    boolean[] probes = (boolean[]) PrintReceiptUseCase_Factory_ProbesHolder.get();
    probes[4] = true;
    // The five providers are asked from left to right on every call; an exception from any of them
    // stops the chain before the use case is built.
    PrintReceiptUseCase instance = newInstance(applicationContextProvider.get(), printerApiProvider.get(), permissionUtilsProvider.get(), eventBusWrapperProvider.get(), coroutinesDispatcherProvider.get());
    probes[5] = true;
    return instance;
  }

  public static boolean[] initProbes(MethodHandles.Lookup lookup, String name, Class type) {
    // The eight slots cover indices 0 to 7 set by the methods above.
    return Offline.getProbes(5616255955240999162L, "com/fenvevo/txresult/usecase/PrintReceiptUseCase_Factory", 8);
  }
}
