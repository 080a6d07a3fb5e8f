/*
 * Draws a span's text unchanged and strokes a dashed line a fixed distance below its baseline. It
 * reports the text's measured width as its size and leaves line metrics alone. On the first draw
 * it measures the full spannedText with the drawing paint, caches that length, and reuses it for
 * every later underline.
 */
package com.fenvevo.designlib.circuitui

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.text.style.ReplacementSpan
import com.fenvevo.designlib.circuitui.utils.ViewUtils

class DottedLineSpan(
    context: Context,
    private val spannedText: String,
    underLineColor: Int,
) : ReplacementSpan() {
    /**
     * The stroke is 2dp, converted to pixels.
     */
    private val mStrokeWidth = ViewUtils.dpToPx(context.resources, 2).toFloat()
    /**
     * Dash and gap are both 4dp.
     */
    private val mDashPathEffect = ViewUtils.dpToPx(context.resources, 4).toFloat()
    /**
     * The line sits 8dp below baseline y.
     */
    private val offsetY = ViewUtils.dpToPx(context.resources, 8).toFloat()

    private val path: Path = Path()
    private val paint: Paint = Paint().apply {
        color = underLineColor
        style = Paint.Style.STROKE
        strokeWidth = mStrokeWidth
        pathEffect = DashPathEffect(floatArrayOf(mDashPathEffect, mDashPathEffect), 0f)
    }

    /**
     * Set once, using the paint from the first draw call, so later text-size changes don't update
     * it.
     */
    private var spanLength: Float = 0f
    private var isLengthCached: Boolean = false

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // fm is left untouched, so line height follows the surrounding text. The width is
        // truncated by toInt.
        val width = paint.measureText(text, start, end)
        return width.toInt()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
        if (!isLengthCached) {
            // This measures the whole spannedText, not just the start..end range.
            spanLength = paint.measureText(spannedText)
            isLengthCached = true
        }
        // The path is reused, so it is cleared to hold only this segment.
        path.reset()
        path.moveTo(x, y + offsetY)
        path.lineTo(x + spanLength, y + offsetY)
        canvas.drawPath(path, this.paint)
    }
}
