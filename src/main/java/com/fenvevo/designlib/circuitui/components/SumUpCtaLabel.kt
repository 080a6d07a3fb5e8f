/*
 * Text label that always draws its text underlined and is clickable. By default it takes its
 * styling from a theme attribute.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.fenvevo.designlib.circuitui.R

/**
 * Underlined, clickable text label, styled with [R.attr.SumUpTextCtaLabel1] by default.
 */
class SumUpCtaLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.SumUpTextCtaLabel1,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // OR-ing keeps the paint flags already set and adds underlining.
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        isClickable = true
    }
}
