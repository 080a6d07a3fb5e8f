/*
 * Handles the service's answer to a registration request. The V2 callback parses the JSON reply,
 * records the transaction id and raw reply on gpTom, and moves Work to Registered so the timed
 * runner calls startTransaction next. A parse failure moves Work to Failed instead, which ends the
 * runner's loop.
 */
package at.solsavio.payterminal;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import cn.dorvovan.smartconnect.listener.ITransactionRegisterListener;
import cn.dorvovan.smartconnect.model.RegisterResultEntity;
import cn.dorvovan.smartconnect.model.RegisterResultV2Entity;

import com.google.gson.Gson;

class gpTomRegisterListener extends ITransactionRegisterListener.Stub {
    final gpTom outer;

    gpTomRegisterListener(final gpTom outer) {
        this.outer = outer;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        Log.d(gpTom.TAG, "onTransact = code:" + code + " data:" + data.toString() + " reply:" + reply + " flags:" + flags);
        return super.onTransact(code, data, reply, flags);
    }

    /**
     * The V1 result is ignored; only the V2 callback below advances Work.
     */
    @Override
    public void onRegisterResult(RegisterResultEntity registerResultEntity) {
    }

    @Override
    public void onRegisterV2Result(String result) {
        try {
            Log.d(gpTom.TAG, "onRegisterV2Result = result:" + result);
            // A null or empty string makes Gson return null, so the getter below throws and the
            // catch block sets Failed.
            RegisterResultV2Entity registerResult = new Gson().fromJson(result, RegisterResultV2Entity.class);
            this.outer.TransactionId = registerResult.getTransactionId();
            Log.d(gpTom.TAG, "                   = transactionId:" + this.outer.TransactionId);
            Log.d(gpTom.TAG, "                   = result:" + result);
            this.outer.Result = result;
            this.outer.Work = gpTom.gpTomWork.Registered;
        } catch (Exception e) {
            Log.e(gpTom.TAG, "Register V2 Exception occurred", e);
            this.outer.reportError("Register V2 Exception occurred:  " + e.getMessage());
            this.outer.Work = gpTom.gpTomWork.Failed;
        }
    }
}
