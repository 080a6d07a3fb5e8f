/*
 * A function object that returns the wrapped list item's label text view when called.
 */
package com.fenvevo.designlib.circuitui.components

import android.widget.TextView
import com.fenvevo.designlib.circuitui.R

/**
 * Accessor for the label view
 */
internal class LabelViewLookup(
    private val item: SumUpMultiLineNavigationListItem,
) : () -> TextView {

    /**
     * The id search runs again on every call.
     */
    override fun invoke(): TextView = item.findViewById(R.id.item_label)
}
