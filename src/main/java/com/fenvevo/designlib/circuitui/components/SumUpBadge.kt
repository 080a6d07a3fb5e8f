/*
 * Builds a small centred text badge whose text and background colours come from a SumUpBadgeStyle
 * chosen in XML. The init block reads that attribute, keeping the Neutral default when it is
 * missing or matches no style, then setupView applies the text appearance, minimum size, padding
 * and colours, and trims the text. setStyle can be called later to recolour the badge.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.textview.MaterialTextView
import com.fenvevo.android.logging.Log
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.models.SumUpBadgeStyle
import com.fenvevo.designlib.circuitui.utils.ViewUtils

/**
 * Sizes in dp; setupView converts them to pixels for the current screen density.
 */
private const val MINIMUM_HEIGHT = 24
private const val MINIMUM_WIDTH = 24
private const val MAX_TEXT_LENGTH = 3

/**
 * Badge showing a short text with a [SumUpBadgeStyle].
 *
 * The minimum size of this view is `24x24` dp and its text is cut to at most
 * [MAX_TEXT_LENGTH] characters.
 */
class SumUpBadge @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MaterialTextView(context, attributes, defStyleAttr) {

    /**
     * Stays Neutral unless the XML attribute names a known style value.
     */
    private var style = SumUpBadgeStyle.Neutral

    init {
        context.theme.obtainStyledAttributes(
            attributes,
            R.styleable.SumUpBadge,
            defStyleAttr,
            0,
        ).run {
            try {
                // Falling back to the current style's value means a missing attribute resolves
                // back to Neutral.
                val styleValue = getInt(
                    R.styleable.SumUpBadge_sumupBadgeStyle,
                    style.attributeValue,
                )

                // A value that matches no style gives null here, so the default is kept.
                SumUpBadgeStyle.values().firstOrNull { styleValue == it.attributeValue }
                    ?.let {
                        style = it
                    }

            } finally {
                // Recycling in finally releases the TypedArray even if reading the attribute
                // throws.
                recycle()
            }
        }

        setupView()
    }

    private fun setupView() {
        TextViewCompat.setTextAppearance(this, R.style.SumUpTextBadgeLabel)
        minimumHeight = ViewUtils.dpToPx(resources, MINIMUM_HEIGHT).toInt()
        minimumWidth = ViewUtils.dpToPx(resources, MINIMUM_WIDTH).toInt()
        gravity = android.view.Gravity.CENTER

        // Runs after the text appearance is set, so the style's content colour replaces any colour
        // the appearance set.
        setStyle(style)

        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.sumup_status_badge_padding)
        setPaddingRelative(
            horizontalPadding,
            0,
            horizontalPadding,
            0,
        )
        // Runs once at construction, so it checks the text present at that point, such as text set
        // in XML.
        setMaxTextLength()
    }

    /**
     * Set the [style] of the badge.
     */
    fun setStyle(style: SumUpBadgeStyle) {
        setTextColor(ViewUtils.getColorFromAttr(context, style.contentColor))
        // mutate() gives this view its own drawable state, so the tint does not reach other views
        // using the same resource.
        background = ViewUtils.getDrawable(
            context,
            style.backgroundDrawableRes,
        ).mutate().apply {
            // Styles with no colour attribute keep the drawable's own colours.
            style.colorAttributeRes?.let {
                DrawableCompat.setTint(
                    this,
                    ViewUtils.getColorFromAttr(context, it),
                )
            }
        }
    }

    private fun setMaxTextLength() {
        if (text.length <= MAX_TEXT_LENGTH) {
            return
        }
        val message = "Badge text cannot exceed $MAX_TEXT_LENGTH characters"
        Log.e(message)
        // For example, "1234" is logged and then cut to "123".
        text = text.take(MAX_TEXT_LENGTH)
    }
}
