/*
 * Declares a Dagger module with no bindings of its own that brings in HiltReaderDependenciesModule
 * through includes, so a component using this wrapper gets that module's bindings.
 */
package com.fenvevo.merchant.reader.di.hilt;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

@dagger.Module(
    includes = HiltReaderDependenciesModule.class
)
public final class HiltWrapper_HiltReaderDependenciesModule {
  /**
   * The constructor only marks two coverage probes; the module holds no state.
   */
  public HiltWrapper_HiltReaderDependenciesModule() {
    boolean[] $jacocoInit = (boolean[]) HiltWrapper_HiltReaderDependenciesModuleProbeCache.get();
    $jacocoInit[0] = true;
    $jacocoInit[1] = true;
  }

  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(2466876215452811481L, "com/fenvevo/merchant/reader/di/hilt/HiltWrapper_HiltReaderDependenciesModule", 2);
  }
}
