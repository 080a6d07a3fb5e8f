/*
 * Tries to focus an activity: true if its window already has focus or its content root accepts
 * requestFocus, false for null, refusal or any thrown error.
 */
package io.renbeza.client.meta.codec

import android.app.Activity
import android.view.View

object FocusHelper {

    const val tag: String = "__baa9393b409e1058ebe24f2adbe26056ffd8ca5557921d9deeebda61af56985b__"
    const val tagAlt: String = "__af061dc67e3f96aa271689f52c40255ec91fa0eb62fdd91cc4529c3010374c34__"

    @JvmStatic
    fun requestContentFocus(activity: Activity?): Boolean {
        if (activity == null) return false
        return try {
            // Skips the focus request when focus is already held.
            if (activity.hasWindowFocus()) return true
            val content = activity.findViewById<View>(android.R.id.content)
            return content != null && content.requestFocus()
        } catch (error: Throwable) {
            false
        }
    }

}
