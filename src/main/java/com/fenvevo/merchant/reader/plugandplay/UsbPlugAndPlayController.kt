/*
 * Handles USB attach and detach events for a Solo card reader, identifying it by vendor and
 * product ID and reporting the outcome with toasts. On attach, the feature gate and an eligibility
 * check run synchronously. Then a background coroutine checks permission, connects, and shows a
 * success or failure toast. On detach, only the feature gate is checked before the disconnected
 * toast is shown.
 */
package com.fenvevo.merchant.reader.plugandplay

import android.hardware.usb.UsbDevice
import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.featureflag.FeatureUtils
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier
import com.fenvevo.merchant.reader.plugandplay.UsbPlugAndPlayToastHelper.ConnectionState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class UsbPlugAndPlayController @Inject constructor(
    private val featureUtils: FeatureUtils,
    private val configProvider: ConfigProvider,
    private val soloUsbIdentifier: SoloUsbIdentifier,
    private val toastHelper: UsbPlugAndPlayToastHelper,
    private val connectUSBCardReaderUseCase: ConnectUSBCardReaderUseCase,
    private val checkUsbPermissionsUseCase: CheckUsbPermissionsUseCase,
    private val dispatcherProvider: CoroutinesDispatcherProvider,
) : UsbPlugAndPlay {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later attach or detach
     * events can still launch work.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + dispatcherProvider.io)

    // Plug and play requires both feature flags and the register app
    private val isSoloPlugAndPlayEnabled: Boolean
        get() {
            // Read on every access rather than cached, so a changed flag or config applies from
            // the next event.
            val isFeaturePlugAndPlayEnabled = featureUtils.isFeatureEnabled("Solo Plug and Play")
            val isOverUsbEnabled = featureUtils.isFeatureEnabled("Solo over USB")
            val isRegisterApp = configProvider.isRegisterApp
            return isFeaturePlugAndPlayEnabled && isOverUsbEnabled && isRegisterApp
        }

    private suspend fun showUserNotification(result: Result<*>) {
        // Any failure maps to the same failed toast, whatever exception the result holds.
        val state = if (result.isSuccess) {
            ConnectionState.USB_CONNECTION_SUCCESSFUL
        } else {
            ConnectionState.USB_CONNECTION_FAILED
        }
        toastHelper.showToast(state)
    }

    override fun isSolo(usbDevice: UsbDevice): Boolean {
        return soloUsbIdentifier.isSoloVendorAndProductId(usbDevice)
    }

    override fun startSoloUsbConnection(usbDevice: UsbDevice) {
        if (!isSoloPlugAndPlayEnabled) return
        if (!soloUsbIdentifier.isEligibleToConnect()) return
        coroutineScope.launch {
            val isPermissionGranted = checkUsbPermissionsUseCase(usbDevice)
            // When permission is denied, the connection attempt stops without showing a toast.
            if (!isPermissionGranted) return@launch
            val result = connectUSBCardReaderUseCase()
            showUserNotification(result)
        }
    }

    override fun handleSoloUsbDisconnection(usbDevice: UsbDevice) {
        // Unlike attach, this skips the eligibility check.
        if (!isSoloPlugAndPlayEnabled) return
        coroutineScope.launch {
            toastHelper.showToast(ConnectionState.USB_DISCONNECTED)
        }
    }
}
