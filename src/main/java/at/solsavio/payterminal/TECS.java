/*
 * Drives a card payment terminal through TecsClient for four operations: purchase, refund, batch
 * close and receipt repeat. Each operation starts its own worker thread. The thread reads the
 * connection settings from the Common_PayTerminal singleton and opens a fresh client. It sends one
 * request, closes the communication and reports progress through message events. Only Pay records
 * its outcome in shared state, copying the terminal response into the Common_PayData singleton and
 * setting payState before it fires the finished event on the main thread. Every entry point
 * returns a null Intent, because no activity is launched.
 */
package at.solsavio.payterminal;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import at.solsavio.R;
import at.solsavio.payterminal.Event.Listener;
import at.solsavio.payterminal.Event.MsgEvent;
import at.solsavio.singleton.Common_PayData;
import at.solsavio.singleton.Common_PayTerminal;
import at.elteria.pos.ecr.ECRCommunicationException;
import at.elteria.pos.ecr.ECRException;
import at.elteria.pos.ecr.tecs.TecsClient;
import at.elteria.pos.ecr.tecs.TecsResponse;

import java.util.Objects;

/**
 * Inherits the message and finished event dispatch from Listener; Message and fireFinishedEvent
 * are the only ways results leave this class.
 */
@SuppressWarnings("All")
public class TECS extends Listener implements PayTerminalInterface {

    static final String TAG = TECS.class.getSimpleName();
    /**
     * Holds the context used for string resources and the payState that Pay and Stop write. The
     * worker threads write payState without synchronization, so readers should rely on the
     * finished event rather than polling.
     */
    final Core _Core;
    /** The outcome of the last payment, shown by the tip screen. */
    private String mMessage = "";

