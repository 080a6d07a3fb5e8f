/*
 * Declares an empty Dagger module whose only job is to include HiltIdentityLibObservabilityModule,
 * so a component that installs this wrapper gets that module's bindings. Its constructor only
 * marks two coverage probes.
 */
package com.fenvevo.merchant.reader.identitylib.observability;

import dagger.Module;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

@Module(
    includes = {
        HiltIdentityLibObservabilityModule.class
    }
)
public final class HiltWrapper_HiltIdentityLibObservabilityModule {
  public HiltWrapper_HiltIdentityLibObservabilityModule() {
    boolean[] probes = (boolean[]) HiltWrapper_HiltIdentityLibObservabilityModuleProbes.get();
    probes[0] = true;
    probes[1] = true;
  }

  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
    // Probe array of 2 flags, one for each probe set in the constructor.
    return Offline.getProbes(922327946442844551L,
        "com/fenvevo/merchant/reader/identitylib/observability/HiltWrapper_HiltIdentityLibObservabilityModule", 2);
  }
}
