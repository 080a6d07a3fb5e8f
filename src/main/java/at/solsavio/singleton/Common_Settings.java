/*
 * Holds the app's settings in one lazily created instance, kept as key/value rows of the
 * s_Settings table: each profile is a SetID, and each setting is a SetKey with a text SetValue and
 * an integer SetInt. Creating the instance reads only the profile list (the IDs and names of rows
 * keyed SettingsName). LoadDefault then takes the profile ID from SharedPreferences, and
 * LoadSettings(ID) passes each of that profile's rows through setSetting into the fields.
 * SaveSettings writes the fields back row by row, skipping rows that IsChanged finds equal, and
 * then refreshes the profile list. The class also copies most fields to and from
 * SharedPreferences, and reports the device's IPv4 address, MAC address and screen setup.
 */
package at.solsavio.singleton;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.wifi.WifiManager;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import at.solsavio.R;
import at.solsavio.db.DBAdapter;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;

public class Common_Settings {
    private static String TAG = Common_Settings.class.getSimpleName();
    public static final int PLEASE_WAIT = 900;

    public static final int Screen_Pay = 10;
    public static final int Screen_ZA = 20;
    public static final int Screen_ZA_TIP = 21;
    public static final int Screen_BA = 50;
    public static final int Screen_Pass = 60;
    public static final int Screen_WrongUser = 40;

    /**
     * private Instanz Variable mInstance
     * mit private static Benutzen, um sicherstellen, dass ein
     * Zugriff von Außen nicht auf diese Variable möglich ist, ohne mit
     * getInstance()zu arbeiten
     */
    private static Common_Settings mInstance;

    /**
     * Getter inkl. Constructor Aufruf beim 1. Aufruf (lazy initialize)
     * @return die einzige Instanz der Einstellungen
     */
    public static Common_Settings getInstance()
    {
        //prüft zuerst ob instanz schon existiert
        if (mInstance != null) {
            // wenn ja wird die existierende Instanz zurück gegeben
        } else
        {
            // wenn nein wird eine neue instanz erzeugt und zurück gegeben
            mInstance = new Common_Settings();
        }
        // Rückgabewert
        return mInstance;
    }
    //-----------------------------------------------------------------------------

    private String SettingsID = "0";            public ArrayList<String> getSettingsIDs() {return SettingsIDs;}
    /**
     * getSettingsIDs and getSettingsNames hand out the live lists, which LoadSettings() clears and
     * refills in place. Index i of one list therefore matches index i of the other, and a held
     * reference shows every later reload.
     */
    private String SettingsName = "Lokal";      public ArrayList<String> getSettingsNames() {return SettingsNames;}

    /**
     * Stays "0" until LoadDefault or LoadSettings(ID) sets it; SaveSet and SaveSetForAll write
     * their rows under this profile ID.
     */
    public String getSettingsID() {return SettingsID;}
    public String getSettingsName() {return SettingsName;}

    /**
     * Also filled from the "LastUser" row, and written back under that key by SaveSettings.
     */
    public String UserID = "";          public String getUserID() { return UserID; }
    public void setUserID(String ID) { UserID = ID; }

    /**
     * An empty or null name is replaced by the first IPv4 address, or by "SolsaVio" when none
     * is found, and then cached. After LoadSettings(ID) the field is always "", so the name
     * follows the current address.
     */
    private String MobilName = "";      public String getMobilName() { if (MobilName == null) MobilName = IPAdresse(); if (MobilName.equals("")) MobilName = IPAdresse(); return MobilName; }
    /**
     * Read from and written to SharedPreferences only; setSetting and SaveSettings do not handle
     * it.
     */
    private String AppURL = "";         public String getAppURL() { return AppURL; }
    private String MandantID = "001";   public String getMandantID() { return MandantID; }
    private String KassaID = "KA0000001"; public String getKassaID() { return KassaID; }
    private String PTTermID = "";       public String getPTTermID() { return PTTermID; }
    private String IPAdr = "";          public String getIPAdr() { return IPAdr; }
    /**
     * Has no initial value, so it stays null until a "Port" row or getFromSharedPreferences sets
     * it; getServerPort and getServerPort2 return that null too.
     */
    private String Port;                public String getPort() { return Port; }
    private int NetTime = 5;            public int getNetTime() { return NetTime; }
    /**
     * Flags like these are stored in the table as SetInt 0 or 1 and read back through Int2Boolean.
     */
    private boolean WIFIRreassociate = false; public boolean getWIFIRreassociate() { return WIFIRreassociate; } public void setWIFIRreassociate(boolean V) { WIFIRreassociate = V; }
    private boolean WIFIAutoOn = true;  public boolean getWIFIAutoOn() { return WIFIAutoOn; } public void setWIFIAutoOn(boolean V) { WIFIAutoOn = V; }

    /**
     * In setScreen, the values 1 to 4 pick a fixed or sensor-driven orientation; 0 and any other
     * value leave it unspecified.
     */
    private int Screen_Orientation = 0; public int getScreen_Orientation() { return Screen_Orientation; }
    private boolean Screen_Thema = true; public boolean getScreen_Thema() { return Screen_Thema; }
    private boolean Sound = false;      public boolean isSound() { return Sound; }
    private boolean Vibrate = false;     public boolean isVibrate() { return Vibrate; }
    private boolean AutoLogin = true;   public boolean isAutoLogin() { return AutoLogin; }

