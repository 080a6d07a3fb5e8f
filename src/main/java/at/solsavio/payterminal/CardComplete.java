/*
 * Connects the till to an external card-terminal app through explicit Android intents. Pay,
 * Storno, Balance and LastBeleg each build an intent for the terminal activity. Each intent
 * carries a version and a transaction type, plus an amount in cents where needed. Each builder
 * also records that type in mTransaction, and the caller must launch the intent for a result.
 * onActivityResult then reads the reply: for a payment it copies the terminal's result bundle into
 * the shared pay data and tip, and for other types it only judges the result code. Both routes end
 * in Finish, which stores the message and state and fires the message and finished events.
 */
package at.solsavio.payterminal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import at.solsavio.b_adds.Tools;
import at.solsavio.payterminal.Event.Listener;
import at.solsavio.payterminal.Event.MsgEvent;
import at.solsavio.singleton.Common_PayData;
import at.solsavio.singleton.Common_PayTerminal;

import java.util.Calendar;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Payment-terminal adapter that starts the external terminal app named by PkgName and ClassName
 * through explicit intents, then copies a payment's result bundle into the shared pay data and
 * hands every result on as message and finished events.
 */
public class CardComplete extends Listener implements PayTerminalInterface {
    private static final String TAG = CardComplete.class.getSimpleName();
    private static final Logger log = LogManager.getLogger(CardComplete.class);

    /**
     * Holds the payState that callers read through core(); it is created once per adapter and
     * reset at the start of each handled result.
     */
    private final Core _Core;
    /**
     * Empty until the first result reaches Finish; afterwards getMessage returns the last terminal
     * text or the cancel text.
     */
    private String mMessage = "";
    /** The transaction type of the last request, told apart in the result: only a payment fills the pay data. */
    private byte mTransaction = TransAuthorization;

    public static final String CardComplete_ACTION="com.cardcomplete.paydroid.intent.action.MAKE_TRANSACTION";
    public static final String Action ="com.cardcomplete.paydroid.intent.action.MAKE_TRANSACTION";
    public static final String Category = "android.intent.category.DEFAULT";
    /**
     * Together with PkgName this names the explicit component that every request intent targets;
     * the action and category are added to the intent as well.
     */
    public static final String ClassName = "com.cardcomplete.paydroid.launcher.activity.EcrActivity";
    public static final String PkgName = "com.cardcomplete.paydroid.launcher";



    /**
     * The constructor only creates the Core, and Init_APICardComplete has an empty body, so a
     * request begins when one of the built intents is launched.
     */
    public CardComplete(Context parent) {
        _Core = new Core(parent);

        Init_APICardComplete();
    }

    private void Init_APICardComplete() {

    }

    @Override
    public Core core() {
        return _Core;
    }

    @Override
    public String getMessage() {
        return mMessage;
    }


    /**
     * Transaction Types
     */


    public static final byte TransAuthorization = 1;
    public static final byte TransTelephonic_Authorization = 2;
    public static final byte TransRefund = 3;
    public static final byte TransEnd_of_Day = 4;
    public static final byte TransRepeat_receipt1 = 5;
    public static final byte TransReservation = 6;
    public static final byte TransPurchase_after_Reservation = 7;
    public static final byte TransReversal = 8;
    public static final byte TransRead_Card = 9;


