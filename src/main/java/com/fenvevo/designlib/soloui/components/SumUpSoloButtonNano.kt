/*
 * A single-line Material button preset: whichever constructor runs, the init block sets a
 * transparent background, a fixed text size, width bounds, padding and one color state list for
 * text and icon. It works on the text and icon the superclass constructor already applied,
 * resizing and tinting only start or end icons, and logging overlong text.
 */
package com.fenvevo.designlib.soloui.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.ColorRes
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.button.MaterialButton
import com.fenvevo.android.logging.Log
import com.fenvevo.designlib.circuitui.extensions.getDimensionAsInt
import com.fenvevo.designlib.circuitui.utils.ViewUtils
import com.fenvevo.designlib.soloui.R
import com.fenvevo.designlib.circuitui.R as CircuitUiR

class SumUpSoloButtonNano : MaterialButton {

    constructor(context: Context) : super(context)

    /**
     * Passes 0 as defStyleAttr, so no theme attribute supplies a default style for XML inflation.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Runs after the superclass constructor, so XML text and icon are already set; later changes
     * skip this styling.
     */
    init {
        setBackgroundColor(ViewUtils.getColorFromAttr(context, CircuitUiR.attr.circuitUi_tokens_background_Transparent))
        gravity = Gravity.CENTER
        maxLines = MAX_LINES
        isAllCaps = false

        isClickable = true
        isFocusable = true

        // The textSize setter expects sp, so the pixel dimension is converted back to sp.
        textSize = ViewUtils.pxToSp(resources, resources.getDimension(R.dimen.solo_ui_button_nano_text_size))

        maxWidth = ViewUtils.obtainDimenAttributeValueInPx(context, R.attr.sumupButtonMaxWidth).toInt()

        val minimumWidth = context.getDimensionAsInt(R.dimen.button_min_width)
        // Sets both the TextView and View minimum widths, since TextView measurement applies each
        // bound.
        setMinWidth(minimumWidth)
        setMinimumWidth(minimumWidth)

        val horizontalPadding = context.getDimensionAsInt(R.dimen.solo_ui_button_nano_padding)
        setPadding(horizontalPadding, 0, horizontalPadding, 0)

        updateTextColor(R.color.sumup_btn_solo_nano_colors)
        updateIconConfiguration(R.color.sumup_btn_solo_nano_colors)
        checkTextLength()
    }

    /**
     * Only logs; the text is kept and nothing is thrown.
     */
    private fun checkTextLength() {
        if (text.length > MAX_TEXT_LENGTH) {
            val maxLengthExceptionMessage = "Button text cannot exceed $MAX_TEXT_LENGTH characters"
            Log.e(maxLengthExceptionMessage)
        }
    }

    private fun updateTextColor(@ColorRes colorRes: Int) {
        setTextColor(AppCompatResources.getColorStateList(context, colorRes))
    }

    private fun updateIconConfiguration(@ColorRes colorRes: Int) {
        // Other gravities leave icon padding, size and tint unchanged.
        when (iconGravity) {
            MaterialButton.ICON_GRAVITY_START, MaterialButton.ICON_GRAVITY_END -> {
                iconPadding = context.getDimensionAsInt(R.dimen.solo_ui_button_nano_text_margin)
                icon?.let { resizeIcon(it) }
                updateIconColor(colorRes)
            }

            else -> {
                /* only start and end icon gravities are configured */
            }
        }
    }

    private fun updateIconColor(@ColorRes colorRes: Int) {
        iconTint = AppCompatResources.getColorStateList(context, colorRes)
    }

    private fun resizeIcon(icon: Drawable) {
        val iconSize = context.getDimensionAsInt(R.dimen.solo_ui_button_nano_icon_size)
        // A one-layer LayerDrawable forces layer 0 to an iconSize square regardless of intrinsic
        // size, then replaces the icon.
        with(LayerDrawable(arrayOf(icon))) {
            setLayerSize(0, iconSize, iconSize)
            this@SumUpSoloButtonNano.icon = this
        }
    }

    companion object {
        private const val MAX_LINES = 1
        private const val MAX_TEXT_LENGTH = 20
    }
}
