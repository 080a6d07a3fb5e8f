package io.renbeza.client

import android.content.Intent
import java.util.concurrent.TimeUnit

/**
 * A request of an [Action] through a [Manager], from its creation to its final state.
 */
interface Request : Chunkable, Output {

    /** The id of this request, unique within the client. */
    val id: String

    override val requestId: String

    override val requestCode: Long?

    val manager: Manager<*>

    val action: Action<*>

    val state: RequestState

    val options: RequestOptions

    /** The capabilities of the Renbeza app when the request was made, if known. */
    val capabilities: Capabilities?

    /** When the request was processed, or null while it is not. */
    val processed: Long?

    val disposed: Boolean

    /** When an abort of the request was attempted, or null if none was. */
    val abortAttempted: Long?
        get() = null

    /**
     * Sends the request to the Renbeza app; false if it is not in a state to be sent.
     */
    fun process(): Boolean

    /**
     * Aborts the request with the given detailed code and optional reason.
     */
    fun abort(detailedCode: Int, reason: String? = null): Boolean

    /**
     * Aborts like the form above and tells [onAbort] whether the abort was made.
     */
    fun abort(detailedCode: Int, reason: String? = null, onAbort: RequestHandlerOnAbort?): Boolean =
        abort(detailedCode, reason).also { onAbort?.onAbort(this, it, null) }

    /**
     * Reads the request id the Renbeza app hands back in an [Intent], when not older than a given age.
     */
    object Extras {

        private const val TIME_SUFFIX = ".time"

        @JvmStatic
        fun getString(intent: Intent, key: String, maxAge: Long, unit: TimeUnit): String? {
            val value = intent.getStringExtra(key) ?: return null
            val time = intent.getLongExtra(key + TIME_SUFFIX, 0L)
            return if (time <= 0L || System.currentTimeMillis() - time <= unit.toMillis(maxAge)) value else null
        }

        @JvmStatic
        fun putString(intent: Intent, key: String, value: String?): Intent =
            intent.putExtra(key, value).putExtra(key + TIME_SUFFIX, System.currentTimeMillis())
    }
}
