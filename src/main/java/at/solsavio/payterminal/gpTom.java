package at.solsavio.payterminal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import at.solsavio.define.PayTerminalData;
import at.solsavio.payterminal.Event.Listener;
import at.solsavio.payterminal.Event.MsgEvent;
import at.solsavio.singleton.Common_PayData;
import at.solsavio.singleton.Common_PayTerminal;
import cn.dorvovan.smartconnect.ISmartconnectService;
import cn.dorvovan.smartconnect.model.InquireResultEntity;
import cn.dorvovan.smartconnect.model.RegisterEntity;
import cn.dorvovan.smartconnect.model.TransactionRequestV2Entity;
import cn.dorvovan.smartconnect.model.TransactionResultV2Entity;
import cn.dorvovan.smartconnect.model.data.ECRTransactionRetCode;
import cn.dorvovan.smartconnect.model.data.ECRTransactionType;

import com.google.gson.Gson;

import java.util.Calendar;

/**
 * Payment app (smartconnect service) driven by gpTomStateRunner: bind, register V2, transaction V2,
 * state polling, inquire, Finished. The listeners move Work on; the runner acts on it every
 * StatusNext ms. Amounts go to and come from the payment app in cents.
 */
public class gpTom extends Listener implements PayTerminalInterface {
    static final String TAG = gpTom.class.getSimpleName();

    /**
     * The payment app's service, bound as package/class.
     */
    public static final String SMARTCONNECT_SERVICE = "cn.dorvovan.smartconnect/cn.dorvovan.smartconnect.SmartconnectService";

    /**
     * gpTomStateRunner switches on the ordinals; the waiting states only wait for a listener.
     */
    enum gpTomWork {
        Start, Connecting, Register, Registering, Registered, Waiting, TransComplete,
        WaitState, CheckState, AskState, AskTransData, TransData, Finished, Failed
    }

    volatile gpTomWork Work = gpTomWork.Finished;
    volatile String Result = "";
    volatile String TransactionId = "";
    volatile int TransRetryCount = 0;
    int StatusCheck = 0;
    final int StatusCheck_Max = 4;
    final int StatusNext = 500;
    final Handler TimerHandler = new Handler(Looper.getMainLooper());
    final Runnable ToDoNext = new gpTomStateRunner(this);
    final Core Payment;

