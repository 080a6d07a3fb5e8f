/*
 * A plain View whose only visual is a background drawable picked by a SumUpIndeterminateStyle. The
 * init block reads the style from XML attributes and then applies it through setStyle, which
 * callers can also invoke later to swap the background.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.models.SumUpIndeterminateStyle
import com.fenvevo.designlib.circuitui.utils.ViewUtils

class SumUpIndeterminate @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributes, defStyleAttr) {

    /**
     * Stays Neutral unless the XML attribute matches a known style.
     */
    private var style: SumUpIndeterminateStyle = SumUpIndeterminateStyle.Neutral

    init {
        context.theme.obtainStyledAttributes(
            attributes, R.styleable.SumUpIndeterminate, defStyleAttr, 0
        ).run {
            try {
                // A missing attribute yields the current style's attributeValue, and an integer
                // matching no style leaves the style unchanged.
                getInt(
                    R.styleable.SumUpIndeterminate_sumupIndeterminateStyle,
                    style.attributeValue
                ).let { styleAttribute ->
                    SumUpIndeterminateStyle.values()
                        .firstOrNull { it.attributeValue == styleAttribute }
                        ?.let { style = it }
                }
            } finally {
                // Recycling in finally releases the TypedArray even if the lookup throws.
                recycle()
            }
        }

        setupView()
    }

    private fun setupView() {
        setStyle(style)
    }

    fun setStyle(style: SumUpIndeterminateStyle) {
        background = ViewUtils.getDrawable(context, style.backgroundDrawableRes)
    }
}
