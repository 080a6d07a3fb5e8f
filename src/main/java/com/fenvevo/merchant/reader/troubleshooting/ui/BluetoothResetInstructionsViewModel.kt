/*
 * Builds the state for a Bluetooth reset instructions screen from a troubleshooted reader, and
 * builds the support page link the screen can open. init looks up the reset instructions for the
 * reader and posts either an Error or a Success (instructions plus the reader's marketing name) to
 * uiState. onSupportClicked posts the support link to openSupportPageEvent. Both use postValue, so
 * they may run off the main thread, and observers get the value later; if several posts land
 * before delivery, only the last is seen. The nested Factory creates the view model from the same
 * three use cases.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenvevo.base.common.util.Event
import com.fenvevo.base.common.util.ViewState
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothResetInstructionsUiModelUseCase
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase
import javax.inject.Inject

class BluetoothResetInstructionsViewModel @Inject constructor(
    private val getBluetoothResetInstructionsUiModelUseCase: GetBluetoothResetInstructionsUiModelUseCase,
    private val getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase,
    private val getBaseSupportUrlByCountryUseCase: GetBaseSupportUrlByCountryUseCase
) : ViewModel() {

    private val _openSupportPageEvent = MutableLiveData<Event<String>>()
    val openSupportPageEvent: LiveData<Event<String>>
        get() = _openSupportPageEvent

    /**
     * Has no value until init runs; after that it holds Error or Success for the reader most
     * recently passed in.
     */
    private val _uiState = MutableLiveData<ViewState<BluetoothResetInstructionsUiState>>()
    val uiState: LiveData<ViewState<BluetoothResetInstructionsUiState>>
        get() = _uiState

    fun init(troubleshootedReader: TroubleshootedReader) {
        val bluetoothResetInstructionsUiModel =
            getBluetoothResetInstructionsUiModelUseCase(troubleshootedReader)
        // A null model means no reset instructions exist for this reader type, so the screen gets
        // an Error whose message names that type.
        if (bluetoothResetInstructionsUiModel == null) {
            val errorMsg =
                "The Bluetooth on ${troubleshootedReader.readerType} cannot be reset, instructions do not exist."
            _uiState.postValue(ViewState.Error(errorMsg, null))
        } else {
            // The marketing name is looked up from the same readerType that selected the
            // instructions.
            _uiState.postValue(
                ViewState.Success(
                    BluetoothResetInstructionsUiState(
                        bluetoothResetInstructionsUiModel,
                        getReaderMarketingNameUseCase(troubleshootedReader.readerType)
                    )
                )
            )
        }
    }

    fun onSupportClicked() {
        // The base comes from a per-country use case; a fixed article path is joined to it with
        // "/", so a base that already ends in "/" gives a doubled slash.
        val faqArticlePartialUrl = getBaseSupportUrlByCountryUseCase()
        _openSupportPageEvent.postValue(Event("$faqArticlePartialUrl/352FZ2npYNpAVMzJLxFZnE-firmware-update"))
    }

    /**
     * Lets the view model be built with a ViewModelProvider, using the three use cases it is
     * given.
     */
    class Factory(
        private val getBluetoothResetInstructionsUiModelUseCase: GetBluetoothResetInstructionsUiModelUseCase,
        private val getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase,
        private val getBaseSupportUrlByCountryUseCase: GetBaseSupportUrlByCountryUseCase
    ) : ViewModelProvider.Factory {

        /**
         * modelClass is never checked: this always returns BluetoothResetInstructionsViewModel, so
         * callers must request only that class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return BluetoothResetInstructionsViewModel(
                getBluetoothResetInstructionsUiModelUseCase,
                getReaderMarketingNameUseCase,
                getBaseSupportUrlByCountryUseCase
            ) as T
        }

    }
}
