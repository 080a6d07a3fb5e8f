package com.fenvevo.reader.core.pinplus

import android.os.Handler
import android.os.Looper
import com.fenvevo.android.logging.Log
import com.fenvevo.reader.core.model.CardReaderError
import com.fenvevo.reader.core.pinplus.transport.TransportListener

/** Turns transport reports into reader-level ones and fails a connection that is not ready in time. */
class TransportController(private val listener: TransportControllerListener) : TransportListener {

    interface TransportControllerListener {
        fun onTransportReady()

        fun onResponse(frame: ByteArray)

        fun onTransportError(error: CardReaderError)

        fun onTransportDisconnected()

        fun onReaderSleeping(sleeping: Boolean)
    }

    private val handler = Handler(Looper.getMainLooper())
    private val initTimeout = Runnable {
        Log.e("Reader transport not ready in time")
        listener.onTransportError(CardReaderError.TIMEOUT)
    }

    override fun onTransportReady() {
        cancelInitTimeout()
        listener.onTransportReady()
    }

    override fun onMessageSent() = Log.v("Message sent to reader")

    override fun onReceive(data: ByteArray?) {
        data?.let(listener::onResponse)
    }

    override fun onTransportError() = listener.onTransportError(CardReaderError.TRANSPORT_ERROR)

    override fun onFatalTransportError() {
        cancelInitTimeout()
        listener.onTransportError(CardReaderError.DISCONNECTED)
    }

    override fun onTransportDisconnected() {
        cancelInitTimeout()
        listener.onTransportDisconnected()
    }

    override fun onReaderSleeping(sleeping: Boolean) = listener.onReaderSleeping(sleeping)

    override fun installInitTimeout() {
        handler.removeCallbacks(initTimeout)
        handler.postDelayed(initTimeout, INIT_TIMEOUT_MS)
    }

    override fun cancelInitTimeout() = handler.removeCallbacks(initTimeout)

    private companion object {
        const val INIT_TIMEOUT_MS = 15_000L
    }
}
