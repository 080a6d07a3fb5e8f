package com.fenvevo.reader.core.pinplus.transport

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.android.logging.Log
import com.fenvevo.reader.core.CardReaderManager
import com.fenvevo.reader.core.model.ReaderParameters
import com.fenvevo.reader.core.pinplus.AirInputCacheManager
import com.fenvevo.reader.core.pinplus.util.ServiceUUIDUtils
import java.util.ArrayDeque
import java.util.UUID

/**
 * The GATT link to a reader: the reader's service is found by its UUID; frames go out in 20-byte writes
 * to its writable characteristic and come back as notifications of its notifying one.
 */
@SuppressLint("MissingPermission")
@Suppress("DEPRECATION")
abstract class BtSmartTransport(
    private val context: Context,
    private val listener: TransportListener,
    private val readerParameters: ReaderParameters,
    remoteConfig: RemoteConfig,
    cardReaderManager: CardReaderManager,
    private val serviceUuids: List<UUID>,
) : CardReaderTransport {
    private val cacheManager = AirInputCacheManager { listener.onReceive(it) }
    private val receiver = BtSmartReceiver({ onLinkLost() }, remoteConfig, cardReaderManager)
    private val stackProtector = BtSmartStackProtector(context, { onLinkLost() }, remoteConfig, cardReaderManager)
    private val pendingWrites = ArrayDeque<ByteArray>()
    private var gatt: BluetoothGatt? = null
    private var txCharacteristic: BluetoothGattCharacteristic? = null

    @Volatile
    private var ready = false

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            when {
                status != BluetoothGatt.GATT_SUCCESS -> {
                    stackProtector.onConnectionFailed()
                    onLinkLost()
                }
                newState == BluetoothProfile.STATE_CONNECTED -> {
                    stackProtector.onConnectionSucceeded()
                    gatt.discoverServices()
                }
                newState == BluetoothProfile.STATE_DISCONNECTED -> {
                    ready = false
                    listener.onTransportDisconnected()
                }
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            val service = gatt.services.firstOrNull { it.uuid in serviceUuids }
            val tx = service?.characteristics?.firstOrNull { it.properties and WRITE_PROPERTIES != 0 }
            val rx = service?.characteristics?.firstOrNull { it.properties and NOTIFY_PROPERTIES != 0 }
            if (tx == null || rx == null) {
                Log.e("Reader service not found on ${gatt.device.address}")
                listener.onFatalTransportError()
                return
            }
            txCharacteristic = tx
            gatt.setCharacteristicNotification(rx, true)
            rx.getDescriptor(CLIENT_CONFIG_DESCRIPTOR)?.let {
                it.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                gatt.writeDescriptor(it)
            } ?: onNotificationsEnabled()
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) onNotificationsEnabled() else listener.onFatalTransportError()
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            cacheManager.addChunk(characteristic.value)
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                synchronized(this@BtSmartTransport) { pendingWrites.clear() }
                listener.onTransportError()
                return
            }
            writeNext()
        }
    }

    init {
        connect()
    }

    private fun connect() {
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
        val address = readerParameters.deviceAddress
        if (adapter == null || address == null) {
            Log.e("No Bluetooth adapter or reader address")
            listener.onFatalTransportError()
            return
        }
        receiver.register(context)
        gatt = adapter.getRemoteDevice(address).connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
    }

    private fun onNotificationsEnabled() {
        ready = true
        listener.onTransportReady()
    }

    private fun onLinkLost() {
        ready = false
        listener.onFatalTransportError()
    }

    @Synchronized
    private fun writeNext() {
        val chunk = pendingWrites.poll() ?: return listener.onMessageSent()
        val characteristic = txCharacteristic ?: return
        characteristic.value = chunk
        gatt?.writeCharacteristic(characteristic)
    }

    @Synchronized
    override fun sendData(data: ByteArray) {
        cacheManager.reset()
        data.toList().chunked(MAX_WRITE_LENGTH).forEach { pendingWrites.add(it.toByteArray()) }
        writeNext()
    }

    override fun cleanup() {
        ready = false
        receiver.unregister(context)
        gatt?.close()
        gatt = null
    }

    override fun isConnected(): Boolean = ready

    override fun disconnect() {
        gatt?.disconnect()
    }

    /** A sleeping reader drops the link; waking it means connecting again. */
    override fun wakeup() {
        if (!ready) {
            gatt?.close()
            connect()
        }
    }

    private companion object {
        const val MAX_WRITE_LENGTH = 20
        const val WRITE_PROPERTIES = BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
        const val NOTIFY_PROPERTIES = BluetoothGattCharacteristic.PROPERTY_NOTIFY or BluetoothGattCharacteristic.PROPERTY_INDICATE
        val CLIENT_CONFIG_DESCRIPTOR: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}

/** Air family readers. */
class BtSmartAirTransport(
    context: Context,
    transportListener: TransportListener,
    readerParameters: ReaderParameters,
    remoteConfig: RemoteConfig,
    cardReaderManager: CardReaderManager,
) : BtSmartTransport(context, transportListener, readerParameters, remoteConfig, cardReaderManager, ServiceUUIDUtils.AIR_SERVICE_UUIDS)

/** Solo and PIN+ family readers. */
class BtSmartPinPlusTransport(
    context: Context,
    transportListener: TransportListener,
    readerParameters: ReaderParameters,
    remoteConfig: RemoteConfig,
    cardReaderManager: CardReaderManager,
) : BtSmartTransport(
    context, transportListener, readerParameters, remoteConfig, cardReaderManager,
    ServiceUUIDUtils.SOLO_FAMILY_UUIDS + ServiceUUIDUtils.PINPLUS_SERVICE_UUIDS + ServiceUUIDUtils.BP_55_PIN_SERVICE_UUID,
)
