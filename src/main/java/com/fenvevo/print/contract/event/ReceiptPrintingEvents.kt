package com.fenvevo.print.contract.event

import com.fenvevo.print.contract.model.FailureReason

/** Posted on the event bus when a receipt was printed. */
class ReceiptPrintingSucceededEvent

/** Posted on the event bus when printing a receipt failed. */
data class ReceiptPrintingFailedEvent(val reason: FailureReason)

/** Posted on the event bus when the receipt image could not be downloaded. */
class ReceiptImageDownloadFailedEvent
