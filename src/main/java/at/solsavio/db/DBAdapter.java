/*
 * Wraps the app's single SQLite database "ssis.db": it builds and rebuilds the schema through
 * SQLiteOpenHelper, opens a second read-write handle that the query helpers use, and loads stored
 * rows into shared singletons. Callers get the one instance from getDBAdapterInstance, call
 * checkDataBase so the schema exists at version 19, and then call openDataBase before any insert,
 * update, delete or select helper, because all of these go through myDataBase. Server lists in the
 * '#' and '|' format replace whole tables through setSingleList. Local_Load, Load_PriceList and
 * Load_User turn the stored rows into object trees held by Common_Local, Common_PrcLst and
 * Common_User. The insert and most select helpers log their errors and return an empty, zero, null
 * or -1 result instead of throwing.
 */
package at.solsavio.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import at.solsavio.R;
import at.solsavio.define.LocalDetail;
import at.solsavio.define.LocalPlaceDetail;
import at.solsavio.define.LocalPlacePersDetail;
import at.solsavio.define.PrcLstDetail;
import at.solsavio.define.PrcLstGrpDetail;
import at.solsavio.define.PrcLstMatDetail;
import at.solsavio.define.User;
import at.solsavio.singleton.Common_Local;
import at.solsavio.singleton.Common_PrcLst;
import at.solsavio.singleton.Common_Settings;
import at.solsavio.singleton.Common_User;

import java.util.ArrayList;

public class DBAdapter extends SQLiteOpenHelper {
    /**
     * Log tag for every message here except the insert failure, which logs under its own tag.
     */
    static final String TAG = DBAdapter.class.getSimpleName();

    /**
     * Process-wide instance. It is created on the first getDBAdapterInstance call that passes a
     * non-null context, and it keeps that context for its whole life.
     */
    private static DBAdapter mDBConnection;

    /**
     * Context of the first caller. It supplies the class name in log lines, the colour resources
     * in Local_Load and the broadcasts in setXCustomer_SingleList.
     */
    private final Context mContext;

    /**
     * Handle opened by openDataBase and separate from the helper's own connection. It stays null
     * until openDataBase succeeds, so the update and delete helpers throw and the insert helper
     * returns -1 if it is used earlier.
     */
    private SQLiteDatabase myDataBase;

    private static final String DB_NAME = "ssis.db";

    /**
     * Directory of the database file with a trailing slash. It is static and filled in by the
     * constructor, so openDataBase can build the full path as DB_PATH + DB_NAME.
     */
    private static String DB_PATH = "";

    /**
     * Private so that the only way in is getDBAdapterInstance. Schema version 19 is what
     * SQLiteOpenHelper compares with the file. Raising it runs onUpgrade, which wipes every table.
     */
    private DBAdapter(Context context) {
        super(
                context,
                DB_NAME,
                null,
                19);
        this.mContext = context;

        // getDatabasePath gives the full file path, and its parent directory plus "/" is kept.
        // Example: a path ending in /databases/ssis.db leaves DB_PATH ending in /databases/.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
    }

    /**
     * Synchronized so that two threads racing on the first call cannot create two helpers for the
     * same file.
     */
    public static synchronized DBAdapter getDBAdapterInstance(Context context) {
        if (mDBConnection == null) {
            // A first call with a null context creates nothing and returns null. Once an instance
            // exists, the context argument is ignored.
            if (context == null) {
                return mDBConnection;
            }

            mDBConnection = new DBAdapter(context);
        }
        return mDBConnection;
    }

    /**
     * Opening through the helper makes SQLiteOpenHelper run onCreate on a new file or onUpgrade
     * when the stored version differs from 19. Call this before openDataBase so the tables exist
     * when myDataBase is opened.
     */
    public void checkDataBase() {
        this.getReadableDatabase();
    }

