package com.fenvevo.designlib.circuitui.extensions

import java.util.Locale

/**
 * Uses the default locale throughout. A null receiver becomes the text "null", returned as "Null".
 */
fun CharSequence?.capitalizeFirstLetter(): String {
    var textAsString = this.toString()
    // Fully upper-case text is lowered first so only its first letter stays capital
    if (textAsString.uppercase(Locale.getDefault()) == textAsString) {
        textAsString = textAsString.lowercase(Locale.getDefault())
    }
    return textAsString
        .replaceFirstChar { if (it.isLowerCase()) it.uppercase(Locale.getDefault()) else it.toString() }
}
