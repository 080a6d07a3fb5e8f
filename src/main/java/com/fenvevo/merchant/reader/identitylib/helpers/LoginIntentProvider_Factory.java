/*
 * Builds LoginIntentProvider objects for Dagger's Factory interface from three dependencies: an
 * IdentityAuthLoginToggle, an AuthRequestProvider and an AffiliateModel. Each comes from a
 * Provider that the constructor stores. get() calls getLoginIntentProvider(), which resolves all
 * three providers on every call and passes them to the static newInstance(), so no result is
 * reused between calls. create() and newInstance() offer the same steps without an existing
 * factory. An eight-slot JaCoCo array, loaded once by LoginIntentProvider_FactoryProbes, records
 * which methods have run.
 */
package com.fenvevo.merchant.reader.identitylib.helpers;

import com.fenvevo.identity.auth.api.sso.provider.AuthRequestProvider;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.models.AffiliateModel;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class LoginIntentProvider_Factory implements Factory {
  /**
   * The three provider fields are read only in getLoginIntentProvider(), and they are resolved in
   * declaration order.
   */
  private final Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider;

  private final Provider<AuthRequestProvider> authRequestProvider;

  private final Provider<AffiliateModel> affiliateModelProvider;

  public LoginIntentProvider_Factory(
      Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider,
      Provider<AuthRequestProvider> authRequestProvider,
      Provider<AffiliateModel> affiliateModelProvider) {
    boolean[] $jacocoInit = (boolean[]) LoginIntentProvider_FactoryProbes.get();
    $jacocoInit[0] = true;
    this.identityAuthLoginToggleProvider = identityAuthLoginToggleProvider;
    this.authRequestProvider = authRequestProvider;
    this.affiliateModelProvider = affiliateModelProvider;
    $jacocoInit[1] = true;
  }

  public static LoginIntentProvider_Factory create(
      Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider,
      Provider<AuthRequestProvider> authRequestProvider,
      Provider<AffiliateModel> affiliateModelProvider) {
    // Only slot 2 is marked here; the constructor this calls marks slots 0 and 1 itself.
    boolean[] $jacocoInit = (boolean[]) LoginIntentProvider_FactoryProbes.get();
    LoginIntentProvider_Factory factory = new LoginIntentProvider_Factory(identityAuthLoginToggleProvider,
        authRequestProvider, affiliateModelProvider);
    $jacocoInit[2] = true;
    return factory;
  }

  /**
   * Argument order must match LoginIntentProvider's constructor: toggle, then auth request
   * provider, then affiliate model.
   */
  public static LoginIntentProvider newInstance(IdentityAuthLoginToggle identityAuthLoginToggle,
      AuthRequestProvider authRequestProvider, AffiliateModel affiliateModel) {
    boolean[] $jacocoInit = (boolean[]) LoginIntentProvider_FactoryProbes.get();
    LoginIntentProvider loginIntentProvider = new LoginIntentProvider(
        identityAuthLoginToggle, authRequestProvider, affiliateModel);
    $jacocoInit[3] = true;
    return loginIntentProvider;
  }

  /**
   * Marks slot 6, lets getLoginIntentProvider() mark 4 and 5, then marks 7, so a completed call
   * sets slots 4 to 7.
   */
  @Override
  public Object get() {
    boolean[] $jacocoInit = (boolean[]) LoginIntentProvider_FactoryProbes.get();
    $jacocoInit[6] = true;
    LoginIntentProvider loginIntentProvider = getLoginIntentProvider();
    $jacocoInit[7] = true;
    return loginIntentProvider;
  }

  public LoginIntentProvider getLoginIntentProvider() {
    boolean[] $jacocoInit = (boolean[]) LoginIntentProvider_FactoryProbes.get();
    $jacocoInit[4] = true;
    // Java evaluates the arguments left to right, so the toggle is resolved first and the
    // affiliate model last. If one provider throws, the later ones are not called and no instance
    // is built.
    LoginIntentProvider newInstance = newInstance(
        identityAuthLoginToggleProvider.get(),
        authRequestProvider.get(),
        affiliateModelProvider.get());
    // Slot 5 is reached only after all three providers and the constructor have returned normally.
    $jacocoInit[5] = true;
    return newInstance;
  }

  // Returns the coverage probe array registered for this class.
  public static boolean[] initProbes(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(3165037612429117557L,
        "com/fenvevo/merchant/reader/identitylib/helpers/LoginIntentProvider_Factory", 8);
  }
}
