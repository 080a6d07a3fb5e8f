package at.solsavio.payterminal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fenvevo.base.common.environment.EnvironmentStorage;
import com.fenvevo.base.common.storage.PreferenceStorageBuilder;
import com.fenvevo.merchant.reader.api.SumUpAPI;
import com.fenvevo.merchant.reader.api.SumUpPayment;
import com.fenvevo.merchant.reader.api.SumUpState;

import java.math.BigDecimal;
import java.util.Calendar;

import at.solsavio.define.PayTerminalData;
import at.solsavio.payterminal.Event.Listener;
import at.solsavio.payterminal.Event.MsgEvent;
import at.solsavio.singleton.Common_PayData;

/**
 * Terminal over the fenvevo card-reader SDK: Pay opens the SDK's checkout for the bill's amount
 * (a tip entered here is passed on, else the cardholder may give one on the reader); Login and
 * Logout come from the functions screen. The SDK's screens answer in onActivityResult.
 */
public class SumUp extends Listener implements PayTerminalInterface {
    static final String TAG = SumUp.class.getSimpleName();
    private static final int REQUEST_LOGIN = 20240822;
    private static final String CURRENCY = "EUR";
    /** The SDK's back end: environment "local" of res/values/merchant.xml, the stand-in on this machine. */
    private static final String ENVIRONMENT = "local";

    private static boolean sSdkStarted;

    private final Core _Core;
    private String mMessage = "";

    public SumUp(Context parent) {
        _Core = new Core(parent);
        if (!sSdkStarted) {
            // The SDK keeps its login and reader for the whole process, so it is started once.
            new EnvironmentStorage(new PreferenceStorageBuilder(parent.getApplicationContext())).setEnvironmentName(ENVIRONMENT);
            SumUpState.init(parent.getApplicationContext());
            sSdkStarted = true;
        }
    }

    @Override
    public Core core() {
        return _Core;
    }

    @Override
    public String getMessage() {
        return mMessage;
    }

    //--- Ergebnis der SDK-Screens ---------------------------------------------------
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.d(TAG, "onActivityResult " + requestCode + " / " + resultCode);
        int code = intent == null ? 0 : intent.getIntExtra(SumUpAPI.Response.RESULT_CODE, 0);
        String msg = intent == null ? null : intent.getStringExtra(SumUpAPI.Response.MESSAGE);
        if (requestCode == REQUEST_LOGIN) {
            Finish(code == SumUpAPI.Response.ResultCode.SUCCESSFUL ? PayState.Finished : PayState.Failed,
                    msg != null ? msg : "Anmeldung abgebrochen");
            return;
        }
        if (code == SumUpAPI.Response.ResultCode.SUCCESSFUL) {
            PayTerminalData pt = Common_PayData.getInstance().getPTData();
            pt.TransactionDate = Calendar.getInstance().getTime();
            pt.Reference = nz(intent.getStringExtra(SumUpAPI.Response.TX_CODE));
            pt.TransactionId = nz(intent.getStringExtra(SumUpAPI.Response.TX_ID));
            pt.Brand = nz(intent.getStringExtra(SumUpAPI.Response.CARD_TYPE));
            pt.CardNumber = nz(intent.getStringExtra(SumUpAPI.Response.CARD_LAST_4_DIGITS));
            pt.ResponseText = nz(msg);
            pt.Currency = CURRENCY;
            BigDecimal total = (BigDecimal) intent.getSerializableExtra(SumUpAPI.Response.TOTAL_AMOUNT);
            BigDecimal tip = (BigDecimal) intent.getSerializableExtra(SumUpAPI.Response.TIP_AMOUNT);
            if (total != null) {
                pt.Amount = total.doubleValue();
            }
            if (tip != null) {
                // a tip given on the reader is billed with the table
                Common_PayData.getInstance().PayTip = tip.doubleValue();
            }
            Common_PayData.getInstance().setPay(pt.Brand, pt.Brand);
            Finish(PayState.Finished, msg != null ? msg : "Zahlung erfolgreich");
        } else {
            Finish(PayState.Failed, msg != null ? msg : "Zahlung nicht erfolgreich");
        }
    }

    @Override
    public void Stop() {
        _Core.payState = PayState.None;
    }

    //--- Zahlungen ------------------------------------------------------------------
    @Override
    public Intent Pay() {
        Common_PayData data = Common_PayData.getInstance();
        Log.v(TAG, "Pay " + data.PayBrutto + " + " + data.PayTip);
        _Core.payState = PayState.Process;
        if (!SumUpAPI.isLoggedIn()) {
            Finish(PayState.Failed, "SumUp: bitte zuerst unter Funktionen anmelden");
            return null;
        }
        BigDecimal tip = data.PayTip > 0 ? BigDecimal.valueOf(data.PayTip) : null;
        SumUpPayment payment = new SumUpPayment(BigDecimal.valueOf(data.PayBrutto), tip, CURRENCY, null, null);
        return SumUpAPI.getCheckoutIntent(_Core.context, payment);
    }

    @Override
    public Intent Storno(String TraceNo, double Amount) {
        NotSupported("Storno");
        return null;
    }

    @Override
    public Intent Balance() {
        NotSupported("Kassaschnitt");
        return null;
    }

    @Override
    public Intent LastBeleg() {
        NotSupported("Letzter Beleg");
        return null;
    }

    //--- Login / Logout -------------------------------------------------------------
    @Override
    public void Login() {
        Log.v(TAG, "Login");
        if (SumUpAPI.isLoggedIn()) {
            Finish(PayState.Finished, "SumUp: bereits angemeldet");
            return;
        }
        _Core.payState = PayState.Process;
        Intent intent = SumUpAPI.getLoginIntent(_Core.context, _Core.context.getPackageName());
        if (_Core.context instanceof Activity) {
            ((Activity) _Core.context).startActivityForResult(intent, REQUEST_LOGIN);
        } else {
            _Core.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    public void Logout() {
        Log.v(TAG, "Logout");
        SumUpAPI.logout();
        Finish(PayState.Finished, "SumUp: abgemeldet");
    }

    //--- Hilfen ---------------------------------------------------------------------
    private void NotSupported(String function) {
        Finish(PayState.Failed, function + " wird von SumUp nicht unterstützt");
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

    private static String nz(String value) {
        return value == null ? "" : value;
    }
}
