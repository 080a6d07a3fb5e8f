/*
 * Computes the device parameters shared by both device modifiers: the lowercased OS name, a phone
 * or tablet kind, and the OS major version. JvmName keeps the generated class named
 * DeviceModifierKt.
 */
@file:JvmName("DeviceModifierKt")

package com.fenvevo.base.analytics.observability.modifiers

import android.content.Context
import com.fenvevo.base.analytics.observability.observabilityStringValueOrEmpty
import com.fenvevo.base.common.R
import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.observabilitylib.core.LogParameterValue

internal fun DeviceInformation.baseInfo(context: Context): Map<String, LogParameterValue> {
    val name = systemName.lowercase()
    // The kind comes from the isTablet boolean resource read through the given context.
    val deviceKind = if (context.resources.getBoolean(R.bool.isTablet)) {
        "tablet"
    } else {
        "phone"
    }

    // For example, "14.1.2" splits to ["14", "1", "2"] and gives "14". A version without dots,
    // such as "14", gives itself.
    val systemVersionMajor = systemVersion.split(".")
        .firstOrNull()
        .observabilityStringValueOrEmpty()

    return mapOf(
        "os.type" to LogParameterValue.StringLiteral(name),
        "sumup.device.kind" to LogParameterValue.StringLiteral(deviceKind),
        "os.version.major" to systemVersionMajor,
    )
}
