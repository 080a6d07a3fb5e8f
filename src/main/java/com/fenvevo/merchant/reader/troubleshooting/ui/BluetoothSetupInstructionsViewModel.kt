/*
 * Turns a troubleshooted reader into a screen state of Bluetooth setup instructions and gives the
 * address of a support page. A caller invokes init with the reader: it asks the instructions use
 * case for a model and posts either Success or Error to uiState. Later, onSupportClicked builds
 * the support address from the country's base URL and posts it to openSupportPageEvent. Factory
 * lets a ViewModelProvider build the view model with its two use cases.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenvevo.base.common.util.Event
import com.fenvevo.base.common.util.ViewState
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothSetupInstructionsUiModelUseCase
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase
import javax.inject.Inject

class BluetoothSetupInstructionsViewModel @Inject constructor(
    private val getBluetoothSetupInstructionsUiModelUseCase: GetBluetoothSetupInstructionsUiModelUseCase,
    private val getBaseSupportUrlByCountryUseCase: GetBaseSupportUrlByCountryUseCase,
) : ViewModel() {

    private val _openSupportPageEvent = MutableLiveData<Event<String>>()
    val openSupportPageEvent: LiveData<Event<String>>
        get() = _openSupportPageEvent

    private val _uiState = MutableLiveData<ViewState<BluetoothSetupInstructionsUiState>>()
    val uiState: LiveData<ViewState<BluetoothSetupInstructionsUiState>>
        get() = _uiState

    fun init(troubleshootedReader: TroubleshootedReader) {
        val instructionModel = getBluetoothSetupInstructionsUiModelUseCase(troubleshootedReader)

        // A null model means no instructions exist for this reader type, so the screen gets an
        // Error, not an empty Success.
        if (instructionModel != null) {
            _uiState.postValue(
                ViewState.Success(
                    BluetoothSetupInstructionsUiState(
                        instructionModel,
                    )
                )
            )
        } else {
            val errorMessage =
                "The Bluetooth on ${troubleshootedReader.readerType} cannot be turned off, instructions do not exist."
            _uiState.postValue(
                ViewState.Error(
                    errorMessage,
                    null,
                )
            )
        }
    }

    /**
     * Each click posts a new Event whose address is the current country's base URL followed by one
     * fixed path.
     */
    fun onSupportClicked() {
        _openSupportPageEvent.postValue(
            Event(
                "${getBaseSupportUrlByCountryUseCase()}/352FZ2npYNpAVMzJLxFZnE-firmware-update"
            )
        )
    }

    class Factory(
        private val getBluetoothSetupInstructionsUiModelUseCase: GetBluetoothSetupInstructionsUiModelUseCase,
        private val getBaseSupportUrlByCountryUseCase: GetBaseSupportUrlByCountryUseCase,
    ) : ViewModelProvider.Factory {
        /**
         * Returns this view model for whatever class is requested, so the cast to T is unchecked.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return BluetoothSetupInstructionsViewModel(
                getBluetoothSetupInstructionsUiModelUseCase,
                getBaseSupportUrlByCountryUseCase,
            ) as T
        }
    }
}
