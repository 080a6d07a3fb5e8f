/*
 * Full-screen activity form of the Yes/No box: it reads Title and Text extras and shows them in
 * the same msgbox layout. When Yes or No is clicked, it plays a click sound and finishes with
 * RESULT_OK or RESULT_CANCELED.
 */
package at.solsavio.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import at.solsavio.R;
import at.solsavio.connect.MyPlayer;
import at.solsavio.singleton.Common_Settings;

public class MsgBoxActivity extends AppCompatActivity {

    private    static final String TAG = MsgBoxActivity.class.getSimpleName();
    protected      MyPlayer     mPlayer;

    String Title, Text;

    @Override
    protected void onCreate(Bundle Parameter) {
        Log.d(TAG, "onCreate");
        Common_Settings.getInstance().setScreen(this);
        super.onCreate(Parameter);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.msgbox);

        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Objekt anlegen
        mPlayer = new MyPlayer(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Missing keys default to empty strings; without any extras, Title and Text stay null.
            Title = extras.getString("Title", "");
            Text  = extras.getString("Text", "");
        }

        this.setTitle(Title);
        ((TextView) findViewById(R.id.msgbox_tx_Text)).setText(Text);
    }

    public void onClick(View v) {
        Log.i(TAG, "onClick");

        // Intent, der die Daten zurückliefert
        Intent resultIntent = new Intent();
        // The click sound plays for every view routed here; ids other than Yes and No set no
        // result and leave the activity open.
        mPlayer.ButtonClick();
        switch (v.getId()) {
            case R.id.msgbox_tx_No:
                setResult(Activity.RESULT_CANCELED, resultIntent);
                finish();
                break;
            case R.id.msgbox_tx_Yes:
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
                break;
        }
    }
}
