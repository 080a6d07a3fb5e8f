/*
 * Builds SendSmsReceiptPresenter objects for Dagger. The factory keeps three providers. On each
 * get() call it asks each provider for a value and passes the identity model, analytics and event
 * bus wrapper to the presenter constructor through newInstance(). create() wraps the given
 * providers in a new factory, and newInstance() can also be called directly with ready values.
 * Every method first fetches the class's shared JaCoCo probe array from
 * SendSmsReceiptPresenter_Factory_ProbeCache and marks its slots as it runs, leaving the returned
 * objects unaffected.
 */
package com.fenvevo.merchant.reader.presenter;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class SendSmsReceiptPresenter_Factory implements Factory<SendSmsReceiptPresenter> {
  /**
   * Source of the IdentityModel for each new presenter; it is read on every provide() call, not
   * once at construction.
   */
  private final Provider<IdentityModel> identityModelProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<EventBusWrapper> eventBusWrapperProvider;

  public SendSmsReceiptPresenter_Factory(Provider<IdentityModel> identityModelProvider,
      Provider<Analytics> analyticsProvider, Provider<EventBusWrapper> eventBusWrapperProvider) {
    // The probe array is shared by all instances of this class; the constructor marks slots 0 and
    // 1.
    boolean[] $jacocoInit = (boolean[]) SendSmsReceiptPresenter_Factory_ProbeCache.get();
    $jacocoInit[0] = true;
    this.identityModelProvider = identityModelProvider;
    this.analyticsProvider = analyticsProvider;
    this.eventBusWrapperProvider = eventBusWrapperProvider;
    $jacocoInit[1] = true;
  }

  @Override
  public SendSmsReceiptPresenter get() {
    boolean[] $jacocoInit = (boolean[]) SendSmsReceiptPresenter_Factory_ProbeCache.get();
    $jacocoInit[6] = true;
    // get() is the Provider entry point and only delegates to provide(), so both build the
    // presenter the same way.
    SendSmsReceiptPresenter presenter = provide();
    $jacocoInit[7] = true;
    return presenter;
  }

  public SendSmsReceiptPresenter provide() {
    boolean[] $jacocoInit = (boolean[]) SendSmsReceiptPresenter_Factory_ProbeCache.get();
    $jacocoInit[4] = true;
    // Values are fetched in constructor order: identity model, analytics, event bus wrapper. A
    // provider that throws stops the build before any presenter exists.
    SendSmsReceiptPresenter presenter = newInstance(identityModelProvider.get(), analyticsProvider.get(), eventBusWrapperProvider.get());
    $jacocoInit[5] = true;
    return presenter;
  }

  public static SendSmsReceiptPresenter_Factory create(
      Provider<IdentityModel> identityModelProvider, Provider<Analytics> analyticsProvider,
      Provider<EventBusWrapper> eventBusWrapperProvider) {
    boolean[] $jacocoInit = (boolean[]) SendSmsReceiptPresenter_Factory_ProbeCache.get();
    // The providers are not null-checked, so a null provider only fails later, when provide()
    // calls get() on it.
    SendSmsReceiptPresenter_Factory factory = new SendSmsReceiptPresenter_Factory(identityModelProvider, analyticsProvider, eventBusWrapperProvider);
    $jacocoInit[2] = true;
    return factory;
  }

  public static SendSmsReceiptPresenter newInstance(IdentityModel identityModel, Analytics analytics,
      EventBusWrapper eventBusWrapper) {
    boolean[] $jacocoInit = (boolean[]) SendSmsReceiptPresenter_Factory_ProbeCache.get();
    SendSmsReceiptPresenter instance = new SendSmsReceiptPresenter(identityModel, analytics, eventBusWrapper);
    $jacocoInit[3] = true;
    return instance;
  }

  // Supplies the JaCoCo probe array of this class.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    // The third argument, 8, is the array length, which matches slots 0 through 7 used by the
    // methods above.
    return Offline.getProbes(-1940993532596877142L, "com/fenvevo/merchant/reader/presenter/SendSmsReceiptPresenter_Factory", 8);
  }
}
