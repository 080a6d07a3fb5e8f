package at.solsavio.connect;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import at.solsavio.R;
import at.solsavio.buildver.ADVerManager;
import at.solsavio.db.DBAdapter;
import at.solsavio.singleton.Common_Local;
import at.solsavio.singleton.Common_PrcLst;
import at.solsavio.singleton.Common_Settings;

import java.util.Timer;
import java.util.TimerTask;

public class Server_DataReceive {

	private final static int ERROR_Time = 1000;
	int iDataLoaded;
	public boolean mRestartService = true;
	public boolean mServiceBound = false;
	TCPClientService mService = null;
	int mKeepAliveCounter = ERROR_Time - 1;
	public boolean bLoadData = false;
	public boolean bLoadDataComplete = true;
    final Activity mContext;
	DBAdapter mDbHelper;
	Object mDataReceiveLock;
	static final String TAG = Server_DataReceive.class.getSimpleName();

	private final static int DataLoad_VERSION = 3;
	private NotificationManager mNotificationManager;

	ProgressBar pbarInitial;
	private TextView txtStatus;
	private Timer timerNoTCP;
	private Toast mToast;
	
	int mRecordCount = 0;
	int mRecordCounter = 0;
	int mPriceListIndex = 0;
	String[] mPriceListIds;
	int mJournalCounter = 0;
	private int numMessages = 0;
	
    public Server_DataReceive(final Activity context) {
		Log.v(TAG, "Common_DataReceive");
		mDataReceiveLock = new Object();
		this.mContext = context;
		mDbHelper = DBAdapter.getDBAdapterInstance(mContext);
		mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

		pbarInitial = (ProgressBar)mContext.findViewById(R.id.login_pb_status);
		txtStatus = (TextView) mContext.findViewById(R.id.login_tx_status);
		mRestartService = true;
		
		try {
			mContext.unregisterReceiver(mReceiver);
		}
		catch (Exception e) {
			Log.e(TAG, "No Filter");
		}

		IntentFilter IFilter = new IntentFilter();
		IFilter.addAction("at.solsavio.clientservice.action.ACTION_RECEIVE");
		IFilter.addAction("at.solsavio.clientservice.action.KEEP_ALIVE_REC");
		IFilter.addAction("at.solsavio.clientservice.action.ACTION_CONNECT");
		IFilter.addAction("at.solsavio.clientservice.action.ACTION_CONNECT_ERROR");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mContext.registerReceiver(mReceiver, IFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(mReceiver, IFilter);
		}
		Log.v(TAG, "Common_DataReceive-Ende ");
    }

    public void Dispose() {
    	Log.d(TAG, "Dispose");
    	mContext.unregisterReceiver(mReceiver);
    	StopService();
    	mRestartService = true;
    	mDbHelper.close();
    }
    
	public void StopApp() {
		StopService();
		mNotificationManager.cancelAll();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(1);
	}

    public void StartService() {
		Log.v(TAG,  "StartService - mRestartService: " + mRestartService);
    	mKeepAliveCounter = Common_Settings.getInstance().getNetTime();
    	Intent intent = new Intent(mContext, TCPClientService.class);
    	if (mRestartService == true) {
    		mRestartService = false;
    		Log.v(TAG,  "==================> STARTE TCP SERVER <==================");
    	}
    	// bindService triggers our ServiceConnection and the callback we pass
    	if (mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE) == true) {
    		mServiceBound = true;
    	}
    	else {
    		mServiceBound = false;
    	}
    	mContext.startService(intent);

    	if (timerNoTCP == null)
    		;
    	else {
    		timerNoTCP.cancel();
    	}
		timerNoTCP = new Timer();
		timerNoTCP.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				TimerNoTCPCheck();
			}
		}, 3000, 1000);
    }
    
    public void StopService() {
		Log.v(TAG,  "==================> STOP TCP SERVER <==================");
    	mKeepAliveCounter = Common_Settings.getInstance().getNetTime();
		if (timerNoTCP == null)
			;
		else
			timerNoTCP.cancel();
		
		try {
    		// Nur beenden, wenn Dienst gebunden Ist !!!
    		
    		if (mServiceBound == true) {
    			mContext.unbindService(mServiceConnection);
    			mServiceBound = false;
    		}
    		
	    	Intent intent = new Intent(mContext, TCPClientService.class);
	    	mContext.stopService(intent);
	    }
		
	    catch (Exception e) {
			Log.e(TAG, "StopService - unregisterReceiver - " + e.getMessage());
		}
		try {
            Intent broadcastIntent = new Intent("at.solsavio.clientservice.action.STOP");
            mContext.sendBroadcast(broadcastIntent);
    		mRestartService = true;
		}
		catch (Exception e) {
            Log.e(TAG, "StopService - ACTION_STOP - " + e.getMessage());
		}
		
		if (mService == null)
			;
		else
			mService.onDestroy();
    }

    final void setLoadStatus(int id) {    	
	txtStatus.setText(mContext.getResources().getText(id)); 	
    }
    
