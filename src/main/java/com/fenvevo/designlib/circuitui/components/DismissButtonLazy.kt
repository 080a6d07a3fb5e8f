/*
 * Returns the banner's dismiss ImageView, found by id again on each invoke without caching.
 */
package com.fenvevo.designlib.circuitui.components

import android.widget.ImageView
import com.fenvevo.designlib.circuitui.R

internal class DismissButtonLazy(val banner: SumUpNotificationBanner) : Function0<ImageView> {
    override fun invoke() = banner.findViewById<ImageView>(R.id.notification_banner_dismiss)
}
