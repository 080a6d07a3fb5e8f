/*
 * Declares a Dagger module with no bindings of its own; it only pulls in
 * HiltInternalAuthRequestProviderModule through includes, so installing this class brings in that
 * module's bindings.
 */
package com.fenvevo.identity.auth.implementation.di;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

@dagger.Module(
  includes = HiltInternalAuthRequestProviderModule.class
)
public final class HiltWrapper_HiltInternalAuthRequestProviderModule {
        public HiltWrapper_HiltInternalAuthRequestProviderModule() {
        boolean[] $jacocoInit = (boolean[]) HiltWrapper_HiltInternalAuthRequestProviderModuleProbes.get();
        $jacocoInit[0] = true;
    }
    
    /**
     * Ignores its arguments and asks the JaCoCo runtime for a one-slot probe array; the
     * constructor marks slot 0 of it.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(5005302129122191556L, "com/fenvevo/identity/auth/implementation/di/HiltWrapper_HiltInternalAuthRequestProviderModule", 1);
    }
}
