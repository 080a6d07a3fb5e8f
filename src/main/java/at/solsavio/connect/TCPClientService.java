package at.solsavio.connect;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import at.solsavio.singleton.Common_Settings;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Haelt die TCP-Verbindung zum Server (Common_Settings IPAdr:Port). Gesendet wird ueber die
 * Broadcasts ACTION_SEND/KEEP_ALIVE_SEND/STOP (TCPClientServiceReceiver), empfangene Zeilen gehen
 * als ACTION_RECEIVE bzw. KEEP_ALIVE_REC mit dem Extra DATA hinaus.
 */
public class TCPClientService extends Service {
    static final String TAG = TCPClientService.class.getSimpleName();
    public static final String DATA = "SERVER";
    static final String ACTION = "at.solsavio.clientservice.action.";

    static String HOST = "";
    static String PORT = null;

    TCPConnection mConnection = null;
    boolean mStopRequested = false;

    private final IBinder mBinder = new MyBinder();
    private TCPClientServiceReceiver mReceiver;
    private Timer mKeepAliveTimer;

    public class MyBinder extends Binder {
        public TCPClientService getService() {
            return TCPClientService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");
        mReceiver = new TCPClientServiceReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION + "ACTION_SEND");
        filter.addAction(ACTION + "STOP");
        filter.addAction(ACTION + "KEEP_ALIVE_SEND");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");
        mStopRequested = false;
        checkConnection();
        if (mKeepAliveTimer == null) {
            long period = Math.max(1, Common_Settings.getInstance().getNetTime()) * 1000L;
            mKeepAliveTimer = new Timer();
            mKeepAliveTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    sendBroadcast(new Intent(ACTION + "KEEP_ALIVE_SEND").setPackage(getPackageName()));
                }
            }, period, period);
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        stop();
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception ex) {
            Log.e(TAG, "onDestroy - " + ex.getMessage());
        }
        super.onDestroy();
    }

    //---------------------------------------------------------------------------------
    // neue Verbindung, wenn keine da ist, die alte beendet wurde oder Server/Port geaendert sind
    void checkConnection() {
        if (mConnection == null || mConnection.isClosed()
                || !HOST.equals(Common_Settings.getInstance().getIPAdr())
                || !Objects.equals(PORT, Common_Settings.getInstance().getPort())) {
            restartConnection();
        }
    }

    void reconnect() {
        Log.i(TAG, "reconnect");
        if (mConnection == null || mConnection.isClosed()) {
            restartConnection();
        }
    }

    void restartConnection() {
        if (mConnection != null) {
            mConnection.abort();
        }
        HOST = Common_Settings.getInstance().getIPAdr();
        PORT = Common_Settings.getInstance().getPort();
        Log.i(TAG, "restartConnection " + HOST + ":" + PORT);
        mConnection = new TCPConnection(this, HOST, PORT);
    }

    void stop() {
        if (mKeepAliveTimer != null) {
            mKeepAliveTimer.cancel();
            mKeepAliveTimer = null;
        }
        if (mConnection != null) {
            mConnection.abort();
            mConnection = null;
        }
        stopSelf();
    }

    void broadcast(String action, String data) {
        Intent intent = new Intent(ACTION + action);
        intent.setPackage(getPackageName());
        intent.putExtra(DATA, data);
        sendBroadcast(intent);
    }
}
