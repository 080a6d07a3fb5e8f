/*
 * Scales a drawable to fit a square canvas side. It wraps the drawable in a one-layer
 * LayerDrawable and sets that layer to the drawable's intrinsic size, scaled so its longer side
 * matches the canvas side.
 */
package com.fenvevo.designlib.circuitui.extensions

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.Size
import kotlin.math.round

fun Drawable.getScaledForCanvas(canvasSideLength: Int): Drawable {
    val drawableLayer = LayerDrawable(arrayOf(this))
    val singleDrawable = drawableLayer.getDrawable(0)
    val originalSize = Size(singleDrawable.intrinsicWidth, singleDrawable.intrinsicHeight)
    val scaledSize = originalSize.getScaledSizeForCanvas(canvasSideLength)
    drawableLayer.setLayerWidth(0, scaledSize.width)
    drawableLayer.setLayerHeight(0, scaledSize.height)
    return drawableLayer
}

fun Size.getScaledSizeForCanvas(canvasSideLength: Int): Size {
    val aspectRatio = width.toDouble() / height
    val scaledWidth: Int
    val scaledHeight: Int
    // A 200x100 size has ratio 2, so a canvas side of 50 gives 50x25. Square or taller sizes fix
    // the height instead, so 100x200 gives 25x50.
    if (aspectRatio > 1) {
        scaledWidth = canvasSideLength
        scaledHeight = round(canvasSideLength / aspectRatio).toInt()
    } else {
        scaledHeight = canvasSideLength
        scaledWidth = round(canvasSideLength * aspectRatio).toInt()
    }
    return Size(scaledWidth, scaledHeight)
}
