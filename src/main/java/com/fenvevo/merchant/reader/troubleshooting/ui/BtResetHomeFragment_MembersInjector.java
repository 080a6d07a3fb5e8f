/*
 * Fills the injectable fields of a BtResetHomeFragment from five providers. injectMembers reads
 * each provider once, in a fixed order, and writes each value into the fragment. The first three
 * go through static setters of BtTroubleshootingFragment_MembersInjector, the last two through
 * this class's own static setters. create only wraps the providers. Each method also sets JaCoCo
 * probes in one array shared by the class and loaded on first use by
 * BtResetHomeFragment_MembersInjectorProbes.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingContract;
import com.fenvevo.merchant.reader.util.ReaderOSUtils;

import dagger.MembersInjector;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class BtResetHomeFragment_MembersInjector implements MembersInjector {
  /**
   * The providers are held for the injector's lifetime and asked for a value on each injectMembers
   * call, not at construction.
   */
  private final Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider;

  private final Provider<BtTroubleshootingContract.Presenter> mBtTroubleshootingPresenterProvider;

  private final Provider<ReaderObservabilityAdapterApi> mObservabilityAdapterProvider;

  private final Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider;

  private final Provider<ReaderOSUtils> mOSUtilsReaderProvider;

  public BtResetHomeFragment_MembersInjector(
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<BtTroubleshootingContract.Presenter> mBtTroubleshootingPresenterProvider,
      Provider<ReaderObservabilityAdapterApi> mObservabilityAdapterProvider,
      Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider,
      Provider<ReaderOSUtils> mOSUtilsReaderProvider) {
    // Slots 0 and 1 bracket the field assignments; this class uses slots 0 to 12 of its probe
    // array.
    boolean[] $jacocoInit = (boolean[]) BtResetHomeFragment_MembersInjectorProbes.get();
    $jacocoInit[0] = true;
    this.mReaderPreferencesManagerProvider = mReaderPreferencesManagerProvider;
    this.mBtTroubleshootingPresenterProvider = mBtTroubleshootingPresenterProvider;
    this.mObservabilityAdapterProvider = mObservabilityAdapterProvider;
    this.mReaderConfigurationModelProvider = mReaderConfigurationModelProvider;
    this.mOSUtilsReaderProvider = mOSUtilsReaderProvider;
    $jacocoInit[1] = true;
  }

  public static MembersInjector<BtResetHomeFragment> create(
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<BtTroubleshootingContract.Presenter> mBtTroubleshootingPresenterProvider,
      Provider<ReaderObservabilityAdapterApi> mObservabilityAdapterProvider,
      Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider,
      Provider<ReaderOSUtils> mOSUtilsReaderProvider) {
    boolean[] $jacocoInit = (boolean[]) BtResetHomeFragment_MembersInjectorProbes.get();
    // The providers are only stored, so create can run before any dependency is ready to be made.
    BtResetHomeFragment_MembersInjector btResetHomeFragment_MembersInjector = new BtResetHomeFragment_MembersInjector(mReaderPreferencesManagerProvider, mBtTroubleshootingPresenterProvider, mObservabilityAdapterProvider, mReaderConfigurationModelProvider, mOSUtilsReaderProvider);
    $jacocoInit[2] = true;
    return btResetHomeFragment_MembersInjector;
  }

  /**
   * The value is written straight into the fragment's field, so that field can't be private; a
   * null instance throws NullPointerException here.
   */
  public static void injectMOSUtilsReader(BtResetHomeFragment instance, ReaderOSUtils mOSUtilsReader) {
    boolean[] $jacocoInit = (boolean[]) BtResetHomeFragment_MembersInjectorProbes.get();
    instance.mOSUtilsReader = mOSUtilsReader;
    $jacocoInit[4] = true;
  }

  /**
   * This uses the same direct write as injectMOSUtilsReader. Its probe slot is 3 and that one's is
   * 4, matching the order injectMembers calls them rather than source order.
   */
  public static void injectMReaderConfigurationModel(BtResetHomeFragment instance,
      ReaderConfigurationModel mReaderConfigurationModel) {
    boolean[] $jacocoInit = (boolean[]) BtResetHomeFragment_MembersInjectorProbes.get();
    instance.mReaderConfigurationModel = mReaderConfigurationModel;
    $jacocoInit[3] = true;
  }

  @Override
  public void injectMembers(Object instance) {
    boolean[] $jacocoInit = (boolean[]) BtResetHomeFragment_MembersInjectorProbes.get();
    $jacocoInit[11] = true;
    // The cast throws ClassCastException for any object that isn't a BtResetHomeFragment, before
    // any provider is asked for a value.
    injectMembers((BtResetHomeFragment) instance);
    $jacocoInit[12] = true;
  }

  public void injectMembers(BtResetHomeFragment instance) {
    boolean[] $jacocoInit = (boolean[]) BtResetHomeFragment_MembersInjectorProbes.get();
    $jacocoInit[5] = true;
    // Fields are set one at a time in this order; if a provider throws partway, the fields before
    // it are already set and the rest keep their old values.
    BtTroubleshootingFragment_MembersInjector.injectMReaderPreferencesManager(instance, this.mReaderPreferencesManagerProvider.get());
    $jacocoInit[6] = true;
    BtTroubleshootingFragment_MembersInjector.injectMBtTroubleshootingPresenter(instance, this.mBtTroubleshootingPresenterProvider.get());
    $jacocoInit[7] = true;
    BtTroubleshootingFragment_MembersInjector.injectMObservabilityAdapter(instance, this.mObservabilityAdapterProvider.get());
    $jacocoInit[8] = true;
    // Provider results are stored as returned, without a null check.
    injectMReaderConfigurationModel(instance, this.mReaderConfigurationModelProvider.get());
    $jacocoInit[9] = true;
    injectMOSUtilsReader(instance, this.mOSUtilsReaderProvider.get());
    $jacocoInit[10] = true;
  }

  // Coverage probes for this class, loaded lazily by BtResetHomeFragment_MembersInjectorProbes.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
    // A probe count of 13 covers slots 0 to 12 set across this class.
    return Offline.getProbes(7597751318899962313L, "com/fenvevo/merchant/reader/troubleshooting/ui/BtResetHomeFragment_MembersInjector", 13);
  }
}
