/*
 * Status pill text view: init fixes the text appearance, minimum height, centring and horizontal
 * padding, then assigns Neutral so the style setter paints the text colour and a tinted
 * background.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.models.SumUpStatusStyle
import com.fenvevo.designlib.circuitui.utils.ViewUtils
import com.google.android.material.textview.MaterialTextView

/**
 * Minimum height in dp, converted to pixels in init.
 */
private const val MINIMUM_HEIGHT = 24

/** A small rounded label whose colours follow its [SumUpStatusStyle]. */
class SumUpStatusPill @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MaterialTextView(context, attrs, defStyleAttr) {

    /**
     * Exposes the setter to Java as applyStyle, avoiding a signature clash with the explicit
     * setStyle method.
     */
    @set:JvmName("applyStyle")
    var style: SumUpStatusStyle = SumUpStatusStyle.Neutral
        set(value) {
            field = value
            setTextColor(ViewUtils.getColorFromAttr(context, value.contentColorAttr))
            // Mutating the shared drawable before tinting keeps other users of the same resource
            // untinted.
            background = ViewUtils.getDrawable(context, R.drawable.sumup_status_pill_background).mutate().apply {
                DrawableCompat.setTint(this, ViewUtils.getColorFromAttr(context, value.backgroundColorAttr))
            }
        }

    init {
        TextViewCompat.setTextAppearance(this, R.style.SumUpTextBadgeLabel)
        minHeight = ViewUtils.dpToPx(resources, MINIMUM_HEIGHT).toInt()
        gravity = Gravity.CENTER
        val padding = resources.getDimensionPixelSize(R.dimen.sumup_status_badge_padding)
        setPaddingRelative(padding, 0, padding, 0)
        // Reassigning the default runs the setter, because a property initializer does not invoke
        // it.
        style = SumUpStatusStyle.Neutral
    }

    fun setStyle(style: SumUpStatusStyle) {
        this.style = style
    }
}
