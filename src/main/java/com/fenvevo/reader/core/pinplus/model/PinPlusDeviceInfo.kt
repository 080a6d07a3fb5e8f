package com.fenvevo.reader.core.pinplus.model

import com.fenvevo.reader.core.Devices.CardReaderDevice
import com.fenvevo.reader.core.model.CardReaderDeviceInfo
import com.fenvevo.reader.core.model.ConnectionMode
import com.fenvevo.reader.core.model.ReaderResponse
import com.fenvevo.reader.core.utils.HexUtils
import com.fenvevo.reader.core.utils.tlv.Parser
import javax.inject.Inject

/**
 * The device-info reply: `[header: 5][status: 2][TLV length: 2][TLVs]` with C1 serial, C2 firmware text,
 * C3 firmware number, C4 base firmware number, C5 Bluetooth firmware text, C8 battery percent and C9 name.
 */
class PinPlusDeviceInfo @Inject @Throws(CardReaderParseErrorException::class) constructor(readerResponse: ReaderResponse) {
    var serialNumber: String? = null
        private set
    var firmwareVersionString: String? = null
        private set
    var firmwareVersionInt: Int? = null
        private set
    var baseFirmwareVersion: Int? = null
        private set
    var bluetoothFirmwareVersion: String? = null
        private set
    var batteryLevel: Int = 0
        private set
    var deviceName: String? = null
        private set

    init {
        val bytes = readerResponse.bytes
        if (bytes.size < HEADER_LENGTH + 4) throw CardReaderParseErrorException("Device info too short: ${HexUtils.bsToString(bytes)}")
        val status = HexUtils.binaryBsToInt(bytes.copyOfRange(HEADER_LENGTH, HEADER_LENGTH + 2))
        if (status != 0) throw CardReaderParseErrorException("Device info status ${HexUtils.intToHexString(status)}")
        for (tlv in Parser.parse(bytes, HEADER_LENGTH + 4)) {
            val value = tlv.valueBytes
            when (tlv.tagAsInteger) {
                0xC1 -> serialNumber = String(value, Charsets.US_ASCII)
                0xC2 -> firmwareVersionString = String(value, Charsets.US_ASCII)
                0xC3 -> firmwareVersionInt = HexUtils.binaryBsToInt(value)
                0xC4 -> baseFirmwareVersion = HexUtils.binaryBsToInt(value)
                0xC5 -> bluetoothFirmwareVersion = String(value, Charsets.US_ASCII)
                0xC8 -> batteryLevel = HexUtils.binaryBsToInt(value)
                0xC9 -> deviceName = String(value, Charsets.US_ASCII)
            }
        }
    }

    fun toCardReaderDeviceInfo(deviceId: CardReaderDevice.DeviceId, connectionMode: ConnectionMode) = CardReaderDeviceInfo(
        deviceId, batteryLevel, serialNumber, firmwareVersionString, firmwareVersionInt,
        baseFirmwareVersion, bluetoothFirmwareVersion, deviceName, connectionMode,
    )

    private companion object {
        const val HEADER_LENGTH = 5
    }
}
