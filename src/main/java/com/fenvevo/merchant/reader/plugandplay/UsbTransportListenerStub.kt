package com.fenvevo.merchant.reader.plugandplay

import com.fenvevo.reader.core.pinplus.transport.TransportListener
import com.fenvevo.reader.core.utils.HexUtils

/*
 * [UsbTransportListenerStub] is a minimal placeholder implementation of [TransportListener].
 *
 * Ready, sent and error events are forwarded to the optional [UsbTransportCallback]; the rest are ignored.
*/
internal class UsbTransportListenerStub : TransportListener {
    /**
     * Events that arrive while this is null are dropped.
     */
    var callback: UsbTransportCallback? = null

    override fun onMessageSent() {
        callback?.onMessageSent()
    }

    override fun onTransportReady() {
        callback?.onTransportReady()
    }

    override fun onTransportError() {
        callback?.onError()
    }

    /**
     * Fatal and non-fatal errors both map to onError, so callbacks cannot tell them apart.
     */
    override fun onFatalTransportError() {
        callback?.onError()
    }

    override fun cancelInitTimeout() {
        // ignore
    }

    override fun installInitTimeout() {
        // ignore
    }

    override fun onTransportDisconnected() {
        // ignore
    }

    override fun onReaderSleeping(sleeping: Boolean) {
        val message = "onReaderSleeping: $sleeping"
    }

    override fun onReceive(data: ByteArray?) {
        val message = "onReceive: ${HexUtils.bsToString(data)}"
    }

    /**
     * Each method is called directly from the matching listener method.
     */
    interface UsbTransportCallback {
        fun onTransportReady()
        fun onMessageSent()
        fun onError()
    }
}
