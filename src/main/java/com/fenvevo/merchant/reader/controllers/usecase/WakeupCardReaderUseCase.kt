/*
 * Wakes the card reader and suspends until the event bus reports an outcome or ten seconds pass.
 * invoke moves to the main dispatcher and wraps the suspending call in a timeout. That call stores
 * its continuation in a field, registers this object on the bus, and asks the reader manager to
 * clean and wake the device. The three subscribers resume the stored continuation with success or
 * failure, then unregister and clear the field; cancellation, including the timeout, also
 * unregisters.
 */
package com.fenvevo.merchant.reader.controllers.usecase

import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.base.common.eventbus.EventBusWrapper
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager
import com.fenvevo.merchant.reader.cardreader.events.CardReaderErrorEvent
import com.fenvevo.merchant.reader.cardreader.events.CardReaderReadyEvent
import com.fenvevo.merchant.reader.cardreader.events.ReaderAlreadyConnectedEvent
import javax.inject.Inject
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WakeupCardReaderUseCase @Inject constructor(
    private val readerCoreManager: ReaderCoreManager,
    private val eventBusWrapper: EventBusWrapper,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
) {

    /**
     * Shared between the suspending call and the main-thread subscribers; null when nothing waits,
     * so later events resume nothing.
     */
    private var continuation: CancellableContinuation<Result<Boolean>>? = null

    private suspend fun doCleanAndWakeUpCardReader(): Result<Boolean> =
        suspendCancellableCoroutine {
            continuation = it
            // Skips registering again when an earlier call left this object subscribed.
            if (!eventBusWrapper.isRegistered(this)) {
                eventBusWrapper.register(this)
            }
            readerCoreManager.cleanAndWakePinPlusDevice()
            continuation?.invokeOnCancellation {
                unSubscribe()
            }
        }

    private fun unSubscribe() {
        eventBusWrapper.unregister(this)
        continuation = null
    }

    suspend operator fun invoke(): Result<Boolean> {
        val result = withContext(coroutinesDispatcherProvider.main) {
            withTimeoutOrNull(WAKE_UP_TIMEOUT) {
                doCleanAndWakeUpCardReader()
            }
        }
        // withTimeoutOrNull returns null once the ten seconds elapse, which becomes a failure.
        return result ?: Result.failure(Exception("Timeout error"))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardReaderDisconnect(event: CardReaderErrorEvent?) {
        resumeAndUnsubscribe(Result.failure(Exception("Card reader connection failed")))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardReaderReady(event: CardReaderReadyEvent?) {
        resumeAndUnsubscribe(Result.success(true))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReaderAlreadyConnected(event: ReaderAlreadyConnectedEvent?) {
        // An already connected reader counts as success, the same as a ready one.
        resumeAndUnsubscribe(Result.success(true))
    }

    private inline fun resumeAndUnsubscribe(result: Result<Boolean>) {
        // The lambda runs only if the waiting coroutine was already cancelled when resumed.
        continuation?.resume(result) {
            unSubscribe()
        }
        unSubscribe()
    }

    private companion object {
        @Deprecated(message = "")
        const val WAKE_UP_TIMEOUT = 10_000L
    }
}
