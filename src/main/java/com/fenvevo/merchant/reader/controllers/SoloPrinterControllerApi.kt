package com.fenvevo.merchant.reader.controllers

import com.fenvevo.reader.core.pinplus.model.SoloPrinterResult

/** Printing on the Solo reader's built-in printer. */
interface SoloPrinterControllerApi {
    suspend fun isSoloPrinterConnected(): SoloPrinterResult

    suspend fun printWithSoloPrinter(receiptData: ByteArray): SoloPrinterResult
}
