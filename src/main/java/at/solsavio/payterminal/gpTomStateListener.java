/*
 * Parses the state reply from the service and turns its numeric state into a Work change on gpTom
 * for the timed runner. States 3, 7 and 8 move Work to Failed. State 6 spends one unit of
 * TransRetryCount and, once that count reaches exactly zero, switches Work to AskTransData.
 */
package at.solsavio.payterminal;

import android.util.Log;

import cn.dorvovan.smartconnect.listener.IStateResultListener;
import cn.dorvovan.smartconnect.model.StateResultEntity;

import com.google.gson.Gson;

class gpTomStateListener extends IStateResultListener.Stub {
    final gpTom outer;

    gpTomStateListener(final gpTom outer) {
        this.outer = outer;
    }

    @Override
    public void onStateResult(String result) {
        try {
            Log.d(gpTom.TAG, "onStateResult result = " + result);
            int state = new Gson().fromJson(result, StateResultEntity.class).getState();
            Log.d(gpTom.TAG, "onStateResult = State:" + state);
            if (state == 3) {
                this.outer.Work = gpTom.gpTomWork.Failed;
            } else if (state != 7) {
                if (state == 8) {
                    this.outer.Work = gpTom.gpTomWork.Failed;
                }
            } else {
                this.outer.Work = gpTom.gpTomWork.Failed;
            }
            if (state != 6) {
                return;
            }
            // Example: with TransRetryCount at 2, the first state-6 reply leaves 1 and returns;
            // the second leaves 0 and asks for the transaction data.
            this.outer.TransRetryCount--;
            if (this.outer.TransRetryCount != 0) {
                return;
            }
            this.outer.Work = gpTom.gpTomWork.AskTransData;
        } catch (Exception e) {
            Log.e(gpTom.TAG, "Unable to update state", e);
            this.outer.reportError("Unable to obtain state: " + e.getMessage());
        }
    }
}
