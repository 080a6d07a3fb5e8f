/*
 * Builds NetworkModifier objects around an Android Context taken from a Provider, with get()
 * delegating to provide(), which fetches the Context and calls the static newInstance.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import android.content.Context;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModifier_Factory implements Factory {
  // Resolved on every provide() call, so each NetworkModifier receives whatever Context the
  // provider returns at that moment.
  private final Provider<Context> contextProvider;

  public NetworkModifier_Factory(Provider<Context> contextProvider) {
      boolean[] $jacocoInit = (boolean[]) NetworkModifier_Factory_Probes.get();
      $jacocoInit[0] = true;
      this.contextProvider = contextProvider;
      $jacocoInit[1] = true;
  }

  public static NetworkModifier_Factory create(Provider<Context> contextProvider) {
      boolean[] $jacocoInit = (boolean[]) NetworkModifier_Factory_Probes.get();
      NetworkModifier_Factory networkModifier_Factory = new NetworkModifier_Factory(contextProvider);
      $jacocoInit[2] = true;
      return networkModifier_Factory;
  }

  // Passes the Context straight to the constructor; this factory does not check it for null.
  public static NetworkModifier newInstance(Context context) {
      boolean[] $jacocoInit = (boolean[]) NetworkModifier_Factory_Probes.get();
      NetworkModifier networkModifier = new NetworkModifier(context);
      $jacocoInit[3] = true;
      return networkModifier;
  }

  @Override
  public Object get() {
      boolean[] $jacocoInit = (boolean[]) NetworkModifier_Factory_Probes.get();
      $jacocoInit[6] = true;
      NetworkModifier networkModifier = provide();
      $jacocoInit[7] = true;
      return networkModifier;
  }

  public NetworkModifier provide() {
      boolean[] $jacocoInit = (boolean[]) NetworkModifier_Factory_Probes.get();
      $jacocoInit[4] = true;
      NetworkModifier newInstance = newInstance(contextProvider.get());
      $jacocoInit[5] = true;
      return newInstance;
  }

  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    // Eight probes, indices 0 through 7, are set across this class, so the count given here must
    // cover every index the methods write or a write would fall outside the array.
    return Offline.getProbes(-3373756282029586930L,
        "com/fenvevo/base/analytics/observability/modifiers/NetworkModifier_Factory", 8);
  }
}
