/*
 * Fetches the radio button inside the wrapped list item each time this function object is called.
 */
package com.fenvevo.designlib.circuitui.components

import android.widget.RadioButton
import com.fenvevo.designlib.circuitui.R

/**
 * Accessor for the radio button
 */
internal class RadioButtonLookup(
    private val item: SumUpMultiLineNavigationListItem,
) : () -> RadioButton {

    /**
     * The declared return type fixes the generic lookup to RadioButton, so callers need no cast.
     */
    override fun invoke(): RadioButton = item.findViewById(R.id.radio_button)
}
