/*
 * Builds the failed and success result fragments and relays their screen events to registered
 * callbacks through one shared channel. Senders call sendEvent, and receivers attach through
 * registerEventCallback, which runs a listener in the owner's lifecycle scope.
 */
package com.fenvevo.txresult.api

import androidx.lifecycle.LifecycleOwner
import com.fenvevo.txresult.api.model.TransactionSuccessScreenData
import com.fenvevo.txresult.failed.TransactionFailedFragment
import com.fenvevo.txresult.success.TransactionSuccessFragment
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

@Singleton
class TxResultApi @Inject constructor() {
    /**
     * The channel is created with no capacity, so it is a rendezvous channel: sendEvent suspends
     * until some listener takes the event.
     */
    private val eventChannel = Channel<TxResultScreenEvent>()
    val receiveEventChannel: ReceiveChannel<TxResultScreenEvent> = eventChannel

    fun createTransactionFailedScreen(): TransactionResultFragment {
        return TransactionFailedFragment()
    }

    fun createTransactionSuccessScreen(transactionSuccessScreenData: TransactionSuccessScreenData): TransactionResultFragment {
        return TransactionSuccessFragment.newInstance(transactionSuccessScreenData)
    }

    fun registerEventCallback(
        lifecycleOwner: LifecycleOwner,
        callback: TxResultEventListener.TxResultEventCallback,
    ) {
        // Every registration reads from the same channel, so with several live listeners each
        // event goes to just one of them.
        val listener = TxResultEventListener(receiveEventChannel, callback)
        listener.waitForEventsUntilLifecycleDestroyed(lifecycleOwner)
    }

    suspend fun sendEvent(event: TxResultScreenEvent) {
        eventChannel.send(event)
    }
}
