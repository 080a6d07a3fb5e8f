/*
 * Runs the client side of the server link through TCPClientService: it binds and starts that
 * service, watches it with a one-second timer, and trades text messages with it through
 * broadcasts. Requests go out as ACTION_SEND broadcasts whose SEND extra is chosen by a numeric
 * step in LoadDataFromServer. Replies arrive in a broadcast receiver that sorts each data string
 * by its prefix, fills settings and local data, moves the progress bar and often requests the next
 * step. iErrorCounter is the state that receiver shares with the timer: received messages and
 * keep-alives refill it, each tick counts it down, and once it falls below zero StartService
 * rebinds and restarts the service. The constructor looks up the status views, so the activity's
 * layout must already be set, and Dispose or StopApp end the session.
 */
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
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

public class Server_DataReceive {

	/**
	 * Only seeds iErrorCounter until the first StartService, which overwrites it from the network
	 * time setting.
	 */
	private final static int ERROR_Time = 1000;
	int iDataLoaded;
	public boolean mRestartService = true;
	public boolean mServiceBound = false;
	TCPClientService mService = null;
	/**
	 * Countdown in one-second timer ticks until the service is restarted; StartService,
	 * StopService and received messages refill it from getNetTime(), and TimerNoTCPCheck
	 * decrements it.
	 */
	int iErrorCounter = ERROR_Time - 1;
	public boolean bLoadData = false;
	/**
	 * Starts true; step 0 of LoadDataFromServer and LOAD_START_SZ clear it, while the zero-count
	 * branches and LOAD_READY set it again.
	 */
	public boolean bLoadDataComplete = true;
    final Activity mContext;
	DBAdapter mDBAdapter;
	Object recLock;
	static final String TAG = Server_DataReceive.class.getSimpleName();

	private final static int DataLoad_VERSION = 3;
	private NotificationManager mNotificationManager;

	ProgressBar pbStatusBar;
	private TextView txtStatus;
	private Timer timerNoTCP;
	private Toast mToast;
	
	/**
	 * iData is the progress value used by LOAD_STATUS, and iDataCounter is the running record
	 * count shown in the notification; the <END> record resets iDataCounter to zero.
	 */
	int iData = 0;
	int iDataCounter = 0;
	int iPrcLst = 0;
	/**
	 * Price list names and the selected index are both set by a LOAD_STARTPRC message; steps 5 to
	 * 7 read sPrcLsts[iPrcLst], so they need that message first or the array is still null.
	 */
	String[] sPrcLsts;
	int mRecordCount = 0;
	int mRecordCounter = 0;
	int mJournalCounter = 0;
	private int numMessages = 0;
	
