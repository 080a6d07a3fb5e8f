package io.renbeza.client

import android.os.Handler

/**
 * Defaults let implementers override only the settings they need.
 */
interface Handled {

    /**
     * A handler instance where to deliver the response; `null` by default.
     */
    val handler: Handler?
        get() = null

    /**
     * Whether thread naming is enabled; `true` by default.
     */
    val threadNaming: Boolean
        get() = true

}
