/*
 * Reports whether a Solo printer is reachable through a saved Solo card reader connected over
 * Bluetooth Smart, always answering with a SoloPrinterResult. invoke rejects any other setup,
 * wakes the reader if it is disconnected or sleeping, then asks the PinPlusReaderDevice for
 * printer status through a listener callback turned into a suspend call. Wakeups and status checks
 * each run under their own mutex, and the status check is bounded by a timeout.
 */
package com.fenvevo.merchant.reader.controllers.usecase

import com.fenvevo.android.logging.Log
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager
import com.fenvevo.merchant.reader.helpers.BluetoothHelper
import com.fenvevo.merchant.reader.helpers.CardReaderHelper
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.reader.core.Devices.PinPlusReaderDevice
import com.fenvevo.reader.core.Devices.SoloPrinterResponseListener
import com.fenvevo.reader.core.model.ConnectionMode
import com.fenvevo.reader.core.pinplus.model.SoloPrinterResult
import com.fenvevo.reader.core.pinplus.model.SoloPrinterResultErrorCode
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.suspendCancellableCoroutine

class GetIsSoloPrinterConnectedUseCase @Inject constructor(
    private val readerCoreManager: ReaderCoreManager,
    private val readerPreferencesManager: ReaderPreferencesManager,
    private val cardReaderHelper: CardReaderHelper,
    private val bluetoothHelper: BluetoothHelper,
    private val wakeupCardReaderUseCase: WakeupCardReaderUseCase
) {
    companion object {
        /**
         * Milliseconds, so 20 seconds; the lock is taken inside withTimeoutOrNull, so time spent
         * waiting on connectionCheckLock counts against it.
         */
        private const val SOLO_PRINTER_TIMEOUT = 20000L
    }

    private val incompatibleCardReaderSetup =
        SoloPrinterResult.Error(errorCode = SoloPrinterResultErrorCode.INCOMPATIBLE_CARD_READER_SETUP)
    private val cardReaderUnavailable =
        SoloPrinterResult.Error(errorCode = SoloPrinterResultErrorCode.CARD_READER_UNAVAILABLE)
    private val timeoutError =
        SoloPrinterResult.Error(errorCode = SoloPrinterResultErrorCode.TIMEOUT_ERROR)
    /**
     * Serializes wakeups; a caller queued here still runs its own wakeup once it gets the lock,
     * since the state is not read again.
     */
    private val lockForWaking = Mutex()
    /**
     * Lets only one status request wait on the device at a time, because listener removal takes no
     * argument and acts on the device, not on one request.
     */
    private val connectionCheckLock = Mutex()

    // SoloPrinter is only supported for Solo readers that are connected to the device via
    // Bluetooth
    private fun isSoloOverBluetooth(): Boolean {
        val hasSavedReaderType = readerPreferencesManager.getSavedReaderType() != null
        val isSolo = readerPreferencesManager.getSavedReaderType() === Reader.Type.SOLO
        val isBluetoothEnabled = bluetoothHelper.isBluetoothEnabled()
        val isBluetoothSmart = cardReaderHelper.getConnectionMode() === ConnectionMode.BLUETOOTH_SMART
        return hasSavedReaderType && isSolo && isBluetoothEnabled && isBluetoothSmart
    }

    /**
     * Resumes with the first result only; later callbacks are logged and dropped, and the resume's
     * cancellation handler removes the listener if the caller was already cancelled.
     */
    private suspend fun isSoloPrinterConnected(device: PinPlusReaderDevice): SoloPrinterResult {
        return suspendCancellableCoroutine { cont ->

            val listener = object : SoloPrinterResponseListener {
                override fun onSoloPrinterResult(soloPrinterResult: SoloPrinterResult) {
                    if (!cont.isCompleted) {
                        cont.resume(soloPrinterResult) { device.removeSoloPrinterResponseListener() }
                        return
                    }
                    Log.w("isSoloPrinterConnected() continuation already completed ... ignoring second result")
                }
            }

            device.getSoloPrinterStatus(listener)
            // Registered after the request, so a timeout or other cancellation detaches the
            // pending listener.
            cont.invokeOnCancellation { device.removeSoloPrinterResponseListener() }
        }
    }

    suspend operator fun invoke(): SoloPrinterResult {

        // Returns before touching the reader, so no wakeup is attempted for other setups.
        if (!isSoloOverBluetooth()) return incompatibleCardReaderSetup

        // Wake up the reader if it is disconnected or sleeping
        val shouldWakeUp = !readerCoreManager.isCardReaderConnected()
                || readerCoreManager.getDevice()?.isSleeping == true

        if (shouldWakeUp) {
            lockForWaking.withLock {
                val wakeup = wakeupCardReaderUseCase()
                if (wakeup.isFailure) {
                    return cardReaderUnavailable
                }
            }
        }

        // The device is read again after any wakeup; a missing or non-PinPlus device counts as
        // unavailable.
        val pinPlusReaderDevice = readerCoreManager.getDevice() as? PinPlusReaderDevice
            ?: return cardReaderUnavailable

        val soloPrinterResult = withTimeoutOrNull(SOLO_PRINTER_TIMEOUT) {

            connectionCheckLock.withLock {
                isSoloPrinterConnected(pinPlusReaderDevice)
            }
        }

        // Null means the 20 seconds ran out.
        return soloPrinterResult ?: timeoutError
    }
}
