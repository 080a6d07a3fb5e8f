/*
 * Finds the banner's cta SumUpButton by id on every invoke, with no caching.
 */
package com.fenvevo.designlib.circuitui.components

import com.fenvevo.designlib.circuitui.R

internal class CtaButtonLazy(val banner: SumUpNotificationBanner) : Function0<SumUpButton> {
    override fun invoke() = banner.findViewById<SumUpButton>(R.id.notification_banner_cta_button)
}