    public Server_DataReceive(final Activity context) {
		Log.v(TAG, "Common_DataReceive");
		recLock = new Object();
		this.mContext = context;
		mDBAdapter = DBAdapter.getDBAdapterInstance(mContext);
		mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

		pbStatusBar = (ProgressBar)mContext.findViewById(R.id.login_pb_status);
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
		// From API 33 the export flag can be passed, and RECEIVER_NOT_EXPORTED limits the receiver
		// to broadcasts sent within this app; older versions use the plain overload.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mContext.registerReceiver(mReceiver, IFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(mReceiver, IFilter);
		}
		Log.v(TAG, "Common_DataReceive-Ende ");
    }

    /**
     * unregisterReceiver throws if the receiver is no longer registered, so Dispose must run only
     * once per instance; the database adapter is closed last, after the service is stopped.
     */
    public void Dispose() {
    	Log.d(TAG, "Dispose");
    	mContext.unregisterReceiver(mReceiver);
    	StopService();
    	mRestartService = true;
    	mDBAdapter.close();
    }
    
	/**
	 * Stops the service and clears all notifications first, because killProcess on the own pid
	 * ends this process at once.
	 */
	public void StopApp() {
		StopService();
		mNotificationManager.cancelAll();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(1);
	}

    /**
     * Resets the countdown, binds with BIND_AUTO_CREATE and also starts the service, so it stays a
     * started service apart from the binding; mServiceBound records whether bindService accepted,
     * and StopService uses it to decide whether to unbind.
     */
    public synchronized void StartService() {
		Log.v(TAG,  "StartService - mRestartService: " + mRestartService);
    	iErrorCounter = Common_Settings.getInstance().getNetTime();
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

    	// Any earlier timer is cancelled so only one watchdog ticks; when TimerNoTCPCheck calls
    	// this, it cancels the timer that is running that very check, which still lets the current
    	// run finish.
    	if (timerNoTCP == null)
    		;
    	else {
    		timerNoTCP.cancel();
    	}
		timerNoTCP = new Timer();
		// The first tick comes after 3000 ms, then one per second. With a network time of 10,
		// ticks one to eleven count the counter from 10 down to -1, and tick twelve, 14 s after
		// the start, sees -1 and restarts the service unless a message refilled the counter.
		timerNoTCP.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				TimerNoTCPCheck();
			}
		}, 3000, 1000);
    }
    
    /**
     * Cancels the watchdog and nulls its reference, unbinds only when bound, stops the service,
     * then broadcasts STOP and marks a restart; a failure while unbinding or stopping is caught
     * and logged, so the STOP broadcast is still sent.
     */
    public synchronized void StopService() {
		Log.v(TAG,  "==================> STOP TCP SERVER <==================");
    	iErrorCounter = Common_Settings.getInstance().getNetTime();
		if (timerNoTCP == null)
			;
		else
			timerNoTCP.cancel();
		timerNoTCP = null;   // a check that the timer is running already starts nothing again
		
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
			mService = null;
    }

    /**
     * Sets the given string resource on the status text view; as a view call it belongs on the UI
     * thread.
     */
    final void SetLoading(int id) {    	
	txtStatus.setText(mContext.getResources().getText(id)); 	
    }
    
