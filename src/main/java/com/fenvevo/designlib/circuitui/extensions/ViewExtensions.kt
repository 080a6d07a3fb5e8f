/*
 * Shorthand setters for a view's visibility: shown, hidden but keeping its space, or removed.
 */
package com.fenvevo.designlib.circuitui.extensions

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}
