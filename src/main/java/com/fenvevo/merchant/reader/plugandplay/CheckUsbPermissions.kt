package com.fenvevo.merchant.reader.plugandplay

import android.hardware.usb.UsbDevice

/** True once the app may talk to the USB device, asking the user first when needed. */
interface CheckUsbPermissions {
    suspend operator fun invoke(usbDevice: UsbDevice): Boolean
}
