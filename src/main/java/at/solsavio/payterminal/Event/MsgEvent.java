/*
 * Event object carrying a text message from the pay terminal to listeners.
 */
package at.solsavio.payterminal.Event;

import java.util.EventObject;

public class MsgEvent extends EventObject
{
    private String msg;

    public MsgEvent(Object source)
    {
        super(source);
    }

    /**
     * Null until setMsg is called.
     */
    public String getMsg() { return msg; }

    public void setMsg(String txt) {msg = txt; }
}
