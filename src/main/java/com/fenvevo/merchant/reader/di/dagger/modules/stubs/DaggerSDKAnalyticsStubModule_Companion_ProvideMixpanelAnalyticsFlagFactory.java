/*
 * Supplies the MixpanelAnalyticsFlag binding from DaggerSDKAnalyticsStubModule.Companion while
 * recording JaCoCo coverage probes. create() returns one shared factory held by InstanceHolder.
 * get() calls getFlag(), which calls the static provideMixpanelAnalyticsFlag(), which calls the
 * companion and rejects a null result. Every method first fetches the class's probe array through
 * the Probes helper and marks its slot once its work is done.
 */
package com.fenvevo.merchant.reader.di.dagger.modules.stubs;

import com.fenvevo.base.analytics.tracking.MixpanelAnalyticsFlag;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsFlagFactory implements Factory<MixpanelAnalyticsFlag> {
  /**
   * Marks probes 0 and 1. InstanceHolder's static block is the only caller shown, so this normally
   * runs once.
   */
  public DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsFlagFactory() {
    boolean[] probes = (boolean[]) DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsFlagFactoryProbes.get();
    probes[0] = true;
    probes[1] = true;
  }

  /**
   * Keeps no cached flag, so each call goes back to the companion through getFlag().
   */
  @Override
  public MixpanelAnalyticsFlag get() {
    boolean[] probes = (boolean[]) DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsFlagFactoryProbes.get();
    probes[5] = true;
    MixpanelAnalyticsFlag flag = getFlag();
    // Probe 6 is set only after getFlag() returns. If the companion throws, probe 5 stays marked
    // and probe 6 stays unset.
    probes[6] = true;
    return flag;
  }

  /**
   * The first call triggers InstanceHolder's class initialization, which builds the factory. Every
   * later call returns that same object.
   */
  public static DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsFlagFactory create() {
    boolean[] probes = (boolean[]) DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsFlagFactoryProbes.get();
    DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsFlagFactory daggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsFlagFactory = InstanceHolder.INSTANCE;
    probes[2] = true;
    return daggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsFlagFactory;
  }

  public static MixpanelAnalyticsFlag provideMixpanelAnalyticsFlag() {
    boolean[] probes = (boolean[]) DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsFlagFactoryProbes.get();
    // checkNotNullFromProvides throws NullPointerException when the companion returns null, so
    // callers never receive null.
    MixpanelAnalyticsFlag mixpanelAnalyticsFlag = Preconditions.checkNotNullFromProvides(DaggerSDKAnalyticsStubModule.Companion.provideMixpanelAnalyticsFlag());
    probes[3] = true;
    return mixpanelAnalyticsFlag;
  }

  /**
   * Instance wrapper over the static provider. It marks probe 4 only after a value comes back.
   */
  public MixpanelAnalyticsFlag getFlag() {
    boolean[] probes = (boolean[]) DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsFlagFactoryProbes.get();
    MixpanelAnalyticsFlag mixpanelAnalyticsFlag = provideMixpanelAnalyticsFlag();
    probes[4] = true;
    return mixpanelAnalyticsFlag;
  }

  /**
   * Holder idiom: the JVM runs the static block once, on first access, which gives a lazily built
   * singleton without explicit locking.
   */
  public static final class InstanceHolder {
    private static final DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsFlagFactory INSTANCE;

    static {
      boolean[] probes = (boolean[]) DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsFlagFactoryInstanceHolderProbes.get();
      INSTANCE = new DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsFlagFactory();
      probes[2] = true;
    }

    private InstanceHolder() {
      boolean[] probes = (boolean[]) DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsFlagFactoryInstanceHolderProbes.get();
      probes[0] = true;
      probes[1] = true;
    }

    /**
     * Gets this holder's probe array from the JaCoCo runtime, sized 3 to match indices 0 to 2 used
     * above.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
      return Offline.getProbes(-4814961492178341890L, "com/fenvevo/merchant/reader/di/dagger/modules/stubs/DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsFlagFactory$InstanceHolder", 3);
    }
  }

  /**
   * Gets the factory's 7-slot probe array from the JaCoCo runtime. Slots 0 through 6 each record
   * one point reached.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(-8774021512672098016L, "com/fenvevo/merchant/reader/di/dagger/modules/stubs/DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsFlagFactory", 7);
  }
}
