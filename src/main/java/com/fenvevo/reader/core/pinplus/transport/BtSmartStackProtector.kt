package com.fenvevo.reader.core.pinplus.transport

import android.content.Context
import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.reader.core.CardReaderManager
import com.fenvevo.reader.core.model.ObservabilityReaderCoreLogEvent
import javax.inject.Inject

/**
 * Counts failed Bluetooth connection attempts in a row; after [MAX_FAILED_ATTEMPTS] the Bluetooth stack
 * is taken as stuck, which is logged and reported to the [Callback].
 */
class BtSmartStackProtector @Inject constructor(
    private val context: Context,
    private val callback: Callback,
    private val remoteConfig: RemoteConfig,
    private val cardReaderManager: CardReaderManager,
) {
    fun interface Callback {
        fun onBluetoothStackStuck()
    }

    private var failedAttempts = 0

    fun onConnectionSucceeded() {
        failedAttempts = 0
    }

    fun onConnectionFailed() {
        failedAttempts++
        if (failedAttempts < MAX_FAILED_ATTEMPTS) return
        failedAttempts = 0
        cardReaderManager.logEvent(
            ObservabilityReaderCoreLogEvent(
                ObservabilityReaderCoreLogEvent.MESSAGE_BT_CYCLE,
                mapOf(ObservabilityReaderCoreLogEvent.LOG_BT_CYCLE to ObservabilityReaderCoreLogEvent.LOG_VALUE_TRUE),
            ),
        )
        callback.onBluetoothStackStuck()
    }

    private companion object {
        const val MAX_FAILED_ATTEMPTS = 3
    }
}
