/*
 * Implements a no-argument function type, so callers can write lookup() to get the item's
 * description text view.
 */
package com.fenvevo.designlib.circuitui.components

import android.widget.TextView
import com.fenvevo.designlib.circuitui.R

/**
 * Accessor for the description view
 */
internal class DescriptionViewLookup(
    private val item: SumUpMultiLineNavigationListItem,
) : () -> TextView {

    /**
     * Each call repeats the id search.
     */
    override fun invoke(): TextView = item.findViewById(R.id.item_description)
}
