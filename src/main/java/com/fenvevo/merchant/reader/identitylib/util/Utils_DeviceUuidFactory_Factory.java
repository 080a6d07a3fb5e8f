/*
 * Builds Utils.DeviceUuidFactory objects for Dagger from a single Context provider and marks
 * JaCoCo coverage probes along the way. get goes through provideInstance, which resolves the
 * context and passes it to newInstance, the one place the constructor is called. create builds the
 * factory itself. The probe slots come from Utils_DeviceUuidFactory_Factory_Probes, which loads
 * them on first use through $jacocoInit here.
 */
package com.fenvevo.merchant.reader.identitylib.util;

import android.content.Context;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class Utils_DeviceUuidFactory_Factory implements Factory<Utils.DeviceUuidFactory> {
  private final Provider<Context> contextProvider;

  public Utils_DeviceUuidFactory_Factory(Provider<Context> contextProvider) {
    boolean[] $jacocoInit = Utils_DeviceUuidFactory_Factory_Probes.getProbes();
    $jacocoInit[0] = true;
    this.contextProvider = contextProvider;
    $jacocoInit[1] = true;
  }

  @Override
  public Utils.DeviceUuidFactory get() {
    boolean[] $jacocoInit = Utils_DeviceUuidFactory_Factory_Probes.getProbes();
    // One get() call marks slots 6, 4, 5 and 7 in that order, because provideInstance runs between
    // the two marks.
    $jacocoInit[6] = true;
    Utils.DeviceUuidFactory provide = provideInstance();
    $jacocoInit[7] = true;
    return provide;
  }

  public static Utils_DeviceUuidFactory_Factory create(Provider<Context> contextProvider) {
    boolean[] $jacocoInit = Utils_DeviceUuidFactory_Factory_Probes.getProbes();
    Utils_DeviceUuidFactory_Factory factory = new Utils_DeviceUuidFactory_Factory(contextProvider);
    $jacocoInit[2] = true;
    return factory;
  }

  public static Utils.DeviceUuidFactory newInstance(Context context) {
    boolean[] $jacocoInit = Utils_DeviceUuidFactory_Factory_Probes.getProbes();
    Utils.DeviceUuidFactory deviceUuidFactory = new Utils.DeviceUuidFactory(context);
    $jacocoInit[3] = true;
    return deviceUuidFactory;
  }

  public Utils.DeviceUuidFactory provideInstance() {
    boolean[] $jacocoInit = Utils_DeviceUuidFactory_Factory_Probes.getProbes();
    $jacocoInit[4] = true;
    // The context provider is read on every call, so each get() returns a new
    // Utils.DeviceUuidFactory.
    Utils.DeviceUuidFactory deviceUuidFactory = newInstance(contextProvider.get());
    $jacocoInit[5] = true;
    return deviceUuidFactory;
  }

  // Fetches this class's coverage probe array from the JaCoCo agent.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    // Requests 8 slots, one past the highest index 7 that this class sets.
    return Offline.getProbes(-8270611156553958196L,
        "com/fenvevo/merchant/reader/identitylib/util/Utils_DeviceUuidFactory_Factory", 8);
  }
}
