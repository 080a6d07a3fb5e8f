package com.fenvevo.txresult.api.callback

/**
 * Callback which is used to notify the client when some layout change should take place.
 */

interface TxResultActivityCallback {

    /**
     * Function called when the client needs to adjust the layout of the Activity containing
     * TxResult. Does nothing by default.
     */
    fun onAdjustActivityLayoutForTxResult() {}
}
