/*
 * Turns the client service's broadcasts into actions on one Server_DataReceive owner, and holds
 * that owner's recLock while it handles each one. A connect error counts the owner's iErrorCounter
 * down by one, and any other action sets it to the configured net time plus two. A data broadcast
 * carries a "§"-separated text whose field 0 picks the handler. Table messages run a staged
 * initial load: a "DATA" header empties a table and announces a row count, and the last counted
 * row, or a zero count, asks the owner for the next stage by number. Journal, split, full-table
 * and customer messages are answered with ACTION_CHILD broadcasts carrying a TABLE extra. All load
 * stages share mRecordCount and mRecordCounter, so their messages must arrive one stage at a time.
 */
package at.solsavio.connect;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import at.solsavio.Login;
import at.solsavio.R;
import at.solsavio.buildver.Clock;
import at.solsavio.singleton.Common_Journal;
import at.solsavio.singleton.Common_Settings;

import java.util.Arrays;
import java.util.List;

/**
 * This receives the client service broadcasts for one Server_DataReceive. Connect results and
 * keep-alives adjust the owner's keep-alive counter. Every other action carries a "§"-separated
 * server message in the SERVER extra, which either fills local tables or is forwarded as an
 * ACTION_CHILD broadcast; a message with a tag not handled here goes on to the owner's mDataReceiver.
 */
class ServerMessageReceiver extends BroadcastReceiver {
    /** The field 0 tags handled below. */
    static final List<String> TAGS = Arrays.asList("LOADDATA", "SHUTOFF", "ERROR", "TCP-STOPPED-TCP", "S_USER",
            "X_LOCAL", "X_LOCALPLACE", "X_LOCALPLACEPERS", "X_PRICELIST", "X_PRICELIST_OPTION", "X_PRICELIST_GRP",
            "X_PRICELIST_MAT", "CI_KASSAPAY", "CI_JOURNAL", "CI_MATGRP1", "CI_OPTION", "S_SZ_ADD", "S_SZ_PRTMSG",
            "S_SZ_SUPPLEMENT", "OPTIONS", "X_JOURNAL", "X_JOURNALTOSPLIT", "X_JOURNALTOSTORNO", "IS_TABLE_SPLIT",
            "SHOW_FULL_TABLES", "X_CUSTOMER", "X_CUSTOMER_SEARCH");
    /**
     * The Server_DataReceive whose lock, counters, progress bar, database adapter and context
     * every branch below reads and writes. It is set once by the constructor and never replaced.
     */
    final Server_DataReceive owner;

    /**
     * Only stores the owner; nothing is registered here, so the receiver acts only once other code
     * registers it for the client service actions.
     */
    ServerMessageReceiver(final Server_DataReceive owner) {
        this.owner = owner;
    }

