/*
 * Supplies the action list item's divider view, found by id afresh on each call.
 */
package com.fenvevo.designlib.circuitui.components

import android.view.View
import com.fenvevo.designlib.circuitui.R

internal class DividerLookup(
    private val item: SumUpMultiLineActionListItem,
) : () -> View {
    override fun invoke() = item.findViewById<View>(R.id.divider)
}
