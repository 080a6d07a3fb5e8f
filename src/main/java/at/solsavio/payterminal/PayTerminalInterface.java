/*
 * Defines the operations each payment terminal provides: its Core, message text, activity-result
 * handling, stopping, payment, reversal, balance, last receipt, and login and logout. Payment
 * operations return an Intent.
 */
package at.solsavio.payterminal;

import android.content.Intent;

public interface PayTerminalInterface
{
    /**
     * Core
     */
    Core core();

    /**
     * Message
     */
    String getMessage();

    /**
     * OnActivityResult
     */
    void onActivityResult(int requestCode, int resultCode, Intent intent);

    /**
     * Stop Pay
     */
    void Stop();

    /**
     * Zahlungen
     */
    Intent Pay();

    Intent Storno(String TraceNo, double Amount);

    Intent Balance();

    Intent LastBeleg();

    /**
     * Login / Logout
     */
    void Login();

    void Logout();
}
