/*
 * Resolves the banner's MaterialCardView by id on every invoke, so repeated calls repeat the
 * lookup.
 */
package com.fenvevo.designlib.circuitui.components

import com.google.android.material.card.MaterialCardView
import com.fenvevo.designlib.circuitui.R

internal class MaterialCardViewLazy(val banner: SumUpNotificationBanner) : Function0<MaterialCardView> {
    override fun invoke() = banner.findViewById<MaterialCardView>(R.id.notification_banner_material_card)
}
