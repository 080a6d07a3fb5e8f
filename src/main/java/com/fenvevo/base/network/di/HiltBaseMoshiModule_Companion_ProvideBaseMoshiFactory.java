/*
 * Supplies a Moshi instance for dependency injection by delegating to
 * HiltBaseMoshiModule.Companion.provideBaseMoshi and rejecting a null result. The injector calls
 * get(), which goes through provideInstance() to the static provideBaseMoshi(). The factory has no
 * dependencies, so create() hands out one shared instance kept in a lazily initialised holder
 * class. Each method first fetches a boolean coverage array from the Probes class and marks
 * entries in it; this does not change any returned value.
 */
package com.fenvevo.base.network.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HiltBaseMoshiModule_Companion_ProvideBaseMoshiFactory implements Factory {
  @Override
  public Object get() {
    boolean[] $jacocoInit = (boolean[]) HiltBaseMoshiModule_Companion_ProvideBaseMoshiFactoryProbes.get();
    $jacocoInit[4] = true;
    // Nothing is cached here: each get() calls the module method again, so whether callers share
    // one Moshi depends on that method.
    Moshi moshi = provideInstance();
    $jacocoInit[5] = true;
    return moshi;
  }

  public Moshi provideInstance() {
    boolean[] $jacocoInit = (boolean[]) HiltBaseMoshiModule_Companion_ProvideBaseMoshiFactoryProbes.get();
    Moshi moshi = provideBaseMoshi();
    $jacocoInit[3] = true;
    return moshi;
  }

  public static HiltBaseMoshiModule_Companion_ProvideBaseMoshiFactory create() {
    boolean[] $jacocoInit = (boolean[]) HiltBaseMoshiModule_Companion_ProvideBaseMoshiFactoryProbes.get();
    // The holder's static initializer runs on the first access to InstanceHolder, so the instance
    // is built on the first create() call, and the JVM runs that initializer once even with
    // concurrent callers.
    HiltBaseMoshiModule_Companion_ProvideBaseMoshiFactory hiltBaseMoshiModule_Companion_ProvideBaseMoshiFactory = InstanceHolder.INSTANCE;
    $jacocoInit[1] = true;
    return hiltBaseMoshiModule_Companion_ProvideBaseMoshiFactory;
  }

  public static Moshi provideBaseMoshi() {
    boolean[] $jacocoInit = (boolean[]) HiltBaseMoshiModule_Companion_ProvideBaseMoshiFactoryProbes.get();
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers get either a non-null Moshi or an exception.
    Moshi moshi = Preconditions.checkNotNullFromProvides(HiltBaseMoshiModule.Companion.provideBaseMoshi());
    $jacocoInit[2] = true;
    return moshi;
  }

  public static final class InstanceHolder {
    private static final HiltBaseMoshiModule_Companion_ProvideBaseMoshiFactory INSTANCE;

    static {
      boolean[] $jacocoInit = (boolean[]) HiltBaseMoshiModule_Companion_ProvideBaseMoshiFactory_InstanceHolderProbes.get();
      INSTANCE = new HiltBaseMoshiModule_Companion_ProvideBaseMoshiFactory();
      $jacocoInit[1] = true;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
      return Offline.getProbes(8627419547313706942L, "com/fenvevo/base/network/di/HiltBaseMoshiModule_Companion_ProvideBaseMoshiFactory$InstanceHolder", 2);
    }

    private InstanceHolder() {
      boolean[] $jacocoInit = (boolean[]) HiltBaseMoshiModule_Companion_ProvideBaseMoshiFactory_InstanceHolderProbes.get();
      $jacocoInit[0] = true;
    }
  }

  public HiltBaseMoshiModule_Companion_ProvideBaseMoshiFactory() {
    boolean[] $jacocoInit = (boolean[]) HiltBaseMoshiModule_Companion_ProvideBaseMoshiFactoryProbes.get();
    $jacocoInit[0] = true;
  }

  // Returns the probe array for this class, sized for six entries to match indices 0 to 5 used
  // above; the Probes class calls this once and caches the result.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(-7116428394259797584L, "com/fenvevo/base/network/di/HiltBaseMoshiModule_Companion_ProvideBaseMoshiFactory", 6);
  }
}
