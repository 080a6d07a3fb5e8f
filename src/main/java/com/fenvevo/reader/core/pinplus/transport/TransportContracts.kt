package com.fenvevo.reader.core.pinplus.transport

/** A link to the reader: USB, Bluetooth, or an in-process stand-in. */
interface CardReaderTransport {
    fun sendData(data: ByteArray)

    fun cleanup()

    fun isConnected(): Boolean

    fun disconnect()

    fun wakeup()
}

/** What a transport reports. */
interface TransportListener {
    fun onTransportReady()

    fun onMessageSent()

    fun onReceive(data: ByteArray?)

    fun onTransportError()

    fun onFatalTransportError()

    fun onTransportDisconnected()

    fun onReaderSleeping(sleeping: Boolean)

    /** Starts the timer that fails a connection that does not get ready in time. */
    fun installInitTimeout()

    fun cancelInitTimeout()
}