    /**
     * Balance return uses 16, so 10 to 15 have no entry in this list; the builders below send only
     * authorization, refund, end of day and receipt repeat.
     */
    public static final byte TransBalance_Return = 16;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)  {
        Log.d(TAG, "requestCode: " + requestCode + "  - resultCode: " + resultCode);

        // Only the request code PayTerminal.API_ID is handled; any other code falls through the
        // switch with no state change and no events.
        switch (requestCode) {
            case PayTerminal.API_ID:

                // Reset first so that a reply without a zero TransactionResultCode ends as None;
                // the payment path below raises it to Finished only on success.
                _Core.payState  = PayState.None;
                // The terminal's text is the message; without a result the request was cancelled.
                String msg = "Vorgang abgebrochen";
                // A null intent, a missing result bundle, or a bundle without AdditionalText keeps
                // the cancel text as the message.
                Bundle res = data == null ? null : data.getBundleExtra("TerminalResultData");
                if (res != null && res.getString("AdditionalText") != null) {
                    msg = res.getString("AdditionalText");
                }
                // Example: after Balance, a reply with TransactionResultCode 0 ends as Finished,
                // while a missing code reads as -1 and, like any nonzero code, gives None.
                if (mTransaction != TransAuthorization) {
                    // a result of the functions page leaves the pay data and tip of the table alone
                    Finish(data != null && data.getIntExtra("TransactionResultCode", -1) == 0 ? PayState.Finished : PayState.None, msg);
                    return;
                }
                if (null != data) {
                    Bundle extras = data.getExtras();

                    if (extras != null) {
                        // Keys are visited in the bundle's own order, so the result code and the
                        // result bundle may arrive either way round; payState is only read after
                        // the loop ends.
                        for (String key : extras.keySet()) {
                            if (key.equals("TransactionResultCode")) {
                                // TransactionResultCode ist vorhanden
                                int value = extras.getInt(key);
                                if (value == 0) {
                                    // erfolgreich
                                    _Core.payState  = PayState.Finished;
                                }
                            }

                            if (key.equals("TerminalResultData")) {
                                Bundle kb = (Bundle) extras.get(key);

                                // Fields the terminal may not send are reset before the nested
                                // keys are read, so values from an earlier payment don't carry
                                // over. SWVersion is fixed and TransactionDate is the local time
                                // the reply arrived.
                                Common_PayData.getInstance().getPTData().SWVersion= "0.1";
                                Common_PayData.getInstance().getPTData().Reference= "";
                                Common_PayData.getInstance().getPTData().CVM= "";
                                Common_PayData.getInstance().getPTData().Expiry= "";
                                Common_PayData.getInstance().getPTData().ZVTCardType= "";
                                Common_PayData.getInstance().getPTData().TransactionDate = Calendar.getInstance().getTime();

                                for (String bkey : kb.keySet()) {
                                    // The card number is masked in the log; every other value is
                                    // written in its string form.
                                    Log.d(TAG, "Card: " + bkey + "  - Val: " + ("Pan".equals(bkey) ? "****" : String.valueOf(kb.get(bkey))));
                                    switch (bkey) {
                                        case "TerminalId":
                                            Common_PayData.getInstance().getPTData().TerminalID = kb.getString(bkey);
                                            break;
                                        case "AdditionalText":
                                            Common_PayData.getInstance().getPTData().ResponseText = kb.getString(bkey);
                                            break;
                                        case "VuNumber":
                                            Common_PayData.getInstance().getPTData().VUNumber = kb.getString(bkey);
                                            break;
                                        case "ApplicationId":
                                            Common_PayData.getInstance().getPTData().ApplicationIdentifier = kb.getString(bkey);
                                            break;
                                        // Aid and TimeStamp are recognised but stored nowhere, and
                                        // keys not listed in this switch are ignored as well.
                                        case "Aid":
                                            break;
                                        case "Pan":
                                            // The same card number string goes into both
                                            // CardNumber and PAN.
                                            Common_PayData.getInstance().getPTData().CardNumber = kb.getString(bkey);
                                            Common_PayData.getInstance().getPTData().PAN = kb.getString(bkey);
                                            break;
                                        case "CardName":
                                            Common_PayData.getInstance().getPTData().Brand = kb.getString(bkey);
                                            break;
                                        case "CardType":
                                            // CardType fills ZVTCardType only while it is still
                                            // empty, but PaymentType below overwrites it when
                                            // non-null. So a non-null PaymentType wins whichever
                                            // key comes first, and CardType is kept only when no
                                            // such PaymentType arrives.
                                            int ct=kb.getInt(bkey);
                                            if (Common_PayData.getInstance().getPTData().ZVTCardType.equals("")) {
                                                Common_PayData.getInstance().getPTData().ZVTCardType = Integer.toString(ct);
                                            }
                                            break;
                                        case "Trace":
                                            Common_PayData.getInstance().getPTData().TransactionId= kb.getString(bkey);
                                            break;
                                        case "PaymentType":
                                            if (kb.get(bkey) != null)
                                                Common_PayData.getInstance().getPTData().ZVTCardType = kb.get(bkey).toString();
                                            break;
                                        case "CardHolderVerificationMethod":
                                            // Maps the verification method codes 0 to 7 to a text
                                            // stored in the Contactless field; any other code
                                            // stores the unknown-verification text.
                                            if (kb.getByte(bkey)== 0) {
                                                Common_PayData.getInstance().getPTData().Contactless = "Contactless";
                                            } else if (kb.getByte(bkey)== 1) {
                                                Common_PayData.getInstance().getPTData().Contactless = "Signature";
                                            } else if (kb.getByte(bkey)== 2) {
                                                Common_PayData.getInstance().getPTData().Contactless = "online PIN";
                                            } else if (kb.getByte(bkey)== 3) {
                                                Common_PayData.getInstance().getPTData().Contactless = "offline encrypted PIN";
                                            } else if (kb.getByte(bkey)== 4) {
                                                Common_PayData.getInstance().getPTData().Contactless = "offline plaintext PIN";
                                            } else if (kb.getByte(bkey)== 5) {
                                                Common_PayData.getInstance().getPTData().Contactless = "offline encrypted PIN + signature";
                                            } else if (kb.getByte(bkey)== 6) {
                                                Common_PayData.getInstance().getPTData().Contactless = "offline plaintext PIN + signature";
                                            } else if (kb.getByte(bkey)== 7) {
                                                Common_PayData.getInstance().getPTData().Contactless = "online PIN + signature";
                                            } else {
                                                Common_PayData.getInstance().getPTData().Contactless = "unknown cardholder verification";
                                            }
                                            break;
                                        case "ReceiptNumber":
                                            Common_PayData.getInstance().getPTData().ReceiptNo = kb.getString(bkey);
                                            break;
                                        case "CurrencyCode":
                                            // The numeric currency code from the terminal is
                                            // turned into the till's currency value by
                                            // Tools.getCurrency.
                                            Common_PayData.getInstance().getPTData().Currency = Tools.getCurrency(kb.getInt(bkey));
                                            break;
                                        case "ResultCode":
                                            Common_PayData.getInstance().getPTData().ResponseCode = Byte.toString(kb.getByte(bkey));
                                            break;
                                        case "SequenceNumber":
                                            Common_PayData.getInstance().getPTData().Stan = Integer.toString(kb.getInt(bkey));
                                            break;
                                        case "Amount":
                                            // The terminal sends cents, so 1250 becomes 12.5. If
                                            // PayBrutto plus PayTip differs from that, the
                                            // difference is taken as the tip: with PayBrutto 10.0
                                            // and PayTip 0 it becomes 2.5, rounded to two
                                            // decimals. This way a tip added on the terminal
                                            // reaches the shared pay data.
                                            double amount = Math.round(kb.getLong(bkey)) / 100.;
                                            if (Common_PayData.getInstance().PayBrutto + Common_PayData.getInstance().PayTip == amount) {
                                                // alles ok
                                            } else {
                                                Common_PayData.getInstance().PayTip = Math.round((amount - Common_PayData.getInstance().PayBrutto) * 100.) / 100.;
                                                Log.v(TAG, "Pay_ZVT - TIP " + Common_PayData.getInstance().PayTip);
                                            }
                                            Common_PayData.getInstance().getPTData().Amount = amount;
                                            break;
                                        case "TimeStamp":
                                            break;
                                        case "CVM":
                                            Common_PayData.getInstance().getPTData().CVM = kb.getString(bkey);
                                            break;
                                    }
                                }
                            }
                        }
                    }

                    // Reached as Finished only after a zero TransactionResultCode; the card brand
                    // is passed to setPay for both of its arguments.
                    if (_Core.payState == PayState.Finished) {
                        Common_PayData.getInstance().setPay(Common_PayData.getInstance().getPTData().Brand,Common_PayData.getInstance().getPTData().Brand);
                    }
                }
                // Runs for a payment even when data was null, so a cancelled payment still fires
                // both events, with state None.
                Finish(_Core.payState, msg);
        }
    }

    /** Hands the result on: the message, then the finished event. */
    private void Finish(PayState state, String message) {
        Log.i(TAG, message);
        mMessage = message;
        // Message and state are stored before the events fire, so listeners that call getMessage
        // or read core().payState see this result.
        _Core.payState = state;
        MsgEvent Msg = new MsgEvent(this);
        Msg.setMsg(message);
        fireMessageEvent(Msg);
        fireFinishedEvent();
    }

    @Override
    public void Login() {
    }

    @Override
    public void Logout() {
    }

    @Override
    public void Stop() {
        // Only the shared state is reset; no intent is built or sent to the terminal.
        _Core.payState = PayState.None;
    }

    @Override
    public Intent Pay()  {

        // Set before the intent is returned, so the reply is later treated as a payment and fills
        // the pay data.
        mTransaction = TransAuthorization;
        // Gross plus tip in cents: 10.0 plus 2.5 gives 1250, and Math.round turns a floating
        // result such as 1249.9999 into 1250 instead of cutting it to 1249.
        long ctsAmt = Math.round((Common_PayData.getInstance().PayBrutto+Common_PayData.getInstance().PayTip) * 100.);

        // The explicit component, action and category address the terminal activity directly.
        ComponentName cn = new ComponentName(PkgName,ClassName);
        Intent intent = new Intent();
        intent.setComponent(cn);
        intent.addCategory(Category);
        intent.setAction(Action);


        // Version is put as a short and TransactionType as a byte, so the extras are stored with
        // those types.
        intent.putExtra("Version", (short) 1);
        intent.putExtra("TransactionType", TransAuthorization);
        intent.putExtra("Amount", ctsAmt);
        intent.putExtra("IsPrinterAvailable",!Common_PayTerminal.getInstance().getHasPrinter());

        Log.d(TAG, "ExamplePOS - Pay");
        Log.d(TAG, "addCategory: " + Category);
        Log.d(TAG, "setAction: "+Action);
        Log.d(TAG, "putExtra: Version: 1");
        Log.d(TAG, "putExtra: TransactionType: "+TransAuthorization);
        Log.d(TAG, "putExtra: Amount: "+ctsAmt);
        Log.d(TAG, "putExtra: IsPrinterAvailable: " + !Common_PayTerminal.getInstance().getHasPrinter());

        // The terminal's tip prompt is enabled only when no tip is set yet; otherwise ctsAmt
        // already includes the tip.
        if (Common_PayData.getInstance().PayTip==0) {
            Log.d(TAG, "putExtra: IsTipEnabled: true");
            intent.putExtra("IsTipEnabled" ,true );
        } else {
            Log.d(TAG, "putExtra: IsTipEnabled: false");
            intent.putExtra("IsTipEnabled" ,false );
        }

        return  intent;

    }

    @Override
    public Intent Storno(String Id,double amount) {
        // Marks the reply as a refund, so onActivityResult judges only its result code and leaves
        // the pay data and tip alone.
        mTransaction = TransRefund;

        // Converted to cents as in Pay, e.g. 7.35 gives 735; Id is sent as the ReferenceNumber
        // extra.
        long ctsAmt = Math.round(amount*100.);

        ComponentName cn = new ComponentName(PkgName,ClassName);
        Intent intent = new Intent();
        intent.setComponent(cn);
        intent.addCategory(Category);
        intent.setAction(Action);


        intent.putExtra("Version", (short) 1);
        intent.putExtra("TransactionType", TransRefund);
        intent.putExtra("Amount", ctsAmt);
        intent.putExtra("ReferenceNumber", Id);
        intent.putExtra("IsPrinterAvailable",false);

        Log.d(TAG, "ExamplePOS - Storno");
        Log.d(TAG, "addCategory: " + Category);
        Log.d(TAG, "setAction: "+Action);
        Log.d(TAG, "putExtra: Version: 1");
        Log.d(TAG, "putExtra: TransactionType: "+TransRefund);
        Log.d(TAG, "putExtra: Amount: "+ctsAmt);
        Log.d(TAG, "putExtra: ReferenceNumber: "+Id);
        Log.d(TAG, "putExtra: IsPrinterAvailable: " + !Common_PayTerminal.getInstance().getHasPrinter());

        return  intent;
    }

    @Override
    public Intent Balance() {
        // End-of-day request without an amount; its reply is judged only by its result code.
        mTransaction = TransEnd_of_Day;
        ComponentName cn = new ComponentName(PkgName,ClassName);
        Intent intent = new Intent();
        intent.setComponent(cn);
        intent.addCategory(Category);
        intent.setAction(Action);


        intent.putExtra("Version", (short) 1);
        intent.putExtra("TransactionType", TransEnd_of_Day);
        intent.putExtra("IsPrinterAvailable",false);

        Log.d(TAG, "ExamplePOS - Balance");
        Log.d(TAG, "addCategory: " + Category);
        Log.d(TAG, "setAction: "+Action);
        Log.d(TAG, "putExtra: Version: 1");
        Log.d(TAG, "putExtra: TransactionType: "+TransEnd_of_Day);
        Log.d(TAG, "putExtra: IsPrinterAvailable: " + !Common_PayTerminal.getInstance().getHasPrinter());

        return  intent;
    }

    @Override
    public Intent LastBeleg() {
        // Receipt-repeat request which, as with Balance, sends no amount or reference, and whose
        // reply leaves the pay data alone.
        mTransaction = TransRepeat_receipt1;
        ComponentName cn = new ComponentName(PkgName,ClassName);
        Intent intent = new Intent();
        intent.setComponent(cn);
        intent.addCategory(Category);
        intent.setAction(Action);


        intent.putExtra("Version", (short) 1);
        intent.putExtra("TransactionType", TransRepeat_receipt1);
        intent.putExtra("IsPrinterAvailable",false);

        Log.d(TAG, "ExamplePOS - LastReceipt");
        Log.d(TAG, "addCategory: " + Category);
        Log.d(TAG, "setAction: "+Action);
        Log.d(TAG, "putExtra: Version: 1");
        Log.d(TAG, "putExtra: TransactionType: "+TransRepeat_receipt1);
        Log.d(TAG, "putExtra: IsPrinterAvailable: " + !Common_PayTerminal.getInstance().getHasPrinter());

        return  intent;
    }

}
