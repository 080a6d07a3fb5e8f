/*
 * Opens a USB bulk link to a card reader and passes bytes both ways between it and a
 * TransportListener. At construction, a coroutine on the main thread runs prepare, which picks the
 * first attached USB device, finds its vendor-class interface, assigns the read and write
 * endpoints, and opens and claims that interface. After a short settle delay it marks the
 * transport ready, notifies the listener and starts an IO read loop, which feeds chunks to the
 * cache manager that reports to onReceive. sendData writes synchronously, and cleanup clears the
 * ready flag, which ends the read loop.
 */
package com.fenvevo.reader.core.pinplus.transport

import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import com.fenvevo.android.logging.Log
import com.fenvevo.reader.core.CardReaderHelper
import com.fenvevo.reader.core.pinplus.AirInputCacheManager
import com.fenvevo.reader.core.pinplus.CacheManager
import java.nio.Buffer
import java.nio.ByteBuffer
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("DEPRECATION")
class UsbCableTransport @Inject constructor(
    private val context: Context,
    private val transportListener: TransportListener
) : CardReaderTransport {

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others, and IO is the
     * default that init overrides with Main.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Volatile because the IO read loop reads it while the main thread or cleanup writes it, and
     * clearing it stops the loop after the current transfer.
     */
    @Volatile
    private var isTransportReady = false

    private var soloUsbInterface: UsbInterface? = null

    private var connection: UsbDeviceConnection? = null
    private var readEndpoint: UsbEndpoint? = null
    private var writeEndpoint: UsbEndpoint? = null

    /**
     * Assigned in prepare, so sendData and the read loop need prepare to have run first.
     */
    private lateinit var cacheManager: CacheManager

    companion object {
        private const val BUFFER_CAPACITY_IN_BYTES = 4096
        private const val BULK_TRANSFER_TIMEOUT_IN_MILLIS = 3000
        /**
         * 0xFF is the USB vendor-specific interface class, and 128 (0x80) is the IN direction,
         * meaning device to host.
         */
        private const val SOLO_USB_INTERFACE_CLASS = 0xFF
        private const val SOLO_READ_ENDPOINT_DIRECTION = 128
    }

    init {
        // prepare has already reported any failure through onCommunicationFailed, so this block
        // only returns.
        coroutineScope.launch(Dispatchers.Main) {
            if (!prepare()) {
                return@launch
            }

            delay(500) // Some settle time

            try {
                // The flag is set before the callback so that isConnected is true inside it and
                // the read loop's condition holds.
                isTransportReady = true
                transportListener.onTransportReady()
                readData()
            } catch (exception: IllegalStateException) {
                Log.e("onTransportReady() failed", exception)
                onCommunicationFailed()
            }
        }
    }

    /**
     * The connection is stored even when the claim fails, so cleanup can still close it, and
     * force=true detaches any kernel driver holding the interface.
     */
    private fun claimUsbInterface(
        usbInterface: UsbInterface,
        device: UsbDevice,
        manager: UsbManager
    ): Boolean {
        // Open device for usb communication
        val connection = manager.openDevice(device)?.also {
            this.connection = it
        }

        // Claim USB interface for data transfer
        return connection?.claimInterface(usbInterface, true) ?: false
    }

    @Suppress("MagicNumber")
    private fun getSoloUsbInterface(device: UsbDevice): UsbInterface? {
        // When several interfaces match, the last one wins and its endpoints overwrite earlier
        // ones.
        var soloSentinel: UsbInterface? = null

        // Find the Solo USB interface by class
        for (i in 0 until device.interfaceCount) {
            val usbInterface = device.getInterface(i)

            if (usbInterface.interfaceClass == SOLO_USB_INTERFACE_CLASS) {
                soloSentinel = usbInterface
                val endpoint0 = usbInterface.getEndpoint(0)

                // An IN endpoint 0 is used for reading and endpoint 1 for writing, otherwise the
                // roles are swapped, so the interface is expected to have two endpoints.
                if (endpoint0 != null && endpoint0.direction == SOLO_READ_ENDPOINT_DIRECTION) {
                    readEndpoint = usbInterface.getEndpoint(0)
                    writeEndpoint = usbInterface.getEndpoint(1)
                } else {
                    writeEndpoint = usbInterface.getEndpoint(0)
                    readEndpoint = usbInterface.getEndpoint(1)
                }
            }
        }
        return soloSentinel
    }

    private fun onCableDetached() {
        Log.e("onCableDetached()")
        cleanup()
        transportListener.onTransportDisconnected()
    }

    private fun onCommunicationFailed() {
        Log.e("onCommunicationFailed()")
        cleanup()
        transportListener.onFatalTransportError()
    }

    private fun prepare(): Boolean {
        val manager = context.getSystemService(Context.USB_SERVICE) as UsbManager
        // A new cache is created on each prepare, and data given to addChunk reaches the listener
        // through this lambda.
        cacheManager = AirInputCacheManager { transportListener.onReceive(it) }
        var isCommunicationEstablished = false

        // Get a list of all USB devices
        val deviceList = manager.deviceList

        // With no devices it reports a fatal error and returns false, so init stops.
        if (deviceList.isEmpty()) {
            Log.e("No USB devices found")
            onCommunicationFailed()
            return isCommunicationEstablished
        }

        // Assuming only one device found, iterate if more are used
        val device = deviceList.values.first()

        // Find the Solo USB interface by class
        soloUsbInterface = getSoloUsbInterface(device)

        // Claim USB interface if Solo USB Interface is found
        val isInterfaceClaimed =
            soloUsbInterface?.let { claimUsbInterface(it, device, manager) }

        // A null result (no matching interface) and a false result (the claim failed) both count
        // as failure.
        if (isInterfaceClaimed == true) {
            isCommunicationEstablished = true
        } else {
            Log.e("Failed to claim USB interface")
            onCommunicationFailed()
        }

        return isCommunicationEstablished
    }

    private fun readData() {
        // One buffer is reused for every read in the loop.
        val buffer: ByteBuffer = ByteBuffer.allocate(BUFFER_CAPACITY_IN_BYTES)

        coroutineScope.launch {
            while (isTransportReady) {
                val isUSBCableStillConnected =
                    CardReaderHelper.isUSBDeviceStillAttached(context)

                if (!isUSBCableStillConnected) {
                    withContext(Dispatchers.Main) {
                        onCableDetached()
                    }

                    return@launch
                }

                // The 50 ms timeout lets the loop recheck the flag and attachment often, and a
                // timeout, an error or a null connection gives zero or less, which is skipped.
                @Suppress("MagicNumber")
                val bytesRead = connection?.bulkTransfer(
                    readEndpoint,
                    buffer.array(),
                    buffer.array().size,
                    50
                ) ?: 0

                if (bytesRead > 0) {
                    val data = ByteArray(bytesRead)
                    // bulkTransfer fills the backing array without moving position, so this copies
                    // the first bytesRead bytes (for example 64 of 4096) and clear sets position
                    // back to 0.
                    buffer.get(data, 0, bytesRead)
                    (buffer as Buffer).clear()

                    // Callback for incoming data
                    cacheManager.addChunk(data)
                }
            }
        }
    }

    /**
     * Synchronized with sendData, so this cannot close the connection in the middle of a write
     * made through that method.
     */
    @Synchronized
    override fun cleanup() {
        isTransportReady = false
        connection?.let {
            it.releaseInterface(soloUsbInterface)
            it.close()
        }
    }

    override fun isConnected(): Boolean = isTransportReady

    @Synchronized
    override fun sendData(data: ByteArray) {
        val isUSBCableStillConnected =
            CardReaderHelper.isUSBDeviceStillAttached(context)

        if (!isUSBCableStillConnected) {
            onCableDetached()
            return
        }

        // The cache is cleared before each write, so any reply is collected from an empty state.
        cacheManager.reset()

        // Blocks for up to 3000 ms, and only -1 is treated as a write failure.
        val length = connection?.bulkTransfer(
            writeEndpoint,
            data,
            data.size,
            BULK_TRANSFER_TIMEOUT_IN_MILLIS
        )

        if (length == -1) {
            Log.e("Cannot write to target")
            transportListener.onFatalTransportError()
            cleanup()
            return
        }

        transportListener.onMessageSent()
    }

    /**
     * Both are no-ops; teardown happens through cleanup.
     */
    override fun disconnect() {}

    override fun wakeup() {}
}
