package com.fenvevo.base.common.config.model

/** What the app tells back ends and observability about itself and the device. */
data class DeviceInformation(
    val appVersionName: String,
    val appVersionCode: Int,
    val bundleIdentifier: String,
    val preferredAbi: String?,
    val systemName: String,
    val systemVersion: String,
    val deviceId: String,
    val deviceManufacturer: String,
    val deviceModel: String,
    val deviceName: String,
)
