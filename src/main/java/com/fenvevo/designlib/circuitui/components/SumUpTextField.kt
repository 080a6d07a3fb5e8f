/*
 * Vertical LinearLayout whose children come entirely from inflating the sumup_text_field layout
 * into itself.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.fenvevo.designlib.circuitui.R

private const val DEFAULT_FRACTIONAL_PLACES_VALUE = 2
private const val DEFAULT_DECIMAL_PLACES_VALUE = 6

/** Labelled text input of Circuit UI. */
class SumUpTextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = VERTICAL
        // Passing this as root attaches the inflated views directly to this layout.
        inflate(context, R.layout.sumup_text_field, this)
    }
}
