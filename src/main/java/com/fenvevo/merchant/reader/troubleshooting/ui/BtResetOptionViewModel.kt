/*
 * Drives a Bluetooth troubleshooting screen. It posts a UI model, built by the use case from the
 * reader type, the tablet flag and a has-been-reset flag. A tap on a reset option becomes either a
 * Loading state for a device Bluetooth reset or a one-shot navigation to the reader reset
 * instructions. A reset ends in one of two ways: onBluetoothAdapterStateOn posts Success with the
 * flag true, or a failed toggle result posts Error with the flag false. Both paths clear the
 * in-progress guard.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenvevo.base.common.util.Event
import com.fenvevo.base.common.util.SingleLiveEvent
import com.fenvevo.base.common.util.ViewState
import com.fenvevo.merchant.reader.helpers.BluetoothHelper
import com.fenvevo.merchant.reader.troubleshooting.model.BtResetOption
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBtResetOptionUiModelUseCase
import javax.inject.Inject

class BtResetOptionViewModel @Inject constructor(
    private val getBtResetOptionUiModelUseCase: GetBtResetOptionUiModelUseCase,
    private val bluetoothHelper: BluetoothHelper,
) : ViewModel() {

    private val _uiState: MutableLiveData<BtResetOptionUiState> = MutableLiveData()
    val uiState: LiveData<BtResetOptionUiState> = _uiState

    private val _resetBluetoothOnDeviceState: MutableLiveData<ViewState<Unit>> = MutableLiveData()
    val resetBluetoothOnDeviceState: LiveData<ViewState<Unit>> = _resetBluetoothOnDeviceState

    private val _navigateToReaderResetInstruction: SingleLiveEvent<Event<Unit>> = SingleLiveEvent()
    val navigateToReaderResetInstruction: LiveData<Event<Unit>> = _navigateToReaderResetInstruction

    /**
     * Stops a second Loading post while a reset is running. It is set only on an automatic-reset
     * click and cleared only by the success and failure handlers.
     */
    private var isResetInProgress: Boolean = false

    fun init(troubleshootedReader: TroubleshootedReader, isTablet: Boolean) {
        // Carries the reset flag over from the current state, so a repeated init keeps a finished
        // reset; with no state yet it is false. Updates use postValue, so a value that has not yet
        // been delivered to the main thread is not seen here.
        val hasBluetoothOnDeviceBeenReset =
            _uiState.value?.btResetOptionUiModel?.hasBluetoothOnDeviceBeenReset ?: false
        val btResetOptionUiModel = getBtResetOptionUiModelUseCase(
            troubleshootedReader.readerType,
            isTablet,
            hasBluetoothOnDeviceBeenReset,
        )
        _uiState.postValue(BtResetOptionUiState(btResetOptionUiModel))
    }

    fun onToggleBluetoothResult(
        isSuccessful: Boolean,
        troubleshootedReader: TroubleshootedReader,
        isTablet: Boolean,
    ) {
        // A successful toggle posts nothing here. The screen stays in Loading until
        // onBluetoothAdapterStateOn reports the adapter back on.
        if (!isSuccessful) {
            val btResetOptionUiModel = getBtResetOptionUiModelUseCase(
                troubleshootedReader.readerType,
                isTablet,
                false,
            )

            _uiState.postValue(BtResetOptionUiState(btResetOptionUiModel))
            isResetInProgress = false
            val errorMessage = "Error toggling bluetooth"

            _resetBluetoothOnDeviceState.postValue(ViewState.Error(errorMessage, Unit))
        }
    }

    fun onBluetoothAdapterStateOff() {
        bluetoothHelper.enableBluetooth()
    }

    fun onBluetoothAdapterStateOn(troubleshootedReader: TroubleshootedReader, isTablet: Boolean) {
        // The adapter coming back on counts as a completed reset. The model is rebuilt with the
        // reset flag true, and later init calls keep that flag.
        val btResetOptionUiModel = getBtResetOptionUiModelUseCase(
            troubleshootedReader.readerType,
            isTablet,
            true,
        )
        _uiState.postValue(BtResetOptionUiState(btResetOptionUiModel))
        isResetInProgress = false
        _resetBluetoothOnDeviceState.postValue(ViewState.Success(Unit))
    }

    fun onBtResetOptionClicked(btResetOption: BtResetOption) {
        // Phone and Tablet mean a reset of this device's Bluetooth. Air, Solo and ThreeG lead to
        // reader instructions, and any other option is ignored.
        val isAutomaticReset = btResetOption is BtResetOption.Phone ||
            btResetOption is BtResetOption.Tablet

        if (isAutomaticReset) {
            // Repeated taps during a reset are dropped, so Loading is posted once per reset.
            if (!isResetInProgress) {
                isResetInProgress = true
                _resetBluetoothOnDeviceState.postValue(ViewState.Loading(Unit))
            }
        } else {
            when (btResetOption) {
                BtResetOption.Air,
                BtResetOption.Solo,
                BtResetOption.ThreeG,
                -> _navigateToReaderResetInstruction.postValue(null)
                else -> Unit
            }
        }
    }

    /**
     * Creates the view model from the two dependencies it is given; modelClass is not consulted.
     */
    class Factory(
        private val getBtResetOptionUiModelUseCase: GetBtResetOptionUiModelUseCase,
        private val bluetoothHelper: BluetoothHelper,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return BtResetOptionViewModel(
                getBtResetOptionUiModelUseCase,
                bluetoothHelper,
            ) as T
        }
    }
}
