package com.fenvevo.base.common.extensions

import android.text.Editable
import android.text.InputFilter
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat

/**
 * Safely extracts the string content from an [Editable] object.
 *
 * If the [Editable] object is null or empty, this function returns an empty string,
 * preventing the potential for NullPointerExceptions.
 *
 * @return The string representation of the [Editable] content, or an empty string if null.
 */
fun Editable?.getText(): String {
    // A null receiver gives an empty string rather than the text "null".
    return this?.toString().orEmpty()
}

/**
 * Sets the maximum length of the input text for this [EditText].
 *
 * @param maxLength The maximum allowed length of the text. Must be at least 1.
 * @throws IllegalArgumentException if maxLength is less than 1.
 */
fun EditText.maxLength(maxLength: Int) {
    require(maxLength >= 1) { "The maxLength parameter cannot be less than 1" }
    // This replaces every existing input filter, not only an earlier length limit.
    filters = arrayOf(InputFilter.LengthFilter(maxLength))
}

/**
 * Sets the text of this [EditText] and positions the cursor at the end of the text.
 *
 * @param text The text to set.
 */
fun EditText.setTextAndSelectEnd(text: CharSequence) {
    setText(text)
    // Select after setText, which resets the cursor position.
    setSelection(text.length)
}

/**
 * Displays the soft keyboard and requests focus for this [EditText].
 *
 * This function executes on the UI thread using [post] to ensure the keyboard appears reliably,
 * especially in situations like fragments transitioning or views initializing.
 */
fun EditText.showKeyboard() {
    post {
        // Focus is requested first because the keyboard opens only for the focused view.
        requestFocus()
        // If the service is unavailable, nothing happens and no error is raised.
        ContextCompat.getSystemService(context, InputMethodManager::class.java)?.apply {
            showSoftInput(this@showKeyboard, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