    private ISmartconnectService mService = null;
    private boolean mBound = false;
    private int mTransType;
    private long mAmount;
    private long mTip;
    private String mOriginId = "";
    private String mMessage = "";

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "onServiceConnected");
            mService = ISmartconnectService.Stub.asInterface(service);
            Work = gpTomWork.Register;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
            reportError("Verbindung zur Zahlungs-App verloren");
            Work = gpTomWork.Failed;
        }
    };

    public gpTom(Context parent) {
        Payment = new Core(parent);
    }

    @Override
    public Core core() {
        return Payment;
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
        TimerHandler.removeCallbacks(ToDoNext);
        disconnect();
        Payment.payState = PayState.None;
    }

    //--- Zahlungen --------------------------------------------------------------
    @Override
    public Intent Pay() {
        StartWork(ECRTransactionType.TRANS_TYPE_SALE, Common_PayData.getInstance().PayBrutto, Common_PayData.getInstance().PayTip, "");
        return null;
    }

    @Override
    public Intent Storno(String TraceNo, double Amount) {
        StartWork(ECRTransactionType.TRANS_TYPE_VOID, Amount, 0, TraceNo);
        return null;
    }

    @Override
    public Intent Balance() {
        StartWork(ECRTransactionType.TRANS_TYPE_SETTLEMENT, 0, 0, "");
        return null;
    }

    @Override
    public Intent LastBeleg() {
        return null;
    }

    @Override
    public void Login() {
    }

    @Override
    public void Logout() {
    }

    private void StartWork(int TransType, double Amount, double Tip, String OriginId) {
        Log.v(TAG, "StartWork - " + TransType);
        mTransType = TransType;
        mAmount = Math.round(Amount * 100.);
        mTip = Math.round(Tip * 100.);
        mOriginId = OriginId;
        mMessage = "Zahlung nicht erfolgreich";
        Payment.payState = PayState.Process;
        Work = gpTomWork.Start;
        TimerHandler.removeCallbacks(ToDoNext);
        TimerHandler.post(ToDoNext);
    }

    //--- Ablauf (gpTomStateRunner) -----------------------------------------------
    void startService() {
        Log.v(TAG, "startService");
        Work = gpTomWork.Connecting;
        Intent intent = new Intent();
        intent.setComponent(ComponentName.unflattenFromString(SMARTCONNECT_SERVICE));
        mBound = Payment.context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        if (!mBound) {
            reportError("Zahlungs-App nicht gefunden");
            Work = gpTomWork.Failed;
        }
    }

    void register() {
        Log.v(TAG, "register");
        Work = gpTomWork.Registering;
        RegisterEntity entity = new RegisterEntity();
        entity.setClientID(Payment.context.getPackageName());
        try {
            mService.transactionRegisterV2(new Gson().toJson(entity), new gpTomRegisterListener(this));
        } catch (RemoteException e) {
            reportError("Register fehlgeschlagen: " + e.getMessage());
            Work = gpTomWork.Failed;
        }
    }

    void startTransaction() {
        Log.v(TAG, "startTransaction - " + TransactionId);
        Work = gpTomWork.Waiting;
        TransactionRequestV2Entity entity = new TransactionRequestV2Entity();
        entity.setClientID(Payment.context.getPackageName());
        entity.setTransactionID(TransactionId);
        entity.setTransactionType(mTransType);
        entity.setAmount(mAmount);
        entity.setTipAmount(mTip);
        entity.setTipCollect(false);
        entity.setCurrencyCode("978");
        entity.setOriginTransactionID(mOriginId);
        entity.setPrintByPaymentApp(Common_PayTerminal.getInstance().getHasPrinter());
        try {
            mService.transactionRequestV2(new Gson().toJson(entity), new gpTomTransactionListener(this));
        } catch (RemoteException e) {
            reportError("Transaktion fehlgeschlagen: " + e.getMessage());
            Work = gpTomWork.Failed;
        }
    }

    /**
     * An accepted request is then followed by its state until it is completed.
     */
    void processTransResult() {
        Log.v(TAG, "processTransResult");
        try {
            TransactionResultV2Entity entity = new Gson().fromJson(Result, TransactionResultV2Entity.class);
            if (entity.getResult() == ECRTransactionRetCode.ECR_SUCCESS) {
                TransRetryCount = 1;
                Work = gpTomWork.AskState;
            } else {
                reportError(entity.getResponseMessage());
                Work = gpTomWork.Failed;
            }
        } catch (Exception e) {
            reportError("Transaktion: " + e.getMessage());
            Work = gpTomWork.Failed;
        }
    }

    /**
     * Work is set before the call, so an answer that arrives at once is not overwritten.
     */
    void askState() {
        Work = gpTomWork.CheckState;
        try {
            mService.stateRequest("{\"transactionId\":\"" + TransactionId + "\"}", new gpTomStateListener(this));
        } catch (RemoteException e) {
            reportError("Status fehlgeschlagen: " + e.getMessage());
            Work = gpTomWork.Failed;
        }
    }

    /**
     * The state was asked and is not final yet: count down to the next question.
     */
    void checkState() {
        Work = gpTomWork.WaitState;
    }

    void askTransData() {
        Log.v(TAG, "askTransData");
        Work = gpTomWork.Waiting;
        try {
            mService.TransactionInquire(TransactionId, new gpTomInquireListener(this));
        } catch (RemoteException e) {
            reportError("Abfrage fehlgeschlagen: " + e.getMessage());
            Work = gpTomWork.Failed;
        }
    }

    void processTransData() {
        Log.v(TAG, "processTransData");
        try {
            InquireResultEntity data = new Gson().fromJson(Result, InquireResultEntity.class);
            if (data.getResult() != ECRTransactionRetCode.ECR_SUCCESS) {
                reportError(data.getResponseMessage());
                Work = gpTomWork.Failed;
                return;
            }
            PayTerminalData pt = Common_PayData.getInstance().getPTData();
            pt.TransactionDate = Calendar.getInstance().getTime();
            pt.TerminalID = nz(data.getTerminalID());
            pt.VUNumber = nz(data.getMerchantID());
            pt.ResponseText = nz(data.getResponseMessage());
            pt.Brand = nz(data.getEmvAppLable());
            pt.ApplicationIdentifier = nz(data.getEmvAid());
            pt.CardNumber = nz(data.getCardNumber());
            pt.PAN = pt.CardNumber;
            pt.Authnr = nz(data.getApprovedCode());
            pt.Reference = nz(data.getReferenceNumber());
            pt.Stan = nz(data.getTraceNumber());
            pt.ReceiptNo = nz(data.getReceiptNumber());
            pt.TransactionId = nz(data.getTrasanctionID());
            pt.Contactless = nz(data.getCardDataEntry());
            pt.Currency = "EUR";
            pt.Amount = (cents(data.getAmount()) + cents(data.getTipAmount())) / 100.;

            if (mTransType == ECRTransactionType.TRANS_TYPE_SALE) {
                // a tip taken by the payment app comes back in the paid amount
                Common_PayData.getInstance().PayTip = Math.round((pt.Amount - Common_PayData.getInstance().PayBrutto) * 100.) / 100.;
                Common_PayData.getInstance().setPay(pt.Brand, pt.Brand);
            } else {
                Message(mTransType == ECRTransactionType.TRANS_TYPE_VOID ? "Storno OKAY" : "Kassaschnitt beendet");
            }
            Work = gpTomWork.Finished;
        } catch (Exception e) {
            reportError("Transaktionsdaten: " + e.getMessage());
            Work = gpTomWork.Failed;
        }
    }

    void disconnect() {
        Log.v(TAG, "disconnect");
        if (mBound) {
            Payment.context.unbindService(mConnection);
            mBound = false;
        }
        mService = null;
    }

    void reportError(String txt) {
        Log.e(TAG, "reportError - " + txt);
        mMessage = txt;
        Message(txt);
    }

    //--- Hilfen -----------------------------------------------------------------
    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static long cents(String s) {
        return s == null || s.isEmpty() ? 0 : Long.parseLong(s.trim());
    }

    final void Message(String txt) {
        MsgEvent Msg = new MsgEvent(this);
        Msg.setMsg(txt);
        fireMessageEvent(Msg);
    }
}
