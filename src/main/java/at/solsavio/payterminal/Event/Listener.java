/*
 * Keeps the registered pay terminal listeners and notifies each of them, in registration order, of
 * finished and message events. Listeners are added and removed through this object, and the fire
 * methods iterate over the current list on the calling thread.
 */
package at.solsavio.payterminal.Event;

import java.util.ArrayList;
import java.util.List;

public class Listener
{
    private final List<PayTerminalListener> payTerminalListeners;

    public Listener()
    {
        // An ArrayList allows duplicates, so a listener added twice is notified twice, and one
        // remove call drops only its first entry.
        payTerminalListeners = new ArrayList<PayTerminalListener>();
    }

    public void addFinishedListener(PayTerminalListener listener)
    {
        payTerminalListeners.add(listener);
    }

    public void removeFinishedListener(PayTerminalListener listener)
    {
        payTerminalListeners.remove(listener);
    }

    /**
     * Adding or removing a listener from inside a callback changes the list during the for-each
     * loop and throws ConcurrentModificationException.
     */
    public void fireFinishedEvent()
    {
        for(PayTerminalListener listener : payTerminalListeners)
        {
            listener.Finished();
        }
    }

    public void fireMessageEvent(MsgEvent msg)
    {
        for(PayTerminalListener listener : payTerminalListeners)
        {
            listener.Message(msg);
        }
    }
}
