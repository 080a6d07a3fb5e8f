package com.fenvevo.merchant.reader.plugandplay

import android.hardware.usb.UsbDevice

/** What the host calls when a USB device is attached or detached. */
interface UsbPlugAndPlay {
    fun isSolo(usbDevice: UsbDevice): Boolean

    fun startSoloUsbConnection(usbDevice: UsbDevice)

    fun handleSoloUsbDisconnection(usbDevice: UsbDevice)
}
