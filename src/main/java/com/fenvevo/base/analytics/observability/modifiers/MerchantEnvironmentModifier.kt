/*
 * Builds the merchant and environment attributes that this modifier supplies to exceptions, events
 * and traces through its three modifier interfaces. The parameters getter resolves both Lazy
 * dependencies on each read and merges the shared baseInfo map with merchant code and category
 * code entries.
 */
package com.fenvevo.base.analytics.observability.modifiers

import com.fenvevo.base.analytics.observability.observabilityStringValueOrEmpty
import com.fenvevo.base.common.config.UserDetailsProvider
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.EventModifier
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier
import com.fenvevo.observabilitylib.core.modifier.TraceModifier
import dagger.Lazy
import javax.inject.Inject

class MerchantEnvironmentModifier @Inject constructor(
    private val userDetailsProvider: Lazy<UserDetailsProvider>,
    private val environmentHandler: Lazy<EnvironmentHandler>,
) : ExceptionModifier, EventModifier, TraceModifier {

    /**
     * A getter, not a stored map, so each read reflects the current user details and environment.
     * With Map plus, right-hand keys would win on a clash, but the key sets here never overlap.
     */
    override val parameters: Map<String, LogParameterValue> get() {
        val environmentHandlerValue = environmentHandler.get()
        val userDetailsProviderValue = userDetailsProvider.get()
        return baseInfo(environmentHandlerValue, userDetailsProviderValue) +
            mapOf(
                "sumup.merchant.code" to userDetailsProvider.get().merchantCode.observabilityStringValueOrEmpty(),
                "sumup.merchant.mcc" to userDetailsProvider.get().businessCategoryCode.observabilityStringValueOrEmpty(),
            )
    }
}

internal fun baseInfo(
    environmentHandler: EnvironmentHandler,
    userDetailsProvider: UserDetailsProvider,
): Map<String, LogParameterValue> {
    // Only the first character is uppercased, so "production" becomes "Production", and an empty
    // name stays empty.
    return mapOf(
        "sumup.server.environment" to LogParameterValue.StringLiteral(
            environmentHandler.environmentName.replaceFirstChar(Char::uppercase),
        ),
        "sumup.merchant.country" to userDetailsProvider.businessCountryCode.observabilityStringValueOrEmpty(),
    )
}
