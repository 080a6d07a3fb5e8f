/*
 * Supplies the ObservabilityProvider that HiltIdentityLibObservabilityModule.Companion provides,
 * as a Dagger factory with no inputs. create returns one shared factory held by the nested
 * InstanceHolder. get delegates to the static provideIdentityObservabilityProvider, which calls
 * the module method and rejects a null result. Two probe arrays are kept: one for the outer class
 * and one for InstanceHolder, each fetched lazily through its own Probes class.
 */
package com.fenvevo.merchant.reader.identitylib.observability;

import com.fenvevo.observabilitylib.ObservabilityProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class HiltIdentityLibObservabilityModule_Companion_ProvideIdentityObservabilityProviderFactory implements Factory<ObservabilityProvider> {
  public HiltIdentityLibObservabilityModule_Companion_ProvideIdentityObservabilityProviderFactory(
      ) {
    boolean[] probes = (boolean[]) HiltIdentityLibObservabilityModule_Companion_ProvideIdentityObservabilityProviderFactoryProbes.get();
    probes[0] = true;
    probes[1] = true;
  }

  @Override
  public ObservabilityProvider get() {
    boolean[] probes = (boolean[]) HiltIdentityLibObservabilityModule_Companion_ProvideIdentityObservabilityProviderFactoryProbes.get();
    // Calls the module on every get; whether the same provider object comes back depends on the
    // module method, not on this factory.
    ObservabilityProvider it = provideIdentityObservabilityProvider();
    probes[4] = true;
    return it;
  }

  public static HiltIdentityLibObservabilityModule_Companion_ProvideIdentityObservabilityProviderFactory create(
      ) {
    boolean[] probes = (boolean[]) HiltIdentityLibObservabilityModule_Companion_ProvideIdentityObservabilityProviderFactoryProbes.get();
    // Returns the single shared instance instead of constructing one; the factory has no fields,
    // so one instance serves every caller.
    HiltIdentityLibObservabilityModule_Companion_ProvideIdentityObservabilityProviderFactory it = InstanceHolder.INSTANCE;
    probes[2] = true;
    return it;
  }

  public static ObservabilityProvider provideIdentityObservabilityProvider() {
    boolean[] probes = (boolean[]) HiltIdentityLibObservabilityModule_Companion_ProvideIdentityObservabilityProviderFactoryProbes.get();
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // this method never returns null.
    ObservabilityProvider it = Preconditions.checkNotNullFromProvides(HiltIdentityLibObservabilityModule.Companion.provideIdentityObservabilityProvider());
    probes[3] = true;
    return it;
  }

  /**
   * Probe array of 7 flags for the outer class; the parameters are not read.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
    return Offline.getProbes(7866203664622852116L,
        "com/fenvevo/merchant/reader/identitylib/observability/HiltIdentityLibObservabilityModule_Companion_ProvideIdentityObservabilityProviderFactory",
        7);
  }

  /**
   * Holder idiom: the JVM runs the static initializer only on first access to INSTANCE, so the
   * factory is created lazily and exactly once without explicit locking.
   */
  public static final class InstanceHolder {
    private static final HiltIdentityLibObservabilityModule_Companion_ProvideIdentityObservabilityProviderFactory INSTANCE;

    private InstanceHolder() {
      boolean[] probes = (boolean[]) HiltIdentityLibObservabilityModule_Companion_ProvideIdentityObservabilityProviderFactoryInstanceHolderProbes.get();
      probes[0] = true;
      probes[1] = true;
    }

    static {
      boolean[] probes = (boolean[]) HiltIdentityLibObservabilityModule_Companion_ProvideIdentityObservabilityProviderFactoryInstanceHolderProbes.get();
      // Runs once during class initialization, which the JVM serializes across threads.
      INSTANCE = new HiltIdentityLibObservabilityModule_Companion_ProvideIdentityObservabilityProviderFactory();
      probes[2] = true;
    }

    /**
     * Separate probe array of 3 flags for the nested class, since JaCoCo tracks each class on its
     * own.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
      return Offline.getProbes(-2426133443355648380L,
          "com/fenvevo/merchant/reader/identitylib/observability/HiltIdentityLibObservabilityModule_Companion_ProvideIdentityObservabilityProviderFactory$InstanceHolder",
          3);
    }
  }
}
