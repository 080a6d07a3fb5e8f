/*
 * Provides WakeupCardReaderUseCase through Dagger's Factory contract, built from a
 * ReaderCoreManager, an EventBusWrapper and a CoroutinesDispatcherProvider. The constructor and
 * create store three Providers. get hands off to obtain, which resolves them in that order and
 * passes the values to newInstance, where the use case is built. This is the type
 * GetIsSoloPrinterConnectedUseCase_Factory expects from its fifth provider.
 */
package com.fenvevo.merchant.reader.controllers.usecase;

import com.fenvevo.base.CoroutinesDispatcherProvider;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class WakeupCardReaderUseCase_Factory implements Factory<WakeupCardReaderUseCase> {
  private final Provider<ReaderCoreManager> readerCoreManagerProvider;

  private final Provider<EventBusWrapper> eventBusWrapperProvider;

  /**
   * Unlike the other two fields, this name has no Provider suffix, but it still holds a Provider,
   * and get must be called on it to reach the dispatcher provider itself.
   */
  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  public WakeupCardReaderUseCase_Factory(Provider<ReaderCoreManager> readerCoreManagerProvider,
      Provider<EventBusWrapper> eventBusWrapperProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    boolean[] $jacocoInit = (boolean[]) WakeupCardReaderUseCase_FactoryProbes.get();
    $jacocoInit[0] = true;
    this.readerCoreManagerProvider = readerCoreManagerProvider;
    this.eventBusWrapperProvider = eventBusWrapperProvider;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
    $jacocoInit[1] = true;
  }

  /**
   * Does the same as the constructor, then marks probe 2, so callers can build the factory without
   * calling new.
   */
  public static WakeupCardReaderUseCase_Factory create(
      Provider<ReaderCoreManager> readerCoreManagerProvider,
      Provider<EventBusWrapper> eventBusWrapperProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    boolean[] $jacocoInit = (boolean[]) WakeupCardReaderUseCase_FactoryProbes.get();
    WakeupCardReaderUseCase_Factory factory = new WakeupCardReaderUseCase_Factory(readerCoreManagerProvider, eventBusWrapperProvider, coroutinesDispatcherProvider);
    $jacocoInit[2] = true;
    return factory;
  }

  /**
   * Builds the use case straight from the given values and marks probe 3; no Provider is involved.
   */
  public static WakeupCardReaderUseCase newInstance(ReaderCoreManager readerCoreManager,
      EventBusWrapper eventBusWrapper, CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
    boolean[] $jacocoInit = (boolean[]) WakeupCardReaderUseCase_FactoryProbes.get();
    WakeupCardReaderUseCase wakeupCardReaderUseCase = new WakeupCardReaderUseCase(readerCoreManager, eventBusWrapper, coroutinesDispatcherProvider);
    $jacocoInit[3] = true;
    return wakeupCardReaderUseCase;
  }

  @Override
  public WakeupCardReaderUseCase get() {
    boolean[] $jacocoInit = (boolean[]) WakeupCardReaderUseCase_FactoryProbes.get();
    $jacocoInit[6] = true;
    WakeupCardReaderUseCase obtain = obtain();
    $jacocoInit[7] = true;
    return obtain;
  }

  /**
   * Probe 4 marks entry, and probe 5 is set only when all three providers and the constructor
   * return normally.
   */
  public WakeupCardReaderUseCase obtain() {
    boolean[] $jacocoInit = (boolean[]) WakeupCardReaderUseCase_FactoryProbes.get();
    $jacocoInit[4] = true;
    WakeupCardReaderUseCase newInstance = newInstance(this.readerCoreManagerProvider.get(), this.eventBusWrapperProvider.get(), this.coroutinesDispatcherProvider.get());
    $jacocoInit[5] = true;
    return newInstance;
  }

  /**
   * The arguments are ignored. The method returns this class's Offline probe array, sized 8 for
   * indices 0 to 7.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(2938134507657759164L, "com/fenvevo/merchant/reader/controllers/usecase/WakeupCardReaderUseCase_Factory", 8);
  }
}
