/*
 * Adds HiltAuthModule to the graph through @Module includes, so installing this module brings in
 * all of its bindings. It declares no provider methods of its own, and its constructor only sets
 * its single coverage slot.
 */
package com.fenvevo.identity.auth.implementation.di;

import dagger.Module;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

@Module(
  includes = {HiltAuthModule.class}
)
public final class HiltWrapper_HiltAuthModule {
  public HiltWrapper_HiltAuthModule() {
    boolean[] probes = (boolean[]) HiltWrapper_HiltAuthModuleProbes.get();
    probes[0] = true;
  }

  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    // One slot, since the constructor is the only tracked block.
    return Offline.getProbes(7369051112986937397L,
            "com/fenvevo/identity/auth/implementation/di/HiltWrapper_HiltAuthModule", 1);
  }
}