    /**
     * Runs once for a new file and creates all 17 tables. Composite primary keys mean a second
     * insert with the same key is rejected, for example two x_PriceList_Material rows with the
     * same MandantID, PrcLstID, PrcLstGrp and Seq.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE s_Users (U_ID varchar(10) PRIMARY KEY NOT NULL, UserTyp varchar(10), Name varchar(60), Password varchar(10), Pin varchar(50), LanguageID varchar(10) )");
        db.execSQL("CREATE TABLE s_CI_KassaPay (LangID varchar(10) NOT NULL, C_ID varchar(10) NOT NULL, Text varchar(30), PRIMARY KEY (LangID, C_ID))");
        db.execSQL("CREATE TABLE s_CI_Journal (LangID varchar(10) NOT NULL, C_ID varchar(10) NOT NULL, Text varchar(30), PRIMARY KEY (LangID, C_ID))");
        db.execSQL("CREATE TABLE s_CI_MatGrp1 (LangID varchar(10) NOT NULL, C_ID varchar(10) NOT NULL, Text varchar(30), PRIMARY KEY (LangID, C_ID))");
        db.execSQL("CREATE TABLE s_CI_Option (MandantID varchar(50) NOT NULL, ID varchar(50) NOT NULL, UseID varchar(50) NOT NULL, Name varchar(50), Typ varchar(10), numValue real, txtValue varchar(255), PRIMARY KEY (MandantID, ID, UseID) )");
        db.execSQL("CREATE TABLE s_SZ_ADD (SZTyp varchar(10), SZID varchar(10), Seq integer, txtValue varchar(50), SZColor integer, SZForeColor integer, PRIMARY KEY (SZTyp, SZID) )");
        db.execSQL("CREATE TABLE s_SZ_PRTMSG (SZTyp varchar(10), SZID varchar(10), Seq integer, txtValue varchar(50), SZColor integer, SZForeColor integer, PRIMARY KEY (SZTyp, SZID) )");
        db.execSQL("CREATE TABLE s_SZ_SUPPLEMENT (SZTyp varchar(10), SZID varchar(10), Seq integer, txtValue varchar(50), SZColor integer, SZForeColor integer, PRIMARY KEY (SZTyp, SZID) )");
        db.execSQL("CREATE TABLE x_Local (LocalID varchar(10) NOT NULL, Counter integer, Text varchar(100), Seq integer, Page integer, BackColor integer, ForeColor integer, Col integer, Row integer, Width integer, Height integer, PRIMARY KEY (LocalID))");
        db.execSQL("CREATE TABLE x_LocalPlace (LocalID varchar(10) NOT NULL, LocalPlaceID varchar(10) NOT NULL, Counter integer, Text varchar(100), Seq integer, Page integer, BackColor integer, ForeColor integer, Col integer, Row integer, Width integer, Height integer, PRIMARY KEY (LocalID, LocalPlaceID) )");
        db.execSQL("CREATE TABLE x_LocalPlacePers (LocalID varchar(10) NOT NULL, LocalPlaceID varchar(10) NOT NULL, LocalPlacePersID varchar(10) NOT NULL, Counter integer, Text varchar(100), Seq integer, Page integer, BackColor integer, ForeColor integer, Col integer, Row integer, Width integer, Height integer, PRIMARY KEY (LocalID, LocalPlaceID, LocalPlacePersID) )");
        db.execSQL("CREATE TABLE x_PriceList (MandantID varchar(10) NOT NULL, PrcLstID varchar(10) NOT NULL, Type varchar(10), PrcLstName varchar(30), Nachbuch integer, FromDate datetime, FromTime datetime, ToDate datetime, ToTime datetime, Seq integer, Description varchar(255), MoAct integer, DiAct integer, MiAct integer, DoAct integer, FrAct integer, SaAct integer, SoAct integer, CurrencyID varchar(10), AbPerc real, FixPrice real, SysMsg1 varchar(50), SysMsg2 varchar(50), HotKey integer, AddMat varchar(50), AddPrcLst varchar(50), PrcLstColor integer, PrcLstForeColor integer, AddSupplement varchar(50), AddExtra1 varchar(50), AddExtra2 varchar(50), PRIMARY KEY (MandantID, PrcLstID) )");
        db.execSQL("CREATE TABLE x_PriceList_Option (MandantID varchar(10) NOT NULL, PrcLstID varchar(10) NOT NULL, PrcLstKey varchar(10) NOT NULL, PrcLstGrp varchar(10), PrcLstVal varchar(50), OPDate1 datetime, OPDate2 datetime, OPText1 varchar(50), OPText2 varchar(50), OPBool1 integer, OPBool2 integer, OPInt1 integer, OPInt2 integer, OPDec1 real, OPDec2 real, PRIMARY KEY (MandantID, PrcLstID, PrcLstKey) )");
        db.execSQL("CREATE TABLE x_PriceList_Grp (MandantID varchar(10) NOT NULL, PrcLstID varchar(10) NOT NULL, PrcLstGrp varchar(10) NOT NULL, PrcLstGrpName varchar(50), Seq integer, PrintFlag integer, TrennFlag integer, PrcLstAddMat varchar(50), PrcLstGrpAddMat varchar(50), AddPrcLst varchar(50), PrcLstColor integer, PrcLstForeColor integer, PRIMARY KEY (MandantID, PrcLstID, PrcLstGrp) )");
        // Material rows are keyed by their list, group and Seq. Load_PriceList fetches them per
        // group ordered by Pos, or by PrcLstID prefix for the favourites list.
        db.execSQL("CREATE TABLE x_PriceList_Material (MandantID varchar(10) NOT NULL, PrcLstID varchar(20) NOT NULL, PriceLstTyp varchar(30), PrcLstGrp varchar(10) NOT NULL, Seq integer, Pos integer, MaterialID varchar(50), IsRecipe integer, EHID varchar(10), MaterialName varchar(30), MatGrp1 varchar(10), MatGrp2 varchar(10), MatGrp3 varchar(10), MatGrp4 varchar(10), MatGrp5 varchar(10), PrcLstEHID varchar(10), Qty real, PriceEK real, Tax1 real, Tax2 real, PriceVK real, Description varchar(30), HotKey integer, PrintFlag integer, PrcLstAddMat varchar(50), PrcLstGrpAddMat varchar(50), AddPrcLst varchar(50), PrcLstColor integer, PrcLstForeColor integer, IsLocked integer, Page integer, Col integer, Row integer, Width integer, Height integer, PRIMARY KEY (MandantID, PrcLstID, PrcLstGrp, Seq) )");
        // Journal rows are keyed by MandantID, creation timestamp and KassaID, so one register can
        // store only one row per distinct CrtDat value.
        db.execSQL("CREATE TABLE x_Journal (MandantID varchar(10) NOT NULL, CrtDat datetime NOT NULL, KassaID varchar(10) NOT NULL, BelegNum varchar(10), Status varchar(10), CrtUsr varchar(10), UseFlag integer, StockID varchar(10), Stocks varchar(200), LocalID varchar(10), LocalPlaceID varchar(10), LocalPlacePersID varchar(10), PriceLstID varchar(10), PrcLstGrp varchar(10), Seq integer, PriceLstTyp varchar(30), MaterialID varchar(200), MaterialName varchar(30), MatGrp1 varchar(10), MatGrp2 varchar(10), MatGrp3 varchar(10), MatGrp4 varchar(10), MatGrp5 varchar(10), IsRecipe integer, EHID varchar(10), PrcLstEHID varchar(10), PrcLstQty real, EKPrice real, PriceVK real, Qty real, PriceBrutto real, PriceNetto real, Tax1 real, Tax2 real, PayID varchar(10), Discount1 real, Discount2 real, CloseDat datetime, IsNew integer, IsStorno integer, IsAddPrcLst integer, BA_PriceLstID varchar(10), BA_PriceLstTyp varchar(10), SplitQty real, CourseMenu integer, PRIMARY KEY (MandantID, CrtDat, KassaID) )");
        db.execSQL("CREATE TABLE s_Settings (SetID varchar(50) NOT NULL, SetKey varchar(50) NOT NULL, SetValue varchar(100), SetInt integer, PRIMARY KEY (SetID, SetKey) )");
    }

    /**
     * A version change of either direction drops the same 17 tables that onCreate makes, including
     * journal and settings data, and then recreates them empty. No rows are carried over.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS s_Users");
        db.execSQL("DROP TABLE IF EXISTS s_CI_KassaPay");
        db.execSQL("DROP TABLE IF EXISTS s_CI_Journal");
        db.execSQL("DROP TABLE IF EXISTS s_CI_MatGrp1");
        db.execSQL("DROP TABLE IF EXISTS s_CI_Option");
        db.execSQL("DROP TABLE IF EXISTS s_SZ_ADD");
        db.execSQL("DROP TABLE IF EXISTS s_SZ_PRTMSG");
        db.execSQL("DROP TABLE IF EXISTS s_SZ_SUPPLEMENT");
        db.execSQL("DROP TABLE IF EXISTS x_Local");
        db.execSQL("DROP TABLE IF EXISTS x_LocalPlace");
        db.execSQL("DROP TABLE IF EXISTS x_LocalPlacePers");
        db.execSQL("DROP TABLE IF EXISTS x_PriceList");
        db.execSQL("DROP TABLE IF EXISTS x_PriceList_Option");
        db.execSQL("DROP TABLE IF EXISTS x_PriceList_Grp");
        db.execSQL("DROP TABLE IF EXISTS x_PriceList_Material");
        db.execSQL("DROP TABLE IF EXISTS x_Journal");
        db.execSQL("DROP TABLE IF EXISTS s_Settings");
        // Recreates the schema on the same db inside the helper's upgrade transaction, so the file
        // ends up with the current table layout.
        onCreate(db);
    }

    /**
     * Opens the file directly in read-write mode and stores the handle in myDataBase. This handle
     * is separate from the helper's own connection. A failure is only logged and leaves myDataBase
     * as it was, so the throws clause never fires from here.
     */
    public void openDataBase() throws SQLException {
        try {
            Log.i(
                    TAG,
                    mContext.getClass().getSimpleName()
                            + " - Databank öffnen! ["
                            + DB_PATH + DB_NAME + "]");

            String myPath = DB_PATH + DB_NAME;

            // Uses DB_PATH, which the constructor fills in, so this works only after the singleton
            // has been constructed.
            myDataBase = SQLiteDatabase.openDatabase(
                    myPath,
                    null,
                    SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLException ex) {
            // The exception is swallowed here. Callers find out about a failed open only through
            // later helper calls that fail or return empty results.
            Log.e(
                    TAG,
                    "ERR: " + ex.getMessage());
        }
    }

    /**
     * Closes only the direct handle and leaves the helper's connection open. myDataBase keeps
     * pointing at the closed handle, so openDataBase must run again before any further query.
     */
    public void closeDataBase() throws SQLException {
        Log.i(
                TAG,
                "closeDataBase " + mContext.getClass().getSimpleName());

        if (myDataBase == null) {
            return;
        }

        // The myDataBase reference is kept after closing. A helper call afterwards uses a closed
        // database.
        myDataBase.close();
    }

    /**
     * Overrides the helper's close so that one call releases both connections. The direct handle
     * is closed first, then the helper's own connection.
     */
    @Override
    public synchronized void close() {
        Log.i(
                TAG,
                "close " + mContext.getClass().getSimpleName());

        if (myDataBase != null) {
            myDataBase.close();
        }

        // The parent closes the connection that checkDataBase opened through getReadableDatabase.
        super.close();
    }

    /**
     * Returns the new row id, or -1 when the insert fails. SQLiteDatabase.insert reports a
     * constraint clash such as a duplicate primary key by returning -1, and any exception thrown,
     * including a null myDataBase, is caught and also leaves -1.
     */
    public long insertRecordsInDB(
        String tableName,
        String nullColumnHack,
        ContentValues initialValues) {
        Log.v(
                TAG,
                "insertRecordsInDB");

        // -1 stays the result when the insert throws, which matches what insert itself returns on
        // a failed row.
        long lRet = -1;

        try {
            // nullColumnHack names a column set to NULL when initialValues is empty, because
            // SQLite cannot insert a row with no columns.
            lRet = myDataBase.insert(
                    tableName,
                    nullColumnHack,
                    initialValues);
        } catch (Exception e) {
            Log.v(
                    "DO THIS",
                    e.toString());
        }

        return lRet;
    }

    /**
     * Returns the number of rows changed. A null whereClause updates every row of the table.
     * Exceptions are not caught here and reach the caller.
     */
    public int updateRecordsInDB(
        String tableName,
        ContentValues initialValues,
        String whereClause,
        String[] whereArgs) {
        Log.v(
                TAG,
                "updateRecordsInDB");

        int update = myDataBase.update(
                tableName,
                initialValues,
                whereClause,
                whereArgs);

        return update;
    }

    /**
     * Returns the number of rows removed. whereArgs fill the '?' placeholders of whereClause in
     * order, and a null whereClause deletes every row.
     */
    public int deleteRecordInDB(
        String tableName,
        String whereClause,
        String[] whereArgs) {
        Log.v(
                TAG,
                "deleteRecordInDB");

        int delete = myDataBase.delete(
                tableName,
                whereClause,
                whereArgs);

        return delete;
    }

    /**
     * Empties the whole table by passing no where clause and returns how many rows were removed.
     * The table and its schema stay in place.
     */
    public int deleteDB(String tableName) {
        Log.v(
                TAG,
                "deleteDB");

        int delete = myDataBase.delete(
                tableName,
                null,
                null);

        return delete;
    }

    /**
     * Replaces all rows of a table by a list the server sent in one piece (old DATA: messages):
     * rows split by '#', their columns by '|' in the order of the table's columns.
     */
    public void setSingleList(String tableName, String list) {
        // Clearing first means an empty list leaves the table empty, and rows missing from a new
        // list do not survive.
        deleteDB(tableName);
        // LIMIT 0 returns no rows but still reports the column names in table order. These names
        // map field positions to columns below.
        Cursor c = myDataBase.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
        String[] columns = c.getColumnNames();
        c.close();
        for (String row : list.split("#")) {
            // Skips the empty piece made by a leading, trailing or doubled '#'. Example:
            // "A|x##B|y#" inserts two rows.
            if (row.isEmpty()) continue;
            // The -1 limit keeps trailing empty fields. Example: "U1|ADMIN|" gives three fields,
            // the last one "", instead of two.
            String[] fields = row.split("\\|", -1);
            ContentValues Val = new ContentValues();
            // Stops at the shorter of the two arrays. Extra fields are dropped, and columns with
            // no field are left out of the insert so they get NULL. Values go in as strings, and
            // SQLite column affinity turns numeric text into numbers in integer and real columns.
            for (int i = 0; i < columns.length && i < fields.length; i++) Val.put(columns[i], fields[i]);
            // A row that clashes on the primary key makes insert return -1. That row is skipped
            // and the loop goes on with the next one.
            insertRecordsInDB(tableName, null, Val);
        }
    }

    /**
     * Each of these wrappers fixes the target table, so the list's fields must follow that table's
     * column order from onCreate.
     */
    public void setUserSingleList(String list) { setSingleList("s_Users", list); }
    public void setLocal_SingleList(String list) { setSingleList("x_Local", list); }
    public void setPMS_SingleList(String list) { setSingleList("x_PriceList", list); }
    public void setItems_SingleList(String list) { setSingleList("x_PriceList_Material", list); }

    /** SZ is ADD, PRTMSG or SUPPLEMENT: the search-tree table s_SZ_... the list is for. */
    public void setSZ_SingleList(String SZ, String list) {
        // Any other SZ value is ignored and the list is dropped. SZ must not be null, because
        // equals is called on it.
        if (SZ.equals("ADD") || SZ.equals("PRTMSG") || SZ.equals("SUPPLEMENT")) setSingleList("s_SZ_" + SZ, list);
    }

    /** Customers are not stored: the list ("ID|Name|...") goes to the screens as the X_CUSTOMER reply does. */
    public void setXCustomer_SingleList(String list) {
        // The list goes out as a broadcast and nothing is written to the database. The TABLE extra
        // is the word CUSTOMER, then the U+00A7 character, then the raw list.
        Intent intent = new Intent("at.solsavio.clientservice.action.ACTION_CHILD");
        intent.putExtra("TABLE", "CUSTOMER\u00a7" + list);
        mContext.sendBroadcast(intent);
    }

    /**
     * Runs the query without arguments and returns column 0 of the first row. It returns "" when
     * there are no rows or the query fails, and null when that value is SQL NULL.
     */
    public String selectFieldFromDB(String QueryString) {
        Log.v(
                TAG,
                "selectFieldFromDB");

        String sRet = "";

        try {
            Cursor cursor = myDataBase.rawQuery(
                    QueryString,
                    null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Only the first row is read. Example: "SELECT MAX(Seq) FROM x_Local" yields
                    // that maximum as text.
                    sRet = cursor.getString(0);
                }

                cursor.close();
            }
        } catch (Exception ex) {
            Log.e(
                    TAG,
                    "ERR: " + ex.getMessage());
        }

        return sRet;
    }

