package com.fenvevo.reader.core.usb

/** Cuts and restores the power of the USB port the reader hangs on; true when that was done. */
interface UsbPowerCycleApi {
    fun runUsbPowerCycle(): Boolean
}
