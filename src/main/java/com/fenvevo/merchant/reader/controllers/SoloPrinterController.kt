/*
 * Runs the Solo printer operations only when the config says the app is not the SDK; otherwise
 * each call returns a feature-disabled error result and never reaches the printer use cases.
 */
package com.fenvevo.merchant.reader.controllers

import com.fenvevo.android.logging.Log
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.merchant.reader.controllers.usecase.GetIsSoloPrinterConnectedUseCase
import com.fenvevo.merchant.reader.controllers.usecase.PrintWithSoloPrinterUseCase
import com.fenvevo.reader.core.pinplus.model.SoloPrinterResult
import com.fenvevo.reader.core.pinplus.model.SoloPrinterResultErrorCode
import javax.inject.Inject

class SoloPrinterController @Inject constructor(
    private val getIsSoloPrinterConnectedUseCase: GetIsSoloPrinterConnectedUseCase,
    private val printWithSoloPrinterUseCase: PrintWithSoloPrinterUseCase,
    private val configProvider: ConfigProvider,
) : SoloPrinterControllerApi {

    override suspend fun isSoloPrinterConnected(): SoloPrinterResult =
        runIfSoloPrinterFeatureEnabled {
            getIsSoloPrinterConnectedUseCase()
        }

    override suspend fun printWithSoloPrinter(receiptData: ByteArray): SoloPrinterResult =
        runIfSoloPrinterFeatureEnabled {
            printWithSoloPrinterUseCase(receiptData)
        }

    private inline fun <reified T> runIfSoloPrinterFeatureEnabled(block: () -> T): T {
        // The feature counts as enabled only when isSdk is false, so isSdk = true leads to the
        // error branch.
        val isSoloPrinterFeatureEnabled = configProvider.isSdk.let {
            Log.v("isSoloPrinterFeatureEnabled = [ $it ]")
            !it
        }
        return if (isSoloPrinterFeatureEnabled) {
            block()
        } else {
            // Both callers use T = SoloPrinterResult, so this Error is handed back as their
            // ordinary result instead of being thrown.
            SoloPrinterResult.Error(
                errorCode = SoloPrinterResultErrorCode.SOLO_PRINTER_FEATURE_DISABLED,
            ) as T
        }
    }
}
