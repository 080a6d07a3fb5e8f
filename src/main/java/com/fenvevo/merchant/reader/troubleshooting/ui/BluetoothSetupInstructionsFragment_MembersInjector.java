/*
 * Fills the four dependency fields of a BluetoothSetupInstructionsFragment from Dagger providers.
 * The constructor, or create, stores the providers. injectMembers then pulls one value from each
 * provider in a fixed order and passes it to the matching static inject method, which writes the
 * fragment field directly. Every method also sets its own slot in one shared JaCoCo probe array,
 * which BluetoothSetupInstructionsFragmentMembersInjectorProbes obtains once through $jacocoInit.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.util.WebUtil;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothSetupInstructionsUiModelUseCase;
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase;

import dagger.MembersInjector;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

/**
 * Keeps providers rather than values, so each injectMembers call asks every provider again.
 * Whether the same object comes back each time depends on the provider's scope.
 */
public final class BluetoothSetupInstructionsFragment_MembersInjector implements MembersInjector<BluetoothSetupInstructionsFragment> {
  private final Provider<WebUtil> webUtilProvider;

  private final Provider<ConfigProvider> appConfigProvider;

  private final Provider<GetBluetoothSetupInstructionsUiModelUseCase> getBluetoothSetupInstructionsUiModelUseCaseProvider;

  private final Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider;

  public BluetoothSetupInstructionsFragment_MembersInjector(Provider<WebUtil> webUtilProvider,
      Provider<ConfigProvider> appConfigProvider,
      Provider<GetBluetoothSetupInstructionsUiModelUseCase> getBluetoothSetupInstructionsUiModelUseCaseProvider,
      Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider) {
    // Slot 0 is set on entry and slot 1 after the four stores, so coverage shows whether
    // construction ran to the end.
    boolean[] $jacocoData = (boolean[]) BluetoothSetupInstructionsFragmentMembersInjectorProbes.get();
    $jacocoData[0] = true;
    this.webUtilProvider = webUtilProvider;
    this.appConfigProvider = appConfigProvider;
    this.getBluetoothSetupInstructionsUiModelUseCaseProvider = getBluetoothSetupInstructionsUiModelUseCaseProvider;
    this.getBaseSupportUrlByCountryUseCaseProvider = getBaseSupportUrlByCountryUseCaseProvider;
    $jacocoData[1] = true;
  }

  public static MembersInjector<BluetoothSetupInstructionsFragment> create(
      Provider<WebUtil> webUtilProvider, Provider<ConfigProvider> appConfigProvider,
      Provider<GetBluetoothSetupInstructionsUiModelUseCase> getBluetoothSetupInstructionsUiModelUseCaseProvider,
      Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider) {
    boolean[] $jacocoData = (boolean[]) BluetoothSetupInstructionsFragmentMembersInjectorProbes.get();
    // Slot 2 is set only after the constructor has returned.
    BluetoothSetupInstructionsFragment_MembersInjector injector = new BluetoothSetupInstructionsFragment_MembersInjector(webUtilProvider, appConfigProvider, getBluetoothSetupInstructionsUiModelUseCaseProvider, getBaseSupportUrlByCountryUseCaseProvider);
    $jacocoData[2] = true;
    return injector;
  }

  @Override
  public void injectMembers(BluetoothSetupInstructionsFragment instance) {
    boolean[] $jacocoData = (boolean[]) BluetoothSetupInstructionsFragmentMembersInjectorProbes.get();
    // Slots 7 to 11 are set between the steps. The four helpers also set slots 3 to 6, so one full
    // call leaves slots 3 through 11 true.
    $jacocoData[7] = true;
    // Providers are called in this order. If one throws, the fields written before it stay set and
    // the later fields stay untouched. A null instance fails with NullPointerException inside
    // injectWebUtil, but only after webUtilProvider.get() has already run.
    injectWebUtil(instance, webUtilProvider.get());
    $jacocoData[8] = true;
    injectAppConfigProvider(instance, appConfigProvider.get());
    $jacocoData[9] = true;
    injectGetBluetoothSetupInstructionsUiModelUseCase(instance, getBluetoothSetupInstructionsUiModelUseCaseProvider.get());
    $jacocoData[10] = true;
    injectGetBaseSupportUrlByCountryUseCase(instance, getBaseSupportUrlByCountryUseCaseProvider.get());
    $jacocoData[11] = true;
  }

  public static void injectWebUtil(BluetoothSetupInstructionsFragment instance, WebUtil webUtil) {
    boolean[] $jacocoData = (boolean[]) BluetoothSetupInstructionsFragmentMembersInjectorProbes.get();
    // Writes the field directly, so the fragment field must stay visible to this package. There is
    // no null check: a null webUtil is stored as it is.
    instance.webUtil = webUtil;
    $jacocoData[3] = true;
  }

  public static void injectAppConfigProvider(BluetoothSetupInstructionsFragment instance,
      ConfigProvider appConfigProvider) {
    boolean[] $jacocoData = (boolean[]) BluetoothSetupInstructionsFragmentMembersInjectorProbes.get();
    instance.appConfigProvider = appConfigProvider;
    $jacocoData[4] = true;
  }

  public static void injectGetBluetoothSetupInstructionsUiModelUseCase(
      BluetoothSetupInstructionsFragment instance,
      GetBluetoothSetupInstructionsUiModelUseCase getBluetoothSetupInstructionsUiModelUseCase) {
    boolean[] $jacocoData = (boolean[]) BluetoothSetupInstructionsFragmentMembersInjectorProbes.get();
    instance.getBluetoothSetupInstructionsUiModelUseCase = getBluetoothSetupInstructionsUiModelUseCase;
    $jacocoData[5] = true;
  }

  public static void injectGetBaseSupportUrlByCountryUseCase(
      BluetoothSetupInstructionsFragment instance,
      GetBaseSupportUrlByCountryUseCase getBaseSupportUrlByCountryUseCase) {
    boolean[] $jacocoData = (boolean[]) BluetoothSetupInstructionsFragmentMembersInjectorProbes.get();
    instance.getBaseSupportUrlByCountryUseCase = getBaseSupportUrlByCountryUseCase;
    $jacocoData[6] = true;
  }

  /**
   * All three arguments are ignored. The last value, 14, is the array length, so every slot index
   * set in this class must stay below 14.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
    return Offline.getProbes(3627152914819587298L,
        "com/fenvevo/merchant/reader/troubleshooting/ui/BluetoothSetupInstructionsFragment_MembersInjector", 14);
  }
}
