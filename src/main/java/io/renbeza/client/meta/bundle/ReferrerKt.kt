/*
 * Converts maps and intent extras to persistable bundles and resolves a launch referrer,
 * preferring intent extras over the activity's own referrer and changing its scheme when a pwa
 * entry is set.
 */
package io.renbeza.client.meta.bundle

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.BadParcelableException
import android.os.BaseBundle
import android.os.Bundle
import android.os.PersistableBundle

const val pwaKey = "pwa"

// The value is written under a temporary "_" key so the writer converts it into a nested persistable bundle.
fun Map<*, *>.toPersistableBundle() = PersistentBundle().apply { put("_", this@toPersistableBundle) }
        .bundle.getPersistableBundle("_") ?: PersistableBundle()

/**
 * Null when nothing persistable lands under the temporary key; intentBundle replaces that with an
 * empty bundle.
 */
fun Intent?.extractPersistableBundle(): PersistableBundle? = PersistentBundle().apply { put("_", this@extractPersistableBundle?.extras) }
        .bundle.getPersistableBundle("_")

val Intent.intentBundle: PersistableBundle
    get() = extractPersistableBundle() ?: PersistableBundle()

fun Activity?.getReferrer(): Uri? {
    val activity: Activity? = this
    // The member Activity.getReferrer() takes precedence over this extension, so this calls the
    // platform method rather than recursing.
    return activity?.getIntent()?.getReferrerFromIntent() ?: activity?.getReferrer()
}

fun BaseBundle?.getReferrerFromBundle(): Uri? {
    var       referrer: Uri?
    try {
        // Only a Bundle can hold the parcelable Uri; failing that, the referrer name string is
        // parsed.
        referrer = (this as? Bundle)?.getParcelable<Uri>(Intent.EXTRA_REFERRER)
        if (referrer == null) referrer = this?.getString(Intent.EXTRA_REFERRER_NAME)?.let(Uri::parse)
    } catch (e: BadParcelableException) {
        referrer = null
    }
    if (referrer == null) return null
    // Host and path stay the same; only the scheme changes.
    if (this?.getString(pwaKey)?.isNotBlank() == true) referrer = referrer.buildUpon().scheme("android-pwa").build()
    return referrer
}

fun Intent?.getReferrerFromIntent(): Uri? = this?.getExtras().getReferrerFromBundle()
