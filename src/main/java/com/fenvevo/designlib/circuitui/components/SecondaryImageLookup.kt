package com.fenvevo.designlib.circuitui.components

import androidx.appcompat.widget.AppCompatImageView
import com.fenvevo.designlib.circuitui.R

internal class ActionItemSecondaryImageLookup(
    private val item: SumUpMultiLineActionListItem,
) : () -> AppCompatImageView {
    override fun invoke() = item.findViewById<AppCompatImageView>(R.id.secondary_image)
}