    private String Local_Sort = "0";    public String getLocal_Sort() { return Local_Sort; }
    private String Local_SortBy;        public String getLocal_SortBy() { return Local_SortBy; }
    /**
     * Keeps the raw code in Local_Sort and the matching ORDER BY text in Local_SortBy. An unknown
     * code keeps the "Text" default, so "7" sorts by Text while Local_Sort stays "7". SaveSettings
     * later parses the code with Integer.parseInt, so it must be numeric, and a null code throws
     * at s.equals.
     */
    public void settLocal_SortBy(String s) {
        Local_Sort = s;
        Local_SortBy = "Text";
        // Code "1" casts the text to an integer first, so "2" sorts before "10", which plain Text
        // ordering would reverse; equal numbers then fall back to the text.
        if (s.equals("0")) Local_SortBy = "Counter";
        else if (s.equals("1")) Local_SortBy = "CAST (Text AS INTEGER), Text";
        else if (s.equals("2")) Local_SortBy = "Text";
        else if (s.equals("3")) Local_SortBy = "Seq";
        else if (s.equals("4")) Local_SortBy = "Page, Col, Row";
    }
    private int Local_Col = 1;          public int getLocal_Col() { return Local_Col; }
    private boolean Local_PrcLst = false; public boolean isLocal_PrcLst() { return Local_PrcLst; }
    private boolean Local_Order = false; public boolean isLocal_Order() { return Local_Order; }

    private int LocalLst_Height = 0;    public int getLocalLst_Height() { return LocalLst_Height; }

    private boolean Close_Question = true;  public boolean isClose_Question() { return Close_Question; }
    private boolean Bill_Msg = true;    public boolean isBill_Msg() { return Bill_Msg; }

    private boolean PrcLst_SofortCalc = false; public boolean isPrcLst_SofortCalc() { return PrcLst_SofortCalc; }
    private int PrcLst_Kassa_Height = 25;
    /**
     * Clamps the stored value into 5..70 and keeps the clamped result, so a stored 3 becomes 5 and
     * 80 becomes 70, both here and in the next save.
     */
    public int getPrcLst_Kassa_Height() { if (PrcLst_Kassa_Height < 5) PrcLst_Kassa_Height = 5; if (PrcLst_Kassa_Height > 70) PrcLst_Kassa_Height = 70; return PrcLst_Kassa_Height; }

    private String PrcLst_Sort = "0";   private String PrcLst_SortBy; public String getPrcLst_SortBy() { return PrcLst_SortBy; }
    /**
     * Code "0", and every code other than "1" to "3", gives "Pos". Code "2" sorts by PriceVK
     * descending, then by name; code "3" sorts by price ascending.
     */
    public void setPrcLst_SortBy(String s) {
        PrcLst_Sort = s;
        PrcLst_SortBy = "Pos";
        if (PrcLst_Sort.equals("1")) PrcLst_SortBy = "MaterialName";
        else if (PrcLst_Sort.equals("2")) PrcLst_SortBy = "PriceVK DESC, MaterialName";
        else if (PrcLst_Sort.equals("3")) PrcLst_SortBy = "PriceVK, MaterialName";
}
    private int PrcLst_Col = 1;         public int getPrcLst_Col() { return PrcLst_Col; }
    private boolean PrcLst_ShowBon = false; public boolean isPrcLst_ShowBon() { return PrcLst_ShowBon; }

    private int PrcLst_Tabs = 4;        public int getPrcLst_Tabs() { return PrcLst_Tabs; }
    private boolean PrcLstGrp_GrpName = false; public boolean isPrcLstGrp_GrpName() { return PrcLstGrp_GrpName; }
    private int PrcLst_Height = 0;      public int getPrcLst_Height() { return PrcLst_Height; }
    private int TableLst_Height = 0;    public int getTableLst_Height() { return TableLst_Height; }

    /**
     * Loaded and saved under the key "Bluetooth_Printer"; PrinterName uses "BlueToothDevice",
     * which SaveSettings writes through SaveSetForAll.
     */
    private boolean has_Printer = false;    public boolean hasPrinter() { return has_Printer; } public void setPrinter(boolean on) { has_Printer = on; }
    private boolean Unbar_Prt2 = true; public boolean isUnbar_Prt2() { return Unbar_Prt2; }
    private boolean Prt_QR_Bottom = false;  public boolean isPrt_QR_Bottom() { return Prt_QR_Bottom; }
    private String PrinterName = "";  public String getPrinterName() { return PrinterName; }  public void setPrinterName(String name) { PrinterName = name; }
    private String PrintHeader = "Rechnung\nSolsaVio\nMax Muster\nMusterstraße 1\n1234 Musterort\nUID:ATU00000000\n\n";
    public String getPrintHeader() { return PrintHeader; }
    public void setPrintHeader(String s) { PrintHeader = s; }

