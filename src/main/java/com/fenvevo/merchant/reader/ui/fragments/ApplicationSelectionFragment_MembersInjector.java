/*
 * Injects the dependencies of an ApplicationSelectionFragment from four providers held since
 * construction. create builds the injector; injectMembers pulls one value from each provider and
 * assigns it, first through CardReaderPaymentFragment_MembersInjector's static setters for the
 * affiliate model, config and event bus, then through this class's own injectMEventBusWrapper for
 * the fragment's own event bus field. Every method first fetches the shared JaCoCo probe array and
 * marks entries in it as it runs.
 */
package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.merchant.reader.models.AffiliateModel;

import dagger.MembersInjector;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class ApplicationSelectionFragment_MembersInjector implements MembersInjector {
    private final Provider<AffiliateModel> mAffiliateModelProvider;
    private final Provider<ConfigProvider> mConfigProvider;
    private final Provider<EventBusWrapper> mEventBusWrapperProvider;
    /**
     * A second EventBusWrapper provider, kept apart from mEventBusWrapperProvider because it feeds
     * a different setter: injectMEventBusWrapper in this class rather than the one in
     * CardReaderPaymentFragment_MembersInjector.
     */
    private final Provider<EventBusWrapper> mSelfEventBusWrapperProvider;

    public ApplicationSelectionFragment_MembersInjector(Provider<AffiliateModel> mAffiliateModelProvider, Provider<ConfigProvider> mConfigProvider, Provider<EventBusWrapper> mEventBusWrapperProvider, Provider<EventBusWrapper> mSelfEventBusWrapperProvider) {
        boolean[] $jacocoInit = (boolean[]) ApplicationSelectionFragment_MembersInjectorProbes.getProbes();
        $jacocoInit[0] = true;
        this.mAffiliateModelProvider = mAffiliateModelProvider;
        this.mConfigProvider = mConfigProvider;
        this.mEventBusWrapperProvider = mEventBusWrapperProvider;
        this.mSelfEventBusWrapperProvider = mSelfEventBusWrapperProvider;
        $jacocoInit[1] = true;
    }

    public static MembersInjector<ApplicationSelectionFragment> create(Provider<AffiliateModel> mAffiliateModelProvider, Provider<ConfigProvider> mConfigProvider, Provider<EventBusWrapper> mEventBusWrapperProvider, Provider<EventBusWrapper> mSelfEventBusWrapperProvider) {
        boolean[] $jacocoInit = (boolean[]) ApplicationSelectionFragment_MembersInjectorProbes.getProbes();
        ApplicationSelectionFragment_MembersInjector applicationSelectionFragment_MembersInjector = new ApplicationSelectionFragment_MembersInjector(mAffiliateModelProvider, mConfigProvider, mEventBusWrapperProvider, mSelfEventBusWrapperProvider);
        $jacocoInit[2] = true;
        return applicationSelectionFragment_MembersInjector;
    }

    /**
     * Writes straight to the fragment's mEventBusWrapper field, so that field must be visible from
     * this package; being static, it needs no injector instance.
     */
    public static void injectMEventBusWrapper(ApplicationSelectionFragment instance, EventBusWrapper mEventBusWrapper) {
        boolean[] $jacocoInit = (boolean[]) ApplicationSelectionFragment_MembersInjectorProbes.getProbes();
        instance.mEventBusWrapper = mEventBusWrapper;
        $jacocoInit[3] = true;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(Object instance) {
        boolean[] $jacocoInit = (boolean[]) ApplicationSelectionFragment_MembersInjectorProbes.getProbes();
        $jacocoInit[9] = true;
        injectMembers((ApplicationSelectionFragment) instance);
        $jacocoInit[10] = true;
    }

    public void injectMembers(ApplicationSelectionFragment instance) {
        boolean[] $jacocoInit = (boolean[]) ApplicationSelectionFragment_MembersInjectorProbes.getProbes();
        $jacocoInit[4] = true;
        // Calls get() once per provider per injection, so each injection receives whatever value
        // that provider hands out at that moment.
        CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, this.mAffiliateModelProvider.get());
        $jacocoInit[5] = true;
        CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, this.mConfigProvider.get());
        $jacocoInit[6] = true;
        CardReaderPaymentFragment_MembersInjector.injectMEventBusWrapper(instance, this.mEventBusWrapperProvider.get());
        $jacocoInit[7] = true;
        injectMEventBusWrapper(instance, this.mSelfEventBusWrapperProvider.get());
        $jacocoInit[8] = true;
    }

    /**
     * Returns the probe array for this class and ignores its arguments; the count 11 matches probe
     * indices 0 through 10 used above.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(-698058553000752672L, "com/fenvevo/merchant/reader/ui/fragments/ApplicationSelectionFragment_MembersInjector", 11);
    }
}
