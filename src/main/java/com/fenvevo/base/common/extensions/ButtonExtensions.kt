/*
 * Hides or restores a button's label by setting its horizontal text scale to zero or one.
 */
package com.fenvevo.base.common.extensions

import android.widget.Button

private const val TEXT_SCALE_HIDE = 0F

private const val TEXT_SCALE_VISIBLE = 1F

fun Button.hideText() {
    this.textScaleX = TEXT_SCALE_HIDE
}

fun Button.showText() {
    this.textScaleX = TEXT_SCALE_VISIBLE
}
