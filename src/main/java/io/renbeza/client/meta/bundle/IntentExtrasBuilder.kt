/*
 * Bundle-backed extras builder; attachTo copies the collected values into an intent's extras and
 * returns the same bundle.
 */
package io.renbeza.client.meta.bundle

import android.content.Intent
import android.os.Bundle
import io.renbeza.client.meta.logging.Logger

class IntentExtrasBuilder(bundle: Bundle? = null, prefix: String = "", log: Logger? = null) :
        BundleBuilder<Bundle>(bundle, prefix, log) {

    fun attachTo(intent: Intent): Bundle = getBundle().also(intent::putExtras)

    override fun createBundle() = Bundle()

    fun newBundle() = Bundle()

}
