/*
 * Holds one booking-type entry, either copied from the current x_PriceList cursor row or built by
 * hand. From its fields it works out whether choosing it needs a limit check or a password prompt.
 */
package at.solsavio.activity_ba;

import android.database.Cursor;

public class BA_Detail {

    // ===========================================================================================
    // Variablen
    // ===========================================================================================
    public String BA_MandantID = "";
    public String BA_PrcLstID = "";
    public String BA_PrcLstTyp = "";
    public String BA_PrcLstName = "" ;
    public int BA_Color = 0;
    public int BA_ForeColor = 0 ;
    /**
     * Nonzero marks a limit; BA shows this value as the maximum when the server denies the choice.
     */
    public double FixPrice = 0;
    /**
     * Checked for exact values, not as bit flags: for example, HotKey 12 matches none of the
     * password checks.
     */
    public int HotKey    = 0;
    public String BA_Pass = "";
    /**
     * True only for the synthetic convert entry built in BA.
     */
    public boolean Convert = false;

    /**
     * Copies all ten fields one by one from oBA into this instance.
     */
    public void Clone(BA_Detail oBA )
    {
        BA_MandantID    = oBA.BA_MandantID;
        BA_PrcLstID     = oBA.BA_PrcLstID;
        BA_PrcLstTyp    = oBA.BA_PrcLstTyp;
        BA_PrcLstName   = oBA.BA_PrcLstName;
        BA_Color	    = oBA.BA_Color;
        BA_ForeColor	= oBA.BA_ForeColor;
        FixPrice		= oBA.FixPrice;
        HotKey		    = oBA.HotKey;
        BA_Pass 		= oBA.BA_Pass;
        Convert         = oBA.Convert;
    }

    /**
     * Reads the row the cursor is on by column name, so the query must supply all nine columns
     * used here. Convert is always reset, because database rows are never the convert entry.
     */
    public void setFromCursor( Cursor crBA ) {
        BA_MandantID    = crBA.getString( crBA.getColumnIndex("MandantID"));
        BA_PrcLstID     = crBA.getString( crBA.getColumnIndex("PrcLstID"));
        BA_PrcLstTyp    = crBA.getString( crBA.getColumnIndex("Type"));
        BA_PrcLstName   = crBA.getString( crBA.getColumnIndex("PrcLstName"));
        BA_Color	    = crBA.getInt( crBA.getColumnIndex("PrcLstColor"));
        BA_ForeColor	= crBA.getInt( crBA.getColumnIndex("PrcLstForeColor"))	;
        FixPrice		= crBA.getDouble( crBA.getColumnIndex("FixPrice"));
        HotKey		    = crBA.getInt( crBA.getColumnIndex("HotKey"));
        BA_Pass 		= crBA.getString( crBA.getColumnIndex("AddExtra1"));
        Convert = false;
    }

    public boolean isLimit() {
        // Any nonzero value, including a negative one, counts as a limit.
        if( FixPrice != 0 )
            return true;

        return false;
    }

    // HotKey 4 oder 8: Passwortabfrage
    public boolean isPW() {
        if( HotKey == 4 )
            return true;
        if( HotKey == 8 )
            return true;

        return false;
    }
    // HotKey 16 oder 32: Admin-Passwortabfrage
    public boolean isPWAdmin() {
        if( HotKey == 16 )
            return true;
        if( HotKey == 32 )
            return true;

        return false;
    }
    // HotKey 64: Passwort der Preisliste
    public boolean isPrcLstPass() {
        if( HotKey == 64 )
            return true;

        return false;
    }

} // end class
