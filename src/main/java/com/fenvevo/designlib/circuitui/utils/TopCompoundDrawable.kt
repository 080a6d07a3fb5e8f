/*
 * Draws a wrapped drawable moved up by half the canvas height, back down by half its own height,
 * then down by a dp padding. It reports the wrapped drawable's intrinsic size as its own.
 */
package com.fenvevo.designlib.circuitui.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * A helper drawable that places compound drawables at the top of text
 */
internal class TopCompoundDrawable(
    private val drawable: Drawable,
    private val context: Context,
    private val topPadding: Int = 0,
) : BitmapDrawable() {

    override fun getIntrinsicWidth() = drawable.intrinsicWidth

    override fun getIntrinsicHeight() = drawable.intrinsicHeight

    override fun draw(canvas: Canvas) {
        val canvasMiddleY = canvas.height / 2
        val drawableHalfHeight = drawable.intrinsicHeight / 2
        val paddingInPx = ViewUtils.dpToPx(context.resources, topPadding)
        // For example, a 100 px canvas, a 20 px drawable and 4 dp padding at density 1 give -50 +
        // 10 + 4 = -36 px.
        val changeInY = -canvasMiddleY + drawableHalfHeight + paddingInPx
        canvas.save()
        canvas.translate(
            0f,
            changeInY
        )
        drawable.draw(canvas)
        canvas.restore()
    }
}
