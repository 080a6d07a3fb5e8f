/*
 * Reports the device's mobile network carrier as log attributes for events, exceptions and traces,
 * querying TelephonyManager afresh on each read of parameters.
 */
package com.fenvevo.base.analytics.observability.modifiers

import android.content.Context
import android.telephony.TelephonyManager
import com.fenvevo.base.analytics.observability.observabilityStringValueOrEmpty
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.EventModifier
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier
import com.fenvevo.observabilitylib.core.modifier.TraceModifier
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class NetworkModifier @Inject constructor(
    @ApplicationContext private val context: Context,
) : EventModifier, ExceptionModifier, TraceModifier {

    override val parameters: Map<String, LogParameterValue> get() {
        // The safe cast leaves the manager null if the service is absent or of another type, which
        // makes every value below null.
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val networkCountryIso = telephonyManager?.networkCountryIso
        val networkOperator = telephonyManager?.networkOperator
        val networkOperatorName = telephonyManager?.networkOperatorName
        // networkOperator holds the MCC followed by the MNC, so "310260" splits into "310" and
        // "260". A string shorter than three characters goes wholly to mcc and leaves mnc empty.
        return mapOf(
            "net.host.carrier.mcc" to networkOperator?.take(3).observabilityStringValueOrEmpty(),
            "net.host.carrier.mnc" to networkOperator?.drop(3).observabilityStringValueOrEmpty(),
            "net.host.carrier.name" to networkOperatorName.observabilityStringValueOrEmpty(),
        )
    }
}
