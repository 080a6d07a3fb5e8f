/*
 * Decodes %-escaped UTF-8 text with Android's Uri.decode, exposed as an injectable instance
 * method.
 */
package com.fenvevo.base.common.util

import android.net.Uri
import javax.inject.Inject

class UriUtils @Inject constructor() {

    fun decode(encodedString: String): String {
        return Uri.decode(encodedString)
    }
}
