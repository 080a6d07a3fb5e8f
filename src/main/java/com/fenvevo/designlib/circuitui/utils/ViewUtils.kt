package com.fenvevo.designlib.circuitui.utils

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

object ViewUtils {
    /**
     * Converts a pixel value to sp
     *
     * @param resources the application's resources
     * @param px the pixel value to be converted
     *
     * @return the sp value
     */
    @JvmStatic fun pxToSp(resources: Resources, px: Float) = px / scaledDensity(resources)

    /**
     * Converts a dp value to pixels
     *
     * @param resources the application's resources
     * @param dp the dp value to be converted
     *
     * @return the pixel value
     */
    @JvmStatic fun dpToPx(resources: Resources, dp: Int) = dp * resources.displayMetrics.density

    /**
     * Uses 1 when scaledDensity is 0, so pxToSp never divides by zero.
     */
    private fun scaledDensity(resources: Resources): Float {
        var scaledDensity = resources.displayMetrics.scaledDensity
        if (scaledDensity == 0f) {
            scaledDensity = 1.0f
        }
        return scaledDensity
    }

    /**
     * A helper method to get the drawable
     *
     * @param context the view context
     * @param drawableRes the resource ID
     *
     * @return the drawable
     */
    @JvmStatic fun getDrawable(context: Context, @DrawableRes drawableRes: Int): Drawable =
        DrawableCompat.wrap(
            AppCompatResources.getDrawable(context, drawableRes) ?: error("Unable to resolve drawable")
        )

    /**
     * A helper method to get the drawable with the correct ColorStateList
     *
     * @param context the view context
     * @param drawableResId the resource ID
     * @param colorResId the color list
     *
     * @return the drawable
     */
    @JvmStatic fun getDrawableWithColorStateList(
        context: Context,
        @DrawableRes drawableResId: Int,
        @ColorRes colorResId: Int
    ): Drawable = applyColorStateListOnDrawable(
        context,
        VectorDrawableCompat.create(context.resources, drawableResId, null) ?: error("Unable to resolve vector drawable"),
        colorResId
    )

    /**
     * A helper method to get the drawable with the correct ColorStateList
     *
     * @param context the view context
     * @param drawable the drawable
     * @param colorResId the color list
     *
     * @return the drawable
     */
    @JvmStatic fun getDrawableWithColorStateList(
        context: Context,
        drawable: Drawable?,
        @ColorRes colorResId: Int
    ): Drawable? {
        // A null drawable is returned as null instead of raising an error.
        if (drawable == null) return null
        return applyColorStateListOnDrawable(
            context,
            drawable,
            colorResId
        )
    }

    @JvmStatic fun applyColorStateListOnDrawable(
        context: Context,
        drawable: Drawable,
        @ColorRes colorResId: Int
    ): Drawable {
        // Mutating keeps the tint on this instance, not on other drawables sharing the same resource
        // state.
        val mutatedDrawable = DrawableCompat.wrap(drawable).mutate()
        val tintColors: ColorStateList? = AppCompatResources.getColorStateList(
            context,
            colorResId
        )
        DrawableCompat.setTintList(mutatedDrawable, tintColors)
        return mutatedDrawable
    }

    /**
     * A helper method to get the color from an attribute
     *
     * @param context the view context
     * @param attrResId the attribute resource ID
     *
     * @return the resolved color value
     */
    @JvmStatic fun getColorFromAttr(context: Context, @AttrRes attrResId: Int): Int {
        val typedValue = TypedValue()
        // The boolean result is not checked, so an unresolved attribute returns TypedValue's default
        // data of 0.
        context.theme.resolveAttribute(
            attrResId,
            typedValue,
            true
        )
        return typedValue.data
    }

    @JvmStatic fun obtainDimenAttributeValueInPx(context: Context, @AttrRes attrRes: Int): Float {
        val styledAttr = context.obtainStyledAttributes(intArrayOf(attrRes))

        try {
            // Returns -1 when the theme does not define the attribute.
            return styledAttr.getDimension(0, -1f)
        } finally {
            // Recycling happens in finally so the TypedArray is released even if getDimension throws.
            styledAttr.recycle()
        }
    }
}

fun View.visible(isVisible: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view takes up no layout space.
    visibility = if (isVisible) View.VISIBLE else View.GONE
}
