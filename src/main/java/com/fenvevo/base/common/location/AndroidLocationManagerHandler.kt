/*
 * Schedules delayed stop requests on the main thread: queued messages come back through
 * handleMessage, which stops location updates for MSG_ID_STOP, and removeMessages cancels pending
 * ones.
 */
package com.fenvevo.base.common.location

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

class AndroidLocationManagerHandler(
    androidLocationManager: AndroidLocationManager
) : LocationManagerHandler {
    private val handler: Handler = Handler(Looper.getMainLooper()) { msg ->
        this@AndroidLocationManagerHandler.handleMessage(msg)
        // Returning true marks the message as handled by this callback.
        true
    }
    /**
     * Held weakly so a pending message does not keep the manager alive; once it is collected,
     * handleMessage ignores messages.
     */
    private val androidLocationManagerRef = WeakReference(androidLocationManager)

    override fun handleMessage(msg: Message) {
        val androidLocationManager = androidLocationManagerRef.get() ?: return

        when (msg.what) {
            AndroidLocationManager.MSG_ID_STOP -> {
                androidLocationManager.stopLocationUpdates()
            }
        }
    }

    override fun removeMessages(what: Int) {
        handler.removeMessages(what)
    }

    override fun sendEmptyMessageDelayed(what: Int, delayMillis: Long): Boolean {
        return handler.sendEmptyMessageDelayed(what, delayMillis)
    }
}
