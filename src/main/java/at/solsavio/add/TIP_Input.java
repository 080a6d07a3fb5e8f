/*
 * Collects the total amount a customer pays, including tip, on top of the gross amount in
 * Common_PayData, and starts or skips a card payment. The tip is the entered total minus
 * PayBrutto; it is shown live while typing and stored as PayTip on confirm. Four percentage
 * shortcuts fill the field with PayBrutto raised by that percentage. Confirming sets the shared
 * payState to Process and either launches the terminal activity that PayTerminal supplies or
 * finishes at once. The outcome returns through onActivityResult and the Finished callback, and a
 * Finished state ends the activity with RESULT_OK and a "TIP" extra.
 */
package at.solsavio.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import at.solsavio.R;
import at.solsavio.b_adds.Tools;
import at.solsavio.payterminal.Event.MsgEvent;
import at.solsavio.payterminal.Event.PayTerminalListener;
import at.solsavio.payterminal.PayState;
import at.solsavio.payterminal.PayTerminal;
import at.solsavio.singleton.Common_PayData;
import at.solsavio.singleton.Common_PayTerminal;
import at.solsavio.singleton.Common_Settings;

import java.util.Timer;

public class TIP_Input extends AppCompatActivity  implements PayTerminalListener {

    private final static String TAG = TIP_Input.class.getSimpleName();

    //- pointer ---------------------------------------------------------
    private  static TIP_Input mparent;

    //- InfoView --------------------------------------------------------
    private TextView Tip_Header1;
    private TextView Tip_Header2;
    private TextView Tip_Header3;
    private TextView Tip_Result;
    private EditText Tip_Input;
    private TextView Tip_1;
    private TextView Tip_2;
    private TextView Tip_3;
    private TextView Tip_4;
    private TextView txtDebug;
    private TextView Tip_Cancel;
    private TextView Tip_Okay;

    /**
     * Each percentage drives both its label text in onCreate and the amount its shortcut writes in
     * onClick, so changing one value changes both.
     */
    private int TipProz1 = 3;
    private int TipProz2 = 5;
    private int TipProz3 = 10;
    private int TipProz4 = 15;

    //- Bon ------------------------------------------------------------
    private Toast toast;
    private Timer timerExit;

    //--------------------------------------------------------------------
    private PayTerminal _PTCore;

    //====================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG,"onCreate");
        Common_Settings.getInstance().setScreen(this);
        super.onCreate(savedInstanceState);

        // Fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Layout
        setContentView(R.layout.tip_input);

        //Back Button
        if(getSupportActionBar() == null){}else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        //- TextBox --------------------------------------------------------
        Tip_Header1 = findViewById(R.id.tip_tx_Text1);
        Tip_Header2 = findViewById(R.id.tip_tx_Text2);
        Tip_Header3 = findViewById(R.id.tip_tx_Text3);
        Tip_Result = findViewById(R.id.tip_tx_Result);
        Tip_Input = findViewById(R.id.tip_et_Input);
        Tip_1 = findViewById(R.id.tip_tx_tip1proz);
        Tip_2 = findViewById(R.id.tip_tx_tip2proz);
        Tip_3 = findViewById(R.id.tip_tx_tip3proz);
        Tip_4 = findViewById(R.id.tip_tx_tip4proz);
        txtDebug = findViewById(R.id.tip_tx_Debug);

        //- Button ---------------------------------------------------------
        Tip_Cancel = findViewById(R.id.tip_tx_Cancel);
        Tip_Okay = findViewById(R.id.tip_tx_Okay);

        //- Init View ------------------------------------------------------
        Tip_Header2.setText("€ " + String.format("%.2f",Common_PayData.getInstance().PayBrutto));

        String hd3 = getResources().getText(R.string.tx_tip_input_header3).toString();
        // The header text holds a §PAYID§ placeholder that is replaced with the payment's name.
        hd3 = hd3.replace("§PAYID§",Common_PayData.getInstance().getPayName());
        Tip_Header3.setText(hd3);

        Tip_1.setText(String.format("%d %%",TipProz1));
        Tip_2.setText(String.format("%d %%",TipProz2));
        Tip_3.setText(String.format("%d %%",TipProz3));
        Tip_4.setText(String.format("%d %%",TipProz4));

