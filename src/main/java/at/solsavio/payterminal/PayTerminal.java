package at.solsavio.payterminal;

import android.content.Context;
import android.content.Intent;

import at.solsavio.b_adds.Tools;
import at.solsavio.payterminal.Event.Listener;
import at.solsavio.payterminal.Event.MsgEvent;
import at.solsavio.payterminal.Event.PayTerminalListener;
import at.solsavio.singleton.Common_PayTerminal;

public class PayTerminal extends Listener implements PayTerminalListener
{
    public static final int API_ID = 20240821;

    public PayTerminal(Context parent)
    {
        // When payment is inactive, NonePT is set directly and Change is never reached.
        if (!Common_PayTerminal.getInstance().getAktiv())
        {
            _PT = new NonePT(parent);
            ((NonePT) _PT).addFinishedListener(this);
        }
        else
        {
            // _PT is still null here, so Change skips the listener removal and only builds the
            // terminal.
            Change(parent, Common_PayTerminal.getInstance().getTyp());
        }
    }

    /**
     * The newTyp strings must match the PayType enum names, including "Renbeza" and "gpTom".
     * Otherwise the equality check never returns early and the type falls through to NonePT. A
     * null newTyp throws.
     */
    public void Change(Context parent, String newTyp)
    {
        // Listener entfernen

        if (_PT == null)
        { }
        else if (!(_PT instanceof NonePT) && newTyp.equals(_PT.core().payTerminalTyp.toString()))
        {
            return;
        }
        else
        {
            // Detach this object from the old terminal before replacing it, so the old one can no
            // longer fire Finished into this wrapper. A NonePT instance is detected by its class,
            // since its core may report another type. Any enum value not listed is assumed to be a
            // NonePT instance.
            if (_PT instanceof NonePT)
                ((NonePT) _PT).removeFinishedListener(this);
            else switch (_PT.core().payTerminalTyp)
            {
                case ZVT:
                    ((ZVT) _PT).removeFinishedListener(this);
                    break;
                case TECS:
                    ((TECS) _PT).removeFinishedListener(this);
                    break;
                case CardComplete:
                    ((CardComplete) _PT).removeFinishedListener(this);
                    break;
                case SumUp:
                    ((SumUp) _PT).removeFinishedListener(this);
                    break;
                case Renbeza:
                    ((RenbeZa) _PT).removeFinishedListener(this);
                    break;
                case gpTom:
                    ((gpTom) _PT).removeFinishedListener(this);
                    break;
                default:
                    ((NonePT) _PT).removeFinishedListener(this);
                    break;
            }
        }

        // Neues Terminal anlegen

        switch (newTyp)
        {
            case "ZVT":
                _PT = new ZVT(parent);
                ((ZVT) _PT).addFinishedListener(this);
                break;
            case "TECS":
                _PT = new TECS(parent);
                ((TECS) _PT).addFinishedListener(this);
                break;
            case "CardComplete":
                _PT = new CardComplete(parent);
                ((CardComplete) _PT).addFinishedListener(this);
                break;
            case "SumUp":
                _PT = new SumUp(parent);
                ((SumUp) _PT).addFinishedListener(this);
                break;
            case "Renbeza":
                _PT = new RenbeZa(parent);
                ((RenbeZa) _PT).addFinishedListener(this);
                break;
            case "gpTom":
                _PT = new gpTom(parent);
                ((gpTom) _PT).addFinishedListener(this);
                break;
            default:
                _PT = new NonePT(parent);
                ((NonePT) _PT).addFinishedListener(this);
                break;
        }
    }

    public PayTerminalInterface PT()
    {
        return _PT;
    }

    private PayTerminalInterface _PT;

    /**
     * The Event to invoke when all Messages are displayed
     */
    public void Finished()
    {
        fireFinishedEvent();
    }

    /**
     * The Event to invoke when a Message has to display
     */
    public void Message(MsgEvent Msg)
    {
        fireMessageEvent(Msg);
    }

    // Core

    public Core core()
    {
        return _PT.core();
    }

    // Message

    public String getMessage()
    {
        return _PT.getMessage();
    }

    // Stop

    public void Stop()
    {
        _PT.Stop();
    }

    // Bezahlungen

    public Intent Pay()
    {
        return _PT.Pay();
    }

    /**
     * An amount that fails to parse becomes 0 instead of throwing, and that 0 is passed on to the
     * terminal.
     */
    public Intent Storno(String TraceNo, String Amount)
    {
        double dAmount;
        try
        {
            dAmount = Tools.getDouble(Amount);
        }
        catch (Exception ex)
        {
            dAmount = 0;
        }
        return _PT.Storno(TraceNo, dAmount);
    }

    public Intent Balance()
    {
        return _PT.Balance();
    }

    public Intent LastBeleg()
    {
        return _PT.LastBeleg();
    }

    // Login  / Logout

    public void Login()
    {
        _PT.Login();
    }

    public void Logout()
    {
        _PT.Logout();
    }

}
