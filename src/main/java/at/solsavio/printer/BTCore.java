/*
 * Wraps a BTPrinter and reports whether its output stream is open, optionally starting the
 * connection first. The printer and context are public final fields that callers share directly.
 */
package at.solsavio.printer;

import android.content.Context;
import android.util.Log;

import at.solsavio.printer.util.BTPrinter;
import at.solsavio.printer.util.ConState;

public class BTCore
{
    private static final String TAG = BTCore.class.getSimpleName();

    public final BTPrinter btPrinter;
    public final Context context;

    public BTCore(Context context)
    {
        this.context = context;
        this.btPrinter = new BTPrinter(this.context);
    }

    /**
     * Result is Connect when the output stream is non-null after the optional start, otherwise
     * Close. Every path assigns a value, so Undefined is never returned. With withstart false an
     * open stream gives Connect and a missing one gives Close. Any exception is logged and turns
     * into Close.
     */
    public ConState IsConnected(boolean withstart)
    {
        ConState con = ConState.Undefined;
        try
        {
            if(btPrinter.outputStream != null)
            {
                // ja, Drucker ist offen
            }
            else
            {
                if (withstart)
                    btPrinter.StartConnection();
            }

            // Checked again because StartConnection may have set the stream.
            if(btPrinter.outputStream != null)
            {
                con = ConState.Connect;
            }
            else
            {
                con = ConState.Close;
            }
        }
        catch (Exception ie)
        {
            Log.v(TAG, "IsConnected --- Exception: " + ie.getMessage());
            con = ConState.Close;
        }

        return con;
    }
}
