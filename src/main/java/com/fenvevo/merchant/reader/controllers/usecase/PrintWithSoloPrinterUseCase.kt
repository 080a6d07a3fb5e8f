/*
 * Sends a receipt byte array to the printer attached to a PIN pad reader in blocks and suspends
 * until the printer reports completion or an error. invoke checks the printer connection and picks
 * the reader device, then calls handleSoloPrinting under a mutex and a timeout. handleSoloPrinting
 * registers a listener and sends the first block. Each Success callback sends the next block until
 * every byte is counted, and the final Success or any Error resumes the caller. The transfer
 * fields are shared by these calls and reset by tearDown, so the mutex lets only one print run at
 * a time.
 */
package com.fenvevo.merchant.reader.controllers.usecase

import com.fenvevo.android.logging.Log
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager
import com.fenvevo.merchant.reader.util.InputStreamUtil
import com.fenvevo.reader.core.Devices.PinPlusReaderDevice
import com.fenvevo.reader.core.Devices.SoloPrinterResponseListener
import com.fenvevo.reader.core.pinplus.model.SoloPrinterResult
import com.fenvevo.reader.core.pinplus.model.SoloPrinterResultErrorCode
import java.io.ByteArrayInputStream
import javax.inject.Inject
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PrintWithSoloPrinterUseCase @Inject constructor(
    private val readerCoreManager: ReaderCoreManager,
    private val getIsSoloPrinterConnectedUseCase: GetIsSoloPrinterConnectedUseCase,
) {
    private var cardReader: PinPlusReaderDevice? = null

    // Block size for data transfer to SoloPrinter
    @Deprecated("Only for DemoApp printing")
    var maxBlockSize = MAX_BLOCK_SIZE

    // Source of the receipt data being transferred
    private var byteInputStream: ByteArrayInputStream? = null

    // Total amount of data to be transferred.
    private var receiptDataLength: Int = 0

    // Amount of data already transferred
    private var bytesTransmitted: Int = 0

    private val cardReaderUnavailable =
        SoloPrinterResult.Error(errorCode = SoloPrinterResultErrorCode.CARD_READER_UNAVAILABLE)
    private val timeoutError =
        SoloPrinterResult.Error(errorCode = SoloPrinterResultErrorCode.TIMEOUT_ERROR)

    private val lock = Mutex()

    suspend operator fun invoke(
        receiptData: ByteArray
    ): SoloPrinterResult {
        // An error from the connection check is returned with its error code copied, and any other
        // result lets printing go on.
        when (val state = getIsSoloPrinterConnectedUseCase.invoke()) {
            is SoloPrinterResult.Error -> return SoloPrinterResult.Error(errorCode = state.errorCode)
            else -> {}
        }
        (readerCoreManager.getDevice() as? PinPlusReaderDevice)?.let { device ->
            return withTimeoutOrNull(SOLO_PRINTER_TIMEOUT) {
                // The timeout also covers waiting for the lock, and when it fires the cancellation
                // handler cleans up before timeoutError is returned.
                lock.withLock {
                    cardReader = device
                    handleSoloPrinting(receiptData)
                }
            } ?: timeoutError
        }
        // Reached when the current device is null or is not a PinPlusReaderDevice.
        return cardReaderUnavailable
    }

    private suspend fun handleSoloPrinting(receiptData: ByteArray): SoloPrinterResult =
        suspendCancellableCoroutine { continuation ->
            val listener = object : SoloPrinterResponseListener {
                override fun onSoloPrinterResult(soloPrinterResult: SoloPrinterResult) {
                    val result = when (soloPrinterResult) {
                        is SoloPrinterResult.Success -> {
                            // While bytes remain, this sends the next block and yields null, so
                            // the caller stays suspended until a later callback arrives.
                            if (bytesTransmitted < receiptDataLength) {
                                transmitReceiptData(
                                    false,
                                    this
                                )
                                null
                            } else {
                                soloPrinterResult
                            }
                        }

                        is SoloPrinterResult.Error -> soloPrinterResult
                    }
                    if (result != null) {
                        resumeAndRemoveListener(result, continuation)
                    }
                }
            }
            // These must be set before the first transmission, because transmitReceiptData reads
            // them to size each block.
            byteInputStream = ByteArrayInputStream(receiptData)
            receiptDataLength = receiptData.size
            transmitReceiptData(
                true,
                listener
            )
            // On cancellation, for example by timeout, this removes the listener and resets the
            // counters so the next print starts from zero.
            continuation.invokeOnCancellation {
                resumeAndRemoveListener(cardReaderUnavailable, continuation)
            }
        }

    private fun resumeAndRemoveListener(
        soloPrinterResult: SoloPrinterResult,
        continuation: CancellableContinuation<SoloPrinterResult>
    ) {
        // If the continuation was already cancelled, tearDown runs from this handler; otherwise it
        // runs in the next line.
        continuation.resume(soloPrinterResult) {
            tearDown()
        }
        tearDown()
    }

    private fun tearDown() {
        // The listener is removed before cardReader is cleared, because removal is skipped once
        // cardReader is null.
        cardReader?.removeSoloPrinterResponseListener()
        receiptDataLength = 0
        bytesTransmitted = 0
        byteInputStream = null
        cardReader = null
    }

    private fun transmitReceiptData(
        isFirstTransmission: Boolean,
        listener: SoloPrinterResponseListener,
    ) {
        cardReader ?: run {
            Log.e("CardReader device not set! terminating sendReceiptBinary")
            return
        }
        // For a 7000-byte receipt with blocks of 3000, the sizes are 3000, 3000 and 1000, and only
        // the third sets isLastTransmission. An empty receipt sends one zero-byte block marked as
        // both first and last.
        val numBytes = if (bytesTransmitted + maxBlockSize > receiptDataLength) {
            receiptDataLength - bytesTransmitted
        } else {
            maxBlockSize
        }
        // The counter is advanced before the send, so the Success callback for this block already
        // sees the updated count.
        bytesTransmitted += numBytes
        val isLastTransmission = bytesTransmitted >= receiptDataLength

        val bytes = InputStreamUtil.getBytesFromInputStream(byteInputStream, numBytes)
        cardReader?.transferReceiptData(
            receiptDataLength,
            bytes,
            isFirstTransmission,
            isLastTransmission,
            listener,
        )
    }

    private companion object {
        /**
         * The timeout is in milliseconds and covers the lock wait plus the whole multi-block
         * transfer.
         */
        private const val SOLO_PRINTER_TIMEOUT = 20000L // 20 seconds
        @Deprecated("Only for DemoApp printing")
        const val MAX_BLOCK_SIZE = 3000
    }
}
