package at.solsavio.payterminal;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import at.solsavio.payterminal.Event.Listener;
import at.solsavio.payterminal.Event.MsgEvent;

/**
 * Terminal over the Renbeza soft-payment SDK (io.renbeza), which this build does not carry: every
 * function answers as a terminal that is not available (payState Failed, message, Finished).
 */
public class RenbeZa extends Listener implements PayTerminalInterface {
    static final String TAG = RenbeZa.class.getSimpleName();
    private static final String NOT_AVAILABLE = "Renbeza ist nicht verfügbar";

    private final Core _Core;

    public RenbeZa(Context parent) {
        _Core = new Core(parent);
    }

    @Override
    public Core core() {
        return _Core;
    }

    @Override
    public String getMessage() {
        return NOT_AVAILABLE;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    @Override
    public void Stop() {
        _Core.payState = PayState.None;
    }

    @Override
    public Intent Pay() {
        NotAvailable();
        return null;
    }

    @Override
    public Intent Storno(String TraceNo, double Amount) {
        NotAvailable();
        return null;
    }

    @Override
    public Intent Balance() {
        NotAvailable();
        return null;
    }

    @Override
    public Intent LastBeleg() {
        NotAvailable();
        return null;
    }

    @Override
    public void Login() {
        NotAvailable();
    }

    @Override
    public void Logout() {
        NotAvailable();
    }

    private void NotAvailable() {
        Log.w(TAG, NOT_AVAILABLE);
        _Core.payState = PayState.Failed;
        MsgEvent Msg = new MsgEvent(this);
        Msg.setMsg(NOT_AVAILABLE);
        fireMessageEvent(Msg);
        fireFinishedEvent();
    }
}
