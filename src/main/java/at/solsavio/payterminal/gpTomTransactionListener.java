/*
 * Receives transaction results from the service. The V1 callback only logs the entity as JSON. The
 * V2 callback stores the raw reply string in gpTom's Result and moves Work to TransComplete, so
 * the timed runner calls processTransResult on its next tick.
 */
package at.solsavio.payterminal;

import android.util.Log;

import cn.dorvovan.smartconnect.listener.ITransactionResultListener;
import cn.dorvovan.smartconnect.model.TransactionResultEntity;

import com.google.gson.Gson;

class gpTomTransactionListener extends ITransactionResultListener.Stub {
    final gpTom outer;

    gpTomTransactionListener(final gpTom outer) {
        this.outer = outer;
    }

    @Override
    public void onTransactionResult(TransactionResultEntity transactionResultEntity) {
        try {
            String json = new Gson().toJson(transactionResultEntity);
            Log.d(gpTom.TAG, "onTransactionResult = result:" + json);
        } catch (Exception e) {
            Log.e(gpTom.TAG, "Transaction V1 Exception occurred", e);
            // Only logging and the error report happen here; Work is not touched, so a V1 result
            // never advances the flow.
            this.outer.reportError("Transaction V1  Exception occurred:  " + e.getMessage());
        }
    }

    @Override
    public void onTransactionV2Result(String result) {
        try {
            Log.d(gpTom.TAG, "onTransactionV2Result = result:" + result);
            this.outer.Result = result;
            this.outer.Work = gpTom.gpTomWork.TransComplete;
        } catch (Exception e) {
            Log.e(gpTom.TAG, "Transaction V2 Exception occurred", e);
            this.outer.reportError("Transaction V2  Exception occurred:  " + e.getMessage());
        }
    }
}