    private boolean Desktop = false;    public boolean isDesktop() { return Desktop; }
    private boolean Auto_Close = false; public boolean isAuto_Close() { return  Auto_Close; }
    private boolean Local_Last = false; public boolean isLocal_Last() { return  Local_Last; }
    private boolean AddAllAsNew = false; public boolean isAddAllAsNew() { return  AddAllAsNew; }
    /**
     * Filled only by LoadDefault; until then the getter returns "".
     */
    private String MAC_Adresse = "";    public String getMacAddress() { return  MAC_Adresse; }
    private String LastPrcLst = "";     public String getLastPrcLst() { return  LastPrcLst; }
    public void setLastPrcLst(String PrcCode) { LastPrcLst = PrcCode; }
    private String LastPrcLstGrp = "";  public String getLastPrcLstGrp() { return  LastPrcLstGrp; }
    public void setLastPrcLstGrp(String PrcCode) { LastPrcLstGrp = PrcCode; }
    /**
     * Kept in memory only; neither the table code nor the SharedPreferences code here writes it.
     */
    private String LastSupplGrp = "";  public String getLastSupplGrp() { return  LastSupplGrp; }
    public void setLastSupplGrp(String PrcCode) { LastSupplGrp = PrcCode; }

    private boolean TischInfobon = false;    public boolean getTischInfobon() { return TischInfobon; }

    private int LstText_Size = 0;    public int getLstText_Size() { return LstText_Size; }

    // Set by the server while the app runs, never stored: the number of DATA lists of a load
    // (SETTINGS key "DataMax") and the version checks of its SZ and CI parts.
    private int DataMax = 0;            public int getDataMax() { return DataMax; }
    private String SZVerCheck = "";     public String getSZVerCheck() { return SZVerCheck; }
    private String CIVerCheck = "";     public String getCIVerCheck() { return CIVerCheck; }
    // "NEW SZ_<check>", for either part: SZ versions start with 0 (0.1, 0.2), CI versions with 2 (2.1, 2.2)
    public void Set_NEW_SZ(String s) {
        // Drops the first six characters and then one leading underscore. For "NEW SZ_0.2",
        // substring(6) is "_0.2" and the check becomes "0.2". A string of six characters or fewer
        // yields "", which clears SZVerCheck.
        String check = s.length() > 6 ? s.substring(6).replaceFirst("^_", "") : "";
        // "2.1" goes to CIVerCheck; "0.2", and anything not starting with 2, goes to SZVerCheck.
        if (check.startsWith("2")) CIVerCheck = check;
        else SZVerCheck = check;
    }
    /**
     * Resets only the three server-set values; stored settings and the table are untouched.
     */
    public void SystemSettings_Clear() { DataMax = 0; SZVerCheck = ""; CIVerCheck = ""; }
    // SZ and CI come from the one server the app has
    public String getServerPort() { return Port; }
    public String getServerPort2() { return Port; }

    public static void AlertDialogTGive(Context context, String Title, String Text, String Button) {
        // Passing a null listener means the positive button only closes the dialog.
        new android.app.AlertDialog.Builder(context).setTitle(Title).setMessage(Text).setPositiveButton(Button, null).show();
    }

    /**
     * Persisted only in SharedPreferences, through SaveDefault and setToSharedPreferences, and
     * never in the s_Settings table.
     */
    public Boolean SendDebug = false;     public Boolean getSendDebug() { return SendDebug; }

    /**
     * Set after new settings were scanned; the login then loads the master data again.
     */
    public boolean ReloadData = false;

    private String DBPath = "/data/data/at.solsavio/databases/ssis.db";

    /**
     * Fetched again through DBAdapter.getDBAdapterInstance(null) before most database work.
     * SaveSet with an int relies on an earlier fetch, because it does not fetch the adapter
     * itself.
     */
    private DBAdapter mDBAdapter = null;

    private ArrayList<String> SettingsIDs = new ArrayList<String>();
    private ArrayList<String> SettingsNames = new ArrayList<String>();

    //-----------------------------------------------------------------------------
    //Konstrucktor, private damit es nicht außen mit new erzeugt werden kann
    //-----------------------------------------------------------------------------
    private Common_Settings () {
        // Loads only the profile list; the field values stay at their initial values until
        // LoadDefault or LoadSettings(ID) runs.
        LoadSettings();
    }

    /**
     * Any non-zero value counts as true, so a stored SetInt of 2 turns a flag on just like 1 does.
     */
    private boolean Int2Boolean(int Value) {
        if (Value == 0)
            return false;
        else
            return true;
    }

    private void LoadSettings() {
        // Clearing first keeps repeated calls, such as the ones from SaveSettings, from appending
        // the same profiles twice.
        SettingsIDs.clear();
        SettingsNames.clear();
        try {
            mDBAdapter = DBAdapter.getDBAdapterInstance(null);
            Cursor myCursor;
            // A profile is listed only if it has a SettingsName row, ordered by its SetID text.
            myCursor = mDBAdapter.selectRecordsFromDB("SELECT * FROM s_Settings WHERE SetKey='SettingsName' ORDER BY SetID", null);
            // A null cursor leaves both lists empty.
            if (myCursor == null) return;
            if (myCursor.moveToFirst()) {
                do {
                    SettingsIDs.add(myCursor.getString(myCursor.getColumnIndex("SetID")));
                    SettingsNames.add(myCursor.getString(myCursor.getColumnIndex("SetValue")));

                } while (myCursor.moveToNext());
            }
            myCursor.close();
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }
    }

