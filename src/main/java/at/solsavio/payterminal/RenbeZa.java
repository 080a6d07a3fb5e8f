package at.solsavio.payterminal;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import at.solsavio.payterminal.Event.Listener;
import at.solsavio.payterminal.Event.MsgEvent;
import at.solsavio.singleton.Common_PayData;
import io.renbeza.client.Client;
import io.renbeza.client.ClientOptions;
import io.renbeza.client.Failure;
import io.renbeza.client.Manager;
import io.renbeza.client.Renbeza;
import io.renbeza.client.RenbezaTarget;
import io.renbeza.client.Request;
import io.renbeza.client.domain.Integrator;
import io.renbeza.client.domain.Transaction;

import java.util.concurrent.Callable;

/**
 * Terminal over the Renbeza soft-payment SDK (io.renbeza.client): Pay sends a SoftPaymentTransaction through the
 * SDK's transaction manager to the Renbeza payment app, which the SDK binds itself; the SDK answers on the UI thread.
 */
public class RenbeZa extends Listener implements PayTerminalInterface {
    static final String TAG = RenbeZa.class.getSimpleName();
    /** The app's integrator account at Renbeza (the settings hold none). */
    private static final String INTEGRATOR_ID = "Spay-Solsavio";
    private static final String INTEGRATOR_SECRET = "536f6c736176696f";
    /** The Renbeza app the client talks to: the sandbox app (io.renbeza.test / io.renbeza.sandbox). */
    private static final RenbezaTarget TARGET = RenbezaTarget.SANDBOX;
    private static final long REQUEST_CODE = 20240823;

    private final Core _Core;
    private String mMessage = "";
    /** The SDK's request of the payment running, null before the first. */
    private Request mRequest;

    public RenbeZa(Context parent) {
        _Core = new Core(parent);
    }

    @Override
    public Core core() {
        return _Core;
    }

    @Override
    public String getMessage() {
        return mMessage;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    @Override
    public void Stop() {
        // a payment the payment app still holds is aborted; its failure then ends the terminal's work
        if (mRequest != null && !mRequest.getState().getFinal()) {
            mRequest.abort(0, "Abbruch durch die Kasse");
        }
        _Core.payState = PayState.None;
    }

    //--- Zahlungen ------------------------------------------------------------------
    @Override
    public Intent Pay() {
        Common_PayData data = Common_PayData.getInstance();
        Log.v(TAG, "Pay " + data.PayBrutto + " + " + data.PayTip);
        _Core.payState = PayState.Process;
        Client client = Renbeza.clientOrNew((Callable<ClientOptions>) () -> new ClientOptions(_Core.context, new Integrator.Builder()
                .id(INTEGRATOR_ID)
                .secret(INTEGRATOR_SECRET.toCharArray())
                .javaEnvironment(_Core.context.getPackageName())
                .target(TARGET)
                .build(), null, new Handler(Looper.getMainLooper())));
        if (!client.getTransactionManager().requestFor(new Payment(data.PayBrutto, data.PayTip), REQUEST_CODE, request -> {
            mRequest = request;
            request.process();
        })) {
            Finish(PayState.Failed, "Renbeza: Zahlung nicht möglich");
        }
        // the SDK switches to the payment app itself
        return null;
    }

    @Override
    public Intent Storno(String TraceNo, double Amount) {
        return null;
    }

    @Override
    public Intent Balance() {
        return null;
    }

    @Override
    public Intent LastBeleg() {
        return null;
    }

    //--- Login / Logout -------------------------------------------------------------
    @Override
    public void Login() {
    }

    @Override
    public void Logout() {
        Renbeza.disposeClient();
    }

    //--- Hilfen ---------------------------------------------------------------------
    /** The payment; its result ends the terminal's work. */
    private class Payment extends SoftPaymentTransaction {
        Payment(double PayBrutto, double PayTip) {
            super(PayBrutto, PayTip);
        }

        @Override
        public void onSuccess(Request request, Transaction transaction) {
            super.onSuccess(request, transaction);
            Finish(PayState.Finished, "Zahlung erfolgreich");
        }

        @Override
        public void onFailure(Manager<?> manager, Request request, Failure failure) {
            Finish(PayState.Failed, failure.getMessage());
        }
    }

    private void Finish(PayState state, String message) {
        Log.i(TAG, message);
        mMessage = message;
        _Core.payState = state;
        MsgEvent Msg = new MsgEvent(this);
        Msg.setMsg(message);
        fireMessageEvent(Msg);
        fireFinishedEvent();
    }
}