    /**
     * Sorts a broadcast by action first and then by field 0 of the SERVER text. Every field-0 test
     * below is a separate if, not an else-if, so all of them are evaluated for one message. Since
     * the tags differ, at most one table or journal branch matches. The field-1 SETTINGS and
     * SHOW_INFO checks further down run in addition to that branch.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // All counters, flags and tables of the owner are changed under its recLock.
        // Other code that takes the same lock never sees the owner's fields while a message is
        // still being handled.
        synchronized (this.owner.recLock) {
            // ermitelten Daten verarbeiten
            Log.v(Server_DataReceive.TAG, "==================================================================");
            Log.v(Server_DataReceive.TAG, "BroadcastReceiver");
            // The action is logged before any check, so every broadcast shows up in the debug log,
            // keep-alives included.
            Log.d(Server_DataReceive.TAG, "onReceive - aufruf - " + intent.getAction());
            // check ob werter kommt
            Bundle bundle = intent.getExtras();
            // A failed connect lowers the keep-alive counter by one instead of refilling it, so
            // repeated failures count it down. The SERVER text is still handed to
            // handleConnectData.
            if (intent.getAction().equals("at.solsavio.clientservice.action.ACTION_CONNECT_ERROR")) {
                // da ist in der Verbindungsaufnahme etwas schief gegangen
                this.owner.iErrorCounter--;
                String Data = bundle.getString("SERVER");
                this.owner.handleConnectData(Data);
            } else {
                // Any broadcast other than a connect error refills the counter to the configured
                // net time plus two, keep-alives included. Example: with getNetTime() returning 5
                // the counter becomes 7, and seven connect errors in a row then bring it to 0.
                this.owner.iErrorCounter = Common_Settings.getInstance().getNetTime() + 2;

                String Data;
                // A keep-alive needs nothing beyond the counter refill above. It also skips the
                // progress-bar invalidate at the end, which only the data branch reaches.
                if (intent.getAction().equals("at.solsavio.clientservice.action.KEEP_ALIVE_REC")) {
                    // ignor day checkup is only for the keep alive
                } else if (intent.getAction().equals("at.solsavio.clientservice.action.ACTION_CONNECT")) {
                    // server sagt nur das er da ist
                    Data = bundle.getString("SERVER");
                    // Connect confirmations and connect errors go through the same
                    // handleConnectData call; only the counter handling before the call differs.
                    this.owner.handleConnectData(Data);
                } else {
                    // Every action that is neither a connect result nor a keep-alive is read as a
                    // server message from the SERVER extra.
                    Data = bundle.getString("SERVER");
                    // Benutzerdaten enthalten Passwort und Pin und werden nicht protokolliert
                    Log.i(Server_DataReceive.TAG, "Receive: "
                            + (Data != null && Data.startsWith("S_USER§") ? "S_USER§..." : Data));

                    // The whole dispatch sits in one try, so a missing field
                    // (ArrayIndexOutOfBoundsException), a bad number (NumberFormatException) or a
                    // null SERVER text (NullPointerException from split) is logged and handling
                    // stops at that point. Steps already taken, such as an emptied table or an
                    // inserted row, stay in effect.
                    try {
                    // A limit of -1 keeps trailing empty fields, so a row that ends in empty
                    // columns still has every index the handlers read. Example: "A§B§§" splits
                    // into the four fields "A", "B", "" and "", where the default limit would give
                    // two.
                    String[] seperated = Data.split("§", -1);

                    // Starts the staged load at stage 0. Each later table handler requests the
                    // following stage once its rows are in.
                    if (seperated[0].equals("LOADDATA")) {
                        // da ist vom server ein loaddata gekommen
                        this.owner.LoadDataFromServer(0); // mit stufe 0 geht es los
                    }
                    if (seperated[0].equals("SHUTOFF")) {
                        // ToDO: Implimentieren werf jemanden raus
                    }
                    // The toast gets fields 2 and 3, and field 1 is not read. A message with fewer
                    // than four fields ends in the outer catch without a toast.
                    if (seperated[0].equals("ERROR")) {
                        this.owner.setToast(seperated[2], seperated[3]);
                    }
                    // StopService runs first, and the restart flag is set only when it returns
                    // normally. If StopService throws, the inner catch logs the message and
                    // mRestartService keeps its earlier value.
                    if (seperated[0].equals("TCP-STOPPED-TCP")) {
                        try {
                            this.owner.StopService();
                            this.owner.mRestartService = true;
                        } catch (Exception e) {
                            Log.e(Server_DataReceive.TAG,
                                    "BroadcastReceiver - TCP-STOPPED-TCP - ERR: " + e.getMessage());
                        }
                    }

                    // Every table handler below follows one protocol. A row whose field 1 is
                    // "DATA" is the header: it empties the table, stores the count from field 2 in
                    // mRecordCount, resets mRecordCounter and the progress bar, and requests the
                    // next stage at once if the count is 0. Any other field 1 marks a data row,
                    // which is inserted and counted. When the counter equals the count, the next
                    // stage is requested.
                    if (seperated[0].equals("S_USER")) { // hier kommen die user stämme daten rein
                        // The header test matches field 1 exactly, so any other value, an empty
                        // one included, is taken as a data row.
                        if (seperated[1].equals("DATA")) {
                            this.owner.mDBAdapter.deleteDB("s_Users");
                            // The count is parsed after the table was emptied. A non-numeric count
                            // throws at this point, leaving the table empty and neither the
                            // counters, the label nor the progress bar reset.
                            this.owner.mRecordCount = Integer.parseInt(seperated[2]);
                            this.owner.SetLoading(R.string.tx_dataload_user);
                            // The bar's maximum is the announced row count, so setProgress with
                            // the running counter shows the share that has loaded. For a count of
                            // 40 the bar is full after the 40th row.
                            this.owner.pbStatusBar.setMax(this.owner.mRecordCount);
                            this.owner.pbStatusBar.setProgress(0);
                            this.owner.mRecordCounter = 0;
                            // With a count of 0, no row can reach the equality test below, so the
                            // header itself requests stage 1.
                            if (this.owner.mRecordCount == 0) { // da sind keine daten vom server gekommen
                                // mit Stufe 1 weitermachen
                                this.owner.LoadDataFromServer(1);
                            }
                        } else {
                            // dann kommen daten aus der tabelle
                            ContentValues Val = new ContentValues();
                            // Fields 2 to 7 map in order to the six s_Users columns. All are
                            // stored as text without parsing, so this branch can fail on a missing
                            // field but not on a number.
                            Val.put("U_ID", seperated[2]);
                            Val.put("UserTyp", seperated[3]);
                            Val.put("Name", seperated[4]);
                            Val.put("Password", seperated[5]);
                            Val.put("Pin", seperated[6]);
                            Val.put("LanguageID", seperated[7]);
                            this.owner.mDBAdapter.insertRecordsInDB("s_Users", null, Val);

                            // The counter goes up after the insert call returns, and the next
                            // stage is requested only on exact equality. With a count of 3, the
                            // third row requests stage 1. A fourth row would push the counter to 4
                            // and request nothing.
                            this.owner.mRecordCounter++;
                            this.owner.pbStatusBar.setProgress(this.owner.mRecordCounter);
                            if (this.owner.mRecordCount == this.owner.mRecordCounter) {
                                // mit Stufe 1 weitermachen
                                this.owner.LoadDataFromServer(1);
                            }
                        }
                    }

                    // Uses the same header/row protocol as S_USER and completes to stage 2. Rows
                    // carry the LocalID and Text as text, and the layout values as integers.
                    if (seperated[0].equals("X_LOCAL")) {
                        if (seperated[1].equals("DATA")) {

                            this.owner.mDBAdapter.deleteDB("x_Local");

                            this.owner.mRecordCount = Integer.parseInt(seperated[2]);
                            this.owner.SetLoading(R.string.tx_dataload_local);
                            // Update the progress bar
                            this.owner.pbStatusBar.setMax(this.owner.mRecordCount);
                            this.owner.pbStatusBar.setProgress(0);
                            this.owner.mRecordCounter = 0;
                            if (this.owner.mRecordCount == 0) {
                                this.owner.LoadDataFromServer(2); // weitermachen mit den localen
                            }
                        } else {
                            ContentValues QueryValues = new ContentValues();
                            QueryValues.put("LocalID", seperated[2]);
                            // Counter and the columns from Seq to Height go through
                            // Integer.parseInt. An empty or non-numeric value there aborts the row
                            // before the insert and before the counter moves, so the count is then
                            // reached only if further rows arrive.
                            QueryValues.put("Counter", Integer.parseInt(seperated[3]));
                            QueryValues.put("Text", seperated[4]);
                            QueryValues.put("Seq", Integer.parseInt(seperated[5]));
                            QueryValues.put("Page", Integer.parseInt(seperated[6]));
                            QueryValues.put("BackColor", Integer.parseInt(seperated[7]));
                            QueryValues.put("ForeColor", Integer.parseInt(seperated[8]));
                            QueryValues.put("Col", Integer.parseInt(seperated[9]));
                            QueryValues.put("Row", Integer.parseInt(seperated[10]));
                            QueryValues.put("Width", Integer.parseInt(seperated[11]));
                            QueryValues.put("Height", Integer.parseInt(seperated[12]));
                            this.owner.mDBAdapter.insertRecordsInDB("x_Local", null, QueryValues);
                            this.owner.mRecordCounter++;
                            this.owner.pbStatusBar.setProgress(this.owner.mRecordCounter);
                            if (this.owner.mRecordCount == this.owner.mRecordCounter)
                                // mit Stufe 2 weitermachen
                                this.owner.LoadDataFromServer(2);
                        }
                    }

                    // Like X_LOCAL, but with an extra LocalPlaceID in field 3 that shifts every
                    // later column by one. It completes to stage 3.
                    if (seperated[0].equals("X_LOCALPLACE")) {
                        if (seperated[1].equals("DATA")) {
                            this.owner.mDBAdapter.deleteDB("x_LocalPlace");

                            this.owner.mRecordCount = Integer.parseInt(seperated[2]);
                            this.owner.SetLoading(R.string.tx_dataload_localplace);
                            // Update the progress bar
                            this.owner.pbStatusBar.setMax(this.owner.mRecordCount);
                            this.owner.pbStatusBar.setProgress(0);
                            this.owner.mRecordCounter = 0;
                            if (this.owner.mRecordCount == 0) { // da sind keine daten vom server gekommen
                                this.owner.LoadDataFromServer(3); // weitermachen mit den localen Plätze
                            }
                        } else {
                            // Fields 2 and 3 are the two IDs, and fields 4 to 13 follow the
                            // x_Local column order, one index later.
                            ContentValues QueryValues = new ContentValues();
                            QueryValues.put("LocalID", seperated[2]);
                            QueryValues.put("LocalPlaceID", seperated[3]);
                            QueryValues.put("Counter", Integer.parseInt(seperated[4]));
                            QueryValues.put("Text", seperated[5]);
                            QueryValues.put("Seq", Integer.parseInt(seperated[6]));
                            QueryValues.put("Page", Integer.parseInt(seperated[7]));
                            QueryValues.put("BackColor", Integer.parseInt(seperated[8]));
                            QueryValues.put("ForeColor", Integer.parseInt(seperated[9]));
                            QueryValues.put("Col", Integer.parseInt(seperated[10]));
                            QueryValues.put("Row", Integer.parseInt(seperated[11]));
                            QueryValues.put("Width", Integer.parseInt(seperated[12]));
                            QueryValues.put("Height", Integer.parseInt(seperated[13]));
                            this.owner.mDBAdapter.insertRecordsInDB("x_LocalPlace", null, QueryValues);
                            this.owner.mRecordCounter++;
                            this.owner.pbStatusBar.setProgress(this.owner.mRecordCounter);
                            if (this.owner.mRecordCount == this.owner.mRecordCounter)
                                // mit Stufe 3 weitermachen
                                this.owner.LoadDataFromServer(3);
                        }
                    }

                    // Adds LocalPlacePersID in field 4 to the X_LOCALPLACE fields, so the layout
                    // columns start one index later again and end at Height in field 14. It
                    // completes to stage 4.
                    if (seperated[0].equals("X_LOCALPLACEPERS")) {
                        if (seperated[1].equals("DATA")) {
                            this.owner.mDBAdapter.deleteDB("x_LocalPlacePers");

                            this.owner.mRecordCount = Integer.parseInt(seperated[2]);
                            this.owner.SetLoading(R.string.tx_dataload_localplacepers);
                            // Update the progress bar
                            this.owner.pbStatusBar.setMax(this.owner.mRecordCount);
                            this.owner.pbStatusBar.setProgress(0);
                            this.owner.mRecordCounter = 0;
                            if (this.owner.mRecordCount == 0) { // da sind keine daten vom server gekommen
                                this.owner.LoadDataFromServer(4); // weitermachen
                            }
                        } else {
                            ContentValues QueryValues = new ContentValues();
                            QueryValues.put("LocalID", seperated[2]);
                            QueryValues.put("LocalPlaceID", seperated[3]);
                            QueryValues.put("LocalPlacePersID", seperated[4]);
                            QueryValues.put("Counter", Integer.parseInt(seperated[5]));
                            QueryValues.put("Text", seperated[6]);
                            QueryValues.put("Seq", Integer.parseInt(seperated[7]));
                            QueryValues.put("Page", Integer.parseInt(seperated[8]));
                            QueryValues.put("BackColor", Integer.parseInt(seperated[9]));
                            QueryValues.put("ForeColor", Integer.parseInt(seperated[10]));
                            QueryValues.put("Col", Integer.parseInt(seperated[11]));
                            QueryValues.put("Row", Integer.parseInt(seperated[12]));
                            QueryValues.put("Width", Integer.parseInt(seperated[13]));
                            QueryValues.put("Height", Integer.parseInt(seperated[14]));
                            this.owner.mDBAdapter.insertRecordsInDB("x_LocalPlacePers", null, QueryValues);
                            this.owner.mRecordCounter++;
                            this.owner.pbStatusBar.setProgress(this.owner.mRecordCounter);
                            if (this.owner.mRecordCount == this.owner.mRecordCounter)
                                // mit Stufe 4 weitermachen
                                this.owner.LoadDataFromServer(4);
                        }
                    }

                    // The price-list header does more than the other headers. It stores the
                    // entries of field 3 that the next three stages loop over, resets the loop
                    // index iPrcLst to 0, and empties all four price-list tables at once, so the
                    // per-entry stages after it only insert.
                    if (seperated[0].equals("X_PRICELIST")) {
                        if (seperated[1].equals("DATA")) {
                            this.owner.iPrcLst = 0;
                            // Field 3 is split on a literal "|", escaped because split takes a
                            // regular expression in which a bare | would match the empty string
                            // between characters. Example: "A|B|C" gives three entries, so stages
                            // 5, 6 and 7 each run three times.
                            this.owner.sPrcLsts = seperated[3].split("\\|");
                            this.owner.mRecordCount = Integer.parseInt(seperated[2]);
                            // The option, group and material tables are emptied here rather than
                            // in their own headers. Those headers arrive once per price-list entry
                            // and would otherwise erase the rows of entries already loaded.
                            this.owner.mDBAdapter.deleteDB("x_PriceList");
                            this.owner.mDBAdapter.deleteDB("x_PriceList_Grp");
                            this.owner.mDBAdapter.deleteDB("x_PriceList_Material");
                            this.owner.mDBAdapter.deleteDB("x_PriceList_Option");
                            this.owner.SetLoading(R.string.tx_dataload_prclst);
                            // Update the progress bar
                            this.owner.pbStatusBar.setMax(this.owner.mRecordCount);
                            this.owner.pbStatusBar.setProgress(0);
                            this.owner.mRecordCounter = 0;
                            // With no price-list rows, stage 5 is requested at once. The entries
                            // stored from field 3 are kept, so stage 5 still has a list to walk.
                            if (this.owner.mRecordCount == 0) { // da sind keine daten vom server gekommen
                                this.owner.LoadDataFromServer(5); // weitermachen
                            }
                        } else {
                            // The row fills 31 columns from fields 2 to 32. Nachbuch, Seq, the
                            // weekday flags, HotKey and the two colours are parsed as integers,
                            // and AbPerc and FixPrice as doubles. Dates, times and the Add...
                            // fields stay as the text that was sent.
                            ContentValues QueryValues = new ContentValues();
                            QueryValues.put("MandantID", seperated[2]);
                            QueryValues.put("PrcLstID", seperated[3]);
                            QueryValues.put("Type", seperated[4]);
                            QueryValues.put("PrcLstName", seperated[5]);
                            QueryValues.put("Nachbuch", Integer.parseInt(seperated[6]));
                            QueryValues.put("FromDate", seperated[7]);
                            QueryValues.put("FromTime", seperated[8]);
                            QueryValues.put("ToDate", seperated[9]);
                            QueryValues.put("ToTime", seperated[10]);
                            QueryValues.put("Seq", Integer.parseInt(seperated[11]));
                            QueryValues.put("Description", seperated[12]);
                            QueryValues.put("MoAct", Integer.parseInt(seperated[13]));
                            QueryValues.put("DiAct", Integer.parseInt(seperated[14]));
                            QueryValues.put("MiAct", Integer.parseInt(seperated[15]));
                            QueryValues.put("DoAct", Integer.parseInt(seperated[16]));
                            QueryValues.put("FrAct", Integer.parseInt(seperated[17]));
                            QueryValues.put("SaAct", Integer.parseInt(seperated[18]));
                            QueryValues.put("SoAct", Integer.parseInt(seperated[19]));
                            QueryValues.put("CurrencyID", seperated[20]);
                            // Double.parseDouble expects a dot as the decimal separator whatever
                            // the device locale, so "2.5" parses and "2,5" throws into the outer
                            // catch.
                            QueryValues.put("AbPerc", Double.parseDouble(seperated[21]));
                            QueryValues.put("FixPrice", Double.parseDouble(seperated[22]));
                            QueryValues.put("SysMsg1", seperated[23]);
                            QueryValues.put("SysMsg2", seperated[24]);
                            QueryValues.put("HotKey", Integer.parseInt(seperated[25]));
                            QueryValues.put("AddMat", seperated[26]);
                            QueryValues.put("AddPrcLst", seperated[27]);
                            QueryValues.put("PrcLstColor", Integer.parseInt(seperated[28]));
                            QueryValues.put("PrcLstForeColor", Integer.parseInt(seperated[29]));
                            QueryValues.put("AddSupplement", seperated[30]);
                            QueryValues.put("AddExtra1", seperated[31]); // Extra Felder Eintrag
                            QueryValues.put("AddExtra2", seperated[32]); // Extra Felder Eintrag
                            this.owner.mDBAdapter.insertRecordsInDB("x_PriceList", null, QueryValues);
                            this.owner.mRecordCounter++;
                            this.owner.pbStatusBar.setProgress(this.owner.mRecordCounter);
                            if (this.owner.mRecordCount == this.owner.mRecordCounter) // mit Stufe 5 weitermachen
                                this.owner.LoadDataFromServer(5);
                        }
                    }
                    // Runs once per entry of sPrcLsts, with iPrcLst as the entry index. Each
                    // header restarts the row count and the progress bar for the current entry
                    // without deleting anything, because the price-list header already emptied
                    // x_PriceList_Option.
                    if (seperated[0].equals("X_PRICELIST_OPTION")) {
                        try {
                            if (seperated[1].equals("DATA")) {
                                this.owner.mRecordCount = Integer.parseInt(seperated[2]);
                                this.owner.pbStatusBar.setMax(this.owner.mRecordCount);
                                this.owner.pbStatusBar.setProgress(0);
                                this.owner.mRecordCounter = 0;
                                // An entry without options advances the index right away. Example
                                // with three entries: the index goes from 0 to 1 and stage 5 is
                                // requested again for the next entry. After the third entry it
                                // reaches 3, which is not less than 3, so it is reset to 0 and
                                // stage 6 begins.
                                if (this.owner.mRecordCount == 0) { // da sind keine daten vom server gekommen
                                    this.owner.iPrcLst += 1; // einen weiterzählen
                                    if (this.owner.iPrcLst < this.owner.sPrcLsts.length) {
                                        this.owner.LoadDataFromServer(5);
                                    } else {
                                        this.owner.iPrcLst = 0;
                                        this.owner.LoadDataFromServer(6); // weitermachen
                                    }

                                } else {
                                    // The loading label is set only for the first entry, and only
                                    // when that entry has rows. Later entries keep the same label
                                    // while the bar restarts.
                                    if (this.owner.iPrcLst == 0) {
                                        this.owner.SetLoading(R.string.tx_dataload_prclstoption);
                                    }
                                }

                            } else {
                                // Fields 2 to 16 map to the option columns. The two Bool and the
                                // two Int values are parsed as integers, and the two Dec values as
                                // doubles.
                                ContentValues QueryValues = new ContentValues();
                                QueryValues.put("MandantID", seperated[2]);
                                QueryValues.put("PrcLstID", seperated[3]);
                                QueryValues.put("PrcLstKey", seperated[4]);
                                QueryValues.put("PrcLstGrp", seperated[5]);
                                QueryValues.put("PrcLstVal", seperated[6]);
                                QueryValues.put("OPDate1", seperated[7]);
                                QueryValues.put("OPDate2", seperated[8]);
                                QueryValues.put("OPText1", seperated[9]);
                                QueryValues.put("OPText2", seperated[10]);
                                QueryValues.put("OPBool1", Integer.parseInt(seperated[11]));
                                QueryValues.put("OPBool2", Integer.parseInt(seperated[12]));
                                QueryValues.put("OPInt1", Integer.parseInt(seperated[13]));
                                QueryValues.put("OPInt2", Integer.parseInt(seperated[14]));
                                QueryValues.put("OPDec1", Double.parseDouble(seperated[15]));
                                QueryValues.put("OPDec2", Double.parseDouble(seperated[16]));

                                this.owner.mDBAdapter.insertRecordsInDB("x_PriceList_Option", null, QueryValues);
                                this.owner.mRecordCounter++;
                                this.owner.pbStatusBar.setProgress(this.owner.mRecordCounter);
                                // Finishing an entry's rows runs the same index step as the
                                // zero-count header. For one header, an entry is therefore
                                // finished either by the header or by its last row: a count of 0
                                // can never equal a counter that starts at 1.
                                if (this.owner.mRecordCount == this.owner.mRecordCounter) {
                                    this.owner.iPrcLst += 1;
                                    if (this.owner.iPrcLst < this.owner.sPrcLsts.length) { // jede prclst nun eintragen
                                        this.owner.LoadDataFromServer(5);
                                    } else {
                                        this.owner.iPrcLst = 0;
                                        this.owner.LoadDataFromServer(6); // weitermachen
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Errors in this stage are caught here rather than by the outer
                            // handler, so the remaining checks of this broadcast still run,
                            // including the SETTINGS and SHOW_INFO tests on field 1. A row that
                            // failed is not counted.
                            Log.e(Server_DataReceive.TAG, "ERR: " + e.getMessage());
                        }
                    }

                    // Stage 6 walks sPrcLsts the same way as the option stage. It requests stage 6
                    // again for each entry, and after the last entry resets the index to 0 and
                    // moves to stage 7.
                    if (seperated[0].equals("X_PRICELIST_GRP")) {
                        try {
                            if (seperated[1].equals("DATA")) {
                                this.owner.mRecordCount = Integer.parseInt(seperated[2]);
                                this.owner.pbStatusBar.setMax(this.owner.mRecordCount);
                                this.owner.pbStatusBar.setProgress(0);
                                this.owner.mRecordCounter = 0;
                                // For an entry without groups the index steps on. Example: with
                                // three entries and no groups in any of them, stage 6 is requested
                                // twice more and then stage 7.
                                if (this.owner.mRecordCount == 0) { // da sind keine daten vom server gekommen
                                    this.owner.iPrcLst += 1; // einen weiterzählen
                                    if (this.owner.iPrcLst < this.owner.sPrcLsts.length) {
                                        this.owner.LoadDataFromServer(6);
                                    } else {
                                        this.owner.iPrcLst = 0;
                                        this.owner.LoadDataFromServer(7); // weitermachen
                                    }

                                } else {
                                    if (this.owner.iPrcLst == 0) {
                                        this.owner.SetLoading(R.string.tx_dataload_prclstgrp);
                                    }
                                }

                            } else {
                                // Fields 2 to 13 fill the group row. Seq, PrintFlag, TrennFlag and
                                // both colours are integers, and the rest stays text.
                                ContentValues QueryValues = new ContentValues();
                                QueryValues.put("MandantID", seperated[2]);
                                QueryValues.put("PrcLstID", seperated[3]);
                                QueryValues.put("PrcLstGrp", seperated[4]);
                                QueryValues.put("PrcLstGrpName", seperated[5]);
                                QueryValues.put("Seq", Integer.parseInt(seperated[6]));
                                QueryValues.put("PrintFlag", Integer.parseInt(seperated[7]));
                                QueryValues.put("TrennFlag", Integer.parseInt(seperated[8]));
                                QueryValues.put("PrcLstAddMat", seperated[9]);
                                QueryValues.put("PrcLstGrpAddMat", seperated[10]);
                                QueryValues.put("AddPrcLst", seperated[11]);
                                QueryValues.put("PrcLstColor", Integer.parseInt(seperated[12]));
                                QueryValues.put("PrcLstForeColor", Integer.parseInt(seperated[13]));
                                this.owner.mDBAdapter.insertRecordsInDB("x_PriceList_Grp", null, QueryValues);
                                this.owner.mRecordCounter++;
                                this.owner.pbStatusBar.setProgress(this.owner.mRecordCounter);
                                if (this.owner.mRecordCount == this.owner.mRecordCounter) {
                                    this.owner.iPrcLst += 1;
                                    if (this.owner.iPrcLst < this.owner.sPrcLsts.length) {
                                        this.owner.LoadDataFromServer(6);
                                    } else {
                                        this.owner.iPrcLst = 0;
                                        this.owner.LoadDataFromServer(7); // weitermachen
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // As in the option stage, a group row that fails is logged here and
                            // left uncounted.
                            Log.e(Server_DataReceive.TAG, "ERR: " + e.getMessage());
                        }
                    }

                    // This is the same per-list loop for stage 7, but it ends with an equality
                    // test and does not reset the index. iPrcLst stays at the number of
                    // IDs once stage 8 is requested. This stage has no inner try, so errors go to
                    // the outer handler.
                    if (seperated[0].equals("X_PRICELIST_MAT")) {

                        // The header again only restarts counting for the current entry, since the
                        // price-list header already emptied x_PriceList_Material.
                        if (seperated[1].equals("DATA")) {
                            this.owner.mRecordCount = Integer.parseInt(seperated[2]);
                            this.owner.pbStatusBar.setMax(this.owner.mRecordCount);
                            this.owner.pbStatusBar.setProgress(0);
                            this.owner.mRecordCounter = 0;
                            if (this.owner.mRecordCount == 0) { // da sind keine daten vom server gekommen
                                this.owner.iPrcLst += 1; // einen weiterzählen
                                if (this.owner.iPrcLst == this.owner.sPrcLsts.length) {
                                    this.owner.LoadDataFromServer(8); // weitermachen
                                } else {
                                    this.owner.LoadDataFromServer(7);
                                }
                            } else {
                                if (this.owner.iPrcLst == 0)
                                    this.owner.SetLoading(R.string.tx_dataload_prclstmat);
                            }
                        } else {
                            // Six chosen fields of each material row are logged before any
                            // parsing, so a row that fails later still appears in the log.
                            Log.i(Server_DataReceive.TAG, seperated[2] + "§" + seperated[3] + "§" + seperated[4] + "§" + seperated[6] + "§" + seperated[9] + "§" + seperated[23]);
                            // Fields 2 to 38 are read and 35 of them are stored. IsRecipe and the
                            // MatGrp values stay text, quantity, prices and taxes are doubles, and
                            // the layout, flag and colour columns are integers.
                            ContentValues QueryValues = new ContentValues();
                            QueryValues.put("MandantID", seperated[2]);
                            QueryValues.put("PrcLstID", seperated[3]);
                            QueryValues.put("PriceLstTyp", seperated[4]);
                            QueryValues.put("PrcLstGrp", seperated[5]);
                            QueryValues.put("Seq", Integer.parseInt(seperated[6]));
                            QueryValues.put("Pos", Integer.parseInt(seperated[7]));
                            QueryValues.put("MaterialID", seperated[8]);
                            QueryValues.put("IsRecipe", seperated[9]);
                            QueryValues.put("EHID", seperated[10]);
                            QueryValues.put("MaterialName", seperated[11]);
                            QueryValues.put("PrcLstEHID", seperated[12]);
                            QueryValues.put("Qty", Double.parseDouble(seperated[13]));
                            QueryValues.put("PriceEK", Double.parseDouble(seperated[14]));
                            QueryValues.put("Tax1", Double.parseDouble(seperated[15]));
                            QueryValues.put("Tax2", Double.parseDouble(seperated[16]));
                            QueryValues.put("PriceVK", Double.parseDouble(seperated[17]));
                            QueryValues.put("Description", seperated[18]);
                            QueryValues.put("HotKey", Integer.parseInt(seperated[19]));
                            QueryValues.put("PrintFlag", Integer.parseInt(seperated[20]));
                            QueryValues.put("PrcLstAddMat", seperated[21]);
                            QueryValues.put("PrcLstGrpAddMat", seperated[22]);
                            QueryValues.put("AddPrcLst", seperated[23]);
                            QueryValues.put("PrcLstColor", Integer.parseInt(seperated[24]));
                            QueryValues.put("PrcLstForeColor", Integer.parseInt(seperated[25]));
                            QueryValues.put("Page", Integer.parseInt(seperated[26]));
                            QueryValues.put("Col", Integer.parseInt(seperated[27]));
                            QueryValues.put("Row", Integer.parseInt(seperated[28]));
                            QueryValues.put("Width", Integer.parseInt(seperated[29]));
                            QueryValues.put("Height", Integer.parseInt(seperated[30]));
                            // hier Felder für Gruppenauswahl (Feld 31 wird übersprungen)
                            QueryValues.put("MatGrp1", seperated[32]);
                            QueryValues.put("MatGrp2", seperated[33]);
                            QueryValues.put("MatGrp3", seperated[34]);
                            QueryValues.put("MatGrp4", seperated[35]);
                            QueryValues.put("MatGrp5", seperated[36]);

                            // Feld 37 wird übersprungen
                            QueryValues.put("IsLocked", Integer.parseInt(seperated[38]));
                            // A material row needs at least 39 fields, because field 38 is read.
                            // With fewer, reading field 38 throws before the insert.
                            this.owner.mDBAdapter.insertRecordsInDB("x_PriceList_Material", null, QueryValues);
                            this.owner.mRecordCounter++;
                            this.owner.pbStatusBar.setProgress(this.owner.mRecordCounter);
                            if (this.owner.mRecordCount == this.owner.mRecordCounter) {
                                this.owner.iPrcLst += 1;
                                if (this.owner.iPrcLst == this.owner.sPrcLsts.length) {
                                    this.owner.LoadDataFromServer(8); // weitermachen
                                } else {
                                    this.owner.LoadDataFromServer(7);
                                }
                            }
                        }
                    }

                    // A plain header/row table of LangID, C_ID and Text, all kept as text. It
                    // completes to stage 9.
                    if (seperated[0].equals("CI_KASSAPAY")) {
                        if (seperated[1].equals("DATA")) {
                            // das ist die Lade orde
                            this.owner.mDBAdapter.deleteDB("s_CI_KassaPay");

                            this.owner.mRecordCount = Integer.parseInt(seperated[2]);
                            this.owner.SetLoading(R.string.tx_dataload_kassapay);
                            // Update the progress bar
                            this.owner.pbStatusBar.setMax(this.owner.mRecordCount);
                            this.owner.pbStatusBar.setProgress(0);
                            this.owner.mRecordCounter = 0;
                            if (this.owner.mRecordCount == 0) { // da sind keine daten vom server gekommen
                                this.owner.LoadDataFromServer(9); // weitermachen
                            }
                        } else {
                            ContentValues QueryValues = new ContentValues();
                            QueryValues.put("LangID", seperated[2]);
                            QueryValues.put("C_ID", seperated[3]);
                            QueryValues.put("Text", seperated[4]);

                            this.owner.mDBAdapter.insertRecordsInDB("s_CI_KassaPay", null, QueryValues);
                            this.owner.mRecordCounter++;
                            this.owner.pbStatusBar.setProgress(this.owner.mRecordCounter);
                            if (this.owner.mRecordCount == this.owner.mRecordCounter)
                                this.owner.LoadDataFromServer(9); // mit Stufe 9 weitermachen
                        }
                    }

                    // Uses the same three text columns as CI_KASSAPAY, for s_CI_Journal, and
                    // completes to stage 10.
                    if (seperated[0].equals("CI_JOURNAL")) {
                        if (seperated[1].equals("DATA")) {
                            // das ist die Lade orde
                            this.owner.mDBAdapter.deleteDB("s_CI_Journal");

                            this.owner.mRecordCount = Integer.parseInt(seperated[2]);
                            this.owner
                                    .SetLoading(R.string.tx_dataload_ci_journal);
                            // Update the progress bar
                            this.owner.pbStatusBar.setMax(this.owner.mRecordCount);
                            this.owner.pbStatusBar.setProgress(0);
                            this.owner.mRecordCounter = 0;
                            if (this.owner.mRecordCount == 0) { // da sind keine daten vom server gekommen
                                this.owner.LoadDataFromServer(10); // weitermachen
                            }
                        } else {
                            ContentValues QueryValues = new ContentValues();
                            QueryValues.put("LangID", seperated[2]);
                            QueryValues.put("C_ID", seperated[3]);
                            QueryValues.put("Text", seperated[4]);

                            this.owner.mDBAdapter.insertRecordsInDB("s_CI_Journal", null, QueryValues);
                            this.owner.mRecordCounter++;
                            this.owner.pbStatusBar.setProgress(this.owner.mRecordCounter);
                            if (this.owner.mRecordCount == this.owner.mRecordCounter)
                                this.owner.LoadDataFromServer(10); // mit Stufe 10 weitermachen
                        }
                    }

                    // Uses the same three text columns as CI_KASSAPAY, for s_CI_MatGrp1, and
                    // completes to stage 11.
                    if (seperated[0].equals("CI_MATGRP1")) {
                        if (seperated[1].equals("DATA")) {
                            // das ist die Lade orde
                            this.owner.mDBAdapter.deleteDB("s_CI_MatGrp1");

                            this.owner.mRecordCount = Integer.parseInt(seperated[2]);
                            this.owner
                                    .SetLoading(R.string.tx_dataload_ci_matgrp1);
                            // Update the progress bar
                            this.owner.pbStatusBar.setMax(this.owner.mRecordCount);
                            this.owner.pbStatusBar.setProgress(0);
                            this.owner.mRecordCounter = 0;
                            if (this.owner.mRecordCount == 0) { // da sind keine daten vom server gekommen
                                this.owner.LoadDataFromServer(11); // weitermachen
                            }
                        } else {
                            ContentValues QueryValues = new ContentValues();
                            QueryValues.put("LangID", seperated[2]);
                            QueryValues.put("C_ID", seperated[3]);
                            QueryValues.put("Text", seperated[4]);

                            this.owner.mDBAdapter.insertRecordsInDB("s_CI_MatGrp1", null, QueryValues);
                            this.owner.mRecordCounter++;
                            this.owner.pbStatusBar.setProgress(this.owner.mRecordCounter);
                            if (this.owner.mRecordCount == this.owner.mRecordCounter)
                                this.owner.LoadDataFromServer(11); // mit Stufe 11 weitermachen
                        }
                    }

                    // Option rows hold MandantID, ID, UseID, Name and Typ as text, numValue as a
                    // double and txtValue as text. It completes to stage 12.
                    if (seperated[0].equals("CI_OPTION")) {
                        if (seperated[1].equals("DATA")) {
                            // das ist die Lade orde
                            this.owner.mDBAdapter.deleteDB("s_CI_Option");

                            this.owner.mRecordCount = Integer.parseInt(seperated[2]);
                            this.owner.SetLoading(R.string.tx_dataload_ci_option);
                            // Update the progress bar
                            this.owner.pbStatusBar.setMax(this.owner.mRecordCount);
                            this.owner.pbStatusBar.setProgress(0);
                            this.owner.mRecordCounter = 0;
                            if (this.owner.mRecordCount == 0) { // da sind keine daten vom server gekommen
                                this.owner.LoadDataFromServer(12); // weitermachen
                            }
                        } else {
                            ContentValues QueryValues = new ContentValues();
                            QueryValues.put("MandantID", seperated[2]);
                            QueryValues.put("ID", seperated[3]);
                            QueryValues.put("UseID", seperated[4]);
                            QueryValues.put("Name", seperated[5]);
                            QueryValues.put("Typ", seperated[6]);
                            // numValue is always stored as a double, so an option value such as
                            // "3" is stored as 3.0.
                            QueryValues.put("numValue", Double.parseDouble(seperated[7]));
                            QueryValues.put("txtValue", seperated[8]);
                            this.owner.mDBAdapter.insertRecordsInDB("s_CI_Option", null, QueryValues);
                            this.owner.mRecordCounter++;
                            this.owner.pbStatusBar.setProgress(this.owner.mRecordCounter);
                            if (this.owner.mRecordCount == this.owner.mRecordCounter)
                                this.owner.LoadDataFromServer(12); // mit Stufe 12 weitermachen
                        }
                    }

                    // S_SZ_ADD, S_SZ_PRTMSG and S_SZ_SUPPLEMENT share one six-column row layout:
                    // type, ID, Seq, text and two colours. They differ only in the table, the
                    // loading label and the stage they request next, which is 13, 14 or 15.
                    if (seperated[0].equals("S_SZ_ADD")) {
                        if (seperated[1].equals("DATA")) {
                            this.owner.mDBAdapter.deleteDB("s_SZ_ADD");

                            this.owner.mRecordCount = Integer.parseInt(seperated[2]);
                            this.owner.SetLoading(R.string.tx_dataload_sz_add);
                            // Update the progress bar
                            this.owner.pbStatusBar.setMax(this.owner.mRecordCount);
                            this.owner.pbStatusBar.setProgress(0);
                            this.owner.mRecordCounter = 0;
                            if (this.owner.mRecordCount == 0) { // da sind keine daten vom server gekommen
                                this.owner.LoadDataFromServer(13); // weitermachen
                            }
                        } else {
                            ContentValues QueryValues = new ContentValues();
                            QueryValues.put("SZTyp", seperated[2]);
                            QueryValues.put("SZID", seperated[3]);
                            QueryValues.put("Seq", Integer.parseInt(seperated[4]));
                            QueryValues.put("txtValue", seperated[5]);
                            QueryValues.put("SZColor", Integer.parseInt(seperated[6]));
                            QueryValues.put("SZForeColor", Integer.parseInt(seperated[7]));
                            this.owner.mDBAdapter.insertRecordsInDB("s_SZ_ADD", null, QueryValues);
                            this.owner.mRecordCounter++;
                            this.owner.pbStatusBar.setProgress(this.owner.mRecordCounter);
                            if (this.owner.mRecordCount == this.owner.mRecordCounter)
                                this.owner.LoadDataFromServer(13); // mit Stufe 13 weitermachen
                        }
                    }

                    // Uses the same layout as S_SZ_ADD, for s_SZ_PRTMSG. Seq and both colours must
                    // be integers, or the outer catch drops the row.
                    if (seperated[0].equals("S_SZ_PRTMSG")) {
                        if (seperated[1].equals("DATA")) {
                            this.owner.mDBAdapter.deleteDB("s_SZ_PRTMSG");

                            this.owner.mRecordCount = Integer.parseInt(seperated[2]);
                            this.owner.SetLoading(R.string.tx_dataload_sz_prtmsg);
                            // Update the progress bar
                            this.owner.pbStatusBar.setMax(this.owner.mRecordCount);
                            this.owner.pbStatusBar.setProgress(0);
                            this.owner.mRecordCounter = 0;
                            if (this.owner.mRecordCount == 0) { // da sind keine daten vom server gekommen
                                this.owner.LoadDataFromServer(14); // weitermachen
                            }
                        } else {
                            ContentValues QueryValues = new ContentValues();
                            QueryValues.put("SZTyp", seperated[2]);
                            QueryValues.put("SZID", seperated[3]);
                            QueryValues.put("Seq", Integer.parseInt(seperated[4]));
                            QueryValues.put("txtValue", seperated[5]);
                            QueryValues.put("SZColor", Integer.parseInt(seperated[6]));
                            QueryValues.put("SZForeColor", Integer.parseInt(seperated[7]));
                            this.owner.mDBAdapter.insertRecordsInDB("s_SZ_PRTMSG", null, QueryValues);
                            this.owner.mRecordCounter++;
                            this.owner.pbStatusBar.setProgress(this.owner.mRecordCounter);
                            if (this.owner.mRecordCount == this.owner.mRecordCounter)
                                this.owner.LoadDataFromServer(14); // mit Stufe 14 weitermachen
                        }
                    }

                    // The last of the counted tables. Its final row, or a zero count in its
                    // header, requests stage 15.
                    if (seperated[0].equals("S_SZ_SUPPLEMENT")) {
                        if (seperated[1].equals("DATA")) {
                            this.owner.mDBAdapter.deleteDB("s_SZ_SUPPLEMENT");

                            this.owner.mRecordCount = Integer.parseInt(seperated[2]);
                            this.owner.SetLoading(R.string.tx_dataload_sz_supplements);
                            // Update the progress bar
                            this.owner.pbStatusBar.setMax(this.owner.mRecordCount);
                            this.owner.pbStatusBar.setProgress(0);
                            this.owner.mRecordCounter = 0;
                            if (this.owner.mRecordCount == 0) { // da sind keine daten vom server gekommen
                                this.owner.LoadDataFromServer(15); // weitermachen
                            }
                        } else {
                            ContentValues QueryValues = new ContentValues();
                            QueryValues.put("SZTyp", seperated[2]);
                            QueryValues.put("SZID", seperated[3]);
                            QueryValues.put("Seq", Integer.parseInt(seperated[4]));
                            QueryValues.put("txtValue", seperated[5]);
                            QueryValues.put("SZColor", Integer.parseInt(seperated[6]));
                            QueryValues.put("SZForeColor", Integer.parseInt(seperated[7]));
                            this.owner.mDBAdapter.insertRecordsInDB("s_SZ_SUPPLEMENT", null, QueryValues);
                            this.owner.mRecordCounter++;
                            this.owner.pbStatusBar.setProgress(this.owner.mRecordCounter);
                            if (this.owner.mRecordCount == this.owner.mRecordCounter)
                                this.owner.LoadDataFromServer(15); // mit Stufe 15 weitermachen
                        }
                    }

                    // Ends the staged load. Field 1 is stored as the print header and saved, stage
                    // 16 is requested, and the done label and a long toast are shown. Then
                    // UserLoad is called on the owner's context.
                    if (seperated[0].equals("OPTIONS")) {
                        // "OPTIONS§$resValue"
                        Common_Settings.getInstance().setPrintHeader(seperated[1]);
                        // SaveSettings runs before the steps of this branch that can throw, so a
                        // failure further down does not skip it.
                        Common_Settings.getInstance().SaveSettings();
                        this.owner.LoadDataFromServer(16);
                        this.owner.SetLoading(R.string.tx_dataload_done);
                        // The toast uses this receiver's own context argument. UserLoad below goes
                        // through the owner's mContext, which the cast requires to be a Login; any
                        // other context throws a ClassCastException into the outer catch.
                        Toast toast = Toast.makeText(context, R.string.tx_dataload_done, Toast.LENGTH_LONG);
                        toast.show();
                        ((Login) this.owner.mContext).UserLoad();
                        // Set last, after UserLoad returns, so the flag stays false whenever an
                        // earlier step of this branch threw.
                        this.owner.bLoadDataComplete = true;
                    }

                    // The three journal tags share one handler. The header stores its count in
                    // mRecordCounter, the same field the table load uses, and mJournalCounter
                    // counts the rows. Only the tag of the last row decides which final broadcast
                    // is sent.
                    if (seperated[0].equals("X_JOURNAL") || seperated[0].equals("X_JOURNALTOSPLIT") || seperated[0].equals("X_JOURNALTOSTORNO")) {
                        if (seperated[1].equals("DATA")) {
                            // The journal is cleared on every header, including those whose count
                            // matches one of the special values below.
                            Common_Journal.getInstance().Clear();
                            // Field 2 serves as both a row count and a status value. The switch
                            // below answers some values with a broadcast instead of treating them
                            // as a count.
                            this.owner.mRecordCounter = Integer.parseInt(seperated[2]);
                            this.owner.mJournalCounter = 0;
                            // The values 99910, 99999 and 99900 are answered with NOSTORNO, SPLIT
                            // and OTHER_USER ACTION_CHILD broadcasts whose TABLE extra appends
                            // field 3 after "§".
                            switch (this.owner.mRecordCounter) {
                                case 99910:
                                    Intent noStornoIntent = new Intent("at.solsavio.clientservice.action.ACTION_CHILD");
                                    noStornoIntent.putExtra("TABLE", "NOSTORNO§" + seperated[3]);
                                    this.owner.mContext.sendBroadcast(noStornoIntent);
                                    break;
                                case 99999:
                                    Intent splitIntent = new Intent("at.solsavio.clientservice.action.ACTION_CHILD");
                                    splitIntent.putExtra("TABLE", "SPLIT§" + seperated[3]);
                                    this.owner.mContext.sendBroadcast(splitIntent);
                                    break;
                                case 99900: // anderer gerade im journal
                                    Intent otherUserIntent = new Intent("at.solsavio.clientservice.action.ACTION_CHILD");
                                    otherUserIntent.putExtra("TABLE", "OTHER_USER§" + seperated[3]);
                                    this.owner.mContext.sendBroadcast(otherUserIntent);
                                    break;
                                // A zero count is answered at once with TABLE "OK".
                                case 0:
                                    Intent broadcastIntent = new Intent("at.solsavio.clientservice.action.ACTION_CHILD");
                                    broadcastIntent.putExtra("TABLE", "OK");
                                    // Field 4 is optional here: "X_JOURNAL§DATA§0§x" has four
                                    // fields, so OK is sent without a LOCAL extra.
                                    if (seperated.length > 4)
                                        broadcastIntent.putExtra("LOCAL", seperated[4]);
                                    this.owner.mContext.sendBroadcast(broadcastIntent);
                                    break;
                                default:
                                    if (seperated[3].equals("LOAD")) {
                                        // leeren
                                    } else {
                                        Intent loadIntent = new Intent("at.solsavio.clientservice.action.ACTION_CHILD");
                                        loadIntent.putExtra("TABLE", "LOAD");
                                        loadIntent.putExtra("SPLIT", seperated[3]);
                                        loadIntent.putExtra("LOCAL", seperated[4]);
                                        loadIntent.putExtra("TODO", "DATALOADING");
                                        this.owner.mContext.sendBroadcast(loadIntent);
                                    }
                            }
                        } else {
                            // Each row goes whole, tag and field 1 included, to
                            // Common_Journal.Add_FromServer. The row counter rises before that
                            // call, so a row for which Add_FromServer throws is counted but cannot
                            // trigger the final broadcast.
                            this.owner.mJournalCounter++;
                            // die erhaltenen Journalpos. im Array eintragen
                            Common_Journal.getInstance().Add_FromServer(seperated);
                            // The final broadcast is sent when the row count reaches the header's
                            // count. Example: with a header count of 3, a third row tagged
                            // X_JOURNALTOSTORNO sends TABLE "STORNO", and a third row tagged
                            // X_JOURNAL sends "OK".
                            if (this.owner.mRecordCounter == this.owner.mJournalCounter) {
                                if (seperated[0].equals("X_JOURNALTOSPLIT")) {
                                    Intent splitIntent = new Intent("at.solsavio.clientservice.action.ACTION_CHILD");
                                    splitIntent.putExtra("TABLE", "SPLIT");
                                    this.owner.mContext.sendBroadcast(splitIntent);
                                } else if (seperated[0].equals("X_JOURNALTOSTORNO")) {
                                    Intent stornoIntent = new Intent("at.solsavio.clientservice.action.ACTION_CHILD");
                                    stornoIntent.putExtra("TABLE", "STORNO");
                                    this.owner.mContext.sendBroadcast(stornoIntent);
                                } else {
                                    Intent okIntent = new Intent("at.solsavio.clientservice.action.ACTION_CHILD");
                                    okIntent.putExtra("TABLE", "OK");
                                    this.owner.mContext.sendBroadcast(okIntent);
                                }
                            }
                        }
                    }

                    // Only the header is handled, and rows with any other field 1 are ignored. The
                    // count from field 2 is written to the shared mRecordCounter, and
                    // mJournalCounter is reset.
                    if (seperated[0].equals("IS_TABLE_SPLIT")) {
                        if (seperated[1].equals("DATA")) {
                            this.owner.mRecordCounter = Integer.parseInt(seperated[2]);
                            this.owner.mJournalCounter = 0;
                            // Only 99999 (SPLIT with field 3) and 0 (OK) send a broadcast. Any
                            // other value is stored and nothing is sent.
                            switch (this.owner.mRecordCounter) {
                                case 99999:
                                    Intent splitIntent = new Intent("at.solsavio.clientservice.action.ACTION_CHILD");
                                    splitIntent.putExtra("TABLE", "SPLIT§" + seperated[3]);
                                    this.owner.mContext.sendBroadcast(splitIntent);
                                    break;
                                case 0:
                                    Intent broadcastIntent = new Intent("at.solsavio.clientservice.action.ACTION_CHILD");
                                    broadcastIntent.putExtra("TABLE", "OK");
                                    this.owner.mContext.sendBroadcast(broadcastIntent);
                                    break;
                            }
                        }
                    }

                    // The number of fields picks the form. More than six fields carry a main value
                    // in field 3 and three extra values in fields 4 to 6; fewer fields carry at
                    // most field 3.
                    if (seperated[0].equals("SHOW_FULL_TABLES")) {
                        if (seperated[1].equals("DATA")) {
                            Intent broadcastIntent = new Intent("at.solsavio.clientservice.action.ACTION_CHILD");
                            // Example: "SHOW_FULL_TABLES§DATA§1§§a §b§c" has seven fields with an
                            // empty field 3. It gives TABLE "CLEAR§" and FULLTABLE_1 "FULL_T1§a",
                            // since the three extra values are trimmed.
                            if (seperated.length > 6) {
                                // ein oder 3 locale
                                if (seperated[3].equals("")) {
                                    broadcastIntent.putExtra("TABLE", "CLEAR§");
                                } else {
                                    broadcastIntent.putExtra("TABLE", "FULL§" + seperated[3]);
                                }
                                broadcastIntent.putExtra("FULLTABLE_1", "FULL_T1§" + seperated[4].trim());
                                broadcastIntent.putExtra("FULLTABLE_2", "FULL_T2§" + seperated[5].trim());
                                broadcastIntent.putExtra("FULLTABLE_3", "FULL_T3§" + seperated[6].trim());
                            } else {
                                // In the short form, a fourth field is sent untrimmed as "FULL§"
                                // followed by its value. With three fields or fewer, TABLE is
                                // "CLEAR§".
                                if (seperated.length > 3) {
                                    broadcastIntent.putExtra("TABLE", "FULL§" + seperated[3]);
                                } else {
                                    broadcastIntent.putExtra("TABLE", "CLEAR§");
                                }
                            }
                            this.owner.mContext.sendBroadcast(broadcastIntent);
                        }
                    }

                    // Both customer tags clear Common_Journal, store the count from field 2 and
                    // send field 3 in a CUSTOMER ACTION_CHILD broadcast. Rows with any other field
                    // 1 are not handled in this branch, and because their tag is in TAGS they are
                    // not forwarded either.
                    if (seperated[0].equals("X_CUSTOMER") || seperated[0].equals("X_CUSTOMER_SEARCH")) {
                        if (seperated[1].equals("DATA")) {
                            Common_Journal.getInstance().Clear();
                            this.owner.mRecordCounter = Integer.parseInt(seperated[2]);
                            Intent broadcastIntent = new Intent("at.solsavio.clientservice.action.ACTION_CHILD");
                            broadcastIntent.putExtra("TABLE", "CUSTOMER§" + seperated[3]);
                            this.owner.mContext.sendBroadcast(broadcastIntent);
                        }
                    }
                    // These field-1 checks run for every message, whatever its field 0, including
                    // the tags handled above. SETTINGS passes fields 2 to 4 to setSettings, so
                    // such a message needs at least five fields.
                    if (seperated.length > 1) {
                        if (seperated[1].equals("SETTINGS"))
                            this.owner.setSettings(seperated[2],
                                    seperated[3], seperated[4]);

                        // Example: "X§SHOW_INFO§a§b" has four fields, so the clock step is skipped
                        // and only the toast with "a" and "b" is shown.
                        if (seperated[1].equals("SHOW_INFO")) {
                            // optional zeitliche Anzeige
                            if (seperated.length > 4) {
                                // With "TIME" in field 4, the clock is set from field 5 before the
                                // message is shown. If field 5 is missing, the exception skips
                                // setToast as well.
                                if (seperated[4].equals("TIME")) {
                                    Clock.getInstance().setTime(seperated[5]);
                                }
                            }
                            this.owner.setToast(seperated[2], seperated[3]);
                        }
                    }
                    // A message whose tags are none of the above goes on to the owner's own
                    // receiver (LOAD_..., DATA:, VER_, SETTINGS:, SZ_/CI_, NEW, OK, ERROR:, SUPPORT,
                    // AUTOLOAD, BEEP).
                    if (!TAGS.contains(seperated[0]) && !(seperated.length > 1
                            && (seperated[1].equals("SETTINGS") || seperated[1].equals("SHOW_INFO"))))
                        this.owner.mDataReceiver.onReceive(context, intent);
                    } catch (RuntimeException e) {
                        // Parse, index and null failures are all RuntimeExceptions, so each one
                        // lands here unless an inner catch handled it first. Only the message text
                        // is logged.
                        Log.e(Server_DataReceive.TAG, "BroadcastReceiver - ERR: " + e.getMessage());
                    }
                    // Runs after the try, so invalidate is called even when the message failed. It
                    // sits only in the data branch, so keep-alive and connect broadcasts skip it.
                    this.owner.pbStatusBar.invalidate();
                }
            } // end else
        } //ende synchronized
    }
}