    public void LoadSettings(String ID) {
        // The ID is assigned before the query, so even when the query fails or finds no rows,
        // later saves go to this profile. Fields without a row keep their current values rather
        // than returning to their defaults, so a key missing from the new profile carries over
        // from the previous one.
        SettingsID = ID;
        try {
            mDBAdapter = DBAdapter.getDBAdapterInstance(null);
            Cursor myCursor;
            myCursor = mDBAdapter.selectRecordsFromDB("SELECT * FROM s_Settings WHERE SetID='" + ID + "'", null);
            if (myCursor == null) return;
            if (myCursor.moveToFirst()) {
                do {
                    String SetKey = myCursor.getString(myCursor.getColumnIndex("SetKey"));
                    String SetValue = myCursor.getString(myCursor.getColumnIndex("SetValue"));
                    int SetInt = myCursor.getInt(myCursor.getColumnIndex("SetInt"));
                    // Rows are applied in cursor order, so when a key appears twice, the later row
                    // wins.
                    setSetting(SetKey, SetValue, SetInt);

                } while (myCursor.moveToNext());
            }
            myCursor.close();
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }
    }

    /**
     * Maps one row to its field: strings come from SetValue, and numbers and flags from SetInt.
     * Several keys differ from their field names: SPEI_Add sets AddAllAsNew, Bluetooth_Printer
     * sets has_Printer, BlueToothDevice sets PrinterName, and LastUser sets UserID. Unknown keys
     * are ignored. A MobilName row only clears the field, so getMobilName derives the name again.
     * The sort keys pass their SetInt code on to the sort setters, so Local_SortBy with SetInt 3
     * gives "Seq".
     */
    public void setSetting(String SetKey, String SetValue, int SetInt) {
        if (SetKey.equals("SettingsID")) SettingsID = SetValue;
        else if (SetKey.equals("SettingsName")) SettingsName = SetValue;
        else if (SetKey.equals("MobilName")) MobilName = "";
        else if (SetKey.equals("MandantID")) MandantID = SetValue;
        else if (SetKey.equals("KassaID")) KassaID = SetValue;
        else if (SetKey.equals("PTTermID")) PTTermID = SetValue;
        else if (SetKey.equals("IPAdr")) IPAdr = SetValue;
        else if (SetKey.equals("Port")) Port = SetValue;
        else if (SetKey.equals("NetTime")) NetTime = SetInt;
        else if (SetKey.equals("WIFIRreassociate")) WIFIRreassociate = Int2Boolean(SetInt);
        else if (SetKey.equals("WIFIAutoOn")) WIFIAutoOn = Int2Boolean(SetInt);
        else if (SetKey.equals("Screen_Orientation")) Screen_Orientation = SetInt;
        else if (SetKey.equals("Screen_Thema")) Screen_Thema = Int2Boolean(SetInt);
        else if (SetKey.equals("Sound")) Sound = Int2Boolean(SetInt);
        else if (SetKey.equals("Vibrate")) Vibrate = Int2Boolean(SetInt);
        else if (SetKey.equals("AutoLogin")) AutoLogin = Int2Boolean(SetInt);
        else if (SetKey.equals("Local_SortBy")) settLocal_SortBy(Integer.toString(SetInt));
        else if (SetKey.equals("Local_Col")) Local_Col = SetInt;
        else if (SetKey.equals("Local_PrcLst")) Local_PrcLst = Int2Boolean(SetInt);
        else if (SetKey.equals("Local_Order")) Local_Order = Int2Boolean(SetInt);
        else if (SetKey.equals("LocalLst_Height")) LocalLst_Height = SetInt;
        else if (SetKey.equals("Close_Question")) Close_Question = Int2Boolean(SetInt);
        else if (SetKey.equals("Bill_Msg")) Bill_Msg = Int2Boolean(SetInt);
        else if (SetKey.equals("PrcLst_SofortCalc")) PrcLst_SofortCalc = Int2Boolean(SetInt);
        else if (SetKey.equals("PrcLst_Kassa_Height")) PrcLst_Kassa_Height = SetInt;
        else if (SetKey.equals("PrcLst_SortBy")) setPrcLst_SortBy(Integer.toString(SetInt));
        else if (SetKey.equals("PrcLst_Col")) PrcLst_Col = SetInt;
        else if (SetKey.equals("PrcLst_ShowBon")) PrcLst_ShowBon = Int2Boolean(SetInt);
        else if (SetKey.equals("PrcLst_Tabs")) PrcLst_Tabs = SetInt;
        else if (SetKey.equals("PrcLstGrp_GrpName")) PrcLstGrp_GrpName = Int2Boolean(SetInt);
        else if (SetKey.equals("PrcLst_Height")) PrcLst_Height = SetInt;
        else if (SetKey.equals("TableLst_Height")) TableLst_Height = SetInt;
        else if (SetKey.equals("Desktop")) Desktop = Int2Boolean(SetInt);
        else if (SetKey.equals("Auto_Close")) Auto_Close = Int2Boolean(SetInt);
        else if (SetKey.equals("Local_Last")) Local_Last = Int2Boolean(SetInt);
        else if (SetKey.equals("SPEI_Add")) AddAllAsNew = Int2Boolean(SetInt);
        else if (SetKey.equals("Bluetooth_Printer")) has_Printer = Int2Boolean(SetInt);
        else if (SetKey.equals("Unbar_Prt2")) Unbar_Prt2 = Int2Boolean(SetInt);
        else if (SetKey.equals("Prt_QR_Bottom")) Prt_QR_Bottom = Int2Boolean(SetInt);
        else if (SetKey.equals("BlueToothDevice")) PrinterName = SetValue;
        else if (SetKey.equals("PrintHeader")) PrintHeader = SetValue;
        else if (SetKey.equals("LastPrcLst")) LastPrcLst = SetValue;
        else if (SetKey.equals("LastPrcLstGrp")) LastPrcLstGrp = SetValue;
        else if (SetKey.equals("LastUser")) UserID = SetValue;
        else if (SetKey.equals("TischInfobon")) TischInfobon = Int2Boolean(SetInt);
        else if (SetKey.equals("LstText_Size")) LstText_Size = SetInt;
        else if (SetKey.equals("DataMax")) DataMax = SetInt;
    }

