/*
 * Supplies Performance objects to Dagger through a chain of calls: get() calls getInstance(),
 * which calls the static providePerformance(), which asks HiltBaseAnalyticsModule.Companion for
 * the object and rejects a null result. The factory holds no state, so create() returns one shared
 * factory kept by the nested InstanceHolder. Each method also marks a slot in a JaCoCo probe
 * array, which it gets from the companion Probes class.
 */
package com.fenvevo.base.analytics.di;

import com.fenvevo.analyticskit.Performance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

/**
 * Nothing is cached here, so each get() asks the module method again for a Performance.
 */
public final class HiltBaseAnalyticsModule_Companion_ProvidePerformanceFactory implements Factory {
  public static HiltBaseAnalyticsModule_Companion_ProvidePerformanceFactory create() {
    boolean[] $jacocoData = HiltBaseAnalyticsModule_Companion_ProvidePerformanceFactoryProbes.get();
    // InstanceHolder is initialized the first time it is accessed, so the JVM's
    // class-initialization lock ensures a single INSTANCE without explicit locking.
    HiltBaseAnalyticsModule_Companion_ProvidePerformanceFactory factory = InstanceHolder.INSTANCE;
    $jacocoData[1] = true;
    return factory;
  }

  public static Performance providePerformance() {
    boolean[] $jacocoData = HiltBaseAnalyticsModule_Companion_ProvidePerformanceFactoryProbes.get();
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // Performance never reaches an injection site.
    Performance performance = Preconditions.checkNotNullFromProvides(HiltBaseAnalyticsModule.Companion.providePerformance());
    $jacocoData[2] = true;
    return performance;
  }

  @Override
  public Object get() {
    boolean[] $jacocoData = HiltBaseAnalyticsModule_Companion_ProvidePerformanceFactoryProbes.get();
    // Slot 4 is marked before the call and slot 5 after it, so if getInstance throws, slot 5 stays
    // false.
    $jacocoData[4] = true;
    Performance performance = getInstance();
    $jacocoData[5] = true;
    return performance;
  }

  public Performance getInstance() {
    boolean[] $jacocoData = HiltBaseAnalyticsModule_Companion_ProvidePerformanceFactoryProbes.get();
    Performance performance = providePerformance();
    $jacocoData[3] = true;
    return performance;
  }

  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class callback) {
    // The last argument sizes the array at 6, which matches slots 0 through 5 used in this class.
    return Offline.getProbes(-4475182991430295512L, "com/fenvevo/base/analytics/di/HiltBaseAnalyticsModule_Companion_ProvidePerformanceFactory", 6);
  }

  public HiltBaseAnalyticsModule_Companion_ProvidePerformanceFactory() {
    boolean[] $jacocoData = HiltBaseAnalyticsModule_Companion_ProvidePerformanceFactoryProbes.get();
    $jacocoData[0] = true;
  }

  public static final class InstanceHolder {
    private static final HiltBaseAnalyticsModule_Companion_ProvidePerformanceFactory INSTANCE;

    static {
      boolean[] $jacocoData = HiltBaseAnalyticsModule_Companion_ProvidePerformanceFactory_InstanceHolderProbes.get();
      INSTANCE = new HiltBaseAnalyticsModule_Companion_ProvidePerformanceFactory();
      $jacocoData[1] = true;
    }

    private InstanceHolder() {
      boolean[] $jacocoData = HiltBaseAnalyticsModule_Companion_ProvidePerformanceFactory_InstanceHolderProbes.get();
      $jacocoData[0] = true;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class callback) {
      // Two slots are used: 0 by the constructor and 1 by the static initializer.
      return Offline.getProbes(-1182440438280649544L, "com/fenvevo/base/analytics/di/HiltBaseAnalyticsModule_Companion_ProvidePerformanceFactory$InstanceHolder", 2);
    }
  }
}