        Tip_Input.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.v(TAG,"beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.v(TAG,"onTextChanged");
                // Reads the whole field rather than the changed range, so the result line is
                // rebuilt from scratch on every edit.
                String Input = Tip_Input.getText().toString();
                String txt = "Trinkgeld: ";

                try {
                    if(Input.equals("")){}else {
                        // Commas become dots so locale-formatted amounts parse, and minus signs
                        // are stripped so the preview treats "-23" as 23. With PayBrutto 20.00 and
                        // input "23,50", Tip is 23.5, then 3.50, shown as 17.50%. Input "0" or
                        // unparsable text leaves the plain "Trinkgeld: " label.
                        double Tip = Double.parseDouble(Input.replace(',', '.').replace("-", ""));
                        if (Tip > 0) {
                            // An entered total below PayBrutto gives a negative tip here, which
                            // the preview still displays; the Okay handler is what rejects it.
                            Tip = Tip - Common_PayData.getInstance().PayBrutto;
                            txt = "Trinkgeld:    " + String.format("%.2f", Tip) + "    =    (" + String.format("%.2f", 100 * Tip / Common_PayData.getInstance().PayBrutto) + "%)";
                        }
                    }
                }catch (Exception ex){
                    // invalid input: keep the default text
                }
                Tip_Result.setText(txt);
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.v(TAG,"afterTextChanged");
            }
        });

        //- vars -----------------------------------------------------------
        mparent = this;

        //- Classes --------------------------------------------------------
        _PTCore = new PayTerminal(this);
        _PTCore.addFinishedListener(this);

        //- Enable ---------------------------------------------------------
        SetEnable(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        Log.d(TAG,"onResume");
        super.onResume();

        // Covers a payment that reached Finished while the activity was in the background: it
        // returns the result and closes instead of showing the form again.
        if(_PTCore.core().payState != PayState.Finished){}else{
            //Wenn Bezahlvorgang beendet, Activity beenden
            Pay_Finished();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches from PayTerminal so its finished callback no longer reaches this destroyed
        // activity.
        _PTCore.removeFinishedListener(this);
        if (mparent == this) {
            mparent = null;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "requestCode: " + requestCode + "  - resultCode: " + resultCode);
        // Hands the external terminal app's result to PayTerminal's PT() object; the controls are
        // re-enabled whatever the result code.
        _PTCore.PT().onActivityResult(requestCode, resultCode, data);
        SetEnable(true);
    }

    // ====================================================================
    // ====================================================================
    public void onClick(View v) {
        // Dispatches by view id for the buttons and the four shortcuts; Cancel and Okay act
        // according to the shared payState.
        Log.i(TAG, "onClick - payState:"+_PTCore.core().payState.toString());

        switch (v.getId()){
            case R.id.tip_tx_Cancel:
                // Cancel closes with RESULT_CANCELED only when no payment is running. During
                // Process it asks PayTerminal to stop, and in Finished it does nothing.
                switch (_PTCore.core().payState){
                    case None:
                        Intent resultIntent = new Intent();
                        setResult(RESULT_CANCELED, resultIntent);
                        finish();
                        break;
                    case Process:
                        _PTCore.Stop();
                        break;
                    case Finished:

                        break;
                    default:
                        break;
                }
                break;
            case R.id.tip_tx_Okay:
                switch (_PTCore.core().payState) {
                    case None: {

                        // Tip starts at 0, so an empty field pays with no tip.
                        Double Tip = 0.0;
                        String Input = Tip_Input.getText().toString();

                        if (Input.equals("")) {
                        } else {
                            try {
                                // Unlike the preview, minus signs are kept here, so a negative
                                // entry stays negative and fails the check below. A parse failure
                                // leaves the case without paying and with the controls still
                                // enabled.
                                Tip = Double.parseDouble(Input.replace(',', '.'));
                            } catch (NumberFormatException ex) {
                                break;
                            }
                            if (Tip > 0) {
                                // The tip is the entered total minus the gross amount, rounded to
                                // two places by Tools.round. With PayBrutto 20.00, input 23.45
                                // gives 3.45, and input 15 gives -5.
                                Tip = Tools.round(Tip - Common_PayData.getInstance().PayBrutto,2);
                            }
                        }

                        // Only a tip of zero or more proceeds. Disabling the controls first means
                        // no second click can start another payment while this one runs.
                        if (Tip >= 0) {

                            SetEnable(false);
                            Common_PayData.getInstance().PayTip = Tip;
                            Pay();
                        }
                        break;
                    }
                    default:
                        break;
                }
                break;
            case R.id.tip_tx_tip1proz:
                // With PayBrutto 20.00 and TipProz1 = 3 this gives 20 × 1.03 = 20.60. Writing it
                // into the field fires the watcher, which shows a tip of 0.60 (3.00%).
                double t1 = Common_PayData.getInstance().PayBrutto * ((double)TipProz1 / 100 + 1);
                Tip_Input.setText(String.format("%.2f",t1));
                // Puts the cursor after the inserted amount so further typing appends to it.
                Tip_Input.setSelection(Tip_Input.getText().length());
                break;
            case R.id.tip_tx_tip2proz:
                double t2 = Common_PayData.getInstance().PayBrutto * ((double)TipProz2 / 100 + 1);
                Tip_Input.setText(String.format("%.2f",t2));
                Tip_Input.requestFocus();
                Tip_Input.setSelection(Tip_Input.getText().length());
                break;
            case R.id.tip_tx_tip3proz:
                double t3 = Common_PayData.getInstance().PayBrutto * ((double)TipProz3 / 100 + 1);
                Tip_Input.setText(String.format("%.2f",t3));
                Tip_Input.requestFocus();
                Tip_Input.setSelection(Tip_Input.getText().length());
                break;
            case R.id.tip_tx_tip4proz:
                double t4 = Common_PayData.getInstance().PayBrutto * ((double)TipProz4 / 100 + 1);
                Tip_Input.setText(String.format("%.2f",t4));
                Tip_Input.requestFocus();
                Tip_Input.setSelection(Tip_Input.getText().length());
                break;
            default:
                break;
        }

    }

    //====================================================================
    private void CloseTast(){
        Log.v(TAG,"CloseTast");
        // Hides the soft keyboard for whichever view holds focus, and does nothing when no view is
        // focused.
        View view = getCurrentFocus();
        if (view == null) {
        }else{
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    //====================================================================
    //====================================================================
    //====================================================================
    @Override
    public void Finished() {
        // Shows PayTerminal's message in the debug line. If the state is Finished, it returns
        // RESULT_OK with the tip and closes. In every case payState is reset to None and the
        // controls are re-enabled, so a stopped or failed payment can be retried.
        Log.i(TAG, "Pay_Finished - "+Common_PayData.getInstance().PayTip);

        txtDebug.setText(_PTCore.getMessage());

        if(_PTCore.core().payState != PayState.Finished){

        }else{
            //Activity beenden
            Intent resultIntent = new Intent();

            resultIntent.putExtra("TIP", Common_PayData.getInstance().PayTip);

            setResult(RESULT_OK, resultIntent);

            Log.v(TAG,"Pay_Finished - Ende");

            finish();
        }
        _PTCore.core().payState = PayState.None;
        SetEnable(true);
    }

    @Override
    public void Message(MsgEvent Msg) {
        // Posts to the UI thread before touching the toast; the previous toast is cancelled so
        // messages replace each other instead of queueing.
        runOnUiThread(new Runnable() { public void run() {
            if(toast==null)
            {

            }else{
                toast.cancel();
            }
            toast = Toast.makeText(TIP_Input.this, Msg.getMsg(), Toast.LENGTH_LONG);
            toast.show();
        }});
    }

    //====================================================================
    //====================================================================
    //====================================================================
    private void Pay(){
        Log.v(TAG,"Pay");
        //Changed Status
        _PTCore.core().payState = PayState.Process;
        // Clears the terminal data held in Common_PayData before a new payment starts.
        Common_PayData.getInstance().clearPTData();
        CloseTast();
        //Weitere Bezahlvorgänge
        if(Common_PayTerminal.getInstance().getAktiv()){
            Intent xIntent;
            xIntent = _PTCore.Pay();
            if(xIntent == null){
            }else{
                mparent.startActivityForResult(xIntent, PayTerminal.API_ID);
            }
            if(Common_PayTerminal.getInstance().Type() == Common_PayTerminal.PayType.gpTom){
            }else if(Common_PayTerminal.getInstance().Type() == Common_PayTerminal.PayType.Renbeza){
            }else{
            }
        }else{
            Pay_Finished();
        }
    }

    /**
     * Marks the payment as Finished, returns RESULT_OK with PayTip as the "TIP" extra and closes
     * the activity.
     */
    private void Pay_Finished(){

        Log.i(TAG, "Pay_Finished - "+Common_PayData.getInstance().PayTip);

        //Changed state
        _PTCore.core().payState = PayState.Finished;

        //Activity beenden
        Intent resultIntent = new Intent();

        resultIntent.putExtra("TIP", Common_PayData.getInstance().PayTip);

        setResult(RESULT_OK, resultIntent);

        Log.v(TAG, "Pay_Finished - Ende");

        finish();    //Ende
    }
    //====================================================================
    //====================================================================
    //====================================================================

    private void SetEnable(boolean set){

        // Switches the input field and all six tappable views together. Any exception is logged so
        // that a failed toggle does not crash the activity.
        try{
            Tip_Input.setEnabled(set);

            Tip_Cancel.setClickable(set);
            Tip_Okay.setClickable(set);

            Tip_1.setClickable(set);
            Tip_2.setClickable(set);
            Tip_3.setClickable(set);
            Tip_4.setClickable(set);

        }catch (Exception ex){
            Log.e(TAG,ex.getMessage());
        }
    }
}