    private void SaveSet(String Key, String Value, int Int) {
        // Skips the write when the stored row already holds this value and number.
        if (!IsChanged(SettingsID, Key, Value, Int)) return;

        ContentValues Val = new ContentValues();
        int ret = 0;
        Val.put("SetValue", Value);
        Val.put("SetInt", Int);
        try {
            // If the update throws, ret stays 0, so the insert below is still attempted.
            ret = mDBAdapter.updateRecordsInDB("s_Settings", Val, "SetID='" + SettingsID + "' AND SetKey='" + Key + "'", null);
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }
        // Zero updated rows means this profile has no row for the key yet; the insert adds one
        // with SetID and SetKey, reusing the same values.
        if (ret != 0) return;
        //Ansonsten Neuanlage
        Val.put("SetID", SettingsID);
        Val.put("SetKey", Key);
        try {
            mDBAdapter.insertRecordsInDB("s_Settings", null, Val);
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }
    }

    /**
     * Stores true as SetInt 1 and false as 0, usually with an empty Value. Unlike the int
     * overload, it fetches the adapter itself and runs both steps in one try, so a failed update
     * skips the insert.
     */
    private void SaveSet(String Key, String Value, boolean Bool) {
        int Int = 0;
        if (Bool) Int = 1;
        if (!IsChanged(SettingsID, Key, Value, Int)) return;
        try {
            mDBAdapter = DBAdapter.getDBAdapterInstance(null);
            ContentValues Val = new ContentValues();
            int ret = 0;
            Val.put("SetValue", Value);
            Val.put("SetInt", Int);
            ret = mDBAdapter.updateRecordsInDB("s_Settings", Val, "SetID='" + SettingsID + "' AND SetKey='" + Key + "'", null);
            if (ret != 0) return;
            //Ansonsten Neuanlage
            Val.put("SetID", SettingsID);
            Val.put("SetKey", Key);
            mDBAdapter.insertRecordsInDB("s_Settings", null, Val);
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }
    }

