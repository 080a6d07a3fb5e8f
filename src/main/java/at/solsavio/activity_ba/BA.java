/*
 * Shows a grid of booking types read from the x_PriceList table, followed by one extra convert
 * entry, and hands the user's choice back to the calling activity through Common_Buchung and a
 * result code. Tapping the convert entry switches convert mode on and rebuilds the grid. Tapping
 * any other entry may first ask for a password in Pass; then the entry is stored at once or, if it
 * carries a limit, only after a service answers a broadcast limit check. The tapped entry is kept
 * in BA_Selected so that the password callback and the broadcast receiver can finish the choice
 * later. Back or home clears the choice and returns RESULT_CANCELED.
 */
package at.solsavio.activity_ba;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import at.solsavio.R;
import at.solsavio.activity_pass.Pass;
import at.solsavio.connect.MyPlayer;
import at.solsavio.db.DBAdapter;
import at.solsavio.singleton.Common_Buchung;
import at.solsavio.singleton.Common_Settings;

import java.util.ArrayList;

////////////////////////////////////////////////
//
// Activity für die Auswahl der Buchungsart
//
public class BA extends AppCompatActivity {

    static final String TAG = BA.class.getSimpleName();

    // ===========================================================================================
    // Variables
    // ===========================================================================================
    boolean IsConvert = false;

    // ===========================================================================================
    // Vars
    // ===========================================================================================
    // Die GridView mit den BuchungsArten
    private GridView mLV_BA;
    // Temporäre Liste mit den BuchungsArten für die GridView
    private ArrayList<BA_Detail> mListBA;
    // Player für den Button-Sound
    private MyPlayer mPlayer;

    /**
     * Entry tapped last; set before any branching in onBA_Click and read later by SendToServer,
     * the receiver and the password callback. It stays null until the first tap.
     */
    BA_Detail  BA_Selected;
    private DBAdapter mDBAdapter;

    // ===========================================================================================
    // OnCreate-Methode
    // ===========================================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Log.d(TAG, "onCreate");

        // Defaultprüfung für die Auflösung setzen
        Common_Settings.getInstance().setScreen(this);

        super.onCreate(savedInstanceState);

        // Vollbild
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // View aufbauen
        setContentView(R.layout.buchungs_art);

        ActionBar actionBar = getSupportActionBar();
        // The arrow's press arrives in onOptionsItemSelected as android.R.id.home and is handled
        // there like back.
        actionBar.setDisplayHomeAsUpEnabled(true); // display undo arrow on action bar

        // Element des Views referenzieren
        mLV_BA = (GridView) findViewById(R.id.ci_lv_list);

        // Player erzeugen
        mPlayer = new MyPlayer(this);

