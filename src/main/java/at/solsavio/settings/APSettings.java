/*
 * Runs a Wi-Fi access point test screen driven by a one-second timer. Each tick starts two checks.
 * One is a Wi-Fi scan: its results come back through WifiBroadcastReceiver and are merged into
 * mAPs, limited to the connected network's name. The other is a numbered round trip with the app's
 * client service over broadcasts, tallied as sent, received and error counts. IsWifiScanRunning
 * and IsDataRunning keep one of each in flight; the receiver clears them on a reply, and TimerAP
 * clears them after a timeout. setInfo redraws the status text after each reply and list update.
 */
package at.solsavio.settings;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import at.solsavio.R;
import at.solsavio.add.AP_ViewAdapter;
import at.solsavio.buildver.Clock;
import at.solsavio.db.DateDataFormat;
import at.solsavio.define.AP;
import at.solsavio.define.APComparator;
import at.solsavio.singleton.Common_Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

public class APSettings extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {

    static final private String TAG = APSettings.class.getSimpleName();
    static final private int MY_REQUEST_CODE = 123;
    /**
     * Timer delay and period in milliseconds, so TimerAP first runs one second after onStart and
     * then once per second.
     */
    static private final long AP_Time = 1 * 1000;
    private Timer timerAP;
    private TextView txtWifi, txtInfo, txtTip;
    private GridView mGV_APs;
    private AP_ViewAdapter mAdapter;
    private WifiManager wifiManager;
    private Switch swRreassociate;
    /**
     * Network name used to filter scan results; empty until the first successful scan fills it in.
     */
    private String WifiName = "";
    private WifiBroadcastReceiver wifiReceiver;
    /**
     * True while a scan is in flight; TimerAP waits instead of starting another, and
     * WifiScanWaiter counts the skipped ticks.
     */
    private Boolean IsWifiScanRunning = false;
    private int WifiScanWaiter = 0;
    /**
     * myFreq of 0 shows as OFF in setInfo and matches any frequency when marking the connected AP.
     */
    private int myFreq = 0, myLevel = 0;
    private Boolean IsDataRunning = false;
    /**
     * dataTest is the sequence number echoed by the service; dataSend and dataRec are display
     * counters kept near 0–99 by TimerAP.
     */
    private int dataSend = 0, dataRec = 0, dataErr = 0, DataWaiter = 0, dataTest = 0;
    private String Tip;

    private ArrayList<AP> mAPs;

    public APSettings() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Common_Settings.getInstance().setScreen(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.apsettings);