    /**
     * Despite the loop, only the list entry equal to SettingsID is written, and always with SetInt
     * 0. When the current ID is not in the profile list, a row is inserted without trying an
     * update first, and the list is reloaded.
     */
    private void SaveSetForAll(String Key, String Value) {
        ContentValues Val = new ContentValues();

        try {
            int ret = 0;
            boolean Found = false;
            mDBAdapter = DBAdapter.getDBAdapterInstance(null);
            for (String ID: SettingsIDs) {
                if (!ID.equals(SettingsID)) continue;
                Found = true;
                if (!IsChanged(ID, Key, Value, 0)) continue;
                Val.put("SetValue", Value);
                Val.put("SetInt", 0);
                ret = mDBAdapter.updateRecordsInDB("s_Settings", Val, "SetID='" + ID + "' AND SetKey='" + Key + "'", null);
                if (ret >= 1) continue;
                //Ansonsten Neuanlage
                Val.put("SetID", ID);
                Val.put("SetKey", Key);
                mDBAdapter.insertRecordsInDB("s_Settings", null, Val);
            }
            // With a new profile "5" that has no SettingsName row yet, SaveSettings reaches this
            // branch for MobilName and then for BlueToothDevice. SaveSet then inserts
            // SettingsName, and the final LoadSettings() adds "5" to the list, so the next save
            // takes the update path.
            if (!Found) {
                Val.put("SetValue", Value);
                Val.put("SetInt", 0);
                Val.put("SetID", SettingsID);
                Val.put("SetKey", Key);
                mDBAdapter.insertRecordsInDB("s_Settings", null, Val);
                LoadSettings();
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }
    }

    /**
     * Writes the fields under the current SettingsID. SettingsID, AppURL, SendDebug, DataMax and
     * LastSupplGrp are not written here. The closing no-argument LoadSettings() refreshes only the
     * profile list, for example after SettingsName changes, and leaves the fields as they are.
     */
    public void SaveSettings() {
        try {
            mDBAdapter = DBAdapter.getDBAdapterInstance(null);
            SaveSetForAll("MobilName", MobilName);
            SaveSetForAll("BlueToothDevice", PrinterName);
            SaveSet("SettingsName", SettingsName, 0);
            SaveSet("MandantID", MandantID, 0);
            SaveSet("KassaID", KassaID, 0);
            SaveSet("PTTermID", PTTermID, 0);
            SaveSet("IPAdr", IPAdr, 0);
            SaveSet("Port", Port, 0);
            SaveSet("NetTime", "", NetTime);
            SaveSet("WIFIRreassociate", "", WIFIRreassociate);
            SaveSet("WIFIAutoOn", "", WIFIAutoOn);
            SaveSet("AutoLogin", "", AutoLogin);
            // The sort settings store the ORDER BY text in SetValue and the code in SetInt.
            // setSetting reads back only the SetInt code and rebuilds the text from it.
            SaveSet("Local_SortBy", Local_SortBy, Integer.parseInt(Local_Sort));
            SaveSet("Local_Col", "", Local_Col);
            SaveSet("Local_PrcLst", "", Local_PrcLst);
            SaveSet("Local_Order", "", Local_Order);
            SaveSet("LocalLst_Height", "", LocalLst_Height);
            SaveSet("PrcLst_SortBy", PrcLst_SortBy, Integer.parseInt(PrcLst_Sort));
            SaveSet("PrcLst_Tabs", "", PrcLst_Tabs);
            SaveSet("PrcLstGrp_GrpName", "", PrcLstGrp_GrpName);
            SaveSet("SPEI_Add", "", AddAllAsNew);
            SaveSet("PrcLst_Col", "", PrcLst_Col);
            SaveSet("PrcLst_ShowBon", "", PrcLst_ShowBon);
            SaveSet("PrcLst_Kassa_Height", "", PrcLst_Kassa_Height);
            SaveSet("PrcLst_Height", "", PrcLst_Height);
            SaveSet("TableLst_Height", "", TableLst_Height);
            SaveSet("Desktop", "", Desktop);
            SaveSet("Auto_Close", "", Auto_Close);
            SaveSet("Close_Question", "", Close_Question);
            SaveSet("Bill_Msg", "", Bill_Msg);
            SaveSet("PrcLst_SofortCalc", "", PrcLst_SofortCalc);
            SaveSet("Screen_Orientation","", Screen_Orientation);
            SaveSet("Sound", "", Sound);
            SaveSet("Vibrate", "", Vibrate);
            SaveSet("Screen_Thema", "", Screen_Thema);
            SaveSet("Unbar_Prt2", "", Unbar_Prt2);
            SaveSet("Prt_QR_Bottom", "", Prt_QR_Bottom);
            SaveSet("Bluetooth_Printer", "", has_Printer);
            SaveSet("PrintHeader", PrintHeader, 0);
            SaveSet("Local_Last", "", Local_Last);
            SaveSet("LastPrcLst", LastPrcLst, 0);
            SaveSet("LastPrcLstGrp", LastPrcLstGrp, 0);
            SaveSet("LastUser", UserID, 0);
            SaveSet("TischInfobon", "", TischInfobon);
            SaveSet("LstText_Size", "", LstText_Size);

        } catch (Exception ex) {
            // SaveSet and SaveSetForAll catch their own errors, so this catch is reached when the
            // adapter lookup fails or Integer.parseInt meets a non-numeric sort code. Keys after
            // the failing step are not written, but the profile list is still reloaded.
            Log.e(TAG, ex.getMessage());
            LoadSettings();
            return;
        }
        LoadSettings();
    }

    /**
     * Answers true when the key has no row, the cursor is null, or the check throws; a null Value,
     * for example, makes Value.equals throw here, so it counts as changed. Answers false only when
     * the first row matches both SetValue and SetInt: saving NetTime 5 with "" against a row
     * holding "" and 5 writes nothing.
     */
    private boolean IsChanged(String ID, String Key, String Value, int Int) {
        boolean Change = true;
        try {
            mDBAdapter = DBAdapter.getDBAdapterInstance(null);
            Cursor myCursor;
            myCursor = mDBAdapter.selectRecordsFromDB("SELECT * FROM s_Settings WHERE SetID='" + ID + "' AND SetKey='" + Key + "'", null);
            if (myCursor == null) return Change;
            // nur der erste Datensatz wird verglichen
            if (myCursor.moveToFirst()) {
                if (!Value.equals(myCursor.getString(myCursor.getColumnIndex("SetValue")))) Change = true;
                else if (Int != myCursor.getInt(myCursor.getColumnIndex("SetInt"))) Change = true;
                else Change = false;
            }
            myCursor.close();
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }
        return Change;
    }

    public void LoadDefault(Context context) {
        // Uses the same preferences file as SaveDefault, getFromSharedPreferences and
        // setToSharedPreferences. With no stored ID, profile "0" is loaded.
        SharedPreferences settings = context.getSharedPreferences("ssis_prefences", Context.MODE_PRIVATE);
        SettingsID = settings.getString("SettingsID", "0");
        SendDebug = settings.getBoolean("SendDebug", false);
        LoadSettings(SettingsID);
        // Needs a Context to reach the Wi-Fi service, so the MAC address is read here rather than
        // in the constructor.
        MAC_Adresse = getMacAddress(context);
    }

    /**
     * Stores only the profile ID and SendDebug, the two values LoadDefault reads back; commit
     * writes them synchronously.
     */
    public void SaveDefault(Context context) {
        SharedPreferences settings = context.getSharedPreferences("ssis_prefences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("SettingsID", SettingsID);
        editor.putBoolean("SendDebug", SendDebug);
        editor.commit();
    }

    private void saveSave(Context context) {
        SharedPreferences settings = context.getSharedPreferences("ssis_prefences", Context.MODE_PRIVATE);
        // Falls back to "" when no ID is stored, unlike LoadDefault, which falls back to "0".
        SettingsID = settings.getString("SettingsID", "");
    }

    /**
     * Copies SharedPreferences values into the fields, then saves them to the table under the
     * current SettingsID through SaveSettings. Some defaults here differ from the field
     * initializers: Vibrate falls back to true although the field starts false, and Unbar_Prt2
     * falls back to false although the field starts true.
     */
    public void getFromSharedPreferences(Context context) {
        SharedPreferences settings = context.getSharedPreferences("ssis_prefences", Context.MODE_PRIVATE);
        SettingsName = settings.getString("SettingsName", "Lokal");
        MandantID = settings.getString("MandantID", "001");
        KassaID = settings.getString("KassaID", "KA0000001");
        IPAdr = settings.getString("IPAdr", Common_Settings.getInstance().getIPPart());
        Port = settings.getString("Port", "55151");
        NetTime = settings.getInt("NetTime", 5);
        WIFIRreassociate = settings.getBoolean("WIFIRreassociate", false);
        WIFIAutoOn = settings.getBoolean("WIFIAutoOn", true);
        AppURL = settings.getString("AppURL", "");
        AutoLogin = settings.getBoolean("AutoLogin", true);
        // The preferences hold the numeric sort codes, and the setters rebuild the ORDER BY text
        // from them.
        settLocal_SortBy(settings.getString("Local_Sort", "0"));
        Local_Col = settings.getInt("Local_Col", 1);
        Local_Last = settings.getBoolean("Local_Last", false);
        Local_PrcLst = settings.getBoolean("Local_PrcLst", false);
        Local_Order = settings.getBoolean("Local_Order", false);
        LocalLst_Height = settings.getInt("LocalLst_Height", 0);
        setPrcLst_SortBy(settings.getString("PrcLst_Sort", "0"));
        PrcLst_Tabs = settings.getInt("PrcLst_Tabs", 4);
        PrcLstGrp_GrpName = settings.getBoolean("PrcLstGrp_GrpName", false);
        AddAllAsNew = settings.getBoolean("SPEI_Add", false);
        PrcLst_Col = settings.getInt("PrcLst_Col", 1);
        PrcLst_ShowBon = settings.getBoolean("PrcLst_ShowBon", false);
        PrcLst_Kassa_Height = settings.getInt("PrcLst_Kassa_Height", 25);
        PrcLst_Height = settings.getInt("PrcLst_Height", 0);
        TableLst_Height = settings.getInt("TableLst_Height", 0);
        Desktop = settings.getBoolean("Desktop", false);
        Auto_Close = settings.getBoolean("Auto_Close", false);
        Close_Question = settings.getBoolean("Close_Question", true);
        Bill_Msg = settings.getBoolean("Bill_Msg", true);
        PrcLst_SofortCalc = settings.getBoolean("PrcLst_SofortCalc", false);
        // Stored as a string; a non-numeric value throws NumberFormatException out of this method
        // before SaveSettings runs.
        Screen_Orientation = Integer.parseInt(settings.getString("Screen_Orientation", "0"));
        Sound = settings.getBoolean("Sound", false);
        Vibrate = settings.getBoolean("Vibrate", true);
        Screen_Thema = settings.getBoolean("Screen_Thema", true);
        Unbar_Prt2 = settings.getBoolean("Unbar_Prt2", false);
        Prt_QR_Bottom = settings.getBoolean("Prt_QR_Bottom", false);
        SendDebug = settings.getBoolean("SendDebug", false);
        TischInfobon = settings.getBoolean("TischInfobon", false);
        LstText_Size = settings.getInt("LstText_Size", 0);
        SaveSettings();
    }

    /**
     * Mirrors getFromSharedPreferences. PTTermID, PrintHeader, PrinterName, LastPrcLst and UserID
     * are not written to the preferences.
     */
    public void setToSharedPreferences(Context context) {
        SharedPreferences settings = context.getSharedPreferences("ssis_prefences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putString("SettingsName", SettingsName);
        editor.putString("MandantID", MandantID);
        editor.putString("KassaID", KassaID);
        editor.putString("IPAdr", IPAdr);
        editor.putString("Port", Port);
        editor.putInt("NetTime", NetTime);
        editor.putBoolean("WIFIRreassociate", WIFIRreassociate);
        editor.putBoolean("WIFIAutoOn", WIFIAutoOn);
        editor.putString("AppURL", AppURL);
        editor.putBoolean("AutoLogin", AutoLogin);
        editor.putString("Local_Sort", Local_Sort);
        editor.putInt("Local_Col", Local_Col);
        editor.putBoolean("Local_Last", Local_Last);
        editor.putBoolean("Local_PrcLst", Local_PrcLst);
        editor.putBoolean("Local_Order", Local_Order);
        editor.putInt("LocalLst_Height", LocalLst_Height);
        editor.putString("PrcLst_Sort", PrcLst_Sort);
        editor.putInt("PrcLst_Tabs", PrcLst_Tabs);
        editor.putBoolean("PrcLstGrp_GrpName", PrcLstGrp_GrpName);
        editor.putBoolean("SPEI_Add", AddAllAsNew);
        editor.putInt("PrcLst_Col", PrcLst_Col);
        editor.putBoolean("PrcLst_ShowBon", PrcLst_ShowBon);
        editor.putInt("PrcLst_Kassa_Height", PrcLst_Kassa_Height);
        editor.putInt("PrcLst_Height", PrcLst_Height);
        editor.putInt("TableLst_Height", TableLst_Height);
        editor.putBoolean("Desktop", Desktop);
        editor.putBoolean("Auto_Close", Auto_Close);
        editor.putBoolean("Close_Question", Close_Question);
        editor.putBoolean("Bill_Msg", Bill_Msg);
        editor.putBoolean("PrcLst_SofortCalc", PrcLst_SofortCalc);
        // Written as a string to match the getString and Integer.parseInt read in
        // getFromSharedPreferences.
        editor.putString("Screen_Orientation", Integer.toString(Screen_Orientation));
        editor.putBoolean("Sound", Sound);
        editor.putBoolean("Vibrate", Vibrate);
        editor.putBoolean("Screen_Thema", Screen_Thema);
        editor.putBoolean("Unbar_Prt2", Unbar_Prt2);
        editor.putBoolean("Prt_QR_Bottom", Prt_QR_Bottom);
        editor.putBoolean("SendDebug", SendDebug);
        editor.putBoolean("TischInfobon", TischInfobon);
        editor.putInt("LstText_Size", LstText_Size);
        editor.commit();
    }

    /**
     * Returns Screen_Orientation in every case, even for a null activity. Otherwise it applies the
     * orientation, the light theme and the up button, and logs any exception instead of throwing
     * it.
     */
    public int setScreen(AppCompatActivity myActivity) {
        try {
            if (myActivity == null) return Screen_Orientation;
            switch (Screen_Orientation) {
                case 1: myActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //Vertikal
                    break;
                case 2: myActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); //Horizontal
                    break;
                case 3: myActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT); //Sensor-portrait
                    break;
                case 4: myActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE); //Sensor-landscape
                    break;
                // Covers 0 and every value outside 1 to 4.
                default:
                    myActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    break;
            }
            myActivity.setTheme(R.style.MyApp_Light); //Hell
            // If the activity has no support action bar, the call throws into the catch below; the
            // orientation and theme are already set by then.
            myActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception ex) {
            Log.e(TAG, "setScreen - err: " + ex.getMessage());
        }
        return Screen_Orientation;
    }

