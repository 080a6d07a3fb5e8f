package io.renbeza.client

import android.content.ComponentName
import android.os.PersistableBundle
import java.util.Locale

/**
 * Options of a [Request], settable in [RequestHandler.onRequestOptions] before it is sent.
 */
interface RequestOptions : Output {

    val requestId: String

    val disposed: Boolean

    /** The activity the Renbeza app switches back to when done. */
    var activityToResume: ComponentName?

    var compatibility: ClientCompatibility?

    var appLocale: Locale?

    @Deprecated("As of 1.4.0, use posData", ReplaceWith("posData"))
    var appData: PersistableBundle?

    /** Data of the POS app, handed back with the transaction. */
    var posData: PersistableBundle?

    var processingUpdates: Boolean?

    var resumedDeadline: Long?

    var switchBackTimeout: Long?

    var token: String?

    fun posData(key: String, value: Any?): RequestOptions

    fun locale(): Locale? = appLocale

    /** True when the Renbeza app verifies this app instead of switching back to an activity. */
    fun appVerify(): Boolean = false
}
