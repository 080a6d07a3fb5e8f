package at.solsavio.activity_pass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import at.solsavio.R;
import at.solsavio.connect.MyPlayer;
import at.solsavio.define.User;
import at.solsavio.singleton.Common_Buchung;
import at.solsavio.singleton.Common_Settings;
import at.solsavio.singleton.Common_User;

////////////////////////////////////////////////
//
// Passwortabfrage: PASSTYP "" = Benutzer, "ADMIN" = Administrator, "PASS" = Code PASSCODE
//
public class Pass extends AppCompatActivity implements TextView.OnEditorActionListener {

    static final String TAG = Pass.class.getSimpleName();

    private EditText edPass;
    private MyPlayer mPlayer;

    private String mPassTyp = "";
    private String mPassCode = "";

    //----------------------------------------------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        Common_Settings.getInstance().setScreen(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pass);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mPassTyp = extras.getString("PASSTYP", "");
            mPassCode = extras.getString("PASSCODE", "");
        }

        TextView txTitle = findViewById(R.id.pass_tx_Title);
        if (mPassTyp.equals("ADMIN")) {
            txTitle.setText("Administrator-Passwort");
        } else if (mPassTyp.equals("PASS")) {
            txTitle.setText("Code der Preisliste");
        } else {
            txTitle.setText("Passwort");
        }

        edPass = findViewById(R.id.pass_ed_Pass);
        edPass.setOnEditorActionListener(this);

        mPlayer = new MyPlayer(this);
    }

    //----------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed");
        setResult(Activity.RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        CheckPass();
        return true;
    }

    public void onClick(View v) {
        Log.i(TAG, "onClick");
        mPlayer.ButtonClick();

        if (v.getId() == R.id.pass_tx_Okay) {
            CheckPass();
        } else {
            onBackPressed();
        }
    }

    //----------------------------------------------------------------------------------------------------------------------------------
    private void CheckPass() {
        String sPass = edPass.getText().toString();
        boolean bOK = false;

        if (mPassTyp.equals("PASS")) {
            bOK = !mPassCode.equals("") && mPassCode.equals(sPass);
        } else if (mPassTyp.equals("ADMIN")) {
            User myUser = Common_User.getInstance().checkPass("", sPass);
            bOK = (myUser != null) && myUser.Typ.equals("ADMIN");
        } else {
            // der Benutzer, der sich ausweist, bucht die Buchungsart
            User myUser = Common_User.getInstance().checkPass(Common_Settings.getInstance().getUserID(), sPass);
            if (myUser != null) {
                Common_Buchung.getInstance().setBA_User(myUser.ID);
                bOK = true;
            }
        }

        Log.i(TAG, "CheckPass - " + mPassTyp + " - " + bOK);
        if (!bOK) {
            mPlayer.Bad_Login();
            edPass.setText("");
            return;
        }

        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }
}
