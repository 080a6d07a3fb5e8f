/*
 * Sends a text command to a card reader over a USB cable transport and suspends until the send
 * succeeds or fails. A stub listener connects the transport's callbacks to the coroutine. When the
 * transport is ready it sends the command, and a sent or error event resumes the coroutine with
 * true or false. The callback is cleared after the first result or when the coroutine is
 * cancelled.
 */
package com.fenvevo.merchant.reader.plugandplay

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.fenvevo.android.logging.Log
import com.fenvevo.reader.core.pinplus.transport.UsbCableTransport
import com.fenvevo.reader.core.utils.HexUtils
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Sends a TOGGLE_USB command to the Solo over the USB cable transport to toggle its USB mode.
 */
class ToggleSoloUsbModeUseCase @Inject constructor(
    @param:ApplicationContext private val context: Context,
) {
    /**
     * Sends the toggle command once the USB cable transport is ready.
     *
     * @return `true` if the message has been sent successfully and `false` otherwise
     */
    suspend operator fun invoke(): Boolean {
        return suspendCancellableCoroutine { cont ->
            val stub = UsbTransportListenerStub()
            var usbCableTransport: UsbCableTransport? = null

            val listener = object : UsbTransportListenerStub.UsbTransportCallback {
                val onCancelLogMsg = "Failed to resume with result because coroutine was cancelled"

                override fun onTransportReady() {
                    // The transport variable is assigned only after construction, so a readiness
                    // event that arrives before then sends nothing.
                    usbCableTransport?.sendData(toggleUSbCommand)
                }

                override fun onMessageSent() {
                    cont.resume(true) { Log.w(onCancelLogMsg) }
                    // Clearing the callback stops later events from resuming the continuation a
                    // second time.
                    removeCallback()
                }

                override fun onError() {
                    cont.resume(false) { Log.w(onCancelLogMsg) }
                    removeCallback()
                }

                fun removeCallback() { stub.callback = null }
            }

            stub.callback = listener
            usbCableTransport = UsbCableTransport(context, stub)

            // Cancellation detaches the listener from the stub, which is the same cleanup done
            // after a result.
            cont.invokeOnCancellation { listener.removeCallback() }
        }
    }

    @get:VisibleForTesting
    val toggleUSbCommand: ByteArray
        get() {
            val locale = Locale.getDefault()
            // Rewrites the country "UK" to "GB", so an en_UK locale gives the payload
            // "TOGGLE_USB:lang=en-GB".
            val country = if (locale.country == "UK") "GB" else locale.country
            val language = "${locale.language}-$country"
            val command = "$TOGGLE_COMMAND:lang=$language".toByteArray(Charsets.UTF_8)
            val commandDescription = "Toggle usb command: ${HexUtils.bsToString(command)}"
            return command
        }

    private companion object {
        const val TOGGLE_COMMAND = "TOGGLE_USB"
    }
}
