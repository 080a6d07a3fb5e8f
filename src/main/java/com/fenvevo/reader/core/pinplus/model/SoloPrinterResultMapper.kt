/*
 * Turns transfer-command and printer status codes into SoloPrinterResult values, either Success or
 * Error carrying a name string and an error code. Both status mappers check the transfer status
 * first and read the printer-side code only when the transfer is OK. A card reader error becomes
 * an Error tagged CARD_READER_ERROR. The object holds no state, so calls need no particular order.
 */
package com.fenvevo.reader.core.pinplus.model

import com.fenvevo.reader.core.model.CardReaderError

internal object SoloPrinterResultMapper {
    fun getSoloPrinterStatusResult(
        transferCommandStatusCode: TransferCommandStatusCode,
        soloPrinterStatusCode: SoloPrinterStatusCode?
    ): SoloPrinterResult {
        // A failed transfer takes priority over any printer code, and the Error carries the
        // transfer status name rather than the printer one.
        if (transferCommandStatusCode != TransferCommandStatusCode.OK) {
            val errorCode = getErrorCodeForTransferCommandError(transferCommandStatusCode, soloPrinterStatusCode)
            return SoloPrinterResult.Error(transferCommandStatusCode.name, errorCode)
        }

        // Reached only when the transfer is OK; a null printer code or any code other than OK and
        // INCOMPATIBLE_FIRMWARE falls to else.
        return when (soloPrinterStatusCode) {
            SoloPrinterStatusCode.OK -> SoloPrinterResult.Success(soloPrinterStatusCode.name)
            SoloPrinterStatusCode.INCOMPATIBLE_FIRMWARE -> {
                SoloPrinterResult.Error(
                    soloPrinterStatusCode.name,
                    SoloPrinterResultErrorCode.SOLO_FIRMWARE_NOT_SUPPORTED
                )
            }
            else -> {
                // A null printer code is reported with the name "UNKNOWN" and
                // PRINTER_NOT_AVAILABLE.
                SoloPrinterResult.Error(
                    soloPrinterStatusCode?.name ?: "UNKNOWN",
                    SoloPrinterResultErrorCode.PRINTER_NOT_AVAILABLE
                )
            }
        }
    }

    fun getSoloPrinterPrintingStatusResult(
        transferCommandStatusCode: TransferCommandStatusCode,
        soloPrinterPrintingStatusCode: SoloPrinterPrintingStatusCode?
    ): SoloPrinterResult {
        // Unlike the status mapper, any failed transfer here yields PRINTER_COMMUNICATION_ERROR
        // whatever the printing code is.
        if (transferCommandStatusCode != TransferCommandStatusCode.OK) {
            return SoloPrinterResult.Error(
                transferCommandStatusCode.name,
                SoloPrinterResultErrorCode.PRINTER_COMMUNICATION_ERROR
            )
        }

        return when (soloPrinterPrintingStatusCode) {
            SoloPrinterPrintingStatusCode.OK -> SoloPrinterResult.Success(soloPrinterPrintingStatusCode.name)
            else -> {
                // Any printing code other than OK, null included, becomes PRINTER_FAILED_TO_PRINT;
                // null is reported as "UNKNOWN".
                SoloPrinterResult.Error(
                    soloPrinterPrintingStatusCode?.name ?: "UNKNOWN",
                    SoloPrinterResultErrorCode.PRINTER_FAILED_TO_PRINT
                )
            }
        }
    }

    fun mapReaderErrorToSoloPrinterResult(
        readerError: CardReaderError,
    ): SoloPrinterResult {
        return SoloPrinterResult.Error(
            readerError.name,
            SoloPrinterResultErrorCode.CARD_READER_ERROR
        )
    }

    private fun getErrorCodeForTransferCommandError(
        transferCommandStatusCode: TransferCommandStatusCode,
        soloPrinterStatusCode: SoloPrinterStatusCode?
    ): SoloPrinterResultErrorCode {
        // For example, GENERIC_ERROR with INCOMPATIBLE_FIRMWARE gives SOLO_FIRMWARE_NOT_SUPPORTED,
        // while GENERIC_ERROR with OK, or any other failed transfer status, gives
        // PRINTER_COMMUNICATION_ERROR.
        return if (transferCommandStatusCode == TransferCommandStatusCode.GENERIC_ERROR && soloPrinterStatusCode == SoloPrinterStatusCode.INCOMPATIBLE_FIRMWARE) {
            SoloPrinterResultErrorCode.SOLO_FIRMWARE_NOT_SUPPORTED
        } else {
            SoloPrinterResultErrorCode.PRINTER_COMMUNICATION_ERROR
        }
    }
}
