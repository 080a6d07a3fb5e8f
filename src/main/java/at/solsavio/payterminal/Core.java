/*
 * Holds a terminal's shared state: the Android context, the payment state, which starts at None,
 * and the terminal type read from Common_PayTerminal when constructed.
 */
package at.solsavio.payterminal;

import android.content.Context;
import android.widget.Toast;

import at.solsavio.singleton.Common_PayTerminal;

public class Core
{
    public Common_PayTerminal.PayType payTerminalTyp;

    public Core(Context parent)
    {
        payState = PayState.None;

        this.context = parent;

        payTerminalTyp = Common_PayTerminal.getInstance().Type();
    }

    public Context context;
    public PayState payState;

    // Toast

    private Toast _toast;
}
