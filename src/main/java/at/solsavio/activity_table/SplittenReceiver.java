/*
 * Listens for client-service broadcasts and passes split-related messages to its Splitten owner
 * through BackFromServer. Server data forwarded this way must contain SPLIT_JOURNAL. A child
 * message whose first §-separated field is SPLIT is turned into a fixed START_SPLIT§21 command.
 */
package at.solsavio.activity_table;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

class SplittenReceiver extends BroadcastReceiver {
    final Splitten owner;

    SplittenReceiver(final Splitten owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.v(Splitten.TAG, "==================================================================");
        Log.v(Splitten.TAG, "BroadcastReceiver");
        if (intent.getAction().equals("at.solsavio.clientservice.action.ACTION_RECEIVE")) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // A missing SERVER extra becomes an empty string, which never contains the marker,
                // so nothing is forwarded.
                String Data = extras.getString("SERVER", "");
                Log.v(Splitten.TAG, Data);
                if (Data.contains("SPLIT_JOURNAL")) {
                    this.owner.BackFromServer(Data);
                }
            }
        }
        if (intent.getAction().equals("at.solsavio.clientservice.action.ACTION_CHILD")) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String Data = extras.getString("TABLE", "");
                Log.v(Splitten.TAG, Data);
                // Fields are separated by the section sign; an empty TABLE value yields one empty
                // field, which does not equal SPLIT.
                String[] cmd = Data.split("\u00a7");
                if (cmd[0].equals("SPLIT")) {
                    this.owner.BackFromServer("START_SPLIT\u00a721");
                }
            }
        }
    }
}
