/*
 * Translates an integer status into an EnterTipCommandStatusCode, and maps any value it does not
 * list to GENERIC_ERROR after logging a warning.
 */
package com.fenvevo.reader.core.pinplus.model

import com.fenvevo.android.logging.Log

object EnterTipCommandStatusCodeHelper {
    fun getStatusCode(status: Int): EnterTipCommandStatusCode {
        return when (status) {
            0 -> EnterTipCommandStatusCode.OK
            65395 -> EnterTipCommandStatusCode.NO_CONFIG
            65422 -> EnterTipCommandStatusCode.COMMAND_ABORTED
            65451 -> EnterTipCommandStatusCode.BAD_PARAM
            65526 -> EnterTipCommandStatusCode.NO_SPACE_LCD
            65530 -> EnterTipCommandStatusCode.BAD_COMMAND
            65534 -> EnterTipCommandStatusCode.TIMEOUT
            else -> EnterTipCommandStatusCode.GENERIC_ERROR.also {
                Log.w("Unable to retrieve status code. Falling back to $it")
            }
        }
    }
}
