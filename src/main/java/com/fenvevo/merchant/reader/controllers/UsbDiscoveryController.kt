/*
 * Finds the connected USB device, checks that it is a Solo reader, and reports the outcome on the
 * event bus. discover() refreshes the cached device and posts a failure reason, or it checks
 * permission on an IO coroutine and posts either a connection event or a permission-denied event.
 */
package com.fenvevo.merchant.reader.controllers

import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import com.fenvevo.android.logging.Log
import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.base.common.eventbus.EventBusWrapper
import com.fenvevo.merchant.reader.events.UsbConnectionEvent
import com.fenvevo.merchant.reader.events.UsbConnectionFailedEvent
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier
import com.fenvevo.merchant.reader.plugandplay.CheckUsbPermissions
import com.fenvevo.merchant.reader.util.ReaderOSUtils
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

open class UsbDiscoveryController @Inject constructor(
    private val context: Context,
    private val usbManager: UsbManager,
    private val eventBusWrapper: EventBusWrapper,
    private val readerOsUtils: ReaderOSUtils,
    private val soloUsbIdentifier: SoloUsbIdentifier,
    private val checkUsbPermissionsUseCase: CheckUsbPermissions,
    dispatcherProvider: CoroutinesDispatcherProvider,
) {

    /**
     * The device is read at construction, then refreshed by discover() and isPermissionGranted().
     * handleUsbPermission reads it, so it must be current before that call.
     */
    var device: UsbDevice? = readerOsUtils.retrieveConnectedUsbDevice(context)

    /**
     * SupervisorJob stops one failed permission check from cancelling later launches on this
     * scope.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + dispatcherProvider.io)

    private fun handleUsbPermission() {
        // A local copy lets the coroutine keep this device if the field is replaced meanwhile. A
        // null device posts no event at all.
        val usbDevice = device ?: return
        coroutineScope.launch {
            if (checkUsbPermissionsUseCase(usbDevice)) {
                eventBusWrapper.postEvent(UsbConnectionEvent())
            } else {
                eventBusWrapper.postEvent(UsbConnectionFailedEvent(UsbConnectionFailedEvent.Reason.PERMISSION_DENIED))
            }
        }
    }

    fun discover() {
        device = readerOsUtils.retrieveConnectedUsbDevice(context)
        // Checks run in order: no device, then a non-eligible device, then permission. Each call
        // posts exactly one failure reason or starts the permission check.
        if (!soloUsbIdentifier.isAnyUsbDeviceConnected()) {
            eventBusWrapper.postEvent(UsbConnectionFailedEvent(UsbConnectionFailedEvent.Reason.NO_USB_DEVICE))
        } else if (!soloUsbIdentifier.isEligibleToConnect()) {
            Log.w("UsbDevice plugged in is not Solo")
            eventBusWrapper.postEvent(UsbConnectionFailedEvent(UsbConnectionFailedEvent.Reason.NO_SOLO_USB_DEVICE))
        } else {
            handleUsbPermission()
        }
    }

    fun isPermissionGranted(): Boolean {
        // With no connected device this returns false and leaves the cached device unchanged.
        return if (!soloUsbIdentifier.isAnyUsbDeviceConnected()) {
            false
        } else {
            this.device = readerOsUtils.retrieveConnectedUsbDevice(context)
            usbManager.hasPermission(device)
        }
    }
}
