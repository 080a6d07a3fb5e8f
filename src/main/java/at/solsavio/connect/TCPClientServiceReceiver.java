/*
 * Handles broadcast intents for a TCPClientService and passes each one on to that service's
 * connection or lifecycle methods. It acts on four actions. A connectivity change triggers a
 * reconnect when the network is up. A send request either forwards the message over the connection
 * or, if that can't be done, broadcasts it back as a repeat request and restarts the connection. A
 * stop request aborts the connection, waits, stops the service and broadcasts a stop marker. A
 * keep-alive request sends a keep-alive. The receiver reads and writes the service's mConnection
 * and mStopRequested fields and the static HOST and PORT directly.
 */
package at.solsavio.connect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.util.Log;

class TCPClientServiceReceiver extends BroadcastReceiver {
    /**
     * The service that every branch acts on, set once in the constructor.
     */
    final TCPClientService service;

    TCPClientServiceReceiver(TCPClientService tcpClientService) {
        this.service = tcpClientService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TCPClientService.TAG, "BroadcastReceiver onReceive() aufgerufen");
        Log.i(TCPClientService.TAG, "BroadcastReceiver mConnection=" + this.service.mConnection);
        Log.i(TCPClientService.TAG, "BroadcastReceiver HOST=" + TCPClientService.HOST);
        Log.i(TCPClientService.TAG, "BroadcastReceiver PORT=" + TCPClientService.PORT);
        Log.v(TCPClientService.TAG, "==================================================================");
        Log.v(TCPClientService.TAG, "BroadcastReceiver");
        // An intent with a null action is ignored, and so is any action that matches none of the
        // four branches below.
        String receiverAction = intent.getAction();
        if (receiverAction != null) {
            if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                // A missing networkInfo extra counts as no connectivity, and losing connectivity
                // does nothing here; only a connected network leads to reconnect().
                NetworkInfo infonetwork = (NetworkInfo) intent.getParcelableExtra("networkInfo");
                boolean hasConnectivity = infonetwork != null && infonetwork.isConnected();
                Log.i(TCPClientService.TAG, "BroadcastReceiver - Connecting changed: connected=" + hasConnectivity);
                if (hasConnectivity) {
                    this.service.reconnect();
                }
            } else if (intent.getAction().equals("at.solsavio.clientservice.action.ACTION_SEND")) {
                String sMsg = intent.getStringExtra("SEND");
                Log.i(TCPClientService.TAG, "BroadcastReceiver: " + sMsg);
                // checkConnection() runs before the test below, so the test sees whatever
                // connection state it leaves behind.
                this.service.checkConnection();
                try {
                    // All three must hold to send: a connection object, a non-empty HOST and a
                    // non-null PORT; a null HOST throws inside equals and ends in the catch below.
                    if (this.service.mConnection != null
                            && !TCPClientService.HOST.equals("")
                            && TCPClientService.PORT != null) {
                        Log.i(TCPClientService.TAG, "BroadcastReceiver - onReceive - Connection != null - " + sMsg);
                        this.service.mConnection.sendMessage(sMsg);
                    } else {
                        Log.i(TCPClientService.TAG, "BroadcastReceiver - onReceive - Connection == null - KANN NICHT SENDEN - " + sMsg);
                        // hand the unsent message back so it can be sent again later
                        Intent errIntent = new Intent("at.solsavio.clientservice.action.ACTION_REPEAT");
                        errIntent.putExtra("NOT_SEND", sMsg);
                        // Limiting the repeat intent to this app's package keeps the unsent text
                        // from reaching receivers in other apps.
                        errIntent.setPackage(this.service.getPackageName());
                        this.service.getApplicationContext().sendBroadcast(errIntent);
                        this.service.restartConnection();
                    }
                } catch (Exception ex) {
                    Log.e(TCPClientService.TAG, "BroadcastReceiver - ERR: onReceive Error: " + ex.toString());
                }
            } else if (intent.getAction().equals("at.solsavio.clientservice.action.STOP")) {
                Log.d(TCPClientService.TAG, "BroadcastReceiver: STOP");
                // The flag is set before abort() is called, so it is already true while the
                // connection shuts down.
                this.service.mStopRequested = true;
                if (this.service.mConnection != null) {
                    this.service.mConnection.abort();
                }
                Log.d(TCPClientService.TAG, "BroadcastReceiver - onReceive: mConnection.abort");
                // give the aborted connection time to close before stopping
                try {
                    Thread.sleep(1000);
                } catch (Exception ex) {
                    Log.e(TCPClientService.TAG, "BroadcastReceiver - ERR: " + ex.getMessage());
                }
                Log.d(TCPClientService.TAG, "BroadcastReceiver - onReceive: Thread.sleep");
                this.service.stop();
                Log.d(TCPClientService.TAG, "BroadcastReceiver - onReceive: stop");
                // After the service is stopped, the fixed text TCP-STOPPED-TCP is broadcast under
                // the SERVER extra of ACTION_RECEIVE.
                Intent msgIntent = new Intent("at.solsavio.clientservice.action.ACTION_RECEIVE");
                msgIntent.putExtra("SERVER", "TCP-STOPPED-TCP");
                this.service.getApplicationContext().sendBroadcast(msgIntent);
                Log.d(TCPClientService.TAG, "BroadcastReceiver - onReceive: sendBroadcast");
            } else if (intent.getAction().equals("at.solsavio.clientservice.action.KEEP_ALIVE_SEND")) {
                try {
                    // With no connection the keep-alive request is a no-op; a failure while
                    // sending is only logged.
                    if (this.service.mConnection != null) {
                        this.service.mConnection.sendKeepAlive();
                    }
                } catch (Exception e) {
                    Log.e(TCPClientService.TAG, "ERR: " + e.getMessage());
                }
                Log.d(TCPClientService.TAG, "BroadcastReceiver - onReceive: sendBroadcast");
            }
        }
    }
}
