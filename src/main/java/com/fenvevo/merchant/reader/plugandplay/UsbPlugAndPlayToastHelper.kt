package com.fenvevo.merchant.reader.plugandplay

import android.content.Context
import com.fenvevo.base.CoroutinesDispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

/** Shows the plug-and-play outcome as a toast, on the main thread. */
class UsbPlugAndPlayToastHelper @Inject constructor(
    val context: Context,
    private val dispatcherProvider: CoroutinesDispatcherProvider,
) {
    enum class ConnectionState {
        USB_CONNECTION_SUCCESSFUL,
        USB_CONNECTION_FAILED,
        USB_DISCONNECTED,
    }

    suspend fun showToast(connectionState: ConnectionState) = withContext(dispatcherProvider.main) {
        showUsbToast(this@UsbPlugAndPlayToastHelper, connectionState)
    }
}
