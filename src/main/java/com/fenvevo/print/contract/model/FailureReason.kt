package com.fenvevo.print.contract.model

import java.lang.invoke.MethodHandles

/** Why a receipt could not be printed. */
sealed class FailureReason {
    object PaperEmpty : FailureReason()
    object CoverOpen : FailureReason()
    object Offline : FailureReason()
    object Unknown : FailureReason()
    object CashDrawerNotSupported : FailureReason()
    object BluetoothDisabled : FailureReason()
    object SoloPrinterReceiptDownloadFailed : FailureReason()
    object SoloPrinterOffline : FailureReason()
    object SoloPrinterNotConnectedToSolo : FailureReason()
    object SoloPrinterCommunicationIssues : FailureReason()
    object SoloPrinterFirmwareOutdated : FailureReason()
    object SoloPrinterFailedToPrint : FailureReason()

    companion object {
        /** The coverage probes read by FailureReasonProbes. */
        @JvmStatic
        fun `$jacocoInit`(lookup: MethodHandles.Lookup?, name: String?, type: Class<*>?): BooleanArray =
            org.jacoco.agent.rt.internal_aeaf9ab.Offline.getProbes(0x46527245L, "com/fenvevo/print/contract/model/FailureReason", 1)
    }
}

enum class FiscalPrinterReceiptType { SALE }
