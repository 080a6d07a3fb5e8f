/*
 * Stores per-feature boolean overrides in shared preferences, keyed by feature name. Reset removes
 * every key that the provider lists, so later reads fall back to their caller-supplied defaults.
 */
package com.fenvevo.base.common.featureflag

import android.content.SharedPreferences
import javax.inject.Inject

internal class FeatureFlagPreferenceManager @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val featureFlagProvider: FeatureFlagProvider
) {

    fun getFeatureFlag(featureName: String, isEnabledByDefault: Boolean): Boolean {
        return sharedPreferences.getBoolean(featureName, isEnabledByDefault)
    }

    fun setFeatureFlag(featureName: String, isEnabled: Boolean) {
        sharedPreferences.edit().putBoolean(featureName, isEnabled).apply()
    }

    fun resetToDefaultFeatureFlags() {
        sharedPreferences.edit().apply {
            featureFlagProvider.featureFlags.forEach { config -> remove(config.featureName) }
            // A single apply writes all removals together, asynchronously.
            apply()
        }
    }
}
