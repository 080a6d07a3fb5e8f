/*
 * Supplies an OrderModel from the companion provideOrderModel of
 * HiltReaderDependenciesSingletonModule. That method takes no inputs, so the factory holds no
 * providers. create hands back one shared instance kept in InstanceHolder, and get goes through
 * getOrderModel to the static provideOrderModel, which rejects null. The factory caches nothing
 * itself, so each get calls the module method again.
 */
package com.fenvevo.merchant.reader.di.hilt;

import com.fenvevo.merchant.reader.models.OrderModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class HiltReaderDependenciesSingletonModule_Companion_ProvideOrderModelFactory implements Factory<OrderModel> {
  public HiltReaderDependenciesSingletonModule_Companion_ProvideOrderModelFactory() {
    boolean[] $jacocoInit = $jacocoInit();
    $jacocoInit[0] = true;
    $jacocoInit[1] = true;
  }

  @Override
  public OrderModel get() {
    boolean[] $jacocoInit = $jacocoInit();
    $jacocoInit[5] = true;
    OrderModel tmp = getOrderModel();
    $jacocoInit[6] = true;
    return tmp;
  }

  /**
   * Returns the same instance on every call. Reading InstanceHolder.INSTANCE triggers that class's
   * static initializer on first use, and the JVM runs it only once, even with concurrent callers.
   */
  public static HiltReaderDependenciesSingletonModule_Companion_ProvideOrderModelFactory create() {
    boolean[] $jacocoInit = $jacocoInit();
    HiltReaderDependenciesSingletonModule_Companion_ProvideOrderModelFactory companion_provideOrderModelFactory = InstanceHolder.INSTANCE;
    $jacocoInit[2] = true;
    return companion_provideOrderModelFactory;
  }

  public static OrderModel provideOrderModel() {
    boolean[] $jacocoInit = $jacocoInit();
    // A null return raises NullPointerException instead of reaching callers.
    OrderModel orderModel = Preconditions.checkNotNullFromProvides(HiltReaderDependenciesSingletonModule.Companion.provideOrderModel());
    $jacocoInit[3] = true;
    return orderModel;
  }

  public OrderModel getOrderModel() {
    boolean[] $jacocoInit = $jacocoInit();
    OrderModel orderModel = provideOrderModel();
    $jacocoInit[4] = true;
    return orderModel;
  }

  private static boolean[] $jacocoInit() {
    return (boolean[]) HiltReaderDependenciesSingletonModule_Companion_ProvideOrderModelFactoryProbes.get();
  }

  /**
   * The count of seven covers indices 0 to 6 written by this class. InstanceHolder keeps a
   * separate array.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(894068168229374307L,
        "com/fenvevo/merchant/reader/di/hilt/HiltReaderDependenciesSingletonModule_Companion_ProvideOrderModelFactory",
        7);
  }

  public static final class InstanceHolder {
    private static final HiltReaderDependenciesSingletonModule_Companion_ProvideOrderModelFactory INSTANCE;

    static {
      // Inside InstanceHolder the unqualified $jacocoInit resolves to the holder's own method. So
      // slot 2 here belongs to the three-slot holder array, not the factory's array.
      boolean[] $jacocoInit = $jacocoInit();
      INSTANCE = new HiltReaderDependenciesSingletonModule_Companion_ProvideOrderModelFactory();
      $jacocoInit[2] = true;
    }

    private InstanceHolder() {
      boolean[] $jacocoInit = $jacocoInit();
      $jacocoInit[0] = true;
      $jacocoInit[1] = true;
    }

    private static boolean[] $jacocoInit() {
      return (boolean[]) HiltReaderDependenciesSingletonModule_Companion_ProvideOrderModelFactoryInstanceHolderProbes.get();
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
      // Three slots match the indices 0 to 2 used by the holder.
      return Offline.getProbes(-7019113041768377455L,
          "com/fenvevo/merchant/reader/di/hilt/HiltReaderDependenciesSingletonModule_Companion_ProvideOrderModelFactory$InstanceHolder",
          3);
    }
  }
}
