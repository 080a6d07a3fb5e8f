/*
 * Receives an inquiry callback from the smartconnect service and serializes the entity to JSON
 * with Gson. It hands the JSON to the owning gpTom through the shared Result and Work fields, so
 * the timed state runner picks it up and calls processTransData on its next tick.
 */
package at.solsavio.payterminal;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import cn.dorvovan.smartconnect.listener.IInquireResultListener;
import cn.dorvovan.smartconnect.model.InquireResultEntity;

import com.google.gson.Gson;

class gpTomInquireListener extends IInquireResultListener.Stub {
    final gpTom outer;

    gpTomInquireListener(final gpTom outer) {
        this.outer = outer;
    }

    @Override
    public void onInquireResult(InquireResultEntity inquireResultEntity) {
        try {
            String json = new Gson().toJson(inquireResultEntity);
            Log.d(gpTom.TAG, "onInquireResult = result:" + json);
            this.outer.Result = json;
            this.outer.Work = gpTom.gpTomWork.TransData;
        } catch (Exception e) {
            Log.e(gpTom.TAG, "Inquire result exception occurred", e);
            // Work is left unchanged here, so the runner keeps rescheduling in whatever state it
            // was already in.
            this.outer.reportError("Inquire result exception occurred: " + e.getMessage());
        }
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return super.onTransact(code, data, reply, flags);
    }
}
