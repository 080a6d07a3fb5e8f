package com.fenvevo.reader.core

import android.content.Context
import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.reader.core.Devices.CardReaderDevice
import com.fenvevo.reader.core.Devices.CardReaderListener
import com.fenvevo.reader.core.Devices.PinPlusReaderDevice
import com.fenvevo.reader.core.model.ConnectionMode
import com.fenvevo.reader.core.model.ObservabilityReaderCoreLogEvent
import com.fenvevo.reader.core.model.ReaderParameters
import com.fenvevo.reader.core.pinplus.transport.BtSmartAirTransport
import com.fenvevo.reader.core.pinplus.transport.BtSmartPinPlusTransport
import com.fenvevo.reader.core.pinplus.transport.CardReaderTransport
import com.fenvevo.reader.core.pinplus.transport.TransportListener
import com.fenvevo.reader.core.pinplus.transport.UsbCableTransport
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

/** Creates and keeps the connected reader and the transport it talks over. */
class CardReaderManager @Inject constructor(
    val context: Context,
    private val eventBus: EventBus,
    private val remoteConfig: RemoteConfig,
    private val configProvider: ConfigProvider,
) {
    /** The reader connected last, or null. */
    @Volatile
    var device: CardReaderDevice? = null
        private set

    fun connect(deviceId: CardReaderDevice.DeviceId, readerParameters: ReaderParameters, listener: CardReaderListener): PinPlusReaderDevice {
        disconnect()
        return PinPlusReaderDevice(this, deviceId, readerParameters, remoteConfig).also {
            device = it
            it.connect(listener)
        }
    }

    /** What the reader reports while it goes (e.g. its link closing) is no longer of the connected reader. */
    fun disconnect() {
        val old = device
        device = null
        old?.disconnect()
    }

    fun createTransport(
        context: Context,
        readerParameters: ReaderParameters,
        listener: TransportListener,
        remoteConfig: RemoteConfig,
    ): CardReaderTransport = when {
        readerParameters.connectionMode == ConnectionMode.CABLE -> UsbCableTransport(context, listener)
        readerParameters.isAirReader -> BtSmartAirTransport(context, listener, readerParameters, remoteConfig, this)
        else -> BtSmartPinPlusTransport(context, listener, readerParameters, remoteConfig, this)
    }

    /** Reports a reader-core event to the app's observability through the event bus. */
    fun logEvent(event: ObservabilityReaderCoreLogEvent) {
        if (configProvider.isInternalBuild || remoteConfig.boolForIdentifier(REMOTE_READER_LOGS)) eventBus.post(event)
    }

    private companion object {
        const val REMOTE_READER_LOGS = "reader_core_observability_enabled"
    }
}
