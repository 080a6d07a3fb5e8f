/*
 * Supplies EventBusWrapper instances for Dagger by wrapping a greenrobot EventBus taken from an
 * injected provider. create builds the factory around that provider, and get resolves the bus on
 * each call and passes it to newInstance. newInstance calls the EventBusWrapper constructor
 * directly. Coverage probes come from EventBusWrapper_FactoryProbes.
 */
package com.fenvevo.base.common.eventbus;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;
import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class EventBusWrapper_Factory implements Factory<EventBusWrapper> {
  private final Provider<EventBus> eventBusProvider;

  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(
        -1025712209624617392L, "com/fenvevo/base/common/eventbus/EventBusWrapper_Factory", 5);
  }

  public EventBusWrapper_Factory(Provider<EventBus> eventBusProvider) {
    boolean[] $jacocoInit = (boolean[]) EventBusWrapper_FactoryProbes.get();
    this.eventBusProvider = eventBusProvider;
    $jacocoInit[0] = true;
  }

  public static EventBusWrapper_Factory create(Provider<EventBus> eventBusProvider) {
    boolean[] $jacocoInit = (boolean[]) EventBusWrapper_FactoryProbes.get();
    EventBusWrapper_Factory eventBusWrapper_Factory =
        new EventBusWrapper_Factory(eventBusProvider);
    $jacocoInit[1] = true;
    return eventBusWrapper_Factory;
  }

  public static EventBusWrapper newInstance(EventBus eventBus) {
    boolean[] $jacocoInit = (boolean[]) EventBusWrapper_FactoryProbes.get();
    EventBusWrapper eventBusWrapper = new EventBusWrapper(eventBus);
    $jacocoInit[2] = true;
    return eventBusWrapper;
  }

  @Override
  public EventBusWrapper get() {
    boolean[] $jacocoInit = (boolean[]) EventBusWrapper_FactoryProbes.get();
    // This factory caches neither the bus nor the wrapper, so whether all wrappers share one bus
    // depends on what the provider returns.
    EventBusWrapper newInstance = newInstance(this.eventBusProvider.get());
    $jacocoInit[3] = true;
    return newInstance;
  }
}
