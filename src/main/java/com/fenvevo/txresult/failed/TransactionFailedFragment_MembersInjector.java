/*
 * Writes a TransactionFailedViewModelFactory into a TransactionFailedFragment's viewModelFactory
 * field. The write can go through injectMembers, which pulls a factory from the stored Provider,
 * or through the static injectViewModelFactory, which the component calls directly with a factory
 * it has already built.
 */
package com.fenvevo.txresult.failed;

import dagger.MembersInjector;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class TransactionFailedFragment_MembersInjector implements MembersInjector<TransactionFailedFragment> {
 private final Provider<TransactionFailedViewModel.TransactionFailedViewModelFactory> viewModelFactoryProvider;

public TransactionFailedFragment_MembersInjector(Provider<TransactionFailedViewModel.TransactionFailedViewModelFactory> viewModelFactoryProvider) {
boolean[] probes = (boolean[]) TransactionFailedFragmentMembersInjectorProbes.get();
probes[0] = true;
this.viewModelFactoryProvider = viewModelFactoryProvider;
probes[1] = true;
}

/**
 * Same as calling the constructor. The provider is not resolved until injectMembers runs.
 */
public static MembersInjector<TransactionFailedFragment> create(Provider<TransactionFailedViewModel.TransactionFailedViewModelFactory> viewModelFactoryProvider) {
boolean[] probes = (boolean[]) TransactionFailedFragmentMembersInjectorProbes.get();
MembersInjector<TransactionFailedFragment> membersInjector = new TransactionFailedFragment_MembersInjector(viewModelFactoryProvider);
probes[2] = true;
return membersInjector;
}

@Override
  public void injectMembers(TransactionFailedFragment instance) {
boolean[] probes = (boolean[]) TransactionFailedFragmentMembersInjectorProbes.get();
probes[4] = true;
injectViewModelFactory(instance, viewModelFactoryProvider.get());
probes[5] = true;
}

/**
 * Assigns the package-visible field directly. A null instance throws a NullPointerException, and a
 * null factory is stored as is.
 */
public static void injectViewModelFactory(TransactionFailedFragment instance, TransactionFailedViewModel.TransactionFailedViewModelFactory viewModelFactory) {
boolean[] probes = (boolean[]) TransactionFailedFragmentMembersInjectorProbes.get();
instance.viewModelFactory = viewModelFactory;
probes[3] = true;
}

/**
 * Requests this class's array of 8 probe flags from the JaCoCo runtime, keyed by id and class
 * name.
 */
public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(-3500822657223465110L, "com/fenvevo/txresult/failed/TransactionFailedFragment_MembersInjector", 8);
    }
}
