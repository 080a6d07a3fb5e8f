package com.fenvevo.txresult.failed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.fenvevo.txresult.api.TxResultApi
import com.fenvevo.txresult.api.TxResultScreenEvent
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * View model for the transaction failed screen.
 */
internal class TransactionFailedViewModel(
    private val txResultApi: TxResultApi,
) : ViewModel() {

    /**
     * Runs in viewModelScope, so sending stops if the view model is cleared.
     */
    fun dismiss() = viewModelScope.launch {
        txResultApi.sendEvent(TxResultScreenEvent.TxFailedScreenDismissedEvent)
    }

    /**
     * View model factory that can be injected by the Dagger framework
     */
    class TransactionFailedViewModelFactory @Inject constructor(
        private val txResultApi: TxResultApi,
    ) : ViewModelProvider.Factory {
        /**
         * Always builds TransactionFailedViewModel whatever modelClass is; request only that
         * class, or the unchecked cast fails at use.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            TransactionFailedViewModel(txResultApi) as T
    }
}
