/*
 * Dagger factory for ConvertAmountToAmountStringUseCase, which takes no dependencies. create
 * returns one shared factory held by the nested InstanceHolder, whose static initializer builds it
 * the first time that class loads. get forwards to provideInstance and then to newInstance, so
 * each call returns a new use case even though the factory is shared.
 */
package com.fenvevo.txresult.usecase;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class ConvertAmountToAmountStringUseCase_Factory implements Factory {
  public ConvertAmountToAmountStringUseCase_Factory() {
    boolean[] probes = (boolean[]) ConvertAmountToAmountStringUseCase_Factory_ProbesHolder.get();
    probes[0] = true;
  }

  public static ConvertAmountToAmountStringUseCase_Factory create() {
    boolean[] probes = (boolean[]) ConvertAmountToAmountStringUseCase_Factory_ProbesHolder.get();
    // Reading INSTANCE starts InstanceHolder's class initialization, which the JVM runs once and
    // thread-safely, so every create call returns the same object.
    ConvertAmountToAmountStringUseCase_Factory convertAmountToAmountStringUseCase_Factory = ConvertAmountToAmountStringUseCase_Factory.InstanceHolder.INSTANCE;
    probes[1] = true;
    return convertAmountToAmountStringUseCase_Factory;
  }

  public static ConvertAmountToAmountStringUseCase newInstance() {
    boolean[] probes = (boolean[]) ConvertAmountToAmountStringUseCase_Factory_ProbesHolder.get();
    ConvertAmountToAmountStringUseCase instance = new ConvertAmountToAmountStringUseCase();
    probes[2] = true;
    return instance;
  }

  @Override
  public Object get() {
    boolean[] probes = (boolean[]) ConvertAmountToAmountStringUseCase_Factory_ProbesHolder.get();
    probes[4] = true;
    // Returns a fresh use case on every call; the shared factory only shortens the path to the
    // constructor.
    ConvertAmountToAmountStringUseCase result = provideInstance();
    probes[5] = true;
    return result;
  }

  public ConvertAmountToAmountStringUseCase provideInstance() {
    boolean[] probes = (boolean[]) ConvertAmountToAmountStringUseCase_Factory_ProbesHolder.get();
    ConvertAmountToAmountStringUseCase instance = newInstance();
    probes[3] = true;
    return instance;
  }

  public static boolean[] initProbes(MethodHandles.Lookup lookup, String name, Class type) {
    // The six slots match indices 0 to 5 set in the outer class; the nested holder keeps its own
    // array.
    return Offline.getProbes(-4441101473267632594L,
        "com/fenvevo/txresult/usecase/ConvertAmountToAmountStringUseCase_Factory", 6);
  }

  /**
   * Has its own probe holder with two slots, kept apart from the outer class's six-slot array.
   */
  public static final class InstanceHolder {
    private static final ConvertAmountToAmountStringUseCase_Factory INSTANCE;

    static {
      boolean[] probes = (boolean[]) ConvertAmountToAmountStringUseCase_Factory_InstanceHolder_ProbesHolder.get();
      // Runs once, when the holder class is first used, so the factory's constructor runs only
      // once through this path.
      INSTANCE = new ConvertAmountToAmountStringUseCase_Factory();
      probes[1] = true;
    }

    public static boolean[] initProbes(MethodHandles.Lookup lookup, String name, Class type) {
      return Offline.getProbes(4601005835596144362L,
          "com/fenvevo/txresult/usecase/ConvertAmountToAmountStringUseCase_Factory$InstanceHolder", 2);
    }

    /**
     * The private constructor stops outside code from creating holders; only the static INSTANCE
     * is used.
     */
    private InstanceHolder() {
      boolean[] probes = (boolean[]) ConvertAmountToAmountStringUseCase_Factory_InstanceHolder_ProbesHolder.get();
      probes[0] = true;
    }
  }
}