    /**
     * Returns "" when there is no WifiManager or the ACCESS_WIFI_STATE permission is not granted,
     * because wimac then stays "" rather than null. It returns a message text when the connection
     * info reports a null MAC.
     */
    private String getMacAddress(Context context) {
        String res = "";
        String wimac = "";
        WifiManager wimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wimanager == null) return res;
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED)
            wimac = wimanager.getConnectionInfo().getMacAddress();
        if (wimac != null)
            res = wimac;
        else
            res = "Device don't have mac address or wi-fi is disabled";

        return res;
    }

    /**
     * Returns the first non-loopback address containing a dot, which is the first IPv4 address;
     * IPv6 addresses are skipped. Falls back to "SolsaVio" when none exists or the interface
     * list cannot be read.
     */
    public String IPAdresse() {
        StringBuilder IPText = new StringBuilder();
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        // Every non-loopback address checked is logged, including the IPv6 ones
                        // that are skipped.
                        Log.wtf(TAG, inetAddress.getHostAddress());
                        // erste IPv4-Adresse verwenden
                        if (inetAddress.getHostAddress().contains(".")) {
                            IPText.append(inetAddress.getHostAddress());

                            return IPText.toString();
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            Log.wtf(TAG, "ERR: " + ex.toString());
        }
        if (IPText.toString().equals("")) IPText.append("SolsaVio");
        return IPText.toString();
    }

    public String getIPPart() {
        String res = "192.168.0.";
        String IPText = IPAdresse();
        String[] splIP = IPText.split("\\.");
        // A fallback such as "SolsaVio" splits into one part, which leaves the "192.168.0."
        // default.
        if (splIP.length == 4) {
            res = splIP[0] + "." + splIP[1] + "." + splIP[2] + ".";
        }

        return res;
    }
}
