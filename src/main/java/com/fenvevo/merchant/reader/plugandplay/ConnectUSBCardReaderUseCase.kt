package com.fenvevo.merchant.reader.plugandplay

import com.fenvevo.android.logging.Log
import com.fenvevo.base.common.eventbus.EventBusWrapper
import com.fenvevo.merchant.reader.cardreader.events.CardReaderDeviceInfoEvent
import com.fenvevo.merchant.reader.cardreader.events.CardReaderErrorEvent
import com.fenvevo.merchant.reader.cardreader.events.CardReaderReadyEvent
import com.fenvevo.merchant.reader.controllers.CardReaderSetupController
import com.fenvevo.merchant.reader.events.UsbConnectionEvent
import com.fenvevo.merchant.reader.events.UsbConnectionFailedEvent
import com.fenvevo.reader.core.Devices.CardReaderDevice
import com.fenvevo.reader.core.Devices.PinPlusReaderDevice
import com.fenvevo.reader.core.model.ConnectionMode
import javax.inject.Inject
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import org.greenrobot.eventbus.EventBusException
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ConnectUSBCardReaderUseCase @Inject constructor(
    private val cardReaderSetupController: CardReaderSetupController,
    private val toggleSoloUsbModeUseCase: ToggleSoloUsbModeUseCase,
    private val enableCardReaderPaymentOptionUseCase: EnableCardReaderPaymentOptionUseCase,
    private val eventBusWrapper: EventBusWrapper,
) {
    // Invoked if the coroutine is cancelled while being resumed; nothing needs to be done
    private object CoroutineCancelledLogger : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
        }
    }

    private var continuation: CancellableContinuation<Result<Boolean>>? = null

    suspend operator fun invoke(): Result<Boolean> {
        // Step 0: Enable card reader payment option
        if (!enableCardReaderPaymentOptionUseCase()) {
            // No connection attempt is made unless the payment option is enabled.
            return Result.failure(Exception("Failed to enable card reader payment option"))
        }

        // Step 1: Toggle Solo USB mode
        toggleSoloUsbModeUseCase()

        // Steps 2-5 repeat connection attempts until success or max retries are exceeded
        repeat(MAX_CONNECTION_ATTEMPTS) {
            // A timeout yields null and cancels the coroutine, which runs the invokeOnCancellation
            // handler and unsubscribes; a failure Result also falls through, so only success ends
            // the loop early.
            val result = withTimeoutOrNull(CONNECTION_TIMEOUT) {
                doConnectUSBCardReader()
            }

            if (result != null && result.isSuccess) {
                return result
            }
            // Clears the registration and the stored continuation so the next attempt can register
            // again; EventBus rejects a second registration of the same subscriber.
            unSubscribe()
        }

        return Result.failure(Exception("Exceeded max connection attempts"))
    }

    private suspend fun doConnectUSBCardReader(): Result<Boolean> {
        return suspendCancellableCoroutine { continuation ->
            this.continuation = continuation // Store the continuation for later resumption

            // Registered before the controller calls below, so events they fire are not missed.
            subscribe() // Subscribing to the eventbus events

            // Step 2: Kick off the USB connection attempt (will eventually trigger .onUSBConnectionEvent)
            cardReaderSetupController.setConnectionMode(ConnectionMode.CABLE)
            cardReaderSetupController.forgetSelectedReaderType()
            cardReaderSetupController.onUsbInterfaceSelected()

            // Unsubscribe from the event bus if the coroutine is cancelled
            this.continuation?.invokeOnCancellation { unSubscribe() }
        }
    }

    // Step 3: Connect to the discovered Solo (will eventually trigger .onCardReaderReady)
    private fun startDeviceScan() {
        cardReaderSetupController.startDeviceScan(ConnectionMode.CABLE, false)
    }

    // Step 4: Request the device info from the card reader.
    // (will eventually trigger .onDeviceInfoReceived)
    private fun sendGetDeviceInfoCommand(cardReader: CardReaderDevice) {
        // Only PinPlusReaderDevice offers deviceInfo(); any other device fails the attempt at once
        // instead of waiting for the timeout.
        if (cardReader is PinPlusReaderDevice) {
            cardReader.deviceInfo()
        } else {
            Log.e("Card reader is not a PinPlusReaderDevice")
            this.continuation?.resume(
                Result.failure(Exception("Card reader is not a PinPlusReaderDevice")),
                CoroutineCancelledLogger
            )
            unSubscribe()
        }
    }

    private fun resumeAndUnsubscribe(result: Result<Boolean>) {
        // The continuation is nulled right after resuming, so a second terminal event for the same
        // attempt does nothing.
        continuation?.resume(result, CoroutineCancelledLogger)
        unSubscribe()
    }

    /**
     * Subscribe to the event bus
     */
    private fun subscribe() {
        try {
            eventBusWrapper.register(this)
        } catch (e: EventBusException) {
            Log.e("Failed to register event bus: ${e.message}")
        }
    }

    /**
     * Unsubscribe from the event bus
     */
    private fun unSubscribe() {
        try {
            eventBusWrapper.unregister(this)
        } catch (e: EventBusException) {
            Log.e("Failed to unregister event bus: ${e.message}")
        }
        // Events arriving after an attempt has ended find no continuation and resume nothing.
        this.continuation = null
    }

    /**
     * All handlers run on the main thread, so they never run concurrently with each other.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardReaderError(event: CardReaderErrorEvent) {
        resumeAndUnsubscribe(Result.failure(Exception("Card reader error")))
    }

    // This will get triggered from .startDeviceScan() successfully
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardReaderReady(event: CardReaderReadyEvent) {
        val cardReader = event.device
        sendGetDeviceInfoCommand(cardReader)
    }

    // This will get triggered from .sendGetDeviceInfoCommand() successfully
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceInfoReceived(event: CardReaderDeviceInfoEvent) {
        resumeAndUnsubscribe(Result.success(true))
    }

    // This will get called from .doConnectUSBCardReader in step 2
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUSBConnectionEvent(event: UsbConnectionEvent) {
        startDeviceScan()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUSBConnectionFailedEvent(event: UsbConnectionFailedEvent) {
        resumeAndUnsubscribe(Result.failure(Exception("Solo USB connection failed")))
    }

    private companion object {
        /**
         * 30,000 ms = 30 s per attempt; with 2 attempts the call can wait about 60 s before
         * failing.
         */
        const val CONNECTION_TIMEOUT = 30_000L
        const val MAX_CONNECTION_ATTEMPTS = 2
    }
}
