package com.fenvevo.reader.core.pinplus

import android.content.Context
import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.reader.core.CardReaderManager
import com.fenvevo.reader.core.model.ReaderParameters
import javax.inject.Inject

/** Sends frames to a PIN+ family reader over the transport its [ReaderParameters] call for. */
class PinPlusAdapter @Inject constructor(
    context: Context,
    readerParameters: ReaderParameters,
    transportControllerListener: TransportController.TransportControllerListener,
    remoteConfig: RemoteConfig,
    cardReaderManager: CardReaderManager,
) {
    private val transportController = TransportController(transportControllerListener).apply { installInitTimeout() }
    private val transport = cardReaderManager.createTransport(context, readerParameters, transportController, remoteConfig)

    fun send(frame: ByteArray) = transport.sendData(frame)

    fun isConnected(): Boolean = transport.isConnected()

    fun wakeup() = transport.wakeup()

    fun close() {
        transport.disconnect()
        transport.cleanup()
    }
}
