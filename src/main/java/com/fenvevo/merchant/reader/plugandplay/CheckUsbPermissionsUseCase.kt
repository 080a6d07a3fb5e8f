package com.fenvevo.merchant.reader.plugandplay

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import androidx.core.content.ContextCompat
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier
import javax.inject.Inject
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** Asks Android for access to the Solo on the USB port and waits for the user's answer. */
class CheckUsbPermissionsUseCase @Inject constructor(
    private val context: Context,
    private val soloUsbIdentifier: SoloUsbIdentifier,
) : CheckUsbPermissions {

    override suspend operator fun invoke(usbDevice: UsbDevice): Boolean {
        if (soloUsbIdentifier.manager.hasPermission(usbDevice)) return true
        return suspendCancellableCoroutine { cont ->
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(c: Context, intent: Intent) {
                    context.unregisterReceiver(this)
                    if (cont.isActive) cont.resume(intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false))
                }
            }
            ContextCompat.registerReceiver(context, receiver, IntentFilter(ACTION_USB_PERMISSION), ContextCompat.RECEIVER_NOT_EXPORTED)
            cont.invokeOnCancellation { runCatching { context.unregisterReceiver(receiver) } }
            val intent = Intent(ACTION_USB_PERMISSION).setPackage(context.packageName)
            soloUsbIdentifier.manager.requestPermission(
                usbDevice,
                PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE),
            )
        }
    }

    private companion object {
        const val ACTION_USB_PERMISSION = "com.fenvevo.merchant.reader.USB_PERMISSION"
    }
}
