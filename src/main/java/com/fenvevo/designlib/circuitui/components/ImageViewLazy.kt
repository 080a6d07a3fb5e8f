/*
 * Fetches the banner's image ImageView by id on each invoke and never caches the result.
 */
package com.fenvevo.designlib.circuitui.components

import android.widget.ImageView
import com.fenvevo.designlib.circuitui.R

internal class ImageViewLazy(val banner: SumUpNotificationBanner) : Function0<ImageView> {
    override fun invoke() = banner.findViewById<ImageView>(R.id.notification_banner_image)
}
