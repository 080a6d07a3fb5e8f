/*
 * Builds ToggleSoloUsbModeUseCase objects for Dagger's dependency graph: create wraps a Context
 * provider, get resolves that provider on each call and hands the Context to newInstance, which
 * calls the constructor directly.
 */
package com.fenvevo.merchant.reader.plugandplay;

import android.content.Context;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class ToggleSoloUsbModeUseCase_Factory implements Factory<ToggleSoloUsbModeUseCase> {
  /**
   * Held unresolved so the Context is looked up only when get runs, not when the factory itself is
   * built.
   */
  private final Provider<Context> contextProvider;

  public ToggleSoloUsbModeUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ToggleSoloUsbModeUseCase get() {
    return newInstance(contextProvider.get());
  }

  public static ToggleSoloUsbModeUseCase_Factory create(Provider<Context> contextProvider) {
    return new ToggleSoloUsbModeUseCase_Factory(contextProvider);
  }

  public static ToggleSoloUsbModeUseCase newInstance(Context context) {
    return new ToggleSoloUsbModeUseCase(context);
  }

  // Coverage probe array for this class, loaded lazily through ToggleSoloUsbModeUseCase_FactoryProbes.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class<?> type) {
    // The class id and internal class name let the JaCoCo runtime return the probe array recorded
    // for this class.
    return Offline.getProbes(5476320321503355133L,
        "com/fenvevo/merchant/reader/plugandplay/ToggleSoloUsbModeUseCase_Factory", 8);
  }
}
