/*
 * Decides whether merged checkout calls are used. Either the remote flag or an SDK build must
 * allow it, and a saved Solo family reader is also required.
 */
package com.fenvevo.merchant.reader.helpers

import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.base.common.config.ConfigProvider

import javax.inject.Inject

class MergedCheckoutFeatureFlag @Inject constructor(
    private val cardReaderHelper: CardReaderHelper,
    private val remoteConfig: RemoteConfig,
    private val configProvider: ConfigProvider
) {
    val isEnabled: Boolean
        get() {
            val isRemoteFlagEnabled = remoteConfig.boolForIdentifier("merged_checkout_calls")
            // With the remote flag off, an SDK build still goes on to the reader check.
            if (!isRemoteFlagEnabled && !configProvider.isSdk) {
                return false
            }
            return cardReaderHelper.isSoloFamilyReaderSaved
        }
}
