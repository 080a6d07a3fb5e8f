/*
 * Turns callback ids into readable names through a name table built from CallbackIds and this
 * object. It treats only 200, 210, 220 and CANCELLED_ID as known, so UNKNOWN_ID and null are not.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.meta.CallbackIds

internal object CallbackIdRules {

    const val UNKNOWN_ID = -1
    const val CANCELLED_ID = -221

    private val names = NameTable<Int>(Int::class.javaObjectType, CallbackIds, this)

    fun formatId(callbackId: Int?, qualify: Boolean = false): String {
        return names.nameOf(callbackId, qualify).toString()
    }

    fun isKnownId(callbackId: Int?): Boolean {
        return callbackId == 200 ||
                callbackId == 220 ||
                callbackId == CANCELLED_ID ||
                callbackId == 210
    }

}
