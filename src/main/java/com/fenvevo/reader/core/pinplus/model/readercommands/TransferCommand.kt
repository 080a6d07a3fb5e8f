package com.fenvevo.reader.core.pinplus.model.readercommands

import com.fenvevo.reader.core.model.ReaderCommandType
import com.fenvevo.reader.core.pinplus.OnReaderResponse
import com.fenvevo.reader.core.utils.HexUtils

/**
 * Data for an endpoint behind the reader's secure processor (the printer). Body:
 * `[endpoint: 2]` for a status request; `[endpoint: 2][flags: 1][total: 4][data]` for a receipt block,
 * where flag bit 0 marks the first and bit 1 the last block.
 */
class TransferCommand(
    val action: TransferAction,
    callback: OnReaderResponse,
) : BaseReaderCommand(ReaderCommandType.Transfer, callback) {

    sealed class TransferAction {
        object GetSoloPrinterStatus : TransferAction()

        class PrintReceipt(
            val totalLength: Int,
            val data: ByteArray,
            val isFirst: Boolean,
            val isLast: Boolean,
        ) : TransferAction()
    }

    override val payload: ByteArray = type.frame(
        when (action) {
            is TransferAction.GetSoloPrinterStatus -> endpoint(ENDPOINT_PRINTER_STATUS)
            is TransferAction.PrintReceipt -> endpoint(ENDPOINT_PRINTER_PRINT) +
                byteArrayOf(((if (action.isFirst) FLAG_FIRST else 0) or (if (action.isLast) FLAG_LAST else 0)).toByte()) +
                HexUtils.intToBinaryBs(action.totalLength, 4, 4, true) + action.data
        },
    )

    private fun endpoint(id: Int) = HexUtils.intToBinaryBs(id, 2, 2, true)

    companion object {
        const val ENDPOINT_PRINTER_STATUS = 0x0001
        const val ENDPOINT_PRINTER_PRINT = 0x0002
        const val FLAG_FIRST = 0x01
        const val FLAG_LAST = 0x02
    }
}
