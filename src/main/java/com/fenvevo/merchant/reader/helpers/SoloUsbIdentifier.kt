/*
 * Decides whether a Solo reader can be reached over USB. isEligibleToConnect runs three checks in
 * order and stops at the first failure: a local feature flag, whether UsbManager lists any device,
 * and whether the first device matching the product and vendor IDs exposes an interface of the
 * expected class. The ID and interface checks are public, so callers can test a single device
 * alone, and isAnyUsbDeviceConnected is open, so subclasses can replace it.
 */
package com.fenvevo.merchant.reader.helpers

import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager

import com.fenvevo.base.common.featureflag.FeatureUtils

import javax.inject.Inject

open class SoloUsbIdentifier @Inject constructor(
    val context: Context,
    val manager: UsbManager,
    val featureUtils: FeatureUtils
) {
    // check if the feature is enabled, a usb device is connected and a solo usb interface is present.
    open fun isEligibleToConnect(): Boolean {
        val ifUsbEnabled = featureUtils.isFeatureEnabled("Solo over USB")
        if (ifUsbEnabled.not()) return false

        // Checking for an empty device list first avoids searching when nothing is attached.
        if (isAnyUsbDeviceConnected().not()) return false

        return isSoloUsbInterfaceFound()
    }

    open fun isAnyUsbDeviceConnected(): Boolean {
        val devicesList: Map<String, UsbDevice> = manager.deviceList
        val isAnyUsbDeviceConnected = devicesList.isNotEmpty()
        "isAnyUsbDeviceConnected() returned with : $isAnyUsbDeviceConnected"
        return isAnyUsbDeviceConnected
    }

    // find the first device with the solo's vendor and product id and check its interfaces' class.
    private fun isSoloUsbInterfaceFound(): Boolean {
        // Only the first device matching both IDs is inspected, so a second matching device is
        // never examined.
        val device = manager.deviceList.values.firstOrNull { device: UsbDevice ->
            isSoloVendorAndProductId(device)
        } ?: return false

        val deviceInterfaceCount = device.interfaceCount
        // A device reporting zero interfaces skips the loop and yields false.
        for (interfaceNumber in 0 until deviceInterfaceCount) {
            "interface number: $interfaceNumber =  ${device.getInterface(interfaceNumber)}"
            if (isSoloInterface(device, interfaceNumber)) return true
        }
        return false
    }

    fun isSoloVendorAndProductId(device: UsbDevice): Boolean {
        // Both IDs must match, and the product ID is compared first.
        if (device.productId != SOLO_PRODUCT_ID) return false

        return device.vendorId == SOLO_VENDOR_ID
    }

    /**
     * interfaceIndex must lie in 0 until interfaceCount; isSoloUsbInterfaceFound keeps to that
     * range.
     */
    fun isSoloInterface(device: UsbDevice, interfaceIndex: Int): Boolean {
        return device.getInterface(interfaceIndex).interfaceClass ==
                SOLO_USB_INTERFACE_CLASS
    }

    companion object {
        const val SOLO_PRODUCT_ID = 2
        const val SOLO_VENDOR_ID = 13403

        const val  SOLO_USB_INTERFACE_CLASS = 255
    }
}
