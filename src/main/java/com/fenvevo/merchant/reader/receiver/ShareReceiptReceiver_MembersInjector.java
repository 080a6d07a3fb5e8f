/*
 * Fills the analytics field of an existing ShareReceiptReceiver for Dagger, without using a
 * constructor. A caller builds the injector with create() around an Analytics provider and then
 * calls injectMembers on each receiver. The untyped overload casts its argument and defers to the
 * typed one, which takes one Analytics value from the provider and stores it through
 * injectAnalytics. All methods share one JaCoCo probe array from
 * ShareReceiptReceiver_MembersInjector_ProbeCache.
 */
package com.fenvevo.merchant.reader.receiver;

import com.fenvevo.analyticskit.Analytics;

import dagger.MembersInjector;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

/**
 * The class implements the raw MembersInjector type, so the Object overload of injectMembers is
 * the interface method.
 */
public final class ShareReceiptReceiver_MembersInjector implements MembersInjector {
  private final Provider<Analytics> analyticsProvider;

  public ShareReceiptReceiver_MembersInjector(Provider<Analytics> analyticsProvider) {
    boolean[] $jacocoInit = (boolean[]) ShareReceiptReceiver_MembersInjector_ProbeCache.get();
    $jacocoInit[0] = true;
    this.analyticsProvider = analyticsProvider;
    $jacocoInit[1] = true;
  }

  public static MembersInjector<ShareReceiptReceiver> create(
      Provider<Analytics> analyticsProvider) {
    boolean[] $jacocoInit = (boolean[]) ShareReceiptReceiver_MembersInjector_ProbeCache.get();
    ShareReceiptReceiver_MembersInjector injector = new ShareReceiptReceiver_MembersInjector(analyticsProvider);
    $jacocoInit[2] = true;
    return injector;
  }

  @Override
  public void injectMembers(Object instance) {
    boolean[] $jacocoInit = (boolean[]) ShareReceiptReceiver_MembersInjector_ProbeCache.get();
    $jacocoInit[6] = true;
    // An argument that is not a ShareReceiptReceiver fails here with ClassCastException, before
    // any field is written.
    injectMembers((ShareReceiptReceiver)instance);
    $jacocoInit[7] = true;
  }

  public void injectMembers(ShareReceiptReceiver instance) {
    boolean[] $jacocoInit = (boolean[]) ShareReceiptReceiver_MembersInjector_ProbeCache.get();
    $jacocoInit[4] = true;
    // The provider is asked again on each injection, so each receiver gets whatever value it
    // returns at that moment.
    injectAnalytics(instance, analyticsProvider.get());
    $jacocoInit[5] = true;
  }

  public static void injectAnalytics(ShareReceiptReceiver instance, Analytics analytics) {
    boolean[] $jacocoInit = (boolean[]) ShareReceiptReceiver_MembersInjector_ProbeCache.get();
    // The field is written directly, so it must be visible from this package; a null instance
    // throws NullPointerException here.
    instance.analytics = analytics;
    $jacocoInit[3] = true;
  }

  // Supplies the JaCoCo probe array of this class.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    // The array has 8 slots, matching slots 0 through 7 used by the methods above.
    return Offline.getProbes(4066304081499284969L, "com/fenvevo/merchant/reader/receiver/ShareReceiptReceiver_MembersInjector", 8);
  }
}
