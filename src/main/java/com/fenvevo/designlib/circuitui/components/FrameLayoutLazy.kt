/*
 * Searches the banner's views for its FrameLayout by id whenever invoke runs, and caches nothing.
 */
package com.fenvevo.designlib.circuitui.components

import android.widget.FrameLayout
import com.fenvevo.designlib.circuitui.R

internal class FrameLayoutLazy(val banner: SumUpNotificationBanner) : Function0<FrameLayout> {
    override fun invoke() = banner.findViewById<FrameLayout>(R.id.notification_banner_frame_layout)
}
