/*
 * Hides the soft keyboard from this field's window, doing nothing when the input method service is
 * unavailable.
 */
package com.fenvevo.base.common.extensions

import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.fenvevo.designlib.circuitui.components.SumUpTextField

public fun SumUpTextField.hideKeyboard() {
    val imm: InputMethodManager? =
        ContextCompat.getSystemService(context, InputMethodManager::class.java)
    imm?.hideSoftInputFromWindow(windowToken, 0)
}
