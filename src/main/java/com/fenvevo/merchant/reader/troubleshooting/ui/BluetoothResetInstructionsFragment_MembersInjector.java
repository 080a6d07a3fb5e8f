/*
 * Dagger members injector that fills five fields of BluetoothResetInstructionsFragment. create()
 * stores five providers; injectMembers(Object) casts and delegates to the typed overload, which
 * pulls one value from each provider in a fixed order and hands it to the matching static inject
 * method. Those static setters can also set a single field directly. Probe marks go into the
 * shared sixteen-entry array from BluetoothResetInstructionsFragmentMembersInjectorProbeCache.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.util.WebUtil;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothResetInstructionsUiModelUseCase;
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase;
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase;

import dagger.MembersInjector;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class BluetoothResetInstructionsFragment_MembersInjector implements MembersInjector {
  /**
   * Providers are kept rather than values: each injectMembers call asks every provider again, so
   * whether fragments share an instance depends on the provider.
   */
  private final Provider<WebUtil> webUtilProvider;
  private final Provider<ConfigProvider> appConfigProvider;
  private final Provider<GetBluetoothResetInstructionsUiModelUseCase> getBluetoothResetInstructionsUiModelUseCaseProvider;
  private final Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider;
  private final Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider;

  public BluetoothResetInstructionsFragment_MembersInjector(Provider<WebUtil> webUtilProvider,
                                                            Provider<ConfigProvider> appConfigProvider,
                                                            Provider<GetBluetoothResetInstructionsUiModelUseCase> getBluetoothResetInstructionsUiModelUseCaseProvider,
                                                            Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider,
                                                            Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider) {
    boolean[] probes = (boolean[]) BluetoothResetInstructionsFragmentMembersInjectorProbeCache.get();
    // Probe 0 is marked before the fields are stored and 1 after, so both set means construction
    // finished.
    probes[0] = true;
    this.webUtilProvider = webUtilProvider;
    this.appConfigProvider = appConfigProvider;
    this.getBluetoothResetInstructionsUiModelUseCaseProvider = getBluetoothResetInstructionsUiModelUseCaseProvider;
    this.getBaseSupportUrlByCountryUseCaseProvider = getBaseSupportUrlByCountryUseCaseProvider;
    this.getReaderMarketingNameUseCaseProvider = getReaderMarketingNameUseCaseProvider;
    probes[1] = true;
  }

  /**
   * Returns a new injector on each call, typed as MembersInjector of the fragment although the
   * class implements the raw interface.
   */
  public static MembersInjector<BluetoothResetInstructionsFragment> create(Provider<WebUtil> webUtilProvider, Provider<ConfigProvider> appConfigProvider, Provider<GetBluetoothResetInstructionsUiModelUseCase> getBluetoothResetInstructionsUiModelUseCaseProvider, Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider, Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider) {
    boolean[] probes = (boolean[]) BluetoothResetInstructionsFragmentMembersInjectorProbeCache.get();
    BluetoothResetInstructionsFragment_MembersInjector injector = new BluetoothResetInstructionsFragment_MembersInjector(webUtilProvider, appConfigProvider, getBluetoothResetInstructionsUiModelUseCaseProvider, getBaseSupportUrlByCountryUseCaseProvider, getReaderMarketingNameUseCaseProvider);
    probes[2] = true;
    return injector;
  }

  /**
   * Writes the fragment field directly, so the field must be reachable from this package; no null
   * check is made and a null value is stored as given.
   */
  public static void injectAppConfigProvider(BluetoothResetInstructionsFragment instance, ConfigProvider appConfigProvider) {
    boolean[] probes = (boolean[]) BluetoothResetInstructionsFragmentMembersInjectorProbeCache.get();
    instance.appConfigProvider = appConfigProvider;
    probes[4] = true;
  }

  /**
   * Uses probe 6, while the typed injectMembers calls it after probe 5's setter; probe numbers do
   * not follow call order.
   */
  public static void injectGetBaseSupportUrlByCountryUseCase(BluetoothResetInstructionsFragment instance, GetBaseSupportUrlByCountryUseCase getBaseSupportUrlByCountryUseCase) {
    boolean[] probes = (boolean[]) BluetoothResetInstructionsFragmentMembersInjectorProbeCache.get();
    instance.getBaseSupportUrlByCountryUseCase = getBaseSupportUrlByCountryUseCase;
    probes[6] = true;
  }

  public static void injectGetBluetoothResetInstructionsUiModelUseCase(BluetoothResetInstructionsFragment instance, GetBluetoothResetInstructionsUiModelUseCase getBluetoothResetInstructionsUiModelUseCase) {
    boolean[] probes = (boolean[]) BluetoothResetInstructionsFragmentMembersInjectorProbeCache.get();
    instance.getBluetoothResetInstructionsUiModelUseCase = getBluetoothResetInstructionsUiModelUseCase;
    probes[5] = true;
  }

  public static void injectGetReaderMarketingNameUseCase(BluetoothResetInstructionsFragment instance, GetReaderMarketingNameUseCase getReaderMarketingNameUseCase) {
    boolean[] probes = (boolean[]) BluetoothResetInstructionsFragmentMembersInjectorProbeCache.get();
    instance.getReaderMarketingNameUseCase = getReaderMarketingNameUseCase;
    probes[7] = true;
  }

  public static void injectWebUtil(BluetoothResetInstructionsFragment instance, WebUtil webUtil) {
    boolean[] probes = (boolean[]) BluetoothResetInstructionsFragmentMembersInjectorProbeCache.get();
    instance.webUtil = webUtil;
    probes[3] = true;
  }

  @Override
  public void injectMembers(Object instance) {
    boolean[] probes = (boolean[]) BluetoothResetInstructionsFragmentMembersInjectorProbeCache.get();
    probes[14] = true;
    // Any instance that is not a BluetoothResetInstructionsFragment fails the cast with
    // ClassCastException before any field is touched.
    injectMembers((BluetoothResetInstructionsFragment) instance);
    probes[15] = true;
  }

  public void injectMembers(BluetoothResetInstructionsFragment instance) {
    boolean[] probes = (boolean[]) BluetoothResetInstructionsFragmentMembersInjectorProbeCache.get();
    // Fields are set in order webUtil, appConfigProvider, UI model use case, support URL use case,
    // marketing name use case; if a provider throws, earlier fields stay set and later ones are
    // left as they were. Probes 8 to 13 mark how far this got.
    probes[8] = true;
    injectWebUtil(instance, this.webUtilProvider.get());
    probes[9] = true;
    injectAppConfigProvider(instance, this.appConfigProvider.get());
    probes[10] = true;
    injectGetBluetoothResetInstructionsUiModelUseCase(instance, this.getBluetoothResetInstructionsUiModelUseCaseProvider.get());
    probes[11] = true;
    injectGetBaseSupportUrlByCountryUseCase(instance, this.getBaseSupportUrlByCountryUseCaseProvider.get());
    probes[12] = true;
    injectGetReaderMarketingNameUseCase(instance, this.getReaderMarketingNameUseCaseProvider.get());
    probes[13] = true;
  }

  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    // Sixteen entries cover indices 0 to 15, all of which are marked in this class.
    return Offline.getProbes(-5885083310064772619L, "com/fenvevo/merchant/reader/troubleshooting/ui/BluetoothResetInstructionsFragment_MembersInjector", 16);
  }
}
