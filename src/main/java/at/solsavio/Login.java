package at.solsavio;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import at.solsavio.activity_local.LocalGrafik;
import at.solsavio.activity_local.LocalVList;
import at.solsavio.buildver.ADVerManager;
import at.solsavio.buildver.Awake;
import at.solsavio.buildver.FlashLight;
import at.solsavio.connect.HTTPUpdater;
import at.solsavio.connect.MyPlayer;
import at.solsavio.connect.Server_DataReceive;
import at.solsavio.db.DBAdapter;
import at.solsavio.define.User;
import at.solsavio.printer.Printer;
import at.solsavio.settings.APSettings;
import at.solsavio.settings.ScanSettings;
import at.solsavio.settings.payterminal.PTSettings;
import at.solsavio.singleton.Common_PayTerminal;
import at.solsavio.singleton.Common_Settings;
import at.solsavio.singleton.Common_User;

/**
 * Startbildschirm: Datenbank, Einstellungen, Verbindung zum Server, Laden der Stammdaten und
 * Anmeldung des Kellners; danach die Tischauswahl.
 */
public class Login extends AppCompatActivity {
    static final String TAG = Login.class.getSimpleName();

    private DBAdapter mDBAdapter;
    private Server_DataReceive mDataReceive;
    private MyPlayer mPlayer;

    private Spinner mSP_User;
    private EditText mED_Pass;
    private TextView mTX_Status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        setContentView(R.layout.login);
        mSP_User = findViewById(R.id.login_sp_user);
        mED_Pass = findViewById(R.id.login_ed_pass);
        mTX_Status = findViewById(R.id.login_tx_status);

        // Datenbank
        mDBAdapter = DBAdapter.getDBAdapterInstance(this);
        mDBAdapter.checkDataBase();
        mDBAdapter.openDataBase();

        // Einstellungen; beim ersten Start (noch kein Port gespeichert) aus den Preferences
        Common_Settings.getInstance().LoadDefault(this);
        if (Common_Settings.getInstance().getPort() == null) {
            Common_Settings.getInstance().getFromSharedPreferences(this);
        }
        Common_PayTerminal.getInstance().getFromSharedPreferences(this);

        Printer.getInstance().init(this);
        FlashLight.getInstance().Init(this);
        ADVerManager.getInstance().init(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channel = getString(R.string.app_name);
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_LOW));
        }
        try {
            new Awake().setAlarm(this);
        } catch (SecurityException ex) {
            Log.e(TAG, "Awake - " + ex.getMessage());
        }
        mPlayer = new MyPlayer(this);

        UserLoad();
        mTX_Status.setText(R.string.starte);

        // Verbindung; nach dem Verbindungsaufbau folgen Versionspruefung und Stammdaten
        mDataReceive = new Server_DataReceive(this);
        mDataReceive.StartService();
        HTTPUpdater.checkUpdate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mED_Pass.setText("");
        // neue Einstellungen gescannt: Stammdaten neu laden
        if (Common_Settings.getInstance().ReloadData) {
            Common_Settings.getInstance().ReloadData = false;
            mDataReceive.LoadDataFromServer(98);
        }
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy");
        mDataReceive.Dispose();
        super.onDestroy();
    }

    //---------------------------------------------------------------------------------
    // Benutzer (und Tische, Preislisten) aus der Datenbank; nach dem Laden vom Server aufgerufen
    public void UserLoad() {
        Log.d(TAG, "UserLoad");
        mDBAdapter.Load_User();
        mDBAdapter.Local_Load();
        mDBAdapter.Load_PriceList();

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                Common_User.getInstance().getList());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSP_User.setAdapter(adapter);

        User myUser = Common_User.getInstance().getUser(Common_Settings.getInstance().getUserID());
        if (Common_Settings.getInstance().isAutoLogin() && myUser != null) {
            mSP_User.setSelection(myUser.Index);
        }
    }

    public void onClick(View v) {
        mPlayer.ButtonClick();
        if (v.getId() != R.id.login_btn_ok) return;

        if (mDataReceive != null && !mDataReceive.bLoadDataComplete) {
            mTX_Status.setText(R.string.init_data);
            return;
        }
        User selUser = Common_User.getInstance().getUser(mSP_User.getSelectedItemPosition());
        User myUser = Common_User.getInstance().checkPass(selUser == null ? "" : selUser.ID, mED_Pass.getText().toString());
        mED_Pass.setText("");
        if (myUser == null) {
            Log.i(TAG, "Login falsch");
            mPlayer.Bad_Login();
            mTX_Status.setText(R.string.login_wrong);
            return;
        }
        Log.i(TAG, "Login " + myUser.ID);
        Common_Settings.getInstance().setUserID(myUser.ID);
        if (Common_Settings.getInstance().isAutoLogin()) {
            Common_Settings.getInstance().SaveSettings();
        }
        mTX_Status.setText(myUser.Name);

        // Tischplan, wenn die Tische nach Seite/Spalte/Zeile sortiert sind, sonst die Liste
        if (Common_Settings.getInstance().getLocal_Sort().equals("4")) {
            startActivity(new Intent(this, LocalGrafik.class));
        } else {
            startActivity(new Intent(this, LocalVList.class));
        }
    }

    //---------------------------------------------------------------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_login, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        mPlayer.ButtonClick();
        switch (item.getItemId()) {
            case R.id.menu_login_aptest:
                startActivity(new Intent(this, APSettings.class));
                return true;
            case R.id.menu_login_scan:
                startActivity(new Intent(this, ScanSettings.class));
                return true;
            case R.id.menu_login_pt:
                startActivity(new Intent(this, PTSettings.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
