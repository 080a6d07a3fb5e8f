/*
 * Sets the TextView's text and logs an error, without truncating, when a non-null string exceeds
 * 20 characters.
 */
package com.fenvevo.designlib.soloui.extensions

import android.widget.TextView
import com.fenvevo.android.logging.Log

fun TextView.text(str: String?) = run {
    val maxLength = 20
    str?.apply {
        if (length > maxLength) {
            val maxLengthExceptionMessage = "Button cannot exceed $maxLength characters"
            Log.e(maxLengthExceptionMessage)
        }
    }
    text = str
}
