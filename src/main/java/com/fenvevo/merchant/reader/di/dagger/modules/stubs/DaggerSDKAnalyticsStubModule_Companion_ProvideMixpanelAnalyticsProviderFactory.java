/*
 * Supplies the MixpanelAnalyticsProvider binding from DaggerSDKAnalyticsStubModule.Companion while
 * marking JaCoCo coverage probes. create() hands out a single factory built lazily in
 * InstanceHolder. get() goes through getProvider() to the static
 * provideMixpanelAnalyticsProvider(), which asks the companion and rejects null. Each method
 * fetches the class's probe array through the Probes helper and sets its slot after its work
 * succeeds.
 */
package com.fenvevo.merchant.reader.di.dagger.modules.stubs;

import com.fenvevo.base.analytics.tracking.MixpanelAnalyticsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsProviderFactory implements Factory<MixpanelAnalyticsProvider> {
  /**
   * Sets probes 0 and 1. The shown caller is InstanceHolder's static block, which runs once.
   */
  public DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsProviderFactory() {
    boolean[] probes = (boolean[]) DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsProviderFactoryProbes.get();
    probes[0] = true;
    probes[1] = true;
  }

  /**
   * Holds no provider itself, so every call reaches the companion again through getProvider().
   */
  @Override
  public MixpanelAnalyticsProvider get() {
    boolean[] probes = (boolean[]) DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsProviderFactoryProbes.get();
    probes[5] = true;
    MixpanelAnalyticsProvider provider = getProvider();
    // Marked only after getProvider() returns. An exception from the companion leaves probe 5 set
    // but probe 6 unset.
    probes[6] = true;
    return provider;
  }

  /**
   * Reading InstanceHolder.INSTANCE first initializes the holder class. Repeated calls return the
   * identical factory.
   */
  public static DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsProviderFactory create() {
    boolean[] probes = (boolean[]) DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsProviderFactoryProbes.get();
    DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsProviderFactory daggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsProviderFactory = InstanceHolder.INSTANCE;
    probes[2] = true;
    return daggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsProviderFactory;
  }

  public static MixpanelAnalyticsProvider provideMixpanelAnalyticsProvider() {
    boolean[] probes = (boolean[]) DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsProviderFactoryProbes.get();
    // checkNotNullFromProvides throws NullPointerException if the companion yields null, so no
    // null reaches the graph.
    MixpanelAnalyticsProvider mixpanelAnalyticsProvider = Preconditions.checkNotNullFromProvides(DaggerSDKAnalyticsStubModule.Companion.provideMixpanelAnalyticsProvider());
    probes[3] = true;
    return mixpanelAnalyticsProvider;
  }

  /**
   * Instance-level route to the static provider. Probe 4 is marked after the value arrives.
   */
  public MixpanelAnalyticsProvider getProvider() {
    boolean[] probes = (boolean[]) DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsProviderFactoryProbes.get();
    MixpanelAnalyticsProvider mixpanelAnalyticsProvider = provideMixpanelAnalyticsProvider();
    probes[4] = true;
    return mixpanelAnalyticsProvider;
  }

  /**
   * The JVM initializes this nested class once, on first use, so INSTANCE is lazy and built only
   * once without explicit locks.
   */
  public static final class InstanceHolder {
    private static final DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsProviderFactory INSTANCE;

    static {
      boolean[] probes = (boolean[]) DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsProviderFactoryInstanceHolderProbes.get();
      INSTANCE = new DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsProviderFactory();
      probes[2] = true;
    }

    private InstanceHolder() {
      boolean[] probes = (boolean[]) DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsProviderFactoryInstanceHolderProbes.get();
      probes[0] = true;
      probes[1] = true;
    }

    /**
     * Requests the holder's 3-slot probe array from the JaCoCo runtime, covering indices 0 to 2
     * used in this class.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
      return Offline.getProbes(-8935988221299045569L, "com/fenvevo/merchant/reader/di/dagger/modules/stubs/DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsProviderFactory$InstanceHolder", 3);
    }
  }

  /**
   * Requests the factory's probe array of 7 slots from the JaCoCo runtime, one per index 0 through
   * 6 marked above.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(3406456221829273028L, "com/fenvevo/merchant/reader/di/dagger/modules/stubs/DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsProviderFactory", 7);
  }
}
