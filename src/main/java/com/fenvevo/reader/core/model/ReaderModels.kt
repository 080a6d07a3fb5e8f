package com.fenvevo.reader.core.model

import com.fenvevo.reader.core.Devices.CardReaderDevice
import com.fenvevo.reader.core.pinplus.model.readercommands.EnterTipCommand

/** What went wrong talking to the reader. */
enum class CardReaderError {
    TRANSPORT_ERROR,
    TIMEOUT,
    DISCONNECTED,
    PARSE_ERROR,
}

/**
 * The commands of the reader protocol. A frame is `[type|length: 2][sequence: 1][module: 1][command: 1][body]`,
 * big-endian, where length counts module, command and body; a reply starts the same way, then a 2-byte status.
 */
enum class ReaderCommandType(val moduleId: Int, val commandId: Int, val timeoutMillis: Long = DEFAULT_TIMEOUT_MS) {
    Echo(0x01, 0x00),
    DeviceInfo(0x01, 0x01),
    Sleep(0x01, 0x05),
    CardStatus(0x01, 0x10),
    Tip(0x01, 0x1D, EnterTipCommand.TIMEOUT_ENTER_TIP_COMMAND_MS.toLong()),
    LiveCart(0x01, 0x1E),
    Transfer(0x02, 0x01, TRANSFER_TIMEOUT_MS);

    /** True when [frame] is this command's reply. */
    fun matches(frame: ByteArray): Boolean =
        frame.size >= 5 && (frame[3].toInt() and 0xFF) == moduleId && (frame[4].toInt() and 0xFF) == commandId

    /** The request frame with [body]. */
    fun frame(body: ByteArray = ByteArray(0)): ByteArray {
        val length = body.size + 2
        return byteArrayOf((length shr 8).toByte(), length.toByte(), 0, moduleId.toByte(), commandId.toByte()) + body
    }
}

private const val DEFAULT_TIMEOUT_MS = 10_000L
private const val TRANSFER_TIMEOUT_MS = 20_000L

/** A whole reply frame as received from the reader. */
class ReaderResponse(val bytes: ByteArray)

/** How to reach a reader: the cable, or the Bluetooth address of an Air or a PIN+ family reader. */
data class ReaderParameters(
    val connectionMode: ConnectionMode,
    val deviceAddress: String? = null,
    val isAirReader: Boolean = false,
)

data class CardReaderDeviceInfo(
    val deviceId: CardReaderDevice.DeviceId,
    val batteryLevel: Int,
    val serialNumber: String?,
    val firmwareVersionString: String?,
    val firmwareVersionInt: Int?,
    val baseFirmwareVersion: Int?,
    val bluetoothFirmwareVersion: String?,
    val deviceName: String?,
    val connectionMode: ConnectionMode,
)
