package com.fenvevo.reader.core.Devices

import com.fenvevo.reader.core.model.CardReaderDeviceInfo
import com.fenvevo.reader.core.model.CardReaderError
import com.fenvevo.reader.core.model.ReaderCommandType
import com.fenvevo.reader.core.model.ReaderResponse
import com.fenvevo.reader.core.pinplus.model.SoloPrinterResult

/** A card reader the app talks to. */
abstract class CardReaderDevice(val deviceId: DeviceId) {
    /** [identifier] is the Bluetooth address, or the USB device name for a cable. */
    data class DeviceId(val identifier: String, val name: String?)

    @Volatile
    var isSleeping: Boolean = false
        protected set

    abstract fun connect(listener: CardReaderListener)

    abstract fun disconnect()

    abstract fun wakeup()
}

/** What a reader reports to its owner. */
interface CardReaderListener {
    fun onReaderReady(device: CardReaderDevice)

    fun onDeviceInfo(device: CardReaderDevice, deviceInfo: CardReaderDeviceInfo)

    /** A reply the device does not interpret itself (echo, card status, live cart, sleep). */
    fun onReaderResponse(device: CardReaderDevice, commandType: ReaderCommandType, response: ReaderResponse)

    fun onReaderError(device: CardReaderDevice, error: CardReaderError)

    fun onReaderDisconnected(device: CardReaderDevice)
}

fun interface SoloPrinterResponseListener {
    fun onSoloPrinterResult(soloPrinterResult: SoloPrinterResult)
}