// ##########################################################################
// ##########################################################################  
   public void LoadDataFromServer(final int iDataToDo) {
	   // Pauses the calling thread for 50 ms before every request; if interrupted, the interrupt
	   // flag is restored and the request is still sent.
	   try {
		   Thread.sleep(50);
	   } catch (InterruptedException ie) {
		   Thread.currentThread().interrupt();
	   }
		
		Intent broadcastIntent = new Intent("at.solsavio.clientservice.action.ACTION_SEND");
		
		// The step number picks the SEND text, and replies chain the steps: for example,
		// LOAD_START_SZ with a positive count sends step 0, and LOAD_START_CI sends step 8.
		switch(iDataToDo) {
		// Step 0 starts a reload from scratch: the user table, local lists and price lists are
		// emptied and the load is marked incomplete before the users are requested.
		case 0:
			mDBAdapter.deleteDB("s_Users");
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
		// Steps 5 to 7 append the selected price list name after a § separator; with sPrcLsts
		// {"A","B"} and iPrcLst 1, step 6 sends "X_PRICELIST_GRP§B".
		case 5:
			Log.i(TAG, "X_PRICELIST_OPTION\u00a7" + sPrcLsts[iPrcLst] + " --- " + iPrcLst);
			broadcastIntent.putExtra("SEND", "X_PRICELIST_OPTION\u00a7" + sPrcLsts[iPrcLst]);
			break;
		case 6:
			Log.i(TAG, "X_PRICELIST_GRP\u00a7" + sPrcLsts[iPrcLst] + " --- " + iPrcLst);
			broadcastIntent.putExtra("SEND", "X_PRICELIST_GRP\u00a7" + sPrcLsts[iPrcLst]);
			break;
		case 7:
			Log.i(TAG, "X_PRICELIST_MAT\u00a7" + sPrcLsts[iPrcLst] + " --- " + iPrcLst);
			broadcastIntent.putExtra("SEND", "X_PRICELIST_MAT\u00a7" + sPrcLsts[iPrcLst]);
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
		// Steps 98 and 99 append the app's versionName; if the package lookup fails, the error is
		// logged and the broadcast still goes out without a SEND extra.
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
		// Sends a keep-alive that carries the MAC address from settings between § separators.
		case 88888:
			String sData = "KEEPALIVE§" + Common_Settings.getInstance().getMacAddress() + "§";
			broadcastIntent.putExtra("SEND", sData);
			break;
		case 99999:
			broadcastIntent.putExtra("SEND", "KILLTCP");
			break;
		// Unknown steps fall through and still broadcast ACTION_SEND, just without SEND data.
		default:
			break;
		}
		mContext.sendBroadcast(broadcastIntent);
	}

    /**
     * Ignores null text. Text containing "ACHTUNG" selects the warning icon and cancels every
     * notification instead of posting; other text posts or replaces notification id 1 with the
     * sync icon.
     */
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
        	        	
        	// Build.VERSION_CODES.S is API 31; from there on, this method shows nothing at all.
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
    
    /**
     * Unlike setNotifi, this posts notification id 1 with the chat icon on every API level,
     * replacing whatever setNotifi showed.
     */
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
    
    /**
     * Beep selects the sound: "BEEP" plays the error clip, "OK" the confirm clip, and anything
     * else, such as "NULL", plays none; Beep must not be null. A previous toast is cancelled
     * first, so messages replace each other instead of queueing.
     */
    final void setToast(String Beep, String Text) {
		if (mToast == null)
			;
		else
			mToast.cancel();
		
		// Kurze Meldung auf dem Bildschirm
        mToast = Toast.makeText(mContext, Text, Toast.LENGTH_SHORT);
        mToast.show();
        MediaPlayer mp = null;

        // The empty while loop spins on the calling thread until the clip ends, so the caller is
        // blocked for the clip's full length before the player is reset and released.
        if (Beep.equals("BEEP")) {
	        mp = MediaPlayer.create(mContext, R.raw.bad);
	        mp.start();
	        while(mp.isPlaying()) ;
	        mp.reset();
	        mp.release();
        }
        if (Beep.equals("OK")) {
	        mp = MediaPlayer.create(mContext, R.raw.mat_add);
	        mp.start();
	        while(mp.isPlaying()) ;
	        mp.reset();
	        mp.release();
        }
    }

    /**
     * Type is matched case-insensitively: bool stores 1 or 0 as the number, int stores the parsed
     * value, and string stores the text with 0. For example, ("Bool","Sound","TRUE") calls
     * setSetting("Sound","",1). Settings are then reloaded for the current settings id; a bad int
     * throws, is logged and skips the reload, while an unknown type stores nothing but still
     * reloads.
     */
    final void setSettings(String Type, String Name, String Value) {
    	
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

    /**
     * Runs on the Timer thread and is synchronized with StartService and StopService, so a tick
     * never interleaves with them. While the counter is zero or more it only counts down; below
     * zero it flags a restart and calls StartService, which refills the counter and replaces this
     * timer.
     */
    final synchronized void TimerNoTCPCheck() {
		if (timerNoTCP == null) return;   // stopped: the link stays down
		Log.i(TAG,  "Timer - " + iErrorCounter);
		if (iErrorCounter < 0) {
			Log.i(TAG,  "Timer - JETZT _ " + iErrorCounter);
			mRestartService = true;
    		StartService();
		}
		else
		    iErrorCounter--;
    }
 
   /**
    * onServiceConnected casts the binder to TCPClientService.MyBinder, so the bound service must
    * return that type; the service reference stays in mService until StopService clears it.
    */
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
    
    private ReentrantLock lock = new ReentrantLock(); 
    /**
     * The DATA string goes through a list of independent prefix tests rather than an else chain,
     * so each block whose test matches handles it; only the bare "AUTOLOAD§" returns early.
     */
    BroadcastReceiver mDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        	String sData = intent.getStringExtra(TCPClientService.DATA);
        	// A missing extra becomes an empty string, so the later null checks always pass, and
        	// newlines are removed before any split.
        	if (sData == null) sData = "";
        	else sData = sData.replace("\n", "");
        	switch (intent.getAction()) {
        	case "at.solsavio.clientservice.action.KEEP_ALIVE_REC":
            	// A keep-alive grants two more ticks than an ordinary message before the watchdog
            	// restarts the service.
            	iErrorCounter = Common_Settings.getInstance().getNetTime() + 2;
        		break;
            case "at.solsavio.clientservice.action.ACTION_RECEIVE":
            	iErrorCounter = Common_Settings.getInstance().getNetTime();

        		// LOAD messages are colon separated, e.g. "LOAD_START_SZ:120", and each one bumps
        		// the message count in the notification text; LOAD_START_SZ and LOAD_START_CI need
        		// a numeric second field, or parsing throws out of onReceive.
        		if (sData != null && sData.startsWith("LOAD"))
            	  	{
            	  	String[] sMsg = sData.split(":");
            		setNotifi("Datenempfang (" + ++numMessages + ") ");

                	// With a count of 120, the progress bar gets maximum 120 and step 0 requests
                	// the users; with 0, the load is marked complete and step 15 asks only for the
                	// options.
                	if (sMsg[0].equals("LOAD_START_SZ")) {
                		Common_Settings.getInstance().SystemSettings_Clear();
                		bLoadDataComplete = false;
                		setNotifi("Ladevorgang gestartet [SZ]...");
                		int i = Integer.parseInt(sMsg[1]);
                		SetLoading(R.string.init_data_sz);
            			pbStatusBar.setProgress(1);
                		if (i > 0) {
                			pbStatusBar.setMax(i);
                			LoadDataFromServer(0);
                		}
                		else {
	                		bLoadDataComplete = true;
	                		LoadDataFromServer(15);
                		}
                	}

                	else if (sMsg[0].equals("LOAD_START_CI")) {
                		// Setting bLoadData here also stops handleConnectData from requesting the
                		// version on a later connect. A positive count continues with step 8; zero
                		// marks the load complete and starts over with step 0.
                		setNotifi("Ladevorgang gestartet [CI]...");
                		sData = "";
                		bLoadData = true;
                		int i = Integer.parseInt(sMsg[1]);
                		if (i > 0) {
                			SetLoading(R.string.init_data_ci);
                			pbStatusBar.setProgress(1);
                			pbStatusBar.setMax(1);
                			pbStatusBar.setMax(i);
                			LoadDataFromServer(8);
                		}
                		else {
	                		bLoadDataComplete = true;
	                		SetLoading(R.string.starte);
	                		LoadDataFromServer(0);
                		}
                	}
                	
                	else if (sMsg[0].equals("LOAD_READY")) {
                		// Marks the load finished, then sends step 0, which itself clears
                		// bLoadDataComplete and empties the user data before requesting the users
                		// again.
                		bLoadDataComplete = true;
                		setNotifi("Ladevorgang BEENDET");
                		LoadDataFromServer(0);
                	}
                	
                	else if (sMsg[0].equals("LOAD_STATUS")) {
                		try {
                			Log.i(TAG, "LOAD_STATUS: " + iData);
                			SetLoading(R.string.init_data);
                			// Post-increment means the first LOAD_STATUS sets progress 0, the next
                			// one 1, and so on; nothing in this class resets iData.
                			pbStatusBar.setProgress(iData++);
						} catch (Exception e) {
							Log.e(TAG, "Status: " + e.getMessage());
						}
                	}

                	else if (sMsg[0].equals("LOAD_STARTPRC")) {
                		// "LOAD_STARTPRC:A#B#C:1" gives sPrcLsts {"A","B","C"} and iPrcLst 1, and
                		// step 6 then requests "X_PRICELIST_GRP§B".
                		sPrcLsts = sMsg[1].split("#");
                		iPrcLst = Integer.parseInt(sMsg[2]);
                		setNotifi("Ladevorgang gestartet [PSLIST]...");
                		LoadDataFromServer(6);
                	}
                	
            	}
        		
        		if (sData != null && sData.startsWith("DATA"))
        	  	{
        	  	String[] sMsg = sData.split(":");
        	  	
        	  	// Needs a second colon-separated field, or indexing throws; a second field
        	  	// starting with <END> ends the stream, resetting the record counter and showing
        	  	// the finish toasts and notification.
        	  	if (sMsg[1].startsWith("<END>")) {
        	  		// Ende
        	  		iDataCounter = 0;
        	  		setToast("NULL", "FERTIG mit Laden!");
        	  		setNotifi("Ladevorgang beendet");
        	  		setToast("NULL", "Ladevorgang beendet...");
        	  	}
        	  	else {
        			// Otherwise the status update is posted to the UI thread; the runnable looks
        			// up its own view fields when it is created, hiding the class fields of the
        			// same names.
        			mContext.runOnUiThread(new Runnable() {
	    			  TextView txtStatus = (TextView) mContext.findViewById(R.id.login_tx_status);
	    			  ProgressBar pbStatusBar = (ProgressBar)mContext.findViewById(R.id.login_pb_status);
	    			 
	            	  public void run() {
	  					txtStatus.setText("Empfangsstatus..."); 	
	  					// The progress value is fixed: 0.777777 × 100 truncates to 77, and minus
	  					// 10 gives 67 on every record.
	  					float f = (float)0.777777 * 100;
	  					int i = (int)f - 10;
	  					pbStatusBar.setProgress(i);
	  					setNotifi("[" + i + "]Ladevorgang gestartet [" + iDataCounter + " von " + Common_Settings.getInstance().getDataMax() + "]...");
	  					Log.i(TAG, "IT-» " + iDataCounter++);
	  				} 
            		});
        	  	}
        	  	
        	  	if (sMsg[0].equals("Benutzer")) {
        			mDBAdapter.setUserSingleList(sMsg[2].toString());
        		}
        		
        		if (sMsg[0].equals("CI_Kassapay")) {
        			setNotifi("Kassa-zahlungsmittel...");
        			Common_Local.setKassaPayList(sData);
        		}
        		if (sMsg[0].equals("CI_Kassajrn")) {
        			setNotifi("Kassa-Journal...");
        			Common_Local.getInstance().setKassaJrnList(sData);
        		}
        		if (sMsg[0].equals("CI_Matgrp1")) {
        			setNotifi("Kassa-Warengruppen...");
        			Common_Local.setKassaMatGrp1List(sData);
        		}
        		if (sMsg[0].equals("CI_Option")) {
        			setNotifi("Optionen...");
        			Common_Local.setKassaOptionList(sData);
        		}
        		
        		if (sMsg[0].equals("S_SZ")) {
        			mDBAdapter.setSZ_SingleList(sMsg[2], sMsg[3]);
        		}

        		if (sMsg[0].equals("X_PMS")) {
        			mDBAdapter.setPMS_SingleList(sMsg[2].toString());
        		}
        		
        		if (sMsg[0].equals("X_Item")) {
        			mDBAdapter.setItems_SingleList(sMsg[2].toString());
        		}

        		if (sMsg[0].equals("X_Local")) {
        			mDBAdapter.setLocal_SingleList(sMsg[2].toString());
        		}
        		if (sMsg[0].equals("X_Customer")) {
        			mDBAdapter.setXCustomer_SingleList(sMsg[2].toString());
        		}
        	  	}
        		
        		if (sData != null && (sData.startsWith("VER_")))
          	  	{
	        	// Limit 4 keeps any further colons in the last part, so "VER_X:SZ:SZ-0.2.0
	        	// b:HEAD:UPD" splits into "VER_X", "SZ", "SZ-0.2.0 b" and "HEAD:UPD"; parts 2 and
	        	// 3 need at least five characters for the substrings below, or the call throws.
	        	String[] sMsg = sData.split(":", 4);
	        	if (sMsg.length == 4) {
	        		String sLocal = sMsg[2].substring(0,  5);
	        		String sServer = sMsg[3].substring(0,  5);
	        		String sServerPort = Common_Settings.getInstance().getServerPort();
	        		String sVersion = "";
	        		
	        		setToast("NULL", "Überprüfe Version");
		        	// SZ expects 0.2.0 on the first server port and CI expects 2.2.0 on the
		        	// second; any other kind keeps an empty version and the first port.
		        	if (sMsg[1].equals("SZ")) {
		        		sVersion = "0.2.0";
		        		sServerPort = Common_Settings.getInstance().getServerPort();
				        }
		        	else if (sMsg[1].equals("CI")) {
		        		sVersion = "2.2.0";
		        		sServerPort = Common_Settings.getInstance().getServerPort2();
		        	}
				    
		        	// The version counts as compatible only if part 2, uppercased, contains
		        	// kind-version (e.g. "SZ-0.2.0"), part 3 is exactly "HEAD:UPD" and the chosen
		        	// port is 11100 or 11200; otherwise a dialog quotes the first five characters
		        	// of parts 3 and 2.
		        	if (sMsg[2].toUpperCase().contains(sMsg[1] + "-" + sVersion) && 
		        		sMsg[3].equals("HEAD:UPD") &&
		        		(sServerPort.equals("11100") || sServerPort.equals("11200") ))
       
		        	{	        		
		        		// kompatible Version von Server
		        		try {
		        			switch (sMsg[1].toUpperCase()) {
							case "SZ":
								SetLoading(R.string.init_version_check);
								break;
							case "CI":
								break;
							default:
								break;
		        			}
		        		} catch (Exception e) {
		        			Log.e(TAG, "VER-Error: " + e.getMessage());
		        		}
	  					Log.i(TAG, "VER » " + sMsg[2] + " - " + sMsg[3]);
		        	}
		        	else
	        		{
		        		// Client muss aktualisiert werden!
	        			try {
		        			switch (sMsg[1].toUpperCase()) {
							case "SZ":
								Common_Settings.AlertDialogTGive(mContext, "NEW VER", "Neue Version (" + sServer
					                		+ ") verfuegbar! Akt.: Version v. " + sLocal, "OK");
								break;
							case "CI":
				                Common_Settings.AlertDialogTGive(mContext, "NEW VER", "Neue Version (" + sServer
					                		+ ") verfuegbar! Akt.: Version v. " + sLocal, "OK");
								break;
							default:
								break;
		        			}
		        		} catch (Exception e) {
		        			Log.e(TAG, "VER-Error: " + e.getMessage());
		        		}
	        		}
		        }
	        	else {
	        		Common_Settings.AlertDialogTGive(mContext, "VERSION", "Fehler in Version-Verarbeitung", "OK");
	        	}
          	  	}
            	
            	if (sData != null && sData.startsWith("SETTINGS"))
          	  	{
    				// The ninth character is taken as the field separator and quoted, so it is
    				// matched literally. "SETTINGS§int§Count§5" splits into four parts and calls
    				// setSettings("int","Count","5"); shorter strings, or results with fewer than
    				// four parts, are ignored.
    				String[] sSet = sData.length() > 8 ? sData.split(Pattern.quote(sData.substring(8, 9)), -1) : new String[0];
    				if (sSet.length > 3)
    					setSettings(sSet[1], sSet[2], sSet[3]);
          	  	}
            	
            	// Strings starting with SZ_ or CI_, except those containing CI_ADDCI, lose their
            	// first two and last five characters: "SZ_ABC12345" becomes "NEW SZ_ABC". The
            	// string needs at least seven characters, because the substring sits outside the
            	// try.
            	if (sData != null && (sData.startsWith("SZ_") || sData.startsWith("CI_")) &&
        			!sData.contains("CI_ADDCI"))
            	{
					// Client Informationen verarbeiten
					String res = "NEW SZ" + sData.substring(2, sData.length() - 5);
					try {
						Common_Settings.getInstance().Set_NEW_SZ(res);
					} catch (Exception e) {
						Log.e(TAG, "SZ-Error: " + e.getMessage());
					}
            	}
            	
            	// Strings starting with NEW go to Set_NEW_SZ unchanged.
            	if (sData != null && sData.startsWith("NEW"))
          	  	{
    				Common_Settings.getInstance().Set_NEW_SZ(sData);
          	  	}
            	
            	if (sData != null && sData.startsWith("OK"))
          	  	{
            		// OK, ERROR, SUPPORT and BEEP messages drop their prefix plus one separator
            		// character, so "ERROR§disk" shows "ERROR: disk"; a bare prefix without that
            		// character makes substring throw.
            		setToast("OK", "OK: " + sData.substring(3, sData.length()));
          	  	}
            	
            	if (sData != null && sData.startsWith("ERROR"))
          	  	{
            		setToast("BEEP", "ERROR: " + sData.substring(6, sData.length()));
          	  	}
            	
            	if (sData != null && sData.startsWith("SUPPORT"))
          	  	{
            		setToast("OK", sData.substring(8, sData.length()));
          	  	}
            	
            	// The bare "AUTOLOAD§" requests step 13 and returns, skipping the AUTOLOAD§ prefix
            	// block and the BEEP check below.
            	if (sData != null && sData.equals("AUTOLOAD§"))
            	  	{
            		LoadDataFromServer(13);
            		return;
            	  	}
            	
            	// Shows everything after the nine-character "AUTOLOAD§" and reads the third
            	// §-field. A CI field with a CI version check starting 21 or 22, or an SE field
            	// with an SZ check starting 01 or 02, requests step 15; the conditions exclude
            	// each other, so at most one request is sent.
            	if (sData != null && sData.startsWith("AUTOLOAD§"))
            	  	{
            		setToast("OK", sData.substring(9, sData.length()));
            		String sp[] = sData.split("§");
            		if (sp.length > 2) {
	            		if (sp[2].startsWith("CI") &&
	            			Common_Settings.getInstance().getCIVerCheck().startsWith("21"))
	            			LoadDataFromServer(15);
	            		if (sp[2].startsWith("CI") &&
		            			Common_Settings.getInstance().getCIVerCheck().startsWith("22"))
		            			LoadDataFromServer(15);
	            		if (sp[2].startsWith("SE") &&
	            			Common_Settings.getInstance().getSZVerCheck().startsWith("01"))
	            			LoadDataFromServer(15);
	            		if (sp[2].startsWith("SE") &&
		            			Common_Settings.getInstance().getSZVerCheck().startsWith("02"))
		            			LoadDataFromServer(15);
            		}
          	  	}
            	
            	if (sData != null && sData.startsWith("BEEP"))
          	  	{
            		setToast("BEEP", "MISCFAULT: " + sData.substring(5, sData.length()));
          	  	}
            	
            	break;
            	
            case "at.solsavio.clientservice.action.ACTION_CONNECT":
            	setToast("OK", "Verbindung zum Server hergestellt!");
            	break;
            // A failed connect beeps, shows a dialog and sets mRestartService; the restart itself
            // happens when the watchdog counter runs out.
            case "at.solsavio.clientservice.action.ACTION_CONNECT_ERROR":
            	setToast("BEEP", "Verbindung zum Server NICHT hergestellt!!!");
        		Common_Settings.AlertDialogTGive(mContext, "ACHTUNG", "Verbindung zum Server NICHT hergestellt!!!", "Oki");
        	   	mRestartService = true;
            	break;
        	}
        }
    };
    /**
     * This is the receiver the constructor registers and Dispose unregisters; it is handed this
     * instance.
     */
    private BroadcastReceiver mReceiver = new ServerMessageReceiver(this);
    /**
     * Kept so handleConnectData can tell whether its dialog is still on screen.
     */
    private AlertDialog mAlert;

    // Data: "CONNECT§host§port" nach dem Verbindungsaufbau, sonst "CONNECT_ERROR§grund"
    final void handleConnectData(String Data) {
    	// A null or non-CONNECT string takes the error path. On success, the version request (step
    	// 99) is sent only while bLoadData is false, so reconnects do not repeat it.
    	if (Data != null && Data.startsWith("CONNECT§")) {
    		setToast("OK", "Verbindung zum Server hergestellt!");
    		if (!bLoadData) {
    			bLoadData = true;
    			LoadDataFromServer(99);
    		}
    		return;
    	}
    	setToast("BEEP", "Verbindung zum Server NICHT hergestellt!!!");
    	// A new dialog is built only when none is showing, so repeated connect errors do not stack
    	// dialogs.
    	if (mAlert == null || !mAlert.isShowing())
    		mAlert = new AlertDialog.Builder(mContext).setTitle("ACHTUNG")
    				.setMessage("Verbindung zum Server NICHT hergestellt!!!").setPositiveButton("Oki", null).show();
    	mRestartService = true;
    }
}