// ##########################################################################
// ##########################################################################  
   public void LoadDataFromServer(final int iDataToDo) {
	   try {
		   Thread.sleep(50);
	   } catch (InterruptedException ie) {
		   Thread.currentThread().interrupt();
	   }
		
		Intent broadcastIntent = new Intent("at.solsavio.clientservice.action.ACTION_SEND");
		
		switch(iDataToDo) {
		case 0:
			mDbHelper.deleteDB("s_Users");
			Common_Local.getInstance().LocalList_Clear();
			Common_PrcLst.getInstance().Clear();
			bLoadDataComplete = false;
			broadcastIntent.putExtra("SEND", "S_USER\u00a73");
			break;
		case 1:
			broadcastIntent.putExtra("SEND", "X_LOCAL");
			break;
		case 2:
			broadcastIntent.putExtra("SEND", "X_LOCALPLACE");
			break;
		case 3:
			broadcastIntent.putExtra("SEND", "X_LOCALPLACEPERS");
			break;
		case 4:
			broadcastIntent.putExtra("SEND", "X_PRICELIST");
			break;
		case 5:
			Log.i(TAG, "X_PRICELIST_OPTION\u00a7" + mPriceListIds[mPriceListIndex] + " --- " + mPriceListIndex);
			broadcastIntent.putExtra("SEND", "X_PRICELIST_OPTION\u00a7" + mPriceListIds[mPriceListIndex]);
			break;
		case 6:
			Log.i(TAG, "X_PRICELIST_GRP\u00a7" + mPriceListIds[mPriceListIndex] + " --- " + mPriceListIndex);
			broadcastIntent.putExtra("SEND", "X_PRICELIST_GRP\u00a7" + mPriceListIds[mPriceListIndex]);
			break;
		case 7:
			Log.i(TAG, "X_PRICELIST_MAT\u00a7" + mPriceListIds[mPriceListIndex] + " --- " + mPriceListIndex);
			broadcastIntent.putExtra("SEND", "X_PRICELIST_MAT\u00a7" + mPriceListIds[mPriceListIndex]);
			break;
		case 8:		// Kassa-Saldo
			broadcastIntent.putExtra("SEND", "CI_KASSAPAY");
			break;
		case 9:		// Kassa-Journal
			broadcastIntent.putExtra("SEND", "CI_JOURNAL");
			break;
		case 10:	// Warengruppen
			broadcastIntent.putExtra("SEND", "CI_MATGRP1");
			break;
		case 11:	// Drucker-Optionen
			broadcastIntent.putExtra("SEND", "CI_OPTION");
			break;
		case 12:	// Suchbaum - NEW
			broadcastIntent.putExtra("SEND", "S_SZ_ADD");
			break;
		case 13:	// Suchbaum für Drucker
			broadcastIntent.putExtra("SEND", "S_SZ_PRTMSG");
			break;
		case 14:	// AddOns in Suchbaum
			broadcastIntent.putExtra("SEND", "S_SZ_SUPPLEMENT");
			break;
		case 15:	// Optionen
			broadcastIntent.putExtra("SEND", "OPTIONS");
			break;
		case 16:	// Ladevorgang beenden
			broadcastIntent.putExtra("SEND", "LOAD_READY");
			break;
		case 98:
			try {
				broadcastIntent.putExtra("SEND", "LOADDATA§Version: " + mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName);
			} catch (Exception ex) {
				Log.e(TAG, "ERR: " + ex.getMessage());
			}
			break;
		case 99:
			try {
				broadcastIntent.putExtra("SEND", "VERSION§Version: " + mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName);
			} catch (Exception ex) {
				Log.e(TAG, "ERR: " + ex.getMessage());
			}
			break;
		case 88888:
			String sData = "KEEPALIVE§" + Common_Settings.getInstance().getMacAddress() + "§";
			broadcastIntent.putExtra("SEND", sData);
			broadcastIntent.putExtra("SEND", "KILLTCP");
			break;
		case 99999:
			broadcastIntent.putExtra("SEND", "KILLTCP");
			break;
		default:
			break;
		}
		mContext.sendBroadcast(broadcastIntent);
	}

    final void setNotifi(String tickerText) {
    	if (tickerText == null)
    		;
    	else {
	    	int Icon = 0;
	    	int flag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
	    	int notifyID = 1;
	    	boolean DisConnected = false;
	        Intent intent = new Intent(mContext, NotificationReceiverActivity.class);
	        PendingIntent pIntent = PendingIntent.getActivity(mContext, 0, intent, flag);
        	if (tickerText.contains("ACHTUNG")) {
        		Icon = android.R.drawable.stat_sys_warning;
        		DisConnected = true;
        	}
        	else
        		Icon = android.R.drawable.stat_notify_sync;
        	        	
        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        		// ab Android 12 keine Benachrichtigung
        	} else if (DisConnected == false) {
	        	// Show a notification    	
	        	Notification noti = ADVerManager.getInstance().notfi(mContext, tickerText, Icon);
	        	mNotificationManager.notify(notifyID, noti);
	        	
        	} else {
        		mNotificationManager.cancelAll();
        	}
    	}
    }
    
    public void setNotifiDebug(String tickerText) {
    	int flag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
    	int notifyID = 1;
        Intent intent = new Intent(mContext, NotificationReceiverActivity.class);
        PendingIntent pIntent = PendingIntent.getActivity(mContext, 0, intent, flag);
        
		int Icon = android.R.drawable.stat_notify_chat;
        // Show a notification    	
	    Notification noti = ADVerManager.getInstance().notfi(mContext, tickerText, Icon);
	    mNotificationManager.notify(notifyID, noti);
    }
    
    final void showMessage(String Beep, String Text) {
		if (mToast == null)
			;
		else
			mToast.cancel();
		
		// Kurze Meldung auf dem Bildschirm
        mToast = Toast.makeText(mContext, Text, Toast.LENGTH_SHORT);
        mToast.show();
        MediaPlayer mp = null;

        if (Beep.equals("BEEP")) {
	        mp = MediaPlayer.create(mContext, R.raw.bad);
	        mp.setOnCompletionListener(MediaPlayer::release);
	        mp.start();
        }
        if (Beep.equals("OK")) {
	        mp = MediaPlayer.create(mContext, R.raw.mat_add);
	        mp.setOnCompletionListener(MediaPlayer::release);
	        mp.start();
        }
    }

    final void applySettings(String Type, String Name, String Value) {
    	
    	String s = Type.toLowerCase();
    	try {
	    	if (s.equals("bool")) {
	    		if (Value.toLowerCase().equals("true"))
	    			Common_Settings.getInstance().setSetting(Name, "", 1);
	    		else
	    			Common_Settings.getInstance().setSetting(Name, "", 0);
	    	}
	    	if (s.equals("int"))
	    		Common_Settings.getInstance().setSetting(Name, "", Integer.parseInt(Value));		
	    	if (s.equals("string"))
	    		Common_Settings.getInstance().setSetting(Name, Value, 0);
    
	    	Common_Settings.getInstance().LoadSettings(Common_Settings.getInstance().getSettingsID());
    	}
    	catch(Exception ex) {
    		Log.e(TAG, ex.getMessage());
    	}
    }

    final void TimerNoTCPCheck() {
		Log.i(TAG,  "Timer - " + mKeepAliveCounter);
		if (mKeepAliveCounter < 0) {
			Log.i(TAG,  "Timer - JETZT _ " + mKeepAliveCounter);
			mRestartService = true;
    		StartService();
		}
		else
		    mKeepAliveCounter--;
    }
 
   private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName className) {
            mServiceBound = false;
        }
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            TCPClientService.MyBinder b = (TCPClientService.MyBinder) service;
            mService = b.getService();
            mServiceBound = true;
        }
    };
    
    private BroadcastReceiver mReceiver = new ServerMessageReceiver(this);
    private AlertDialog mAlert;

    // Data: "CONNECT§host§port" nach dem Verbindungsaufbau, sonst "CONNECT_ERROR§grund"
    final void handleConnectData(String Data) {
    	if (Data != null && Data.startsWith("CONNECT§")) {
    		showMessage("OK", "Verbindung zum Server hergestellt!");
    		if (!bLoadData) {
    			bLoadData = true;
    			LoadDataFromServer(99);
    		}
    		return;
    	}
    	showMessage("BEEP", "Verbindung zum Server NICHT hergestellt!!!");
    	if (mAlert == null || !mAlert.isShowing())
    		mAlert = new AlertDialog.Builder(mContext).setTitle("ACHTUNG")
    				.setMessage("Verbindung zum Server NICHT hergestellt!!!").setPositiveButton("Oki", null).show();
    	mRestartService = true;
    }
}