    public TECS(Context parent) {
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void Stop() {
        // Only resets the state; a request already running on a worker thread is not interrupted
        // and may still overwrite payState when it returns.
        _Core.payState = PayState.None;
    }

    /**
     * Returns null before the payment is done; every outcome fires the finished event. payState
     * Finished means paid, None means failed or cancelled (an empty terminal ID too), and
     * getMessage tells why.
     */
    @Override
    public Intent Pay() {
        Log.v(TAG, "Pay_TECS");
        Message("Starte Zahlvorgang ...");
        // All terminal I/O runs off the calling thread because purchase blocks until the terminal
        // answers. Pay therefore returns before the outcome is known.
        Thread t = new Thread() {
            @Override
            public void run() {
                String msg = "";
                try {
                    // An empty terminal ID skips all network work and ends as an unpaid result
                    // with the configured error text.
                    if (!Common_PayTerminal.getInstance().getTermID().isEmpty()) {//Wenn Terminal ID gefüllt, dann muss Zahlung verarbeitet werden
                        String tecTermID = Common_PayTerminal.getInstance().getTermID();
                        // The password comes from a string resource, while the ID, address and
                        // port come from the terminal settings singleton. The four operations
                        // build the client identically.
                        String tecPW = _Core.context.getString(R.string.tec_password);
                        String tecAdr = Common_PayTerminal.getInstance().getIPAdr();
                        int tecPort = Common_PayTerminal.getInstance().getPort();
                        final TecsClient client = new TecsClient(tecTermID, tecPW, tecAdr, tecPort, 180000, false);

                        // Requests the sale amount and the preset tip together. The terminal may
                        // answer with a different total if a tip is entered on the device.
                        TecsResponse response = (TecsResponse) client.purchase(Common_PayData.getInstance().PayBrutto, Common_PayData.getInstance().PayTip);
                        double paydAmount = response.getAmount();
                        double tipAmount = response.getTipAmount();

                        if (response.isOk()) {
                            Log.v(TAG, "Pay_TECS - OKAY");
                            // An OK response without a PAN is still treated as a failure, so none
                            // of the PTData fields are touched in that case.
                            if (!response.getPAN().isEmpty()) {
                                //UID, APP ID, FW VERSION, Transfer #, Autorisierungscode, TID
                                Common_PayData.getInstance().getPTData().TerminalID = response.getTerminalID();
                                Common_PayData.getInstance().getPTData().ApplicationIdentifier = response.getApplicationIdentifier();
                                Common_PayData.getInstance().getPTData().SWVersion = response.getSwVersion();
                                Common_PayData.getInstance().getPTData().Reference = response.getReference();
                                Common_PayData.getInstance().getPTData().ResponseCode = response.getResponseCode();
                                Common_PayData.getInstance().getPTData().ResponseText = response.getResponseText();
                                Common_PayData.getInstance().getPTData().CVM = response.getCVM();
                                Common_PayData.getInstance().getPTData().Brand = response.getBrand();
                                Common_PayData.getInstance().getPTData().CardNumber = response.getCardNumber(); // Card Sequence Number
                                Common_PayData.getInstance().getPTData().VUNumber = response.getVu(); // VU Number
                                Common_PayData.getInstance().getPTData().Expiry = response.getExpiry(); // Expiry Date
                                Common_PayData.getInstance().getPTData().PAN = response.getPAN(); // PAN #
                                Common_PayData.getInstance().getPTData().Stan = response.getStan(); // Eindeutige Kommunikationsnummer
                                Common_PayData.getInstance().getPTData().ReceiptNo = response.getReceiptNo();// Transfer #,
                                Common_PayData.getInstance().getPTData().TransactionId = response.getTransactionId();// Terminal Transaction #
                                Common_PayData.getInstance().getPTData().TransactionDate = response.getTransactionDate();// Transaction Datum
                                Common_PayData.getInstance().getPTData().Currency = response.getCurrency();// Currency
                                Common_PayData.getInstance().getPTData().Amount = paydAmount;// Amount
                                Common_PayData.getInstance().getPTData().Authnr = response.getAID_Auth();// Autorisierungscode
                                // Stores a fixed label for contactless reads and an empty string
                                // otherwise, so the field is never left over from an earlier
                                // payment.
                                if (response.isContactless()) {
                                    Common_PayData.getInstance().getPTData().Contactless = "Contactless";
                                } else {
                                    Common_PayData.getInstance().getPTData().Contactless = "";
                                }

                                Log.v(TAG, "Pay_TECS - Amount " + paydAmount + " - TIP " + tipAmount);

                                // The comparison is exact on doubles. Any difference, including a
                                // rounding one, takes the branch, and the tip is then derived from
                                // the terminal's total. For example, PayBrutto 20.00 with PayTip 0
                                // and a paid amount of 22.50 sets PayTip to 2.50.
                                if (!(Common_PayData.getInstance().PayBrutto + Common_PayData.getInstance().PayTip == paydAmount)) {
                                    Common_PayData.getInstance().PayTip = paydAmount - Common_PayData.getInstance().PayBrutto;
                                    Log.v(TAG, "Pay_TECS - TIP " + Common_PayData.getInstance().PayTip);
                                }

                                // Passes the card brand as both arguments.
                                Common_PayData.getInstance().setPay(response.getBrand(), response.getBrand());

                                Log.v(TAG, "Pay_TECS - Finished");

                                // Finished is set only after every PTData field and the tip have
                                // been written, so a listener reacting to the finished event sees
                                // a complete record.
                                _Core.payState = PayState.Finished;
                            } else {
                                _Core.payState = PayState.None;
                                msg = "Zahlung nicht erfolgreich";
                            }
                        } else {
                            _Core.payState = PayState.None;
                            msg = response.getResponseText();
                        }
                        Log.v(TAG, "Pay_TECS - closeCommunication");
                        // TECS has no logon session, so every request ends with closeCommunication.
                        client.closeCommunication();

                        Log.v(TAG, "Pay_TECS - AUS");
                    } else {
                        _Core.payState = PayState.None;
                        msg = _Core.context.getString(R.string.tec_error_id);
                    }
                } catch (ECRException | ECRCommunicationException exception) {
                    // Any library error counts as not paid.
                    _Core.payState = PayState.None;
                    Log.e(TAG, String.valueOf(exception.getMessage()));
                    msg = "!! Fehler: " + exception.getMessage();
                }
                // Assigned on every path before the finished event is posted. A successful payment
                // therefore clears any text left from a previous attempt, and getMessage is
                // current when listeners run.
                mMessage = msg;
                // Success produces no message event; only failures and errors are announced.
                if (!msg.isEmpty())
                    Message(msg);
                // Posting to the main looper makes finished listeners run on the UI thread, unlike
                // the message events fired above from this worker thread.
                new Handler(Looper.getMainLooper()).post(TECS.this::fireFinishedEvent);
            }
        };

        t.start();

        Log.v(TAG, "Pay_TECS - Thread End");
        // Callers learn the result only through the finished event, payState and getMessage.
        return null;
    }

    @Override
    public Intent Storno(String transNr, final double amount) {
        Log.v(TAG, "Storno_TECS");
        Message("Starte Storno ...");

        Thread t = new Thread() {
            @Override
            public void run() {
                // A zero amount or an empty transaction number is rejected with the same text,
                // before any connection is opened.
                if (amount == 0) {
                    Message("Stornodaten nicht korrekt!");
                } else {
                    if (!transNr.isEmpty()) {
                        try {
                            if (!Common_PayTerminal.getInstance().getTermID().isEmpty()) {
                                String tecTermID = Common_PayTerminal.getInstance().getTermID();
                                String tecPW = _Core.context.getString(R.string.tec_password);
                                String tecAdr = Common_PayTerminal.getInstance().getIPAdr();
                                int tecPort = Common_PayTerminal.getInstance().getPort();
                                final TecsClient client = new TecsClient(tecTermID, tecPW, tecAdr, tecPort, 180000, false);

                                Log.v(TAG, "Storno_TECS - Config");

                                // Refunds the given amount against the transaction number passed
                                // in.
                                TecsResponse response = (TecsResponse) client.refund(amount, transNr);

                                Log.v(TAG, "Storno_TECS - TerminalID: " + response.getTerminalID());

                                // the response text is set on success too: isOk() tells
                                if (response.isOk()) {

                                    Log.v(TAG, "LastBeleg_TECS - OKAY");
                                    Message("Storno OKAY");

                                } else {
                                    Message("Storno -- NICHT erfolgreich !!");
                                }

                                Log.v(TAG, "Storno_TECS - closeCommunication");

                                client.closeCommunication();

                            } else {
                                Message(_Core.context.getString(R.string.tec_error_id));
                            }

                        } catch (ECRException | ECRCommunicationException exception) {
                            Log.e(TAG, String.valueOf(exception.getMessage()));
                            Message("!! Fehler: " + exception.getMessage());
                        }
                    } else {
                        Message("Stornodaten nicht korrekt!");
                    }
                }
            }
        };

        t.start();

        return null;
    }

    @Override
    public Intent Balance() {
        Log.v(TAG, "Balance_TECS");
        Message("Starte Kassaschnitt ...");

        Thread t = new Thread() {
            @Override
            public void run() {
                try {
                    if (!Common_PayTerminal.getInstance().getTermID().isEmpty()) {
                        String tecTermID = Common_PayTerminal.getInstance().getTermID();
                        String tecPW = _Core.context.getString(R.string.tec_password);
                        String tecAdr = Common_PayTerminal.getInstance().getIPAdr();
                        int tecPort = Common_PayTerminal.getInstance().getPort();
                        final TecsClient client = new TecsClient(tecTermID, tecPW, tecAdr, tecPort, 180000, false);

                        Log.v(TAG, "Balance_ZVT - Config");

                        TecsResponse response = (TecsResponse) client.closeBatch();

                        Log.v(TAG, "Balance_ZVT - TerminalID: " + response.getTerminalID());

                        if (response.isOk()) {
                            Message("Kassaschnitt beendet");
                        } else {
                            Message("Kassaschnitt fehlgeschlagen!");
                        }

                        Log.v(TAG, "Balance_ZVT - closeCommunication");

                        client.closeCommunication();

                        // Unlike Pay, the finished event fires directly on this worker thread and
                        // only when the terminal answered. An empty terminal ID or a library error
                        // ends without it.
                        fireFinishedEvent();

                    } else {
                        Message(_Core.context.getString(R.string.tec_error_id));
                    }
                } catch (ECRException | ECRCommunicationException exception) {
                    Log.e(TAG, String.valueOf(exception.getMessage()));
                    Message("!! Fehler: " + exception.getMessage());
                }
            }
        };

        t.start();

        return null;
    }

    @Override
    public Intent LastBeleg() {
        Log.v(TAG, "LastBeleg_TECS");
        Message("Starte Letzter Beleg ...");

        Thread t = new Thread() {
            @Override
            public void run() {
                try {
                    if (!Common_PayTerminal.getInstance().getTermID().isEmpty()) {
                        String tecTermID = Common_PayTerminal.getInstance().getTermID();
                        String tecPW = _Core.context.getString(R.string.tec_password);
                        String tecAdr = Common_PayTerminal.getInstance().getIPAdr();
                        int tecPort = Common_PayTerminal.getInstance().getPort();
                        final TecsClient client = new TecsClient(tecTermID, tecPW, tecAdr, tecPort, 180000, false);

                        TecsResponse response = (TecsResponse) client.repeatReceipt();

                        if (response.isOk()) {

                            Message("Letzter Beleg OKAY");

                        } else {
                            Message("Letzter Beleg -- NICHT erfolgreich !!");
                        }

                        Log.v(TAG, "LastBeleg_TECS - closeCommunication");

                        client.closeCommunication();
                        Log.v(TAG, "LastBeleg_TECS - AUS");
                    } else {
                        Message(_Core.context.getString(R.string.tec_error_id));
                    }
                } catch (ECRException | ECRCommunicationException exception) {
                    Log.e(TAG, String.valueOf(exception.getMessage()));
                }
            }
        };

        t.start();

        Log.v(TAG, "LastBeleg_TECS - Thread End");
        return null;
    }

    @Override
    public void Login() {
    }

    @Override
    public void Logout() {
    }

    /**
     * Wraps the text in a MsgEvent with this instance as its source. It is called from both the
     * caller's thread and the worker threads, and listeners run on whichever thread fired it.
     */
    final void Message(String txt) {
        MsgEvent Msg = new MsgEvent(this);
        Msg.setMsg(txt);
        fireMessageEvent(Msg);
    }
}
