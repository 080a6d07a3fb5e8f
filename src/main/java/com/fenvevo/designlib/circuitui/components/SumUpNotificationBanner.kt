package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.fenvevo.designlib.circuitui.R

/** Inline notification card; its parts are looked up by the *Lazy helpers. */
class SumUpNotificationBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.sumup_notification_banner, this)
    }
}
