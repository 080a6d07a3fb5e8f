package at.solsavio.connect;

import android.app.Activity;
import android.os.Bundle;

/**
 * Ziel der Benachrichtigungen: kehrt sofort zur laufenden Anzeige zurueck.
 */
public class NotificationReceiverActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
