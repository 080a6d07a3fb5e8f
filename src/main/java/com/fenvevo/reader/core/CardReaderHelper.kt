package com.fenvevo.reader.core

import android.content.Context
import android.hardware.usb.UsbManager

object CardReaderHelper {
    /** True while any USB device is attached (the reader is the only one a terminal has). */
    @JvmStatic
    fun isUSBDeviceStillAttached(context: Context): Boolean {
        val manager = context.getSystemService(Context.USB_SERVICE) as? UsbManager ?: return false
        return manager.deviceList.isNotEmpty()
    }
}
