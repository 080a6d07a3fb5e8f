/*
 * Looks up the banner's body TextView by id each time it is invoked, and caches nothing.
 */
package com.fenvevo.designlib.circuitui.components

import android.widget.TextView
import com.fenvevo.designlib.circuitui.R

internal class BodyViewLazy(val banner: SumUpNotificationBanner) : Function0<TextView> {
    override fun invoke() = banner.findViewById<TextView>(R.id.notification_banner_body)
}
