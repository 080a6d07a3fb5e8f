/*
 * Dagger members injector that fills the viewModelFactory field of a TransactionSuccessFragment
 * from a Provider stored at construction. create wraps a provider in a new injector.
 * injectMembers(Object) casts its argument and forwards to the typed overload, which calls the
 * provider and passes the result to the static injectViewModelFactory. Each method except
 * initProbes first fetches a shared boolean array from the ProbesHolder class and marks its own
 * slots in it.
 */
package com.fenvevo.txresult.success;

import dagger.MembersInjector;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class TransactionSuccessFragment_MembersInjector implements MembersInjector {
  private final Provider<TransactionSuccessViewModel.TransactionSuccessViewModelFactory> viewModelFactoryProvider;

  public TransactionSuccessFragment_MembersInjector(
      Provider<TransactionSuccessViewModel.TransactionSuccessViewModelFactory> viewModelFactoryProvider) {
    // The probe array is fetched before the field is assigned, so building the first injector also
    // runs the holder's one-time setup.
    boolean[] probes = (boolean[]) TransactionSuccessFragment_MembersInjector_ProbesHolder.get();
    probes[0] = true;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    probes[1] = true;
  }

  public static MembersInjector<TransactionSuccessFragment> create(
      Provider<TransactionSuccessViewModel.TransactionSuccessViewModelFactory> viewModelFactoryProvider) {
    boolean[] probes = (boolean[]) TransactionSuccessFragment_MembersInjector_ProbesHolder.get();
    TransactionSuccessFragment_MembersInjector transactionSuccessFragment_MembersInjector = new TransactionSuccessFragment_MembersInjector(viewModelFactoryProvider);
    probes[2] = true;
    return transactionSuccessFragment_MembersInjector;
  }

  public static void injectViewModelFactory(TransactionSuccessFragment instance,
      TransactionSuccessViewModel.TransactionSuccessViewModelFactory viewModelFactory) {
    boolean[] probes = (boolean[]) TransactionSuccessFragment_MembersInjector_ProbesHolder.get();
    // The field is written directly, so it must be reachable from this package; a null factory is
    // stored as given.
    instance.viewModelFactory = viewModelFactory;
    probes[3] = true;
  }

  @Override
  public void injectMembers(Object instance) {
    boolean[] probes = (boolean[]) TransactionSuccessFragment_MembersInjector_ProbesHolder.get();
    probes[6] = true;
    // An argument of any other type throws ClassCastException here, and nothing is injected.
    injectMembers((TransactionSuccessFragment) instance);
    probes[7] = true;
  }

  public void injectMembers(TransactionSuccessFragment instance) {
    boolean[] probes = (boolean[]) TransactionSuccessFragment_MembersInjector_ProbesHolder.get();
    probes[4] = true;
    // The provider is asked again on every injection, so the provider decides whether fragments
    // share one factory or each get a new one.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    probes[5] = true;
  }

  /**
   * The arguments are not read; the eight slots cover indices 0 to 7 set by the methods above.
   */
  public static boolean[] initProbes(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(-241298710590881392L,
        "com/fenvevo/txresult/success/TransactionSuccessFragment_MembersInjector", 8);
  }
}