    /**
     * Returns every column of the first row as a string array in query column order. It returns
     * null when there are no rows or the query fails. The array grows by one slot per column,
     * built with copies, so a three-column row ends as a length-3 array.
     */
    public String[] selectFieldsFromDB(String QueryString) {
        Log.v(
                TAG,
                "selectFieldsFromDB");

        String[] sRet = null;

        try {
            Cursor cursor = myDataBase.rawQuery(
                    QueryString,
                    null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Example: two columns "abc" and "5" first give sTemp of length 1 holding
                    // "abc". The next pass copies it into a length-2 array and stores "5" last.
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        String[] sTemp;

                        if (sRet != null) {
                            sTemp = new String[sRet.length + 1];

                            System.arraycopy(
                                    sRet,
                                    0,
                                    sTemp,
                                    0,
                                    sRet.length);
                        } else {
                            sTemp = new String[1];
                        }

                        // A SQL NULL column is stored as a null element, so callers must check
                        // each element.
                        sTemp[sTemp.length -1] = cursor.getString(i);

                        sRet = new String[sTemp.length];
                        System.arraycopy(
                                sTemp,
                                0,
                                sRet,
                                0,
                                sTemp.length);
                    }
                }

                cursor.close();
            }
        } catch (Exception ex) {
            Log.e(
                    TAG,
                    "ERR: " + ex.getMessage());
        }

        return sRet;
    }

    /**
     * Thin wrapper over rawQuery. The caller owns the returned cursor and must close it. null is
     * returned only when rawQuery throws, for example on bad SQL or a null myDataBase.
     */
    public Cursor selectRecordsFromDB(String query, String[] selectionArgs) {
        Log.v(
                TAG,
                "selectRecordsFromDB - " + query);

        Cursor cursor = null;

        try {
            cursor = myDataBase.rawQuery(
                    query,
                    selectionArgs);
        } catch (Exception ex) {
            Log.e(
                    TAG,
                    "ERR selectRecordsFromDB: " + ex.getMessage());

            return null;
        }

        return cursor;
    }

    /**
     * Collects column 0 of every row, trimmed, in query order. If a row holds NULL there, trim
     * throws, and the exception is logged. The list then holds the rows read before that row.
     */
    public ArrayList<String> selectRecordsFromDBList_Field(String QueryString) {
        Log.v(
                TAG,
                "selectRecordsFromDBList_Field");

        ArrayList<String> retList = new ArrayList<>();

        try {
            Cursor cursor = myDataBase.rawQuery(
                    QueryString,
                    null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        // trim removes padding around the stored value, so " T1 " comes back as
                        // "T1".
                        retList.add(cursor.getString(0).trim());
                    } while (cursor.moveToNext());
                }

                cursor.close();
            }
        } catch (Exception ex) {
            Log.e(
                    TAG,
                    "ERR: " + ex.getMessage());
        }

        return retList;
    }

    /**
     * Same contract as the raw-SQL variant, but built by SQLiteDatabase.query from parts. A null
     * tableColumns selects all columns, and a null clause part is left out of the statement.
     */
    public Cursor selectRecordsFromDB(
        String tableName,
        String[] tableColumns,
        String whereClase,
        String[] whereArgs,
        String groupBy,
        String having,
        String orderBy) {
        Log.v(
                TAG,
                "selectRecordsFromDB");

        Cursor cursor = null;

        try {
            cursor = myDataBase.query(
                    tableName,
                    tableColumns,
                    whereClase,
                    whereArgs,
                    groupBy,
                    having,
                    orderBy);
        } catch (Exception ex) {
            Log.e(
                    TAG,
                    "ERR selectRecordsFromDB 1 : " + ex.getMessage()
            );

            return null;
        }

        return cursor;
    }

    /**
     * Reads every row into an ArrayList<String> of its column values and adds it to the outer list
     * as an Object, so callers cast each element back. On failure, the rows read so far are
     * returned.
     */
    public ArrayList<Object> selectRecordsFromDBList(
        String tableName,
        String[] tableColumns,
        String whereClase,
        String[] whereArgs,
        String groupBy,
        String having,
        String orderBy) {
        Log.v(
                TAG,
                "selectRecordsFromDBList");

        ArrayList<Object> retList = new ArrayList<>();
        ArrayList<String> rowValues = new ArrayList<>();

        try {
            Cursor cursor = myDataBase.query(
                    tableName,
                    tableColumns,
                    whereClase,
                    whereArgs,
                    groupBy,
                    having,
                    orderBy);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        rowValues = new ArrayList<>();

                        // Values are read with getString whatever their stored type, so the number
                        // 5 arrives as "5" and NULL arrives as null.
                        for (int i = 0; i < cursor.getColumnCount(); i++) {
                            rowValues.add(cursor.getString(i));
                        }

                        // A fresh list per row is required. Reusing one list would make every
                        // element of retList the same object holding only the last row.
                        retList.add(rowValues);

                    } while (cursor.moveToNext());
                }

                cursor.close();
            }
        } catch (Exception ex) {
            Log.e(
                    TAG,
                    "ERR: " + ex.getMessage());
        }

        return retList;
    }

    /**
     * Raw-SQL twin of the method above with the same row-list result. selectionArgs bind the '?'
     * placeholders in order.
     */
    public ArrayList<Object> selectRecordsFromDBList(String query,
                                                     String[] selectionArgs) {
        Log.v(
                TAG,
                "selectRecordsFromDBList");

        ArrayList<Object> retList = new ArrayList<>();
        ArrayList<String> list = new ArrayList<>();

        try {
            Cursor cursor = myDataBase.rawQuery(
                    query,
                    selectionArgs);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        list = new ArrayList<>();

                        for (int i = 0; i < cursor.getColumnCount(); i++) {
                            list.add(cursor.getString(i));
                        }

                        retList.add(list);
                    } while (cursor.moveToNext());
                }

                cursor.close();
            }
        } catch (Exception ex) {
            Log.e(
                    TAG,
                    "ERR: " + ex.getMessage()
            );
        }

        return retList;
    }

    /**
     * Returns the largest value of one column as an int. The result stays 0 when the query cannot
     * be built or run. table and field are pasted into the SQL text, so they must be plain
     * identifiers.
     */
    public int MaxField(String table, String field) {
        Log.v(
                TAG,
                "MaxField");

        int iRet = 0;

        try {
            // Goes through selectRecordsFromDB, which returns null on SQL errors. That case skips
            // the read and leaves 0.
            Cursor myCursor = selectRecordsFromDB(
                    "SELECT MAX(" + field + ") FROM " + table,
                    null);

            if (myCursor != null) {
                if (myCursor.moveToFirst()) {
                    iRet = myCursor.getInt(0);
                }

                myCursor.close();
            }
        } catch (Exception ex) {
            Log.e(
                    TAG,
                    "ERR: " + ex.getMessage());
        }

        return iRet;
    }

    /**
     * Looks up one option row by its full primary key (MandantID, ID, UseID) and returns numValue
     * as an int, or 0 when no row matches. String.valueOf turns a null argument into the text
     * "null", so such a call matches only rows stored with that literal.
     */
    public int Option_Int(String MandantID, String ID, String UseID) {
        Log.v(
                TAG,
                "Option_Int");

        int iRet = 0;

        Cursor myCursor = selectRecordsFromDB(
                "SELECT * FROM s_CI_Option WHERE MandantID=? AND ID = ? AND UseID=?",
                new String[] {String.valueOf(MandantID), String.valueOf(ID), String.valueOf(UseID)});

        if (myCursor == null) {
            return iRet;
        }

        if (myCursor.moveToFirst()) {
            // At most one row can match the full key, so reading only the first row loses nothing.
            iRet = myCursor.getInt(myCursor.getColumnIndex("numValue"));
        }

        myCursor.close();

        return iRet;
    }

    /**
     * Same key lookup as Option_Int but returns txtValue. It returns "" when no row matches or the
     * value is NULL.
     */
    public String Option_Text(String MandantID, String ID, String UseID) {
        Log.v(
                TAG,
                "Option_Double");

        String sRet = "";

        Cursor myCursor = selectRecordsFromDB(
                "SELECT * FROM s_CI_Option WHERE MandantID=? AND ID = ? AND UseID=?",
                new String[] {String.valueOf(MandantID), String.valueOf(ID), String.valueOf(UseID)});

        if (myCursor == null) {
            return sRet;
        }

        if (myCursor.moveToFirst()) {
            sRet = myCursor.getString(myCursor.getColumnIndex("txtValue"));
        }

        myCursor.close();

        // A value ending in "_" is treated as not set. Example: "ABC_" returns "", while "ABC" is
        // returned as is.
        if (sRet == null || sRet.endsWith("_")) {
            sRet = "";
        }

        return sRet;
    }

    // Inhalte aus Tabelle Local einlesen
    public void Local_Load() {
        LocalDetail myLocal;
        LocalPlaceDetail myLocalPlace;
        LocalPlacePersDetail myLocalPlacePers;

        String sAddWhere;

        // Loads once: if the locals are already held in Common_Local, the colours and the tree are
        // left as they are. This avoids reading the same rows again and again.
        if (Common_Local.getInstance().getLocals() != null) {
            return;
        }

        // Farbe von Vollen Zetchen laden
        int BGColor = Option_Int(
                Common_Settings.getInstance().getMandantID(),
                "KASSA",
                "FULL_IBGCOL");

        int FColor = Option_Int(
                Common_Settings.getInstance().getMandantID(),
                "KASSA",
                "FULL_ICOL");

        // Equal colours, including both 0 when neither option exists, would draw text invisible on
        // its background. In that case the table_full and black resources are used. Example:
        // FULL_IBGCOL and FULL_ICOL both missing leads to the defaults.
        if (BGColor == FColor) {
            Common_Local.getInstance().FullBGColor = ContextCompat.getColor(
                    mContext,
                    R.color.table_full);

            Common_Local.getInstance().FullColor = ContextCompat.getColor(
                    mContext,
                    R.color.black);
        }
        else {
            Common_Local.getInstance().FullBGColor = BGColor;
            Common_Local.getInstance().FullColor = FColor;
        }

        // The same colour rule repeats for three timer tiers, _1 to _3, each reading a background
        // option, a text option and a time option from the KASSA options.
        BGColor = Option_Int(
                Common_Settings.getInstance().getMandantID(),
                "KASSA",
                "TBL_TC_1_IBG");

        FColor = Option_Int(
                Common_Settings.getInstance().getMandantID(),
                "KASSA",
                "TBL_TC_1_IF");

        int TTime = Option_Int(
                Common_Settings.getInstance().getMandantID(),
                "KASSA",
                "TBL_T_1");

        if (BGColor == FColor) {
            Common_Local.getInstance().FullBGColor_T1 = ContextCompat.getColor(
                    mContext,
                    R.color.table_full);

            Common_Local.getInstance().FullColor_T1 = ContextCompat.getColor(
                    mContext,
                    R.color.black);
        }
        else {
            Common_Local.getInstance().FullBGColor_T1 = BGColor;
            Common_Local.getInstance().FullColor_T1 = FColor;
        }

        // Only the first tier's time falls back to 15 when its option is 0 or missing. The second
        // and third tiers store the value as read.
        if (TTime == 0) {
            TTime = 15;
        }

            // The time is stored before the colour branch of the next tier is read, so these tiers
            // do not depend on each other's order.
            Common_Local.getInstance().setFull_T1(TTime);

        BGColor = Option_Int(
                Common_Settings.getInstance().getMandantID(),
                "KASSA",
                "TBL_TC_2_IBG");

        FColor = Option_Int(
                Common_Settings.getInstance().getMandantID(),
                "KASSA",
                "TBL_TC_2_IF");

        TTime = Option_Int(
                Common_Settings.getInstance().getMandantID(),
                "KASSA",
                "TBL_T_2");

        // Here the time is passed on before the colour check, unlike tier 1. The two steps are
        // independent, so the order has no effect.
        Common_Local.getInstance().setFull_T2(TTime);

        if (BGColor == FColor) {
            Common_Local.getInstance().FullBGColor_T2 = ContextCompat.getColor(
                    mContext,
                    R.color.table_full);

            Common_Local.getInstance().FullColor_T2 = ContextCompat.getColor(
                    mContext,
                    R.color.black);
        }
        else {
            Common_Local.getInstance().FullBGColor_T2 = BGColor;
            Common_Local.getInstance().FullColor_T2 = FColor;
        }

        BGColor = Option_Int(
                Common_Settings.getInstance().getMandantID(),
                "KASSA",
                "TBL_TC_3_IBG");

        FColor = Option_Int(
                Common_Settings.getInstance().getMandantID(),
                "KASSA",
                "TBL_TC_3_IF");

        TTime = Option_Int(
                Common_Settings.getInstance().getMandantID(),
                "KASSA",
                "TBL_T_3");

        Common_Local.getInstance().setFull_T3(TTime);

        if (BGColor == FColor) {
            Common_Local.getInstance().FullBGColor_T3 = ContextCompat.getColor(
                    mContext,
                    R.color.table_full);

            Common_Local.getInstance().FullColor_T3 = ContextCompat.getColor(
                    mContext,
                    R.color.black);
        }
        else {
            Common_Local.getInstance().FullBGColor_T3 = BGColor;
            Common_Local.getInstance().FullColor_T3 = FColor;
        }

        // With an empty filter every x_Local row is loaded.
        sAddWhere = "";

        // The ORDER BY column comes from the settings as text and is used for all three levels, so
        // it must name a column that exists in x_Local, x_LocalPlace and x_LocalPlacePers.
        Cursor myCursorL = selectRecordsFromDB(
            "SELECT * FROM x_Local " + sAddWhere + " ORDER BY " + Common_Settings.getInstance().getLocal_SortBy(),
            null);

        if (myCursorL == null) {
            return;
        }

        // Builds a three-level tree: each local, then its places, then each place's persons. Each
        // level is fetched with its own query keyed by the parent's IDs.
        if (myCursorL.moveToFirst()) {
            do {
                myLocal = new LocalDetail();

                myLocal.LocalID = myCursorL.getString(myCursorL.getColumnIndex("LocalID"));
                myLocal.Counter = myCursorL.getInt(myCursorL.getColumnIndex("Counter"));
                myLocal.Seq = myCursorL.getInt(myCursorL.getColumnIndex("Seq"));
                myLocal.Text = myCursorL.getString(myCursorL.getColumnIndex("Text"));
                myLocal.Page = myCursorL.getInt(myCursorL.getColumnIndex("Page"));
                myLocal.BackColor = myCursorL.getInt(myCursorL.getColumnIndex("BackColor"));
                myLocal.ForeColor = myCursorL.getInt(myCursorL.getColumnIndex("ForeColor"));
                myLocal.Col = myCursorL.getInt(myCursorL.getColumnIndex("Col"));
                myLocal.Row = myCursorL.getInt(myCursorL.getColumnIndex("Row"));
                myLocal.Width = myCursorL.getInt(myCursorL.getColumnIndex("Width"));
                myLocal.Height = myCursorL.getInt(myCursorL.getColumnIndex("Height"));

                // Places are filtered by the local's ID only, because LocalPlaceID is unique just
                // within its local.
                Cursor myCursorLP = selectRecordsFromDB(
                        "SELECT * FROM x_LocalPlace WHERE LocalID=? ORDER BY " + Common_Settings.getInstance().getLocal_SortBy(),
                        new String[] {String.valueOf(myLocal.LocalID)});

                if (myCursorLP != null) {
                    if (myCursorLP.moveToFirst()) {
                        do {
                            myLocalPlace = new LocalPlaceDetail();

                            myLocalPlace.LocalID = myCursorLP.getString(myCursorLP.getColumnIndex("LocalID"));
                            myLocalPlace.LocalPlaceID = myCursorLP.getString(myCursorLP.getColumnIndex("LocalPlaceID"));
                            myLocalPlace.Counter = myCursorLP.getInt(myCursorLP.getColumnIndex("Counter"));
                            myLocalPlace.Seq = myCursorLP.getInt(myCursorLP.getColumnIndex("Seq"));
                            myLocalPlace.Text = myCursorLP.getString(myCursorLP.getColumnIndex("Text"));
                            myLocalPlace.BackColor = myCursorLP.getInt(myCursorLP.getColumnIndex("BackColor"));
                            myLocalPlace.ForeColor = myCursorLP.getInt(myCursorLP.getColumnIndex("ForeColor"));
                            myLocalPlace.Page = myCursorLP.getInt(myCursorLP.getColumnIndex("Page"));
                            myLocalPlace.Col = myCursorLP.getInt(myCursorLP.getColumnIndex("Col"));
                            myLocalPlace.Row = myCursorLP.getInt(myCursorLP.getColumnIndex("Row"));
                            myLocalPlace.Width = myCursorLP.getInt(myCursorLP.getColumnIndex("Width"));
                            myLocalPlace.Height = myCursorLP.getInt(myCursorLP.getColumnIndex("Height"));

                            // Persons need both parent keys, because the primary key of
                            // x_LocalPlacePers is the full triple.
                            Cursor myCursorLPP = selectRecordsFromDB(
                                        "SELECT * FROM x_LocalPlacePers WHERE LocalID=? AND LocalPlaceID=? ORDER BY " + Common_Settings.getInstance().getLocal_SortBy(),
                                        new String[] {String.valueOf(myLocal.LocalID), String.valueOf(myLocalPlace.LocalPlaceID)});

                            if (myCursorLPP != null) {
                                if (myCursorLPP.moveToFirst()) {
                                    do {
                                        myLocalPlacePers = new LocalPlacePersDetail();

                                        myLocalPlacePers.LocalID = myCursorLPP.getString(myCursorLPP.getColumnIndex("LocalID"));
                                        myLocalPlacePers.LocalPlaceID = myCursorLPP.getString(myCursorLPP.getColumnIndex("LocalPlaceID"));
                                        myLocalPlacePers.LocalPlacePersID = myCursorLPP.getString(myCursorLPP.getColumnIndex("LocalPlacePersID"));
                                        myLocalPlacePers.Seq = myCursorLPP.getInt(myCursorLPP.getColumnIndex("Seq"));
                                        myLocalPlacePers.Counter = myCursorLPP.getInt(myCursorLPP.getColumnIndex("Counter"));
                                        myLocalPlacePers.Text = myCursorLPP.getString(myCursorLPP.getColumnIndex("Text"));
                                        myLocalPlacePers.BackColor = myCursorLPP.getInt(myCursorLPP.getColumnIndex("BackColor"));
                                        myLocalPlacePers.ForeColor = myCursorLPP.getInt(myCursorLPP.getColumnIndex("ForeColor"));
                                        myLocalPlacePers.Page = myCursorLPP.getInt(myCursorLPP.getColumnIndex("Page"));
                                        myLocalPlacePers.Col = myCursorLPP.getInt(myCursorLPP.getColumnIndex("Col"));
                                        myLocalPlacePers.Row = myCursorLPP.getInt(myCursorLPP.getColumnIndex("Row"));
                                        myLocalPlacePers.Width = myCursorLPP.getInt(myCursorLPP.getColumnIndex("Width"));
                                        myLocalPlacePers.Height = myCursorLPP.getInt(myCursorLPP.getColumnIndex("Height"));

                                        // A person is attached only after all of its columns are
                                        // set, and the place gets its persons before it is
                                        // attached to the local.
                                        myLocalPlace.AddLocalPlacePers(myLocalPlacePers);

                                    } while (myCursorLPP.moveToNext());
                                }
                                myCursorLPP.close();
                            }

                            // Adds the place to the local only after its person cursor is closed,
                            // so the place is complete when attached.
                            myLocal.AddLocalPace(myLocalPlace);
                        } while (myCursorLP.moveToNext());
                    }
                    myCursorLP.close();
                }

                // The local enters the shared singleton only with its full subtree, so readers
                // never see a half-built local.
                Common_Local.getInstance().AddLocal(myLocal);

            } while (myCursorL.moveToNext());
        }
        myCursorL.close();

    }

    // Inhalte aus Tabelle PriceList einlesen
    public void Load_PriceList() {
        PrcLstDetail myPrcLst;
        PrcLstGrpDetail myPrcLstGrp;
        PrcLstMatDetail myPrcLstMat;

        // Same load-once guard as Local_Load. A later server list written through
        // setPMS_SingleList or setItems_SingleList reaches the app only after the Common_PrcLst
        // content is reset elsewhere.
        if (Common_PrcLst.getInstance().getPLDs() != null) {
            return;
        }

        // Orders lists by Type descending, then Seq and name, and adds them to Common_PrcLst in
        // that order.
        Cursor myCursor = selectRecordsFromDB(
                "SELECT * FROM x_PriceList ORDER BY Type DESC, Seq, PrcLstName",
                null);

        if (myCursor == null) {
            return;
        }

        if (myCursor.moveToFirst()) {
            do {
                myPrcLst = new PrcLstDetail();

                // The list's MandantID and PrcLstID must be filled here, because the group and
                // material queries below are keyed on them.
                myPrcLst.setFromCursor(
                    myCursor,
                    0);

                Cursor myCursorGrp = selectRecordsFromDB(
                        "SELECT * FROM x_PriceList_Grp WHERE MandantID=? AND  PrcLstID=? ORDER BY Seq",
                        new String[] {String.valueOf(myPrcLst.MandantID), String.valueOf(myPrcLst.PrcLstID)});

                if (myCursorGrp != null) {
                    if (myCursorGrp.moveToFirst()) {
                        do {
                            myPrcLstGrp = new PrcLstGrpDetail();

                            myPrcLstGrp.setFromCursor(
                                myCursorGrp,
                                true);

                            Cursor myCursorMat;

                            // The list with ID "PR_FAV" takes its materials by ID prefix across
                            // all groups, ordered by Pos, and does not filter by group. Every
                            // group of this list therefore receives the same set of materials.
                            if (myPrcLst.PrcLstID.equals("PR_FAV")) {
                                myCursorMat = selectRecordsFromDB(
                                    "SELECT * FROM x_PriceList_Material WHERE MandantID=? AND PrcLstID LIKE ? ORDER BY Pos",
                                    new String[] {String.valueOf(myPrcLst.MandantID), myPrcLst.PrcLstID + "%"});
                            }
                            else {
                                // Normal lists fetch only the materials of the current group, so
                                // each material row lands in exactly one group.
                                myCursorMat = selectRecordsFromDB(
                                        "SELECT * FROM x_PriceList_Material WHERE MandantID=? AND PrcLstID=? AND PrcLstGrp=? ORDER BY PrcLstGrp, Pos",
                                        new String[] {String.valueOf(myPrcLst.MandantID), String.valueOf(myPrcLst.PrcLstID), String.valueOf(myPrcLstGrp.PrcLstGrp)});
                            }

                            if (myCursorMat != null) {
                                if (myCursorMat.moveToFirst()) {
                                    do {
                                        myPrcLstMat = new PrcLstMatDetail();

                                        myPrcLstMat.setFromCursor(
                                            myCursorMat,
                                            true);

                                        // Each material is attached to its group and to the list
                                        // itself, so the list holds a flat set as well as the
                                        // grouped view. For PR_FAV with several groups, the list
                                        // receives each material once per group.
                                        myPrcLstGrp.AddMaterial(myPrcLstMat);
                                        myPrcLst.AddMaterial(myPrcLstMat);
                                    } while (myCursorMat.moveToNext());
                                }

                                myCursorMat.close();
                            }

                            myPrcLst.AddGroup(myPrcLstGrp);
                        } while (myCursorGrp.moveToNext());
                    }

                    myCursorGrp.close();
                }

                // A price list is added only after all of its groups and materials are attached.
                Common_PrcLst.getInstance().Add(myPrcLst);
            } while (myCursor.moveToNext());
        }

        myCursor.close();
    }

    // User laden
    public void Load_User() {
        User myUser;

        // Unlike the other loaders, users are always reloaded: the old set is cleared first, so a
        // second call does not duplicate users.
        Common_User.getInstance().Clear();

        // Users come back sorted by UserTyp descending, then Name, then U_ID, and Common_User
        // keeps that order.
        Cursor myCursorU = selectRecordsFromDB(
            "SELECT * FROM s_Users ORDER BY UserTyp DESC, Name, U_ID",
            null);

        if (myCursorU == null) {
            return;
        }

        if (myCursorU.moveToFirst()) {
            int intI = 0;

            do {
                myUser = new User();
                // Passes the zero-based row index. Example: the third user read gets 2.
                myUser.setFromCursor(myCursorU, intI);

                Common_User.getInstance().Add(myUser);
                intI = intI + 1;
            } while (myCursorU.moveToNext());
        }

        myCursorU.close();
    }
}
