package at.solsavio.activity_ci;

import android.database.Cursor;

/**
 * One code row of s_CI_KassaPay, s_CI_Journal or s_CI_MatGrp1 (same columns).
 */
public class CI_PointerDetail {

    public enum CI_Pointer {KASSAPAY, JOURNAL, MATGRP1}

    public String C_ID = "";
    public String Text = "";

    public void setFromCursor(Cursor crCI) {
        C_ID = crCI.getString(crCI.getColumnIndex("C_ID"));
        Text = crCI.getString(crCI.getColumnIndex("Text"));
    }
}
