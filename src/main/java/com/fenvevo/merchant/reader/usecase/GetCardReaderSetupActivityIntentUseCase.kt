package com.fenvevo.merchant.reader.usecase

import android.content.Context
import android.content.Intent
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.ui.activities.CardReaderSetupActivity
import com.fenvevo.reader.core.model.ConnectionMode
import javax.inject.Inject

class GetCardReaderSetupActivityIntentUseCase @Inject constructor(
    val soloUsbIdentifier: SoloUsbIdentifier,
    val readerPreferencesManager: ReaderPreferencesManager,
) {

    /**
     * @param context Current context
     * @param caller passed on to the setup activity intent
     * @param isCalledFromCheckout boolean to identify if the reader connect request came from
     * checkout flow or reader setup
     */
    operator fun invoke(context: Context, caller: String, isCalledFromCheckout: Boolean): Intent {
        // A USB-eligible reader always selects cable. A saved CABLE preference counts only when
        // called from checkout, so reader setup with that preference still opens Bluetooth. The
        // preference is compared against the enum's name string.
        val connectionMode = if (
            soloUsbIdentifier.isEligibleToConnect() ||
            (
                readerPreferencesManager.connectionType == ConnectionMode.CABLE.name &&
                    isCalledFromCheckout
                )
        ) {
            ConnectionMode.CABLE
        } else {
            ConnectionMode.BLUETOOTH_SMART
        }
        return CardReaderSetupActivity.getIntent(context, connectionMode, caller, isCalledFromCheckout)
    }
}
