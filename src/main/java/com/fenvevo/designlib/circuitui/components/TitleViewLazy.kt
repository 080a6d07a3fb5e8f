/*
 * Looks up the banner's title TextView by id whenever invoked and keeps no cached reference.
 */
package com.fenvevo.designlib.circuitui.components

import android.widget.TextView
import com.fenvevo.designlib.circuitui.R

internal class TitleViewLazy(val banner: SumUpNotificationBanner) : Function0<TextView> {
    override fun invoke() = banner.findViewById<TextView>(R.id.notification_banner_title)
}
