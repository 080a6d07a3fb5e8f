/*
 * Power-cycles through a fixed sysfs file, exposed as UsbPowerCycleApi. runUsbPowerCycle first
 * checks eligibility: the config must report a register app, and UsbManager must list no attached
 * USB devices. Only then is "1" written and flushed. The result is true only when the write and
 * flush finish without an IOException.
 */
package com.fenvevo.merchant.reader.plugandplay

import android.content.Context
import android.hardware.usb.UsbManager

import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.reader.core.usb.UsbPowerCycleApi

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File
import java.io.FileWriter
import java.io.IOException

import javax.inject.Inject

internal class UsbPowerCycleManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val configProvider: ConfigProvider,
) : UsbPowerCycleApi {
    /**
     * Eligibility is recomputed on every read, so device attachment is sampled at the moment of
     * the call.
     */
    private val isPowerCycleEligible: Boolean
        get() {
            if (!configProvider.isRegisterApp) return false
            return !isUsbDeviceConnected
        }

    private val isUsbDeviceConnected: Boolean
        get() {
            val usbManager = context
                .getSystemService(Context.USB_SERVICE) as UsbManager
            val deviceList = usbManager.deviceList

            return deviceList.isNotEmpty()
        }

    fun getFileWriter(file: File): FileWriter {
        return FileWriter(file)
    }

    override fun runUsbPowerCycle(): Boolean {
        if (!isPowerCycleEligible) return false

        var isSuccessful = false
        try {
            getFileWriter(File(POWER_CYCLE_PD_FILE_PATH)).use { fileWriter ->
                /*
                power_cycle_pd file is a sysfs file that, when written with the number '1',
                triggers a power cycle.
                 */
                fileWriter.write(CONTENT_TO_WRITE)
                fileWriter.flush()
                // This is set only after the flush, so a failure in the write or the flush leaves
                // the result false.
                isSuccessful = true
            }
        } catch (e: IOException) {
            // An IOException is printed and swallowed, so the method returns false. Other
            // exceptions propagate to the caller.
            e.printStackTrace()
        }
        return isSuccessful
    }

    private companion object {
        const val POWER_CYCLE_PD_FILE_PATH =
            "/sys/devices/platform/soc@0/30800000.bus/30a30000.i2c/i2c-1/1-0008/power_cycle_pd"
        const val CONTENT_TO_WRITE = "1"
    }
}
