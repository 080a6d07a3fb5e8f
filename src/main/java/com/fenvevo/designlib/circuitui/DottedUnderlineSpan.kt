/*
 * Extension that capitalizes the first letter of the receiver and returns it as a SpannableString,
 * with a DottedLineSpan over start..end coloured from a theme attribute.
 */
package com.fenvevo.designlib.circuitui

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.extensions.capitalizeFirstLetter
import com.fenvevo.designlib.circuitui.utils.ThemeUtils

fun CharSequence.toDottedUnderlineTextSpan(
    context: Context,
    start: Int = 0,
    end: Int = this.length,
    shouldUnderline: Boolean = true,
    underlineColorAttrRes: Int = R.attr.circuitUi_tokens_border_Normal,
): SpannableString {
    val spanText = capitalizeFirstLetter()
    val string = SpannableString(spanText)
    // Empty text, or shouldUnderline false, returns the capitalized text with no span.
    if (spanText.isNotEmpty() && shouldUnderline) {
        val underLineColor = ThemeUtils.getColorFromThemeAttribute(underlineColorAttrRes, context)
        val dottedLineSpan = DottedLineSpan(
            context = context,
            spannedText = spanText,
            underLineColor = underLineColor,
        )
        // The indices apply to spanText, though end's default is the receiver's length. With
        // EXCLUSIVE_EXCLUSIVE, text inserted at either edge stays outside the span.
        string.setSpan(dottedLineSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return string
}
