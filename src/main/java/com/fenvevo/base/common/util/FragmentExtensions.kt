/*
 * Fragment helpers that share or open PDFs through the system app chooser. The File overload of
 * sharePdfFile turns the file into a content URI and delegates to the Uri overload. That overload
 * builds the send intent and, when a receiver is given, a broadcast whose sender the chooser calls
 * once a target is picked.
 */
package com.fenvevo.base.common.util

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.fenvevo.base.common.R
import java.io.File

const val SHARE_PDF_FILE_REQUEST_CODE = 99

fun Fragment.openAppChooser(intent: Intent, intentSender: IntentSender? = null) {
    // If no installed activity can handle the intent, nothing is started and the call does
    // nothing.
    intent.resolveActivity(requireActivity().packageManager)
        ?.let {
            val chooserIntent = Intent.createChooser(intent, null, intentSender)
            startActivity(chooserIntent)
        }
}

@JvmOverloads
fun Fragment.sharePdfFile(uri: Uri?, notificationReceiver: BroadcastReceiver? = null) {
    uri ?: return

    Intent(Intent.ACTION_SEND)
        .apply {
            // Lets the chosen app read the content URI without holding a permission of its own.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            type = "application/pdf"
            putExtra(Intent.EXTRA_STREAM, uri)
        }
        .let { intent ->
            val pendingIntent =
                notificationReceiver?.let { receiver ->
                    Intent(requireContext(), receiver::class.java).let {
                        // Only the receiver's class is used to build this explicit broadcast, not
                        // the instance passed in.
                        PendingIntent.getBroadcast(
                            requireContext(),
                            SHARE_PDF_FILE_REQUEST_CODE,
                            it,
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    }
                }
            openAppChooser(intent, pendingIntent?.intentSender)
        }
}

@JvmOverloads
fun Fragment.sharePdfFile(file: File?, notificationReceiver: BroadcastReceiver? = null) {
    file ?: return

    // getUriForFile throws IllegalArgumentException if the file lies outside the paths configured
    // for this provider authority.
    val providerAuthority = requireContext().getString(R.string.sumup_picture_provider_authority)
    val uri = FileProvider.getUriForFile(requireContext(), providerAuthority, file)
    sharePdfFile(uri, notificationReceiver)
}

fun Fragment.viewPdf(uri: Uri) {
    Intent().apply {
        action = Intent.ACTION_VIEW
        setDataAndType(uri, "application/pdf")
        // Assigning flags replaces any flags set earlier, so read permission must be set before
        // NEW_TASK is added.
        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }.also { intent ->
        openAppChooser(intent)
    }
}
