package com.fenvevo.base.common.location

import android.os.Message

/** The message queue that stops location updates after a while. */
interface LocationManagerHandler {
    fun handleMessage(msg: Message)

    fun removeMessages(what: Int)

    fun sendEmptyMessageDelayed(what: Int, delayMillis: Long): Boolean
}
