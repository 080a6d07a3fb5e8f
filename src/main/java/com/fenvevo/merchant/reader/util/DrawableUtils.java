package com.fenvevo.merchant.reader.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableUtils {

    /** The drawable tinted with the colour the theme attribute colorAttr resolves to. */
    public static Drawable getColoredDrawable(Context context, int drawableRes, int colorAttr) {
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableRes)).mutate();
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(colorAttr, value, true);
        DrawableCompat.setTint(drawable, value.data);
        return drawable;
    }
}
