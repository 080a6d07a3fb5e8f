package com.fenvevo.base.common.util

import android.app.Activity
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import javax.inject.Inject

class WebUtil @Inject constructor(urlUtils: UrlUtils) {
    /** Shows [uri] in a Custom Tab of the default browser. */
    fun openChromeTab(activity: Activity, uri: Uri) {
        CustomTabsIntent.Builder().build().launchUrl(activity, uri)
    }
}
