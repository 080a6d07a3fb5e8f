/*
 * Event object signalling that a pay terminal run has finished.
 */
package at.solsavio.payterminal.Event;

import java.util.EventObject;

public class FinishedEvent extends EventObject
{
    public FinishedEvent(Object source)
    {
        super(source);
    }
}
