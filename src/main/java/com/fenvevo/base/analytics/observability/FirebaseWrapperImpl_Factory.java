/*
 * Creates FirebaseWrapperImpl objects for Dagger with the no-argument constructor: get() calls
 * getInstance(), which calls newInstance(). The factory has no dependencies, so create() returns
 * one shared factory from the nested InstanceHolder, yet every get() still builds a new
 * FirebaseWrapperImpl. Each method marks its own slot in a JaCoCo probe array.
 */
package com.fenvevo.base.analytics.observability;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class FirebaseWrapperImpl_Factory implements Factory {
  public static FirebaseWrapperImpl_Factory create() {
    boolean[] $jacocoData = FirebaseWrapperImpl_FactoryProbes.get();
    // The holder's static initializer runs on first access, so every create() call returns the
    // same factory.
    FirebaseWrapperImpl_Factory factory = InstanceHolder.INSTANCE;
    $jacocoData[1] = true;
    return factory;
  }

  public static FirebaseWrapperImpl newInstance() {
    boolean[] $jacocoData = FirebaseWrapperImpl_FactoryProbes.get();
    // A fresh object is made on each call, and nothing is cached.
    FirebaseWrapperImpl firebaseWrapperImpl = new FirebaseWrapperImpl();
    $jacocoData[2] = true;
    return firebaseWrapperImpl;
  }

  @Override
  public Object get() {
    boolean[] $jacocoData = FirebaseWrapperImpl_FactoryProbes.get();
    // Slot 5 is marked only if getInstance returns normally.
    $jacocoData[4] = true;
    FirebaseWrapperImpl firebaseWrapperImpl = getInstance();
    $jacocoData[5] = true;
    return firebaseWrapperImpl;
  }

  public FirebaseWrapperImpl getInstance() {
    boolean[] $jacocoData = FirebaseWrapperImpl_FactoryProbes.get();
    FirebaseWrapperImpl firebaseWrapperImpl = newInstance();
    $jacocoData[3] = true;
    return firebaseWrapperImpl;
  }

  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class callback) {
    return Offline.getProbes(-5361977053351191531L, "com/fenvevo/base/analytics/observability/FirebaseWrapperImpl_Factory", 6);
  }

  public FirebaseWrapperImpl_Factory() {
    boolean[] $jacocoData = FirebaseWrapperImpl_FactoryProbes.get();
    $jacocoData[0] = true;
  }

  public static final class InstanceHolder {
    private static final FirebaseWrapperImpl_Factory INSTANCE;

    static {
      boolean[] $jacocoData = FirebaseWrapperImpl_Factory_InstanceHolderProbes.get();
      // The class-initialization lock ensures this constructor runs once for the holder.
      INSTANCE = new FirebaseWrapperImpl_Factory();
      $jacocoData[1] = true;
    }

    private InstanceHolder() {
      boolean[] $jacocoData = FirebaseWrapperImpl_Factory_InstanceHolderProbes.get();
      $jacocoData[0] = true;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class callback) {
      return Offline.getProbes(3998095629884520299L, "com/fenvevo/base/analytics/observability/FirebaseWrapperImpl_Factory$InstanceHolder", 2);
    }
  }
}
