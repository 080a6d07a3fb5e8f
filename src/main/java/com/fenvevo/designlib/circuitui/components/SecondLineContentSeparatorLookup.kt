/*
 * Provides the second line separator text view for navigation and action list items, each through
 * its own function-type class that searches the item by the same id on every call.
 */
package com.fenvevo.designlib.circuitui.components

import android.widget.TextView
import com.fenvevo.designlib.circuitui.R

/**
 * Accessor for the second line content separator view
 */
internal class SecondLineContentSeparatorLookup(
    private val item: SumUpMultiLineNavigationListItem,
) : () -> TextView {

    override fun invoke(): TextView = item.findViewById(R.id.second_line_content_separator)
}

internal class ActionItemSecondLineContentSeparatorLookup(
    private val item: SumUpMultiLineActionListItem,
) : () -> TextView {
    override fun invoke() = item.findViewById<TextView>(R.id.second_line_content_separator)
}
