package at.solsavio.singleton;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Einstellungen des Zahlungsterminals, gespeichert in den Preferences "ssis_prefences".
 */
public class Common_PayTerminal {
    private static Common_PayTerminal mInstance;

    public static Common_PayTerminal getInstance(){
        if (mInstance != null){
        }else{
            mInstance = new Common_PayTerminal();
        }
        return mInstance;
    }

    /**
     * The names are the type strings of PayTerminal.Change.
     */
    public enum PayType {None, ZVT, TECS, CardComplete, SumUp, Renbeza, gpTom}

    private String Typ = "";
    private boolean Aktiv = false;
    private String IPAdr = "";
    private String Port = "0";
    private String TermID = "";
    private boolean HasPrinter = false;
    private boolean PrintKundenbeleg = true;
    private boolean PrintHaendlerbeleg = false;

    /**
     * A type string that names no PayType gives None.
     */
    public PayType Type() {
        for (PayType t : PayType.values()) {
            if (t.name().equals(Typ)) return t;
        }
        return PayType.None;
    }

    public String getTyp() { return Typ; }
    public void setTyp(String typ) { Typ = typ; }
    public boolean getAktiv() { return Aktiv; }
    public void setAktiv(boolean aktiv) { Aktiv = aktiv; }
    public String getIPAdr() { return IPAdr; }
    public void setIPAdr(String ip) { IPAdr = ip; }
    /**
     * The port is kept as typed and read as a number.
     */
    public int getPort() {
        try { return Integer.parseInt(Port.trim()); } catch (NumberFormatException e) { return 0; }
    }
    public void setPort(String port) { Port = port; }
    public String getTermID() { return TermID; }
    public void setTermID(String id) { TermID = id; }
    public boolean getHasPrinter() { return HasPrinter; }
    public void setHasPrinter(boolean on) { HasPrinter = on; }
    public boolean getPrintKundenbeleg() { return PrintKundenbeleg; }
    public void setPrintKundenbeleg(boolean on) { PrintKundenbeleg = on; }
    public boolean getPrintHaendlerbeleg() { return PrintHaendlerbeleg; }
    public void setPrintHaendlerbeleg(boolean on) { PrintHaendlerbeleg = on; }

    /**
     * Without a stored terminal ID the one from the scanned settings (PTTERM) is used.
     */
    public void getFromSharedPreferences(Context context) {
        SharedPreferences settings = context.getSharedPreferences("ssis_prefences", Context.MODE_PRIVATE);
        Typ = settings.getString("PT_Typ", "");
        Aktiv = settings.getBoolean("PT_Aktiv", false);
        IPAdr = settings.getString("PT_IPAdr", "");
        Port = settings.getString("PT_Port", "0");
        TermID = settings.getString("PT_TermID", Common_Settings.getInstance().getPTTermID());
        HasPrinter = settings.getBoolean("PT_HasPrinter", false);
        PrintKundenbeleg = settings.getBoolean("PT_PrintKundenbeleg", true);
        PrintHaendlerbeleg = settings.getBoolean("PT_PrintHaendlerbeleg", false);
    }

    public void setToSharedPreferences(Context context) {
        SharedPreferences settings = context.getSharedPreferences("ssis_prefences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("PT_Typ", Typ);
        editor.putBoolean("PT_Aktiv", Aktiv);
        editor.putString("PT_IPAdr", IPAdr);
        editor.putString("PT_Port", Port);
        editor.putString("PT_TermID", TermID);
        editor.putBoolean("PT_HasPrinter", HasPrinter);
        editor.putBoolean("PT_PrintKundenbeleg", PrintKundenbeleg);
        editor.putBoolean("PT_PrintHaendlerbeleg", PrintHaendlerbeleg);
        editor.commit();
    }
}
