/*
 * Holds a fixed catalogue of named feature flags, each with an optional default on/off value, and
 * answers whether a given name is on by default. Build properties from the injected ConfigProvider
 * are read once, while the two public lists are built, so the defaults stay fixed for the life of
 * an instance. Both lists are joined into one private list, which isFeatureEnabledByDefault
 * searches by exact name. A name that is not found, or is found without a default, resolves to
 * false.
 */
package com.fenvevo.base.common.featureflag

import com.fenvevo.base.common.config.ConfigProvider
import javax.inject.Inject

/**
 * configProvider is a plain constructor parameter, not a property, so it is read only during
 * initialisation; later changes to its values do not reach the stored defaults.
 */
class FeatureFlagProvider @Inject constructor(
    configProvider: ConfigProvider
) {

    /**
     * Each enablingCondition is evaluated when this list is built. Entries without defaultConfig
     * keep null and are read as disabled. For example, "Test push notifications" is true on a
     * testing build and false otherwise, while "Public Business Profile Links" is true on every
     * build.
     */
    val featureFlags: List<FeatureFlag> = listOf(
        FeatureFlag(
            featureName = "Replace URL Directive",
            defaultConfig = DefaultConfig(enablingCondition = false)
        ),
        FeatureFlag(
            featureName = "Bypass SSL Check",
        ),
        FeatureFlag(
            featureName = "SumUp Bank",
            defaultConfig = DefaultConfig(enablingCondition = true)
        ),
        FeatureFlag(
            featureName = "Test push notifications",
            defaultConfig = DefaultConfig(enablingCondition = configProvider.isTestingBuild),
        ),
        FeatureFlag(
            featureName = "Unified Mode",
        ),
        FeatureFlag(
            featureName = "Item Catalog Null Taxes",
            defaultConfig = DefaultConfig(enablingCondition = configProvider.isTestingBuild),
        ),
        FeatureFlag(
            featureName = "Inbox Messages"
        ),
        FeatureFlag(
            featureName = "Units of measure"
        ),
        FeatureFlag(
            featureName = "Force transactions history"
        ),
        FeatureFlag(
            featureName = "Force sales receipts"
        ),
        FeatureFlag(
            featureName = "Skip writing sales"
        ),
        FeatureFlag(
            featureName = "Use Sales Gateway Checkout API"
        ),
        FeatureFlag(
            featureName = "Support Callback On",
        ),
        FeatureFlag(
            featureName = "Chatbot AXP connection",
        ),
        FeatureFlag(
            featureName = "Support MIAW Chat On",
        ),
        FeatureFlag(
            featureName = "Support Chat Prod Testing On",
        ),
        FeatureFlag(
            featureName = "Support Smart Chat On",
        ),
        FeatureFlag(
            featureName = "Dashboard Cookie Authentication",
        ),
        FeatureFlag(
            featureName = "Enable Leak Canary",
            defaultConfig = DefaultConfig(enablingCondition = configProvider.isDev0)
        ),
        FeatureFlag(
            featureName = "Cart-level Discount",
        ),
        FeatureFlag(
            featureName = "Item-level Discount",
        ),
        FeatureFlag(
            featureName = "Earning Report",
            defaultConfig = DefaultConfig(enablingCondition = configProvider.isTestingBuild)
        ),
        FeatureFlag(
            featureName = "Mobile Top-Up V2",
            defaultConfig = DefaultConfig(enablingCondition = configProvider.isTestingBuild)
        ),
        FeatureFlag(
            featureName = "Public Business Profile Links",
            defaultConfig = DefaultConfig(enablingCondition = true)
        ),
        FeatureFlag(
            featureName = "Public Business Profile Deals",
            defaultConfig = DefaultConfig(enablingCondition = configProvider.isTestingBuild)
        ),
        FeatureFlag(
            featureName = "Solo over USB",
            defaultConfig = DefaultConfig(
                enablingCondition = when {
                    // The when takes the first true branch, so the result equals isTestingBuild or
                    // isSdk. With isTestingBuild false and isSdk true, the second branch gives
                    // true; with both false, the else branch gives false.
                    configProvider.isTestingBuild -> true
                    configProvider.isSdk -> true
                    else -> false
                }
            )
        ),
        FeatureFlag(
            featureName = "Solo Plug and Play",
            defaultConfig = DefaultConfig(enablingCondition = configProvider.isTestingBuild)
        ),
        FeatureFlag(
            featureName = "Australia Surcharging",
            defaultConfig = DefaultConfig(enablingCondition = false)
        ),
        FeatureFlag(
            featureName = "Core Catalog Kmp",
            defaultConfig = DefaultConfig(enablingCondition = false)
        ),
        FeatureFlag(
            featureName = "Core Catalog Kmp Logging",
            defaultConfig = DefaultConfig(enablingCondition = false)
        ),
        FeatureFlag(
            featureName = "Home Screen V2",
            defaultConfig = DefaultConfig(enablingCondition = false)
        ),
        FeatureFlag(
            featureName = "HomeScreen Sales Widget",
            defaultConfig = DefaultConfig(enablingCondition = false)
        ),
        FeatureFlag(
            featureName = "Itemised Refunds",
            defaultConfig = DefaultConfig(enablingCondition = false)
        ),
        FeatureFlag(
            featureName = "Experimental Image Loading on Item Catalog (using Glide)",
            defaultConfig = DefaultConfig(enablingCondition = configProvider.isTestingBuild),
        ),
        FeatureFlag(
            featureName = "Payouts Home Tab",
            defaultConfig = DefaultConfig(enablingCondition = configProvider.isTestingBuild)
        ),
        FeatureFlag(
            featureName = "Use OMS",
            defaultConfig = DefaultConfig(enablingCondition = false)
        ),
        FeatureFlag(
            featureName = "Payouts Overview",
            defaultConfig = DefaultConfig(enablingCondition = configProvider.isTestingBuild)
        ),
        FeatureFlag(
            featureName = "Insights",
            defaultConfig = DefaultConfig(enablingCondition = false)
        ),
        FeatureFlag(
            featureName = "Live Cart on SOLO",
            defaultConfig = DefaultConfig(enablingCondition = configProvider.isTestingBuild),
        ),
        FeatureFlag(
            featureName = "Use Multi Open Orders",
            defaultConfig = DefaultConfig(enablingCondition = false)
        ),
        FeatureFlag(
            featureName = "MFA In-App PIN",
            defaultConfig = DefaultConfig(enablingCondition = configProvider.isTestingBuild)
        ),
        FeatureFlag(
            featureName = "Login and Security settings",
            defaultConfig = DefaultConfig(enablingCondition = false)
        ),
        FeatureFlag(
            featureName = "Promotion Test Mode",
            defaultConfig = DefaultConfig(enablingCondition = false)
        ),
        FeatureFlag(
            featureName = "New TxResult Screens",
            defaultConfig = DefaultConfig(enablingCondition = false)
        ),
        FeatureFlag(
            featureName = "feature sub balance flow",
            defaultConfig = DefaultConfig(enablingCondition = configProvider.isTestingBuild)
        ),
        FeatureFlag(
            featureName = "Enable Cash Management",
        ),
        FeatureFlag(
            featureName = "OMS Shopping CART",
            defaultConfig = DefaultConfig(enablingCondition = false)
        ),
        FeatureFlag(
            featureName = "Low Inventory Alert",
            defaultConfig = DefaultConfig(enablingCondition = configProvider.isTestingBuild
            )
        ),
        FeatureFlag(
            featureName = "Enable Bank Suba",
            defaultConfig = DefaultConfig(enablingCondition = false)
        ),
        FeatureFlag(
            featureName = "Payouts Home Screen Widget",
            defaultConfig = DefaultConfig(enablingCondition = false)
        )
    )

    /**
     * This list is public and separate from featureFlags but joins the same lookup. None of its
     * entries declares a default, so isFeatureEnabledByDefault returns false for each of them.
     */
    val registerFeatureFlags: List<FeatureFlag> = listOf(
        FeatureFlag(
            featureName = "Home Screen",
        ),
        FeatureFlag(
            featureName = "Enable Fiscal Printer Usage",
        ),
        FeatureFlag(
            featureName = "Enable bypassing Fiscal Printer disconnected blockers",
        )
    )

    /**
     * featureFlags comes first in the joined list, so if a name were declared in both lists, the
     * lookup would return the featureFlags entry.
     */
    private val allFeatureFlags = featureFlags + registerFeatureFlags

    /**
     * The name may be null. Every featureName is a non-null String, so null matches nothing and
     * returns false. Matching is exact and case-sensitive: "home screen" does not find "Home
     * Screen".
     */
    fun isFeatureEnabledByDefault(featureName: String?): Boolean {
        // find returns the first match in list order, or null when nothing matches.
        val flag = allFeatureFlags.find { it.featureName == featureName }
        // The safe calls turn both a missing flag and a missing defaultConfig into null, and the
        // elvis operator maps that null to false. A flag declared with DefaultConfig(false)
        // therefore gives the same answer as one declared with no default.
        return flag?.defaultConfig?.enablingCondition ?: false
    }

    /**
     * featureName is the lookup key, and a null defaultConfig means no default is declared.
     */
    data class FeatureFlag(
        val featureName: String,
        val defaultConfig: DefaultConfig? = null
    )

    /**
     * Wrapping the Boolean lets a declaration tell "no default" (null) apart from an explicit
     * false, although the lookup treats both as false.
     */
    data class DefaultConfig(
        val enablingCondition: Boolean
    )
}
