/*
 * Loads a drawable resource and tints it with the colour that a theme attribute resolves to in the
 * given context.
 */
package com.fenvevo.base.common.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat

fun getColoredDrawable(context: Context, @DrawableRes drawableResId: Int, @AttrRes colorAttributeResId: Int): Drawable {
    // The !! throws if the resource cannot be loaded, and the tint is applied to the wrapped
    // drawable that is returned.
    val drawable = DrawableCompat.wrap(AppCompatResources.getDrawable(context, drawableResId)!!)
    DrawableCompat.setTint(drawable, ThemeUtils.getColorFromThemeAttribute(colorAttributeResId, context))
    return drawable
}
