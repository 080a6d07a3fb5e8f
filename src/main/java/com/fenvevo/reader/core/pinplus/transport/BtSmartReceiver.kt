package com.fenvevo.reader.core.pinplus.transport

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.android.logging.Log
import com.fenvevo.reader.core.CardReaderManager
import javax.inject.Inject

/** Tells its [Callback] when Bluetooth is switched off under a running connection. */
class BtSmartReceiver @Inject constructor(
    private val callback: Callback,
    private val remoteConfig: RemoteConfig,
    private val cardReaderManager: CardReaderManager,
) : BroadcastReceiver() {

    fun interface Callback {
        fun onBluetoothTurnedOff()
    }

    private var registered = false

    fun register(context: Context) {
        if (registered) return
        context.registerReceiver(this, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        registered = true
    }

    fun unregister(context: Context) {
        if (!registered) return
        context.unregisterReceiver(this)
        registered = false
    }

    override fun onReceive(context: Context, intent: Intent) {
        val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
        if (state == BluetoothAdapter.STATE_TURNING_OFF) {
            Log.w("Bluetooth turned off while connected to the reader")
            callback.onBluetoothTurnedOff()
        }
    }
}
