/*
 * Builds the screen state for a Bluetooth connection failure and the support link a user can open
 * from it. A caller passes in the troubleshooted reader and whether the device is a tablet.
 * getUIState then picks the title, description and reader image, adds the device type and
 * marketing name from use cases, and posts the result to uiState. onSupportClicked joins a
 * country-based base URL with one of two fixed paths, chosen by the app config, and posts the
 * result as an Event. The Factory builds the view model from the same four dependencies the
 * injected constructor takes.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.util.Event
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase
import com.fenvevo.merchant.reader.usecase.GetMobileDeviceTypeUseCase
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase
import javax.inject.Inject

class BtConnectionFailureViewModel @Inject constructor(
    private val configProvider: ConfigProvider,
    private val getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase,
    private val getMobileDeviceTypeUseCase: GetMobileDeviceTypeUseCase,
    private val getBaseSupportUrlByCountryUseCase: GetBaseSupportUrlByCountryUseCase,
) : ViewModel() {

    /**
     * Each support click posts a new Event holding the full URL for the observer to open.
     */
    private val _openSupportPageEvent = MutableLiveData<Event<String>>()
    val openSupportPageEvent: LiveData<Event<String>>
        get() = _openSupportPageEvent

    private val _uiState = MutableLiveData<BtConnectionFailureUiState>()
    val uiState: LiveData<BtConnectionFailureUiState>
        get() = _uiState

    fun init(troubleshootedReader: TroubleshootedReader, isTablet: Boolean) {
        // postValue hands the value to the main thread, so if init runs twice before it is
        // delivered, only the last state reaches observers.
        _uiState.postValue(getUIState(troubleshootedReader, isTablet))
    }

    fun onSupportClicked() {
        val baseUrl = getBaseSupportUrlByCountryUseCase.invoke()
        // The config flag picks between two fixed paths; each begins with a slash and is appended
        // to the base URL unchanged.
        var path = if (configProvider.isRegisterApp) {
            "/18RWV1d8rq6lcSverfe0CQ"
        }  else {
            "/2Zhi4G9QqmfnsJ25U8GftR"
        }
        _openSupportPageEvent.postValue(Event(baseUrl + path))
    }

    private fun getUIState(
        troubleshootedReader: TroubleshootedReader,
        isTablet: Boolean
    ): BtConnectionFailureUiState {
        val model = BtConnectionFailureUiModel(
            title = R.string.sumup_bt_connection_failure_title,
            description = R.string.sumup_bt_connection_failure_description,
            readerImg = when (troubleshootedReader.readerType) {
                Reader.Type.SOLO -> R.drawable.sumup_troubleshooting_not_found_solo
                Reader.Type.THREE_G -> R.drawable.sumup_troubleshooting_not_found_three_g
                Reader.Type.AIR -> R.drawable.sumup_troubleshooting_not_found_air
                // These five types all share the same image.
                Reader.Type.PIN_PLUS,
                Reader.Type.PIN_PLUS_LITE,
                Reader.Type.AIR_LITE,
                Reader.Type.PIN_PLUS_CLESS,
                Reader.Type.SOLO_UL -> R.drawable.sumup_troubleshooting_not_found_solo_lite
            },
        )

        // The reader type drives both the image and the marketing name, while isTablet only
        // affects deviceType.
        return BtConnectionFailureUiState(
            btConnectionFailureUiModel = model,
            deviceType = getMobileDeviceTypeUseCase(isTablet),
            readerMarketingName = getReaderMarketingNameUseCase.invoke(troubleshootedReader.readerType)
        )
    }

    class Factory(
        private val configProvider: ConfigProvider,
        private val getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase,
        private val getMobileDeviceTypeUseCase: GetMobileDeviceTypeUseCase,
        private val getBaseSupportUrlByCountryUseCase: GetBaseSupportUrlByCountryUseCase
    ) : ViewModelProvider.Factory {

        /**
         * The cast is unchecked because create always returns this view model, whatever modelClass
         * asks for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return BtConnectionFailureViewModel(
                configProvider,
                getReaderMarketingNameUseCase,
                getMobileDeviceTypeUseCase,
                getBaseSupportUrlByCountryUseCase
            ) as T
        }
    }

}
