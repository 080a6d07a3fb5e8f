package com.fenvevo.designlib.circuitui.components

import com.fenvevo.designlib.circuitui.R

internal class ActionItemStatusLineLookup(
    private val item: SumUpMultiLineActionListItem,
) : () -> SumUpStatusLine {
    /**
     * This is a search of the item's own subtree, so the status line must be a descendant of the
     * item.
     */
    override fun invoke() = item.findViewById<SumUpStatusLine>(R.id.status_line)
}