        final ActionBar mActionBar = getSupportActionBar();
        if (mActionBar == null) {
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.menu_login_aptest);
        }
        swRreassociate = (Switch) findViewById(R.id.aps_reassociate);
        txtWifi = (TextView) findViewById(R.id.aps_wifi_info);
        txtInfo = (TextView) findViewById(R.id.aps_info);
        txtTip = (TextView) findViewById(R.id.aps_info_tip);

        // The saved state is applied before the listener is attached, so this initial setChecked
        // does not trigger a save in onCheckedChanged.
        swRreassociate.setChecked(Common_Settings.getInstance().getWIFIRreassociate());
        swRreassociate.setOnCheckedChangeListener(this);

        //APList
        mGV_APs = (GridView) findViewById(R.id.aps_gv_aps);
        mAPs = new ArrayList<AP>();

        //Wifi
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The same receiver object is registered for two actions, scan results and service
        // replies; onReceive tells them apart by action.
        wifiReceiver = new WifiBroadcastReceiver();
        registerReceiver(wifiReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            // The reply comes from the app's own TCP service, so the receiver is not exported.
            registerReceiver(wifiReceiver, new IntentFilter("at.solsavio.clientservice.action.ACTION_RECEIVE"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wifiReceiver, new IntentFilter("at.solsavio.clientservice.action.ACTION_RECEIVE"));
        }

        mGV_APs.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // Fills the status text before any scan, with myFreq still 0, so it shows OFF and zero
        // counters.
        setInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Scanning runs only from onStart on; the first tick comes AP_Time after this call.
        TimerStart();
    }

    @Override
    protected void onStop() {
        Log.d(TAG, "onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy");
        // The timer is cancelled before the receiver is unregistered.
        TimerStop();
        unregisterReceiver(wifiReceiver);

        super.onDestroy();
    }


    /**
     * Event Handling for Individual menu item selected
     * Identify single menu item by it's id
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Persists the switch state at once, so it survives leaving the screen.
        Common_Settings.getInstance().setWIFIRreassociate(swRreassociate.isChecked());
        Common_Settings.getInstance().SaveSettings();
    }

    private void TimerStart() {
        // Cancels any timer from an earlier onStart so only one fixed-rate schedule drives
        // TimerAP.
        TimerStop();
        timerAP = new Timer();
        timerAP.scheduleAtFixedRate(new ScanTimerTask(this), AP_Time, AP_Time);
    }

    private void TimerStop() {
        if (timerAP == null) return;
        timerAP.cancel();
    }

    /**
     * Called from the Timer thread once per second. If a scan is still pending, each tick raises
     * WifiScanWaiter; on the 11th such tick the flag is cleared, so the 12th tick starts a new
     * scan. The data round trip uses the same rule with DataWaiter.
     */
    final void TimerAP() {
        if (!IsWifiScanRunning) {
            WifiScanWaiter = 0;
            IsWifiScanRunning = true;
            askAndStartScanWifi();
        } else {
            WifiScanWaiter++;
            if (WifiScanWaiter > 10) {
                IsWifiScanRunning = false;
            }
        }
        if (!IsDataRunning) {
            DataWaiter = 0;
            IsDataRunning = true;
            // Sent and received counts are reduced by 100 once they pass 99, e.g. 100 becomes 0
            // and SendData then raises the sent count to 1.
            if (dataSend > 99) dataSend = dataSend - 100;
            if (dataRec > 99) dataRec = dataRec - 100;
            SendData();
        } else {
            DataWaiter++;
            if (DataWaiter > 10) {
                IsDataRunning = false;
            }
        }
    }

    private void askAndStartScanWifi() {
        // Only coarse location is checked; if it is missing, the scan waits for
        // onRequestPermissionsResult.
        int hasAFLPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (hasAFLPermission != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "Requesting Permissions");
            String[] wifi_permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE};
            ActivityCompat.requestPermissions(this, wifi_permissions, MY_REQUEST_CODE);
        } else {
            Log.d(TAG, "Permissions Already Granted");
            doStartScanWifi();
        }
    }

    private void doStartScanWifi() {
        // Results arrive later as SCAN_RESULTS_AVAILABLE_ACTION in WifiBroadcastReceiver, which
        // clears IsWifiScanRunning.
        wifiManager.startScan();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult");
        switch (requestCode) {
            case MY_REQUEST_CODE:
                // Only the first requested permission, coarse location, decides whether the scan
                // starts.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d(TAG, "Permission Granted: " + permissions[0]);
                    doStartScanWifi();
                } else {
                    Log.d(TAG, "Permission Denied: " + (permissions.length > 0 ? permissions[0] : ""));
                }
            default:
                break;
        }
    }

    /**
     * Runs after every successful scan. It adds a placeholder entry with a GPS hint when the list
     * is empty, for example when no result matched WifiName. The adapter is created once over
     * mAPs; later calls only notify it, because the same list object is changed in place.
     */
    private void showNetworks() {
        // With nothing listed, a placeholder entry carries the hint text; it stays in mAPs until a
        // real AP is listed, so later calls do not add it again.
        if (mAPs.size() == 0) {
            Tip = "Info: GPS muss aktiv sein";

            final AP nAP = new AP();
            nAP.IsConnect = false;
            nAP.FrequencyProb = false;
            nAP.BSSID = "No AccessPoints [ IS GPS ON ]";
            nAP.Level = 0;
            nAP.Frequency = 0;
            mAPs.add(nAP);
        }
        if (mAdapter == null) {
            mAdapter = new AP_ViewAdapter(this, mAPs);
            mGV_APs.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        setInfo();
    }

    /**
     * Raises dataTest before sending. For example, 0 becomes 1 and the payload is "AD-TEST-AD§1§";
     * the reply is then compared with "1".
     */
    private void SendData() {
        dataSend++;
        dataTest++;
        // Wraps the sequence number back to 0 after it passes 1000000.
        if (dataTest > 1000000) dataTest = 0;
        final Intent intent = new Intent("at.solsavio.clientservice.action.ACTION_SEND");
        intent.putExtra("SEND", "AD-TEST-AD" + "§" + Integer.toString(dataTest) + "§");
        sendBroadcast(intent);
    }

    /**
     * Handles both registered actions. Service replies update the data counters and return early.
     * Scan results rebuild mAPs and always clear IsWifiScanRunning at the end.
     */
    class WifiBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive() " + intent.toString());
            if (intent.getAction().equals("at.solsavio.clientservice.action.ACTION_RECEIVE")) {
                dataRec++;
                Bundle data = intent.getExtras();
                if (data != null) {
                    String Data = data.getString("SERVER", "");
                    // A reply equal to the current sequence number counts as correct; any other
                    // value, or a reply without extras, counts as an error.
                    if (Data.equals(Integer.toString(dataTest)))
                        ;// TestModus
                    else
                        dataErr++;
                } else {
                    dataErr++;
                }
                // dataTest also advances on each reply, so one round trip moves it by two: 1 is
                // sent, and the next send uses 3.
                dataTest++;
                // Frees TimerAP to send the next request on its following tick.
                IsDataRunning = false;
                setInfo();
                return;
            }
            boolean success = intent.getBooleanExtra(
                    WifiManager.EXTRA_RESULTS_UPDATED, false);
            // When the scan did not produce new results, the list is left unchanged and only the
            // in-flight flag is cleared.
            if (success) {
                Log.d(TAG, "Scan OK");

                final WifiInfo infowifi = wifiManager.getConnectionInfo();
                final String myBSSID = infowifi.getBSSID();
                myLevel = infowifi.getRssi();
                myFreq = 0;
                myFreq = infowifi.getFrequency();

                // getSSID wraps UTF-8 names in quotes; the name is taken once it is known and used
                // as the filter for the whole lifetime of the screen.
                if (WifiName.equals("") || WifiName.equals("<unknown ssid>")) WifiName = infowifi.getSSID().replace("\"", "");

                // Update Status aller Listenelemente
                for (final AP ap : mAPs) {
                    // Entries with the connected BSSID stay visible and marked connected. Every
                    // other entry is reset, and only a match in this scan below makes it visible
                    // again.
                    if (ap.BSSID.equals(myBSSID) && (ap.Frequency == myFreq || myFreq == 0)) {
                        ap.IsVisible = true;
                        ap.IsConnect = true;
                        continue;
                    }
                    ap.Level = 0;
                    ap.IsVisible = false;
                    ap.IsConnect = false;
                }

                List<ScanResult> scanResults = wifiManager.getScanResults();
                Log.d(TAG, "Scan Result [BroadcastReceiver]: " + Integer.toString(scanResults.size()));

                // Update Liste
                for (int i = 0; i < scanResults.size(); i++) {

                    // Results from other network names are ignored, so the list shows only access
                    // points of the network this screen connected to.
                    if (!scanResults.get(i).SSID.equals(WifiName)) continue;

                    boolean CreateNew = true;
                    for (final AP ap : mAPs) {
                        if (!ap.BSSID.equals(scanResults.get(i).BSSID)) continue;
                        // An entry is identified by BSSID and frequency together, so one BSSID on
                        // two bands gives two entries.
                        if (ap.Frequency != scanResults.get(i).frequency) continue;

                        ap.Frequency = scanResults.get(i).frequency;
                        // Keeps the previous level in LevelLast so the new reading can be compared
                        // with the last one.
                        ap.LevelLast = ap.Level;
                        ap.Level = scanResults.get(i).level;
                        ap.IsVisible = true;
                        CreateNew = false;
                    }
                    if (!CreateNew) continue;

                    final AP nAP = new AP();
                    nAP.BSSID = scanResults.get(i).BSSID;
                    nAP.SSID = scanResults.get(i).SSID;
                    nAP.Frequency = scanResults.get(i).frequency;
                    nAP.LevelLast = 0;
                    nAP.Level = scanResults.get(i).level;
                    nAP.IsVisible = true;
                    if (scanResults.get(i).BSSID.equals(myBSSID)) {
                        nAP.IsConnect = true;
                    } else {
                        nAP.IsConnect = false;
                    }
                    // The first real entry replaces the placeholder added by showNetworks.
                    if (mAPs.size() == 1 && mAPs.get(0).BSSID.equals("No AccessPoints [ IS GPS ON ]")) mAPs.clear();
                    mAPs.add(nAP);
                    Collections.sort(mAPs, new APComparator());
                }

                // The same-frequency hint below overrides the no-APs hint; showNetworks may still
                // replace both with the GPS hint.
                Tip = "";
                if (scanResults.size() == 0) {
                    Tip = "Info: keine APs gefunden";
                }
                for (final AP ap : mAPs) {
                    ap.FrequencyProb = false;
                }
                // Compares every pair of visible entries with different BSSIDs; two on the same
                // frequency are both flagged, e.g. two entries on 2412 MHz.
                for (final AP ap1 : mAPs) {
                    for (final AP ap2 : mAPs) {
                        if (ap1.BSSID.equals(ap2.BSSID)) continue;
                        if (!ap1.IsVisible) continue;
                        if (!ap2.IsVisible) continue;
                        if (ap1.Frequency == ap2.Frequency) {
                            ap1.FrequencyProb = true;
                            ap2.FrequencyProb = true;
                            Tip = "Info: APs mit gleicher Frequenz";
                        }
                    }
                }

                showNetworks();
            } else {
                Log.d(TAG, "Scan not OK");
            }
            IsWifiScanRunning = false;
        }
    }

    private void setInfo() {
        String info = "Freq.Info: ";
        if (myFreq != 0) {
            info = info + "ON";
        } else {
            info = info + "OFF";
        }
        // Shows the connection's signal level and the channel that AP.getChannel returns for
        // myFreq.
        info = info + "\n [" + Integer.toString(myLevel) + "/" + AP.getChannel(myFreq) + "]";
        txtWifi.setText(info);

        info = "IP: " + Common_Settings.getInstance().IPAdresse();
        info = info + "  -  " + DateDataFormat.getTimeFormatted(Clock.getInstance().getNowTimeFormattedLong());
        info = info + "\n";
        // Shows the sent, received and error counts of the data round trip.
        info = info + "Data:" + "[S:" + Integer.toString(dataSend) + "/R:" + Integer.toString(dataRec) + "/E:" + Integer.toString(dataErr) + "]";
        txtInfo.setText(info);
        txtTip.setText(Tip);
    }

}
