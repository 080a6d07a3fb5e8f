package com.fenvevo.merchant.reader.troubleshooting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenvevo.base.common.util.Event
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingStep

/** Turns the step the flow was opened with into the screen to show. */
class ReaderTroubleshootingViewModel : ViewModel() {
    private val mutableNavigationCommand = MutableLiveData<Event<(Navigation) -> Unit>>()
    val navigationCommand: LiveData<Event<(Navigation) -> Unit>> get() = mutableNavigationCommand

    /**
     * Steps that need a reader fall back to reader selection when none was given.
     */
    fun initTroubleshooting(
        step: TroubleshootingStep,
        caller: TroubleshootingCaller,
        troubleshootedReader: TroubleshootedReader?,
    ) {
        val command: (Navigation) -> Unit = when {
            troubleshootedReader == null || step == TroubleshootingStep.READER_SELECTION -> { it -> it.showReaderSelectionStep(caller) }
            step == TroubleshootingStep.READER_NOT_FOUND -> { it -> it.showReaderNotFoundStep(caller, troubleshootedReader) }
            step == TroubleshootingStep.BT_RESET_OPTION -> { it -> it.showBtResetOptionStep(troubleshootedReader) }
            else -> { it -> it.showBtConnectionFailureStep(troubleshootedReader) }
        }
        mutableNavigationCommand.value = Event(command)
    }
}
