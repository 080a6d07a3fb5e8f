package com.fenvevo.reader.core.Devices

import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.android.logging.Log
import com.fenvevo.reader.core.CardReaderManager
import com.fenvevo.reader.core.model.CardReaderError
import com.fenvevo.reader.core.model.ReaderCommandType
import com.fenvevo.reader.core.model.ReaderParameters
import com.fenvevo.reader.core.model.ReaderResponse
import com.fenvevo.reader.core.pinplus.LiveCartRow
import com.fenvevo.reader.core.pinplus.OnReaderResponse
import com.fenvevo.reader.core.pinplus.PinPlusAdapter
import com.fenvevo.reader.core.pinplus.TransportController
import com.fenvevo.reader.core.pinplus.model.CardReaderParseErrorException
import com.fenvevo.reader.core.pinplus.model.PinPlusDeviceInfo
import com.fenvevo.reader.core.pinplus.model.SoloPrinterResultMapper
import com.fenvevo.reader.core.pinplus.model.TransferCommandResponse
import com.fenvevo.reader.core.pinplus.model.readercommands.EnterTipCommand
import com.fenvevo.reader.core.pinplus.model.readercommands.LiveCartCommand
import com.fenvevo.reader.core.pinplus.model.readercommands.PlainReaderCommand
import com.fenvevo.reader.core.pinplus.model.readercommands.TransferCommand
import javax.inject.Inject

/** A reader of the PIN+ family (Solo, Air, PIN+): its commands, its printer and its sleep state. */
class PinPlusReaderDevice @Inject constructor(
    private val manager: CardReaderManager,
    deviceId: DeviceId,
    private val readerParameters: ReaderParameters,
    private val remoteConfig: RemoteConfig,
) : CardReaderDevice(deviceId), TransportController.TransportControllerListener {
    private var thread: PinPlusReaderThread? = null
    private var adapter: PinPlusAdapter? = null
    private var listener: CardReaderListener? = null

    @Volatile
    private var soloPrinterResponseListener: SoloPrinterResponseListener? = null

    override fun connect(listener: CardReaderListener) {
        this.listener = listener
        val adapter = PinPlusAdapter(manager.context, readerParameters, this, remoteConfig, manager)
        this.adapter = adapter
        thread = PinPlusReaderThread(this, adapter, listener)
    }

    override fun disconnect() {
        adapter?.close()
        thread?.quitSafely()
        thread = null
    }

    override fun wakeup() {
        adapter?.wakeup()
    }

    fun deviceInfo() = send(ReaderCommandType.DeviceInfo) { response ->
        try {
            listener?.onDeviceInfo(this, PinPlusDeviceInfo(response).toCardReaderDeviceInfo(deviceId, readerParameters.connectionMode))
        } catch (e: CardReaderParseErrorException) {
            Log.e("Cannot parse device info", e)
            listener?.onReaderError(this, CardReaderError.PARSE_ERROR)
        }
    }

    fun echo() = send(ReaderCommandType.Echo) { listener?.onReaderResponse(this, ReaderCommandType.Echo, it) }

    fun cardStatus() = send(ReaderCommandType.CardStatus) { listener?.onReaderResponse(this, ReaderCommandType.CardStatus, it) }

    fun sleep() = send(ReaderCommandType.Sleep) {
        isSleeping = true
        listener?.onReaderResponse(this, ReaderCommandType.Sleep, it)
    }

    /** Asks the cardholder for a tip: fixed amounts, or the three [calculatedRates] when given. */
    fun enterTip(totalAmount: Int, calculatedRates: IntArray?, callback: OnReaderResponse) {
        thread?.enqueue(EnterTipCommand(totalAmount, calculatedRates, callback))
    }

    fun showLiveCart(rows: List<LiveCartRow>, totalLabel: String, emptyCartLabel: String) {
        thread?.enqueue(
            LiveCartCommand(rows, totalLabel, emptyCartLabel, callbackFor { listener?.onReaderResponse(this, ReaderCommandType.LiveCart, it) }),
        )
    }

    fun getSoloPrinterStatus(listener: SoloPrinterResponseListener) {
        soloPrinterResponseListener = listener
        transfer(TransferCommand.TransferAction.GetSoloPrinterStatus) {
            SoloPrinterResultMapper.getSoloPrinterStatusResult(it.secppStatusCode, it.getSoloPrinterStatusCode())
        }
    }

    /** Sends one block of a receipt of [totalLength] bytes to the reader's printer. */
    fun transferReceiptData(totalLength: Int, data: ByteArray, isFirst: Boolean, isLast: Boolean, listener: SoloPrinterResponseListener) {
        soloPrinterResponseListener = listener
        transfer(TransferCommand.TransferAction.PrintReceipt(totalLength, data, isFirst, isLast)) {
            SoloPrinterResultMapper.getSoloPrinterPrintingStatusResult(it.secppStatusCode, it.soloPrintingStatusCode)
        }
    }

    fun removeSoloPrinterResponseListener() {
        soloPrinterResponseListener = null
    }

    private fun transfer(
        action: TransferCommand.TransferAction,
        toResult: (TransferCommandResponse) -> com.fenvevo.reader.core.pinplus.model.SoloPrinterResult,
    ) {
        val callback = object : OnReaderResponse() {
            override fun onResult(response: ByteArray) {
                soloPrinterResponseListener?.onSoloPrinterResult(toResult(TransferCommandResponse(action, ReaderResponse(response))))
            }

            override fun onError(cardReaderError: CardReaderError) {
                soloPrinterResponseListener?.onSoloPrinterResult(SoloPrinterResultMapper.mapReaderErrorToSoloPrinterResult(cardReaderError))
            }
        }
        thread?.enqueue(TransferCommand(action, callback))
    }

    private fun send(type: ReaderCommandType, onResult: (ReaderResponse) -> Unit) {
        thread?.enqueue(PlainReaderCommand(type, callbackFor(onResult)))
    }

    private fun callbackFor(onResult: (ReaderResponse) -> Unit) = object : OnReaderResponse() {
        override fun onResult(response: ByteArray) = onResult(ReaderResponse(response))

        override fun onError(cardReaderError: CardReaderError) = Unit
    }

    override fun onTransportReady() {
        isSleeping = false
        thread?.onTransportReady()
    }

    override fun onResponse(frame: ByteArray) {
        thread?.onResponse(frame)
    }

    override fun onTransportError(error: CardReaderError) {
        thread?.onError(error)
    }

    override fun onTransportDisconnected() {
        listener?.onReaderDisconnected(this)
    }

    override fun onReaderSleeping(sleeping: Boolean) {
        isSleeping = sleeping
    }
}
