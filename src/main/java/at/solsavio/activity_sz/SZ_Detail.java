package at.solsavio.activity_sz;

import android.database.Cursor;

/**
 * One text row of s_SZ_ADD, s_SZ_PRTMSG or s_SZ_SUPPLEMENT (same columns). Counter and AddText
 * are not stored: they count and label what the user picked.
 */
public class SZ_Detail {

    public enum SZ_Typ {ADD, PRTMSG, SUPPLEMENT}

    public String SZID = "";
    public String txtValue = "";
    public String AddText = "";
    public int SZColor = 0;
    public int SZForeColor = 0;
    public int Counter = 0;

    public void setFromCursor(Cursor crSZ) {
        SZID        = crSZ.getString(crSZ.getColumnIndex("SZID"));
        txtValue    = crSZ.getString(crSZ.getColumnIndex("txtValue"));
        SZColor     = crSZ.getInt(crSZ.getColumnIndex("SZColor"));
        SZForeColor = crSZ.getInt(crSZ.getColumnIndex("SZForeColor"));
    }
}
