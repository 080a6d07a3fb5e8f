/*
 * Fills six dependency fields of a BtConnectionFailureFragment from Dagger providers. These are
 * web and config helpers plus four use cases for the failure UI model, the support URL, the reader
 * name and the device type. The providers are stored at construction. injectMembers asks each
 * provider for one value in declaration order and routes it through a public static inject method
 * that assigns the fragment field directly. Every step sets a slot in one probe array, which
 * BtConnectionFailureFragmentMembersInjectorProbes fetches once through $jacocoInit and shares
 * across all instances.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.util.WebUtil;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBtConnectionFailureUiModelUseCase;
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase;
import com.fenvevo.merchant.reader.usecase.GetMobileDeviceTypeUseCase;
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase;

import dagger.MembersInjector;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

/**
 * Providers are held rather than values, so injecting two fragments calls each provider twice.
 * Whether they share objects depends on the provider's scope.
 */
public final class BtConnectionFailureFragment_MembersInjector implements MembersInjector<BtConnectionFailureFragment> {
  private final Provider<WebUtil> webUtilProvider;

  /**
   * This is injected into the fragment's configProvider field, not an appConfigProvider field.
   */
  private final Provider<ConfigProvider> configProvider;

  private final Provider<GetBtConnectionFailureUiModelUseCase> getBtConnectionFailureUiModelUseCaseProvider;

  private final Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider;

  private final Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider;

  private final Provider<GetMobileDeviceTypeUseCase> getMobileDeviceTypeUseCaseProvider;

  public BtConnectionFailureFragment_MembersInjector(Provider<WebUtil> webUtilProvider,
      Provider<ConfigProvider> configProvider,
      Provider<GetBtConnectionFailureUiModelUseCase> getBtConnectionFailureUiModelUseCaseProvider,
      Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider,
      Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider,
      Provider<GetMobileDeviceTypeUseCase> getMobileDeviceTypeUseCaseProvider) {
    // Slot 0 marks entry and slot 1 marks that all six fields were assigned. Assignment does not
    // check for null, so a null provider only fails later, in injectMembers.
    boolean[] $jacocoData = (boolean[]) BtConnectionFailureFragmentMembersInjectorProbes.get();
    $jacocoData[0] = true;
    this.webUtilProvider = webUtilProvider;
    this.configProvider = configProvider;
    this.getBtConnectionFailureUiModelUseCaseProvider = getBtConnectionFailureUiModelUseCaseProvider;
    this.getBaseSupportUrlByCountryUseCaseProvider = getBaseSupportUrlByCountryUseCaseProvider;
    this.getReaderMarketingNameUseCaseProvider = getReaderMarketingNameUseCaseProvider;
    this.getMobileDeviceTypeUseCaseProvider = getMobileDeviceTypeUseCaseProvider;
    $jacocoData[1] = true;
  }

  public static MembersInjector<BtConnectionFailureFragment> create(
      Provider<WebUtil> webUtilProvider, Provider<ConfigProvider> configProvider,
      Provider<GetBtConnectionFailureUiModelUseCase> getBtConnectionFailureUiModelUseCaseProvider,
      Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider,
      Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider,
      Provider<GetMobileDeviceTypeUseCase> getMobileDeviceTypeUseCaseProvider) {
    boolean[] $jacocoData = (boolean[]) BtConnectionFailureFragmentMembersInjectorProbes.get();
    // create adds nothing beyond the constructor except setting slot 2 once the instance exists.
    BtConnectionFailureFragment_MembersInjector injector = new BtConnectionFailureFragment_MembersInjector(webUtilProvider, configProvider, getBtConnectionFailureUiModelUseCaseProvider, getBaseSupportUrlByCountryUseCaseProvider, getReaderMarketingNameUseCaseProvider, getMobileDeviceTypeUseCaseProvider);
    $jacocoData[2] = true;
    return injector;
  }

