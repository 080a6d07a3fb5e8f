/*
 * Lets code hold a deferred getter for the item's icon image instead of a view reference.
 */
package com.fenvevo.designlib.circuitui.components

import androidx.appcompat.widget.AppCompatImageView
import com.fenvevo.designlib.circuitui.R

/**
 * Accessor for the icon view
 */
internal class IconViewLookup(
    private val item: SumUpMultiLineNavigationListItem,
) : () -> AppCompatImageView {
    /**
     * The view is found by id on each call.
     */
    override fun invoke(): AppCompatImageView = item.findViewById(R.id.item_icon)
}