        // Used only by Load_BA to query the price lists.
        mDBAdapter = DBAdapter.getDBAdapterInstance(this);

    }

    // ===========================================================================================
    // Liste laden und BroadcastReceiver registrieren
    // ===========================================================================================
    @Override
    protected void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();

        // The grid is rebuilt on every return to the foreground, including after the Pass screen
        // closes. IsConvert keeps its value across rebuilds, so the convert label stays as it was.
        Load_BA();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 a dynamically registered receiver must state whether it is exported;
            // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away from it.
            registerReceiver(mReceiver, new IntentFilter("at.solsavio.clientservice.action.ACTION_RECEIVE"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, new IntentFilter("at.solsavio.clientservice.action.ACTION_RECEIVE"));
        }
    }
    // ===========================================================================================
    // BroadcastReceiver abmelden
    // ===========================================================================================
    @Override
    protected void onPause() {
        Log.d(TAG, "onPause");
        // Paired with the registration in onResume. A limit reply that arrives while the activity
        // is paused is not received.
        unregisterReceiver(mReceiver);

        super.onPause();
    }

    // ===========================================================================================
    // Klick Auf Cancel Button
    // ===========================================================================================
    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed");

        // Cancel
        Common_Buchung.getInstance().clearBA();
        // The intent carries no extras; the caller reads the cleared booking type from
        // Common_Buchung.
        Intent resultIntent = new Intent();
        setResult(Activity.RESULT_CANCELED, resultIntent);
        finish();
    }

    // ===========================================================================================
    // Option
    // ===========================================================================================
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        Log.i(TAG, "onOptionsItemSelected - " + id);

        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Home has already finished the activity above, but the item still goes on to the default
        // handling.
        return super.onOptionsItemSelected(item);
    }

    // ===========================================================================================
    // Liste der Buchungsarten erzeugen
    // ===========================================================================================
    private void Load_BA() {
        Log.v(TAG, "Load_BA");

        // Immer zuerst den Listener ausschalten ...
        mLV_BA.setOnItemClickListener(null);

        // Temp. Liste mit den BuchungsArten erzeugen
        mListBA = new ArrayList<BA_Detail>();

        getSupportActionBar().setTitle(R.string.tx_list_ba);


        // Takes rows whose Type starts with INT or equals RABATT. Type is sorted in descending
        // order, so a RABATT row comes before an INT1 row, because R sorts after I. Rows with the
        // same Type are ordered by name.
        Cursor crBA = mDBAdapter.selectRecordsFromDB("SELECT * FROM x_PriceList WHERE Type LIKE 'INT%' OR Type = 'RABATT'  ORDER BY Type DESC, PrcLstName", null);
        // With a null cursor or no rows, the grid holds only the convert entry.
        if (crBA != null) {
            if (crBA.moveToFirst()) {
                do {
                    BA_Detail myBA = new BA_Detail();
                    myBA.setFromCursor( crBA );
                    mListBA.add(myBA);

                } while (crBA.moveToNext());
            }
            crBA.close();
        }

        // A synthetic entry that is not in the database, always added last. Its Convert flag makes
        // onBA_Click treat it as a mode switch, not as a booking type.
        BA_Detail myBA = new BA_Detail();
        myBA.BA_MandantID = Common_Settings.getInstance().getMandantID();
        myBA.BA_PrcLstID = "CONVERT_";
        myBA.BA_PrcLstTyp = "CONV";

        // Once convert mode is on, the entry shows black on white with a different label. Nothing
        // in this activity sets IsConvert back to false.
        if( IsConvert ) {
            myBA.BA_PrcLstName = "Pos ändern auf ...";
            myBA.BA_ForeColor = Color.BLACK;
            myBA.BA_Color     = Color.WHITE;
        }
        else {
            myBA.BA_PrcLstName = "Pos ändern ...";
            myBA.BA_ForeColor = Color.WHITE;
            myBA.BA_Color     = Color.BLACK;
        }
        myBA.Convert = true;
        mListBA.add(myBA);

        // Temp. ArrayAdapter erzeugen
        BA_ViewAdapter myAdapter_BA = new BA_ViewAdapter(this, mListBA);


        if (Common_Settings.getInstance().getPrcLst_Col() > 1) {
            mLV_BA.setNumColumns(Common_Settings.getInstance().getPrcLst_Col());
        } else {
            mLV_BA.setNumColumns(Common_Settings.getInstance().getPrcLst_Col());
        }

        // Temp. Adapter an das ListView legen
        mLV_BA.setAdapter(myAdapter_BA);

        // Jetzt den Listener für das Klick-Event setzen ...
        mLV_BA.setOnItemClickListener(JustListener_BA);
    }

    // ===========================================================================================
    // Click-Listener für die GridView der Buchungsarten
    // ===========================================================================================
    AdapterView.OnItemClickListener JustListener_BA = new AdapterView.OnItemClickListener() {

        public void onItemClick(AdapterView<?> myParent, View myView, int myListPosition, long id) {
            String BA_Info = mListBA.get(myListPosition).BA_PrcLstName;
            Log.i(TAG, "OnItemClickListener: " + BA_Info);

            // Button-Sound abspielen
            mPlayer.ButtonClick();

            // Sound first, then handling, so a tap that finishes the activity still clicks.
            onBA_Click(mListBA.get(myListPosition));
        }
    };
    // ===========================================================================================
    // User Click auf BA
    // ===========================================================================================
    public void onBA_Click( BA_Detail BA_V ) {

        Log.i(TAG, "onBA_Click - " + BA_V.BA_PrcLstName);

        BA_Selected = BA_V;

        // The convert entry does not finish the activity. The user must then pick a real entry,
        // which setBA then stores with IsConvert true.
        if( BA_V.Convert ) {
            IsConvert = true;
            Load_BA();
        }
        else {
            // HotKey is compared to exact values (4 or 8, 16 or 32, 64), so at most one of these
            // three prompts can apply. Each one returns and leaves the activity open until the
            // Pass result arrives.
            if (BA_V.isPW()) {
                // Passwortabfrage
                Intent i = new Intent(this, Pass.class);
                i.putExtra("PASSTYP", "");
                PassActivityResultLauncher.launch(i);
                return;
            }
            if (BA_V.isPWAdmin()) {
                // Passwortabfrage (Admin)
                Intent i = new Intent(this, Pass.class);
                i.putExtra("PASSTYP", "ADMIN");
                PassActivityResultLauncher.launch(i);
                return;
            }
            if (BA_V.isPrcLstPass()) {
                // Passwortabfrage
                Intent i = new Intent(this, Pass.class);
                i.putExtra("PASSTYP", "PASS");
                // Passes the list's own code, read from the AddExtra1 column, along to Pass.
                i.putExtra("PASSCODE", BA_Selected.BA_Pass);
                PassActivityResultLauncher.launch(i);
                return;
            }

            // Wenn limit dann vom Server prüfen lassen
            if (BA_V.isLimit()) {

                SendToServer();
            } else {
                Common_Buchung.getInstance().setBA(BA_V.BA_MandantID, BA_V.BA_PrcLstID, BA_V.BA_PrcLstTyp, BA_V.BA_PrcLstName, IsConvert);
                Intent resultIntent = new Intent();
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        }
    }
    // ============================================================================================
    // Handle touch events
    // ============================================================================================
    public void onClick(View v)
    {
        // Any view wired to this handler acts as cancel.
        Log.i(TAG, "onClick");

        onBackPressed();
    }
    // ============================================================================================
    // Server das Limit der gewählten Buchungsart prüfen lassen
    // ============================================================================================
    private void SendToServer() {
        // Broadcast

        Intent BR = new Intent("at.solsavio.clientservice.action.ACTION_SEND");

        String Buchung = BA_Selected.BA_PrcLstID;
        // Builds a command of the form "BA_CHECK_LIMIT§<PrcLstID>|<userID>|". For example, list P1
        // and user 7 give "BA_CHECK_LIMIT§P1|7|". It relies on Common_Buchung already holding a
        // booking user.
        String Cmd = "BA_CHECK_LIMIT" + "§";

        Cmd += Buchung + "|";
        Cmd += Common_Buchung.getInstance().getBA_User().ID + "|";

        BR.putExtra("SEND", Cmd);
        sendBroadcast(BR);
    }
    // ===========================================================================================
    // BroadcastReceiver initialisieren
    // ===========================================================================================
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A reply is expected in the SERVER extra as "BA_CHECK_LIMIT§1" when allowed. Any
            // other second field counts as a denial, and other commands are ignored.
            Bundle BX = intent.getExtras();
            String SrvData = "";
            // Die Funktion löst aus, wenn vom Service eine Message reinkommt
            // Dann muss diese verarbeitet werden
            String[] recData = {""};
            Log.v(TAG, "==================================================================");
            Log.v(TAG, "BroadcastReceiver");
            // Broadcasts without extras are dropped.
            if (BX == null)
                return;
            SrvData = BX.getString("SERVER");
            // ====================================================================================
            recData = SrvData.split("§");
            Log.v(TAG, recData[0]);

            if (recData[0].equals("BA_CHECK_LIMIT")) {
                // Only "1" in the second field accepts the selection.
                if (recData[1].equals("1")) {


                    Common_Buchung.getInstance().setBA( BA_Selected.BA_MandantID, BA_Selected.BA_PrcLstID, BA_Selected.BA_PrcLstTyp, BA_Selected.BA_PrcLstName, IsConvert);

                } else {
                    Common_Buchung.getInstance().clearBA();
                    // FixPrice is a double, so a limit of 50 shows as "max. 50.0 €".
                    Toast.makeText(BA.this, "Limit erreicht\nmax. " + BA_Selected.FixPrice + " €", Toast.LENGTH_LONG).show();
                }
                Intent resultIntent = new Intent();
                // Both allowed and denied finish with RESULT_OK, so the result code alone doesn't
                // tell them apart; only the set or cleared booking type in Common_Buchung does.
                BA.this.setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        }
    };
    // ===========================================================================================
    // Result of Aktivities
    // ===========================================================================================
    ActivityResultLauncher<Intent> PassActivityResultLauncher = registerForActivityResult(
    new ActivityResultContracts.StartActivityForResult(),
    new ActivityResultCallback<ActivityResult>() {

     // The launcher is created in a field initializer, which runs before onCreate.
     // registerForActivityResult requires the registration to happen before the activity starts.
     @Override
     public void onActivityResult(ActivityResult o) {

          // Any result other than RESULT_OK, such as a wrong or cancelled password, leaves the
          // activity open, and onResume rebuilds the grid.
          if (o.getResultCode() == Activity.RESULT_OK) {
              // Wenn limit dann von Server prüfen lassen, ob möglich
              if( BA_Selected.isLimit() ) {
                    SendToServer();
              }
              else {
                  Common_Buchung.getInstance().setBA(BA_Selected.BA_MandantID, BA_Selected.BA_PrcLstID,BA_Selected.BA_PrcLstTyp, BA_Selected.BA_PrcLstName, IsConvert);
                  Intent resultIntent = new Intent();
                  setResult(Activity.RESULT_OK, resultIntent);
                  finish();
              }

          }
     } });
}
