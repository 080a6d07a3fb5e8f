package com.fenvevo.merchant.reader.util;

import android.content.Context;

import com.fenvevo.base.common.di.BaseCommonInjectionManager;
import com.fenvevo.base.common.di.HiltBaseCommonModule;
import com.fenvevo.base.common.featureflag.FeatureFlagPreferenceManager;
import com.fenvevo.base.common.featureflag.FeatureFlagProvider;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;

/** Static access to the app's feature switches for code that is not injected. */
public class FeatureUtils {

    public static boolean isFeatureEnabled(String feature) {
        Context context = ReaderModuleCoreState.Instance().getContext();
        FeatureFlagProvider provider = new FeatureFlagProvider(BaseCommonInjectionManager.baseCommonComponent.configProvider());
        FeatureFlagPreferenceManager preferences = new FeatureFlagPreferenceManager(
                HiltBaseCommonModule.Companion.provideSharedPreferences(context), provider);
        return new com.fenvevo.base.common.featureflag.FeatureUtils(preferences, provider).isFeatureEnabled(feature);
    }
}
