/*
 * Parses a raw reader response to a transfer command into typed status codes as soon as the object
 * is built. The init block strips a fixed five-byte header and decodes a two-byte SECPP status. It
 * then decodes a two-byte endpoint status and maps it to either a Solo printer status or a
 * printing status, depending on the injected action. Lookups that match no enum constant fall back
 * to GENERIC_ERROR or UNKNOWN and log a warning, so callers always get a value for the SECPP
 * status.
 */
package com.fenvevo.reader.core.pinplus.model

import com.fenvevo.android.logging.Log
import com.fenvevo.reader.core.model.ReaderResponse
import com.fenvevo.reader.core.pinplus.model.readercommands.TransferCommand
import com.fenvevo.reader.core.utils.HexUtils
import javax.inject.Inject

internal class TransferCommandResponse @Inject constructor(
    private val action: TransferCommand.TransferAction,
    readerResponse: ReaderResponse,
) {

    /**
     * Always assigned by parseMessage during init, so secppStatusCode is safe to read after
     * construction; the other two lateinit fields stay unset unless the action matches.
     */
    private lateinit var secppCommandStatus: TransferCommandStatusCode
    private lateinit var soloPrinterStatusCode: SoloPrinterStatusCode
    private lateinit var printingStatusCode: SoloPrinterPrintingStatusCode

    val secppStatusCode: TransferCommandStatusCode
        get() = secppCommandStatus

    // Only set when the action is GetSoloPrinterStatus; null otherwise.
    fun getSoloPrinterStatusCode(): SoloPrinterStatusCode? =
        if (::soloPrinterStatusCode.isInitialized) soloPrinterStatusCode else null

    // Only set when the action is PrintReceipt; null otherwise.
    val soloPrintingStatusCode: SoloPrinterPrintingStatusCode?
        get() = if (::printingStatusCode.isInitialized) printingStatusCode else null

    /**
     * 1 + 2 + 1 + 1 = 5 bytes precede the SECPP status; lazy means it does not depend on where
     * init sits relative to this declaration.
     */
    private val headersLength: Int by lazy { MODULE_ID_LENGTH + SEC_PP_HEADERS_LENGTH + COMMAND_ID_LENGTH + SEQUENCE_NUMBER_LENGTH }

    init {
        parseMessage(readerResponse.bytes)
    }

    /**
     * Negative values such as the -1 sentinel from getEndpointStatus are logged in decimal, since
     * hex formatting is only applied to non-negative ints.
     */
    private fun Int.toHexString(): String {
        return if (this < 0) {
            toString()
        } else {
            HexUtils.intToHexString(this)
        }
    }

    private fun parseMessage(message: ByteArray) {
        Log.d("parseMessage called with: message = [ ${HexUtils.bsToString(message, false)} ]")
        val messageWithoutHeaders = stripHeaders(message)
        val secppStatus = getSecppStatus(messageWithoutHeaders)
        secppCommandStatus = getTransferCommandStatusCode(secppStatus)

        val endpointStatus = getEndpointStatus(messageWithoutHeaders)
        // Any other action leaves both endpoint-specific fields uninitialized, which the nullable
        // getters above report as null.
        when (action) {
            is TransferCommand.TransferAction.GetSoloPrinterStatus -> soloPrinterStatusCode =
                getSoloPrinterStatusCode(endpointStatus)

            is TransferCommand.TransferAction.PrintReceipt -> printingStatusCode =
                getPrintingStatusCode(endpointStatus)

            else -> Unit
        }
    }

    /**
     * Linear search over the enum constants; the first constant whose status equals the decoded
     * int wins, otherwise GENERIC_ERROR is returned.
     */
    private fun getTransferCommandStatusCode(status: Int): TransferCommandStatusCode {
        val matchStatus = TransferCommandStatusCode.values().find { it.status == status }

        if (matchStatus == null) {
            Log.w("Unable to retrieve transfer command status code [ ${status.toHexString()} ]. Falling back to ${TransferCommandStatusCode.GENERIC_ERROR}")
        }

        return (matchStatus ?: TransferCommandStatusCode.GENERIC_ERROR)
            .also { Log.d("getTransferCommandStatusCode = $it") }
    }

    private fun getSoloPrinterStatusCode(status: Int): SoloPrinterStatusCode {
        val matchStatus = SoloPrinterStatusCode.values().find { it.status == status }

        if (matchStatus == null) {
            Log.w("Unable to retrieve solo printer status code [ ${status.toHexString()} ]. Falling back to ${SoloPrinterStatusCode.UNKNOWN}")
        }

        return (matchStatus ?: SoloPrinterStatusCode.UNKNOWN)
            .also { Log.d("getSoloPrinterStatusCode = $it") }
    }

    private fun getPrintingStatusCode(status: Int): SoloPrinterPrintingStatusCode {
        val matchStatus = SoloPrinterPrintingStatusCode.values().find { it.status == status }

        if (matchStatus == null) {
            Log.w("Unable to retrieve printing status code [ ${status.toHexString()} ]. Falling back to ${SoloPrinterPrintingStatusCode.UNKNOWN}")
        }

        return (matchStatus ?: SoloPrinterPrintingStatusCode.UNKNOWN)
            .also { Log.d("getPrintingStatusCode = $it") }
    }

    /**
     * Input shorter than five bytes makes copyOfRange throw, so construction fails rather than
     * yielding a response.
     */
    private fun stripHeaders(bytes: ByteArray): ByteArray {
        return bytes.copyOfRange(headersLength, bytes.size)
    }

    /**
     * Reads bytes 0 and 1 after the header, which requires at least two bytes past the header.
     */
    private fun getSecppStatus(messageWithoutHeaders: ByteArray) =
        messageWithoutHeaders.copyOfRange(0, SEC_PP_STATUS_LENGTH).let { HexUtils.binaryBsToInt(it) }

    private fun getEndpointStatus(messageWithoutHeaders: ByteArray): Int {
        // The endpoint id occupies bytes 2 and 3, so the endpoint status starts at offset 4 and
        // ends before offset 6.
        val endpointStatusStart = SEC_PP_STATUS_LENGTH + ENDPOINT_LENGTH
        // Needs at least six bytes after the header, eleven in the raw message; shorter input
        // yields -1, which then falls back to UNKNOWN when no constant has that status.
        return if (messageWithoutHeaders.size >= endpointStatusStart + ENDPOINT_STATUS_LENGTH) {
            messageWithoutHeaders.copyOfRange(endpointStatusStart, endpointStatusStart + ENDPOINT_STATUS_LENGTH)
                .let { HexUtils.binaryBsToInt(it) }
        } else {
            Log.w("Message too short to parse endpoint status. Returning -1.")
            -1
        }
    }


    /**
     * Field widths in bytes for the response layout; changing any of them shifts every offset
     * computed above.
     */
    private companion object {
        const val MODULE_ID_LENGTH = 1
        const val ENDPOINT_LENGTH = 2
        const val SEC_PP_HEADERS_LENGTH = 2
        const val COMMAND_ID_LENGTH = 1
        const val SEQUENCE_NUMBER_LENGTH = 1

        const val SEC_PP_STATUS_LENGTH = 2
        const val ENDPOINT_STATUS_LENGTH = 2

    }
}
