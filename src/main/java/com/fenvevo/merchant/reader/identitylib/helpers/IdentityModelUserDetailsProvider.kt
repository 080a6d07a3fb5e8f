/*
 * Presents an IdentityModel through the UserDetailsProvider interface. Merchant code, business
 * name, category, country and currency come from the model. Every other getter is unsupported: it
 * logs a message through Log.dAndCrashTracker and returns a fixed fallback. Callers cannot tell
 * these fallbacks from a real null, empty string or false.
 */
package com.fenvevo.merchant.reader.identitylib.helpers

import com.fenvevo.android.logging.Log
import com.fenvevo.base.common.config.UserDetailsProvider
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel

class IdentityModelUserDetailsProvider(
    private val identityModel: IdentityModel,
) : UserDetailsProvider {
    /**
     * Model values are read on each call and are not cached here.
     */
    override fun getBusinessCategoryCode(): String = identityModel.businessCategoryCode

    override fun getBusinessCountryCode(): String = identityModel.businessCountryCode

    override fun getBusinessName(): String = identityModel.businessName

    override fun getCurrencyCode(): String = identityModel.serverCurrencyCode

    /**
     * Nullable getters like this one fall back to null, and each call logs again, so repeated
     * calls repeat the message.
     */
    override fun getFirstName(): String? {
        Log.dAndCrashTracker("firstName not implemented in SDK!")
        return null
    }

    override fun getLandline(): String? {
        Log.dAndCrashTracker("landline not implemented in SDK!")
        return null
    }

    override fun getLastName(): String? {
        Log.dAndCrashTracker("lastName not implemented in SDK!")
        return null
    }

    override fun getMerchantCode(): String = identityModel.merchantCode

    /**
     * Non-null String getters return an empty string instead, since their return type forbids
     * null.
     */
    override fun getMerchantEmail(): String {
        Log.dAndCrashTracker("merchantEmail not implemented in SDK!")
        return ""
    }

    override fun getMobilePhone(): String? {
        Log.dAndCrashTracker("mobilePhone not implemented in SDK!")
        return null
    }

    /**
     * Every Boolean getter in this class returns false, so each flag reads as disabled.
     */
    override fun getPricesIncludeTaxes(): Boolean {
        Log.dAndCrashTracker("pricesIncludeTaxes not implemented in SDK!")
        return false
    }

    override fun getServerSettingIncludingVat(): Boolean {
        Log.dAndCrashTracker("serverSettingIncludingVat not implemented in SDK!")
        return false
    }

    override fun getSurchargingRate(): String {
        Log.dAndCrashTracker("surchargingRate not implemented in SDK!")
        return ""
    }

    override fun getUserId(): String {
        Log.dAndCrashTracker("userId not implemented in SDK!")
        return ""
    }

    override fun isCashManagementEnabled(): Boolean {
        Log.dAndCrashTracker("isCashManagementEnabled not implemented in SDK!")
        return false
    }

    override fun isCashPaymentEnabled(): Boolean {
        Log.dAndCrashTracker("isCashPaymentEnabled not implemented in SDK!")
        return false
    }

    override fun isDashboardSignUpComplete(): Boolean {
        Log.dAndCrashTracker("isDashboardSignUpComplete not implemented in SDK!")
        return false
    }

    override fun isSubAccount(): Boolean {
        Log.dAndCrashTracker("isSubAccount not implemented in SDK!")
        return false
    }

    override fun isSurchargingEnabled(): Boolean {
        Log.dAndCrashTracker("isSurchargingEnabled not implemented in SDK!")
        return false
    }
}
