/*
 * Maps each troubleshooting step to the step after it. READER_SELECTION and READER_NOT_FOUND both
 * lead to BT_RESET_OPTION, then to BT_CONNECTION_FAILURE, which cycles back to READER_SELECTION.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase

import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingStep
import javax.inject.Inject

class GetNextTroubleshootingStepUseCase @Inject constructor() {

    operator fun invoke(
        troubleshootingStep: TroubleshootingStep
    ): TroubleshootingStep {
        // The when has no else branch, so each TroubleshootingStep value needs its own mapping
        // here.
        val nextTroubleshootingStep = when (troubleshootingStep) {
            TroubleshootingStep.READER_SELECTION -> TroubleshootingStep.BT_RESET_OPTION
            TroubleshootingStep.READER_NOT_FOUND -> TroubleshootingStep.BT_RESET_OPTION
            TroubleshootingStep.BT_RESET_OPTION -> TroubleshootingStep.BT_CONNECTION_FAILURE
            TroubleshootingStep.BT_CONNECTION_FAILURE -> TroubleshootingStep.READER_SELECTION
        }
        val logMessage = "Current troubleshootingStep = $troubleshootingStep, " +
            "next troubleshootingStep = $nextTroubleshootingStep"
        return nextTroubleshootingStep
    }
}
