/*
 * Click listener that runs block at most once per clickSpanMillis window.
 */
package com.fenvevo.base.common.extensions

import android.os.SystemClock
import android.view.View

internal class OnClickListenerThrottled(private val block: () -> Unit, private val clickSpanMillis:Long) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        // With span 500, clicks at 1000, 1300 and 1500 run, skip, run; skipped clicks don't extend
        // the window.
        if (SystemClock.elapsedRealtime() - lastClickTime < clickSpanMillis) return
        lastClickTime = SystemClock.elapsedRealtime()
        block()
    }
}
