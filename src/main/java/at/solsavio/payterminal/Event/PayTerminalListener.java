/*
 * Callback contract for receiving pay terminal messages and the finished signal.
 */
package at.solsavio.payterminal.Event;

import java.util.EventListener;

public interface PayTerminalListener extends EventListener
{
    public void Message(MsgEvent msg);
    public void Finished();
}
