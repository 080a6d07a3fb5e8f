/*
 * Decides whether the new transaction result screens are shown. Testing builds read a local
 * feature flag. Other builds parse a JSON string from remote config into a
 * RemoteFeatureConfiguration and ask it whether the merchant's business country code and merchant
 * code qualify.
 */
package com.fenvevo.merchant.reader.helpers

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.analyticskit.model.RemoteFeatureConfiguration
import com.fenvevo.android.logging.Log
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.config.UserDetailsProvider
import com.fenvevo.base.common.featureflag.FeatureUtils

import javax.inject.Inject

class TransactionStatusScreenFeatureFlag @Inject constructor(
    private val remoteConfig: RemoteConfig,
    private val featureUtils: FeatureUtils,
    private val gson: Gson,
    private val userDetailsProvider: UserDetailsProvider,
    private val configProvider: ConfigProvider
) {

    val isEnabled: Boolean
        get() = when {
            // Testing builds ignore the remote config entirely.
            configProvider.isTestingBuild -> isLocalFeatureFlagEnabled()
            else -> {
                val remoteFeatureFlagJson =
                    remoteConfig.stringForIdentifier("transaction_result_screens_v2")
                val feature: RemoteFeatureConfiguration? = try {
                    val configurationType =
                        object : TypeToken<RemoteFeatureConfiguration?>() {}.getType()
                    gson.fromJson(remoteFeatureFlagJson, configurationType)
                } catch (e: JsonSyntaxException) {
                    // Malformed JSON is logged and treated as a missing configuration, so the flag
                    // reads false instead of throwing.
                    Log.dAndCrashTracker(e.message)
                    null
                }
                // A null configuration, or any result other than true, gives false.
                feature?.isFeatureEnabled(
                    userDetailsProvider.businessCountryCode,
                    userDetailsProvider.merchantCode
                ) == true
            }
        }

    private fun isLocalFeatureFlagEnabled() =
        featureUtils.isFeatureEnabled("New TxResult Screens")
}
