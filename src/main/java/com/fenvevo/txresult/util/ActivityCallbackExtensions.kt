/*
 * Calls onAdjustActivityLayoutForTxResult when the Activity implements TxResultActivityCallback;
 * any other Activity is left alone and only a debug message is logged.
 */
package com.fenvevo.txresult.util

import android.app.Activity
import com.fenvevo.android.logging.Log
import com.fenvevo.txresult.api.callback.TxResultActivityCallback

internal fun Activity.adjustLayout() {
    (this as? TxResultActivityCallback)?.onAdjustActivityLayoutForTxResult()
        ?: Log.d("Activity does not implement TxResultActivityCallback, ignoring")
}
