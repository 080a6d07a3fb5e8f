package com.fenvevo.designlib.circuitui.components

import android.widget.TextView
import com.fenvevo.designlib.circuitui.R

internal class ActionItemSecondLineContentSeparatorLookup(
    private val item: SumUpMultiLineActionListItem,
) : () -> TextView {
    override fun invoke() = item.findViewById<TextView>(R.id.second_line_content_separator)
}
