/*
 * Supplies TransactionFailedViewModelFactory objects through Dagger's Factory interface. get()
 * asks the stored TxResultApi provider for an API and passes it to newInstance, which constructs
 * the factory. create() wraps a provider in this class. newInstance serves callers that already
 * hold a TxResultApi.
 */
package com.fenvevo.txresult.failed;

import com.fenvevo.txresult.api.TxResultApi;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class TransactionFailedViewModel_TransactionFailedViewModelFactory_Factory implements Factory<TransactionFailedViewModel.TransactionFailedViewModelFactory> {
 private final Provider<TxResultApi> txResultApiProvider;

public TransactionFailedViewModel_TransactionFailedViewModelFactory_Factory(Provider<TxResultApi> txResultApiProvider) {
boolean[] probes = (boolean[]) TransactionFailedViewModelFactoryFactoryProbes.get();
probes[0] = true;
this.txResultApiProvider = txResultApiProvider;
probes[1] = true;
}

@Override
  public TransactionFailedViewModel.TransactionFailedViewModelFactory get() {
boolean[] probes = (boolean[]) TransactionFailedViewModelFactoryFactoryProbes.get();
probes[4] = true;
TransactionFailedViewModel.TransactionFailedViewModelFactory transactionFailedViewModelFactory = newInstance(txResultApiProvider.get());
probes[5] = true;
return transactionFailedViewModelFactory;
}

/**
 * Equivalent to the constructor. The provider is only stored here and is resolved later in get().
 */
public static TransactionFailedViewModel_TransactionFailedViewModelFactory_Factory create(Provider<TxResultApi> txResultApiProvider) {
boolean[] probes = (boolean[]) TransactionFailedViewModelFactoryFactoryProbes.get();
TransactionFailedViewModel_TransactionFailedViewModelFactory_Factory transactionFailedViewModel_TransactionFailedViewModelFactory_Factory = new TransactionFailedViewModel_TransactionFailedViewModelFactory_Factory(txResultApiProvider);
probes[2] = true;
return transactionFailedViewModel_TransactionFailedViewModelFactory_Factory;
}

/**
 * get() routes through this method, so the provider path and the direct path construct the factory
 * the same way.
 */
public static TransactionFailedViewModel.TransactionFailedViewModelFactory newInstance(TxResultApi txResultApi) {
boolean[] probes = (boolean[]) TransactionFailedViewModelFactoryFactoryProbes.get();
TransactionFailedViewModel.TransactionFailedViewModelFactory transactionFailedViewModelFactory = new TransactionFailedViewModel.TransactionFailedViewModelFactory(txResultApi);
probes[3] = true;
return transactionFailedViewModelFactory;
}

/**
 * Requests this class's array of 8 probe flags from the JaCoCo runtime, keyed by id and class
 * name.
 */
public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(-2609456639056770116L, "com/fenvevo/txresult/failed/TransactionFailedViewModel_TransactionFailedViewModelFactory_Factory", 8);
    }
}
