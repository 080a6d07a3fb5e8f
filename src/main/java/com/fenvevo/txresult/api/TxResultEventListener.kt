/*
 * Drains the event channel into a callback, inside a coroutine tied to a lifecycle owner.
 */
package com.fenvevo.txresult.api

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

class TxResultEventListener(
    private val eventChannel: ReceiveChannel<TxResultScreenEvent>,
    private val callback: TxResultEventCallback,
) {
    private suspend fun receiveEvents() {
        // Suspends between events, and the loop ends only when the channel is closed or the
        // coroutine is cancelled.
        for (event in eventChannel) {
            callback.onTxResultScreenEvent(event)
        }
    }

    fun waitForEventsUntilLifecycleDestroyed(lifecycleOwner: LifecycleOwner) {
        // lifecycleScope cancels this coroutine when the owner is destroyed, which stops delivery.
        lifecycleOwner.lifecycleScope.launch {
            receiveEvents()
        }
    }

    fun interface TxResultEventCallback {
        fun onTxResultScreenEvent(event: TxResultScreenEvent)
    }
}
