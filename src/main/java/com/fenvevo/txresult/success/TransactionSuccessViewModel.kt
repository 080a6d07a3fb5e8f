/*
 * Backs the transaction success screen. It keeps screen state in a StateFlow and sends one-shot
 * events through a Channel. Public actions launch helper functions in viewModelScope, and those
 * helpers reach back into this view model through its internal members. Every state change is a
 * function passed to updateUiState. updateScreenData must store non-null screen data before
 * asCashInfo or asTipInfo run, because both read the lateinit currency. The nested factory builds
 * the view model from injected dependencies.
 */
package com.fenvevo.txresult.success

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.fenvevo.android.logging.Log
import com.fenvevo.base.common.util.LocalMoneyFormatUtils
import com.fenvevo.print.contract.helper.FailureReasonStringMapper
import com.fenvevo.txresult.api.TxResultApi
import com.fenvevo.txresult.api.model.AdditionalTransactionDetails
import com.fenvevo.txresult.api.model.CashAdditionalTransactionDetails
import com.fenvevo.txresult.api.model.TipAdditionalTransactionDetails
import com.fenvevo.txresult.api.model.TransactionSuccessScreenData
import com.fenvevo.txresult.success.model.CashInfo
import com.fenvevo.txresult.success.model.TipInfo
import com.fenvevo.txresult.success.model.TransactionSuccessUiEvent
import com.fenvevo.txresult.success.model.TransactionSuccessUiState
import com.fenvevo.txresult.usecase.PrintReceiptUseCase
import com.fenvevo.txresult.usecase.PrintReceiptUseCase.PrinterError
import com.fenvevo.txresult.usecase.SetupPrintingUseCase
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.fenvevo.txresult.success.printReceipt as printReceiptWithUseCase

internal class TransactionSuccessViewModel(
    internal val txResultApi: TxResultApi,
    internal val setupPrintingUseCase: SetupPrintingUseCase,
    internal val printReceiptUseCase: PrintReceiptUseCase,
    private val failureReasonStringMapper: FailureReasonStringMapper,
) : ViewModel() {

    /**
     * Starts from a default TransactionSuccessUiState until screen data or printing results
     * replace it.
     */
    private val _uiState = MutableStateFlow(TransactionSuccessUiState())
    val uiState: StateFlow<TransactionSuccessUiState> = _uiState.asStateFlow()

    /**
     * A rendezvous channel, so send suspends until a collector takes the event. Through
     * receiveAsFlow, each event reaches only one collector.
     */
    private val _eventChannel = Channel<TransactionSuccessUiEvent>()
    val events: Flow<TransactionSuccessUiEvent> = _eventChannel.receiveAsFlow()

    /**
     * Reading this before updateScreenData has received non-null data throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var transactionSuccessScreenData: TransactionSuccessScreenData

    /**
     * Null input only logs a warning, leaving any earlier data and state as they were.
     */
    fun updateScreenData(transactionSuccessScreenData: TransactionSuccessScreenData?) {
        if (transactionSuccessScreenData == null) {
            Log.w("No transaction success screen data provided!")
            return
        }
        // Stored before the state update runs, so updates and formatters that read it see the new
        // currency.
        this.transactionSuccessScreenData = transactionSuccessScreenData

        // The total is formatted once here, in the screen data's own currency, and then handed to
        // the amount update with this view model.
        val total = LocalMoneyFormatUtils.formatAmount(
            transactionSuccessScreenData.totalAmount,
            transactionSuccessScreenData.currency,
        )

        updateUiState(AmountUiStateUpdate(total, this, transactionSuccessScreenData))
    }

    /**
     * The Job is tied to viewModelScope, so printing is cancelled when the view model is cleared.
     */
    fun printReceipt() = viewModelScope.launch {
        printReceiptWithUseCase()
    }

    /**
     * Suspends because the permission case waits on the rendezvous channel until the UI collects
     * the event.
     */
    internal suspend fun updateUiStateForPrinterError(
        printerError: PrinterError,
    ) {
        // Clears the spinner before any notification is set. Collectors may see the state with
        // printingInProgress false and the notification not yet set.
        updateUiState(ResetPrinterErrorState)

        when (printerError) {
            PrinterError.ReceiptDownloadFailed -> updateUiState(ReceiptDownloadFailedState)

            PrinterError.PrintingTimedOut -> updateUiState(PrintTimedOutState)

            // No notification state is set here, so only the reset applies and the UI must react
            // to the event.
            PrinterError.RequiresPermission -> {
                _eventChannel.send(TransactionSuccessUiEvent.RequestBluetoothPermissionEvent)
            }

            is PrinterError.PrintJobFailed -> {
                // Title and message both come from the same failure reason carried by the error.
                val title = failureReasonStringMapper.getTitleForFailureReason(printerError.reason)
                val message =
                    failureReasonStringMapper.getMessageForFailureReason(printerError.reason)
                updateUiState(PrintJobFailedState(title, message))
            }

            PrinterError.InsufficientTransactionData -> updateUiState(MissingTransactionDataState)
        }
    }

    /**
     * Runs synchronously on the caller's thread, with no coroutine.
     */
    fun notificationDismissed() = updateUiState(notificationDismissedUpdate)

    fun handlePrintingSetup() = viewModelScope.launch {
        observePrintingSetup(this@TransactionSuccessViewModel)
    }

    fun dismiss() = viewModelScope.launch {
        dismissTransactionSuccess(this@TransactionSuccessViewModel)
    }

    // Retries the update until the state was swapped atomically
    internal fun updateUiState(uiStateUpdate: (TransactionSuccessUiState) -> TransactionSuccessUiState) =
        _uiState.update(uiStateUpdate)

    /**
     * Returns null for null input or any details that are not cash details. Paid and cash-back
     * amounts share the screen currency.
     */
    internal fun asCashInfo(additionalTransactionDetails: AdditionalTransactionDetails?): CashInfo? {
        return (additionalTransactionDetails as? CashAdditionalTransactionDetails)?.let {
            CashInfo(
                cashPaid = LocalMoneyFormatUtils.formatAmount(
                    it.cashPaid,
                    transactionSuccessScreenData.currency,
                ),
                cashBack = LocalMoneyFormatUtils.formatAmount(
                    it.cashBack,
                    transactionSuccessScreenData.currency,
                ),
            )
        }
    }

    /**
     * Returns null unless the details are tip details.
     */
    internal fun asTipInfo(additionalTransactionDetails: AdditionalTransactionDetails?): TipInfo? {
        return (additionalTransactionDetails as? TipAdditionalTransactionDetails)?.let {
            TipInfo(
                tipAmount = LocalMoneyFormatUtils.formatAmount(
                    it.tipAmount,
                    transactionSuccessScreenData.currency,
                ),
            )
        }
    }

    /**
     * Ignores modelClass and builds a new TransactionSuccessViewModel on each create call.
     */
    class TransactionSuccessViewModelFactory @Inject constructor(
        private val txResultApi: TxResultApi,
        private val setupPrintingUseCase: SetupPrintingUseCase,
        private val printReceiptUseCase: PrintReceiptUseCase,
        private val failureReasonStringMapper: FailureReasonStringMapper,
    ) : ViewModelProvider.Factory {
        /**
         * The cast to T cannot be checked at runtime because of type erasure, so the warning is
         * suppressed.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = TransactionSuccessViewModel(
            txResultApi = txResultApi,
            setupPrintingUseCase = setupPrintingUseCase,
            printReceiptUseCase = printReceiptUseCase,
            failureReasonStringMapper = failureReasonStringMapper,
        ) as T
    }
}
