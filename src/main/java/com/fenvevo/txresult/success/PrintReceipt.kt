package com.fenvevo.txresult.success

/**
 * Prints the receipt for the current transaction and collects the print states.
 */
internal suspend fun TransactionSuccessViewModel.printReceipt() {
    // Suspends the caller until the print state flow completes.
    printReceiptUseCase(transactionMetaData = transactionSuccessScreenData.transactionMetaData)
        .collect(collector = PrintStateCollector(viewModel = this@printReceipt))
}
