/*
 * Records which app a receipt was shared to: when the share-chooser broadcast arrives, it reads
 * the chosen component from the intent extras and sends one analytics event carrying that package
 * name. Hilt supplies the Analytics instance, and it is ready only after the base class's
 * onReceive has run.
 */
package com.fenvevo.merchant.reader.receiver

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fenvevo.analyticskit.Analytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ShareReceiptReceiver : Hilt_ShareReceiptReceiver() {

    @Inject
    lateinit var analytics: Analytics

    override fun onReceive(context: Context, intent: Intent) {
        // Hilt's generated base injects fields here, so analytics must not be touched before this
        // call.
        super.onReceive(context, intent)

        @Suppress("DEPRECATION")
        val appName = intent.extras?.getParcelable<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)?.packageName ?: "unknown"

        analytics.trackEvent(
            "receipt_screen",
            Bundle().apply {
                putString("screen", "receipt_screen")
                putString("action", "share_receipt")
                // Always "success", whatever the intent contains.
                putString("share_result", "success")
                putString("shared_app_name", appName)
            },
        )
    }
}