  @Override
  public void injectMembers(BtConnectionFailureFragment instance) {
    boolean[] $jacocoData = (boolean[]) BtConnectionFailureFragmentMembersInjectorProbes.get();
    // Slots 9 to 15 are set before, between and after the six steps, while the helpers set 3 to 8.
    // After one complete call, slots 3 through 15 are all true.
    $jacocoData[9] = true;
    // Each provider's get runs before its helper is entered. If a provider throws partway through,
    // the fragment keeps the fields already set and the remaining fields are left as they were.
    injectWebUtil(instance, webUtilProvider.get());
    $jacocoData[10] = true;
    injectConfigProvider(instance, configProvider.get());
    $jacocoData[11] = true;
    injectGetBtConnectionFailureUiModelUseCase(instance, getBtConnectionFailureUiModelUseCaseProvider.get());
    $jacocoData[12] = true;
    injectGetBaseSupportUrlByCountryUseCase(instance, getBaseSupportUrlByCountryUseCaseProvider.get());
    $jacocoData[13] = true;
    injectGetReaderMarketingNameUseCase(instance, getReaderMarketingNameUseCaseProvider.get());
    $jacocoData[14] = true;
    // This is the last step. Slot 15 after it is set only when all six fields were written without
    // an exception.
    injectGetMobileDeviceTypeUseCase(instance, getMobileDeviceTypeUseCaseProvider.get());
    $jacocoData[15] = true;
  }

  public static void injectWebUtil(BtConnectionFailureFragment instance, WebUtil webUtil) {
    boolean[] $jacocoData = (boolean[]) BtConnectionFailureFragmentMembersInjectorProbes.get();
    // A direct field write with no null check. Passing null clears the fragment's webUtil.
    instance.webUtil = webUtil;
    $jacocoData[3] = true;
  }

  public static void injectConfigProvider(BtConnectionFailureFragment instance,
      ConfigProvider configProvider) {
    boolean[] $jacocoData = (boolean[]) BtConnectionFailureFragmentMembersInjectorProbes.get();
    instance.configProvider = configProvider;
    $jacocoData[4] = true;
  }

  public static void injectGetBtConnectionFailureUiModelUseCase(
      BtConnectionFailureFragment instance,
      GetBtConnectionFailureUiModelUseCase getBtConnectionFailureUiModelUseCase) {
    boolean[] $jacocoData = (boolean[]) BtConnectionFailureFragmentMembersInjectorProbes.get();
    instance.getBtConnectionFailureUiModelUseCase = getBtConnectionFailureUiModelUseCase;
    $jacocoData[5] = true;
  }

  public static void injectGetBaseSupportUrlByCountryUseCase(
      BtConnectionFailureFragment instance,
      GetBaseSupportUrlByCountryUseCase getBaseSupportUrlByCountryUseCase) {
    boolean[] $jacocoData = (boolean[]) BtConnectionFailureFragmentMembersInjectorProbes.get();
    instance.getBaseSupportUrlByCountryUseCase = getBaseSupportUrlByCountryUseCase;
    $jacocoData[6] = true;
  }

  public static void injectGetReaderMarketingNameUseCase(BtConnectionFailureFragment instance,
      GetReaderMarketingNameUseCase getReaderMarketingNameUseCase) {
    boolean[] $jacocoData = (boolean[]) BtConnectionFailureFragmentMembersInjectorProbes.get();
    instance.getReaderMarketingNameUseCase = getReaderMarketingNameUseCase;
    $jacocoData[7] = true;
  }

  public static void injectGetMobileDeviceTypeUseCase(BtConnectionFailureFragment instance,
      GetMobileDeviceTypeUseCase getMobileDeviceTypeUseCase) {
    boolean[] $jacocoData = (boolean[]) BtConnectionFailureFragmentMembersInjectorProbes.get();
    // Like the other helpers, this can be called on its own and overwrites whatever value the
    // field held.
    instance.getMobileDeviceTypeUseCase = getMobileDeviceTypeUseCase;
    $jacocoData[8] = true;
  }

  /**
   * The lookup, name and class arguments are unused. The final value, 18, is the array length, so
   * every slot index set in this class, the highest being 15, must stay below 18.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
    return Offline.getProbes(-5072428613696619340L,
        "com/fenvevo/merchant/reader/troubleshooting/ui/BtConnectionFailureFragment_MembersInjector", 18);
  }
}
