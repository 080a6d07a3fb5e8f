/*
 * Implements the terminal interface with no device behind it. It owns a Core built from the given
 * context, returns an empty message, and answers every payment, reversal, balance and receipt
 * request with a null Intent. Login, logout and activity results do nothing.
 */
package at.solsavio.payterminal;

import android.content.Context;
import android.content.Intent;

import at.solsavio.payterminal.Event.Listener;

public class NonePT extends Listener implements PayTerminalInterface
{
    private static final String NonePT = ZVT.class.getSimpleName();

    public NonePT(Context parent)
    {
        _Core = new Core(parent);
    }

    // Core

    private final Core _Core;

    public Core core()
    {
        return _Core;
    }


    // Message


    public String getMessage()
    {
        return "";
    }


    // onActivityResult

    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
    }

    // Zahlung Stop

    public void Stop()
    {
        // Stopping only resets the shared payment state to None, so the Core reports no payment in
        // progress.
        _Core.payState = PayState.None;
    }

    // Zahlungen

    public Intent Pay()
    {
        return null;
    }

    public Intent Storno(String TraceNo, double Amount)
    {
        return null;
    }

    public Intent Balance()
    {
        return null;
    }

    public Intent LastBeleg()
    {
        return null;
    }

    // Login  / Logout

    public void Login()
    {
    }

    public void Logout()
    {
    }

}
