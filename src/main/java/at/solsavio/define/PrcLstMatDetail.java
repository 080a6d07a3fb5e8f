/*
 * Holds one material entry of a price list: ids, names, material groups, units, quantities,
 * prices, taxes and the page, column, row and size values of its place on a grid. setFromCursor
 * loads an entry from a query whose select list comes from getFieldString; fields outside that
 * list are not touched by the load. Clone copies every field from another entry, and
 * PrcLstGrpDetail uses it for deep copies of its materials. SetCreditTip turns an object into a
 * single fixed entry carrying a tip amount as its price.
 */
package at.solsavio.define;

import android.database.Cursor;
import android.util.Log;

import at.solsavio.b_adds.Tools;

public class PrcLstMatDetail {
    /**
     * Log tag used by the error branch of setFromCursor.
     */
    private static final String TAG = PrcLstMatDetail.class.getSimpleName();

    public String MandantID;           // -- x_PriceList_Material
    public String PrcLstID;            // -- x_PriceList
    public String PrcLstTyp;
    public String PrcLstGrp;           // -- x_PriceList_Group
    public int Seq;           // -- x_PriceList_Material
    public int Pos;           // -- x_PriceList_Material
    public String MaterialID;          // -- x_PriceList_Material
    public int IsRecipe;      // -- x_PriceList_Material    
    public String EHID;                // -- x_PriceList_Material
    public String MaterialName;        // -- x_PriceList_Material  
    /**
     * Set to the loaded MaterialName in setFromCursor, so it keeps the name read from the database
     * even if MaterialName is changed later.
     */
    public String MaterialNameOriginal;
    public String MatGrp1;             // -- x_PriceList_Material
    public String MatGrp2;             // -- x_PriceList_Material
    public String MatGrp3;             // -- x_PriceList_Material
    public String MatGrp4;             // -- x_PriceList_Material
    public String MatGrp5;             // -- x_PriceList_Material
    public String PrcLstEHID;          // -- x_PriceList_Material
    public double Qty;                 // -- x_PriceList_Material
    public double PriceEK;             // -- x_PriceList_Material
    public double Tax1;                // -- x_PriceList_Material
    public double Tax2;                // -- x_PriceList_Material
    public double PriceVK;             // -- x_PriceList_Material
    public String Description;         // -- x_PriceList_Material
    public int HotKey;        // -- x_PriceList_Material
    public int PrintFlag;     // -- x_PriceList_Material
    public String PrcLstAddMat;        // -- x_PriceList_Material
    public String PrcLstGrpAddMat;     // -- x_PriceList_Material
    public String AddPrcLst;           // -- x_PriceList_Material
    public int PrcLstColor;   // -- x_PriceList_Material
    public int PrcLstForeColor;// -- x_PriceList_Material
    public int IsLocked;      // -- x_PriceList_Material
    public int Page;          // -- x_PriceList_Material
    public int Col;           // -- x_PriceList_Material
    public int Row;           // -- x_PriceList_Material
    public int Width;         // -- x_PriceList_Material
    public int Height;        // -- x_PriceList_Material
    /**
     * Not read by setFromCursor or listed in getFieldString, so these keep whatever was set
     * elsewhere; Clone and SetCreditTip do set them.
     */
    public int Qty_Allready;
    public int Qty_Order;
    public int Order_Sort;

    /**
     * Leaves every field at the Java default: null for strings and 0 for numbers.
     */
    public PrcLstMatDetail() {

    }

    /**
     * Copies every declared field one by one, including the non-database quantity and sort fields.
     * Strings are shared references, which is harmless because Java strings are immutable. A field
     * added to the class must also be added here, or copies will lose it.
     */
    public void Clone(PrcLstMatDetail oPMD) {
        MandantID = oPMD.MandantID;           // -- x_PriceList_Material
        PrcLstID = oPMD.PrcLstID;            // -- x_PriceList
        PrcLstTyp = oPMD.PrcLstTyp;
        PrcLstGrp = oPMD.PrcLstGrp;           // -- x_PriceList_Group
        Seq = oPMD.Seq;           // -- x_PriceList_Material
        Pos = oPMD.Pos;           // -- x_PriceList_Material
        MaterialID = oPMD.MaterialID;          // -- x_PriceList_Material
        IsRecipe = oPMD.IsRecipe;      // -- x_PriceList_Material        
        EHID = oPMD.EHID;                // -- x_PriceList_Material
        MaterialName = oPMD.MaterialName;        // -- x_PriceList_Material
        MaterialNameOriginal = oPMD.MaterialNameOriginal;
        MatGrp1 = oPMD.MatGrp1;             // -- x_PriceList_Material
        MatGrp2 = oPMD.MatGrp2;             // -- x_PriceList_Material
        MatGrp3 = oPMD.MatGrp3;             // -- x_PriceList_Material
        MatGrp4 = oPMD.MatGrp4;             // -- x_PriceList_Material
        MatGrp5 = oPMD.MatGrp5;             // -- x_PriceList_Material
        PrcLstEHID = oPMD.PrcLstEHID;          // -- x_PriceList_Material
        Qty = oPMD.Qty;                 // -- x_PriceList_Material
        PriceEK = oPMD.PriceEK;             // -- x_PriceList_Material
        Tax1 = oPMD.Tax1;                // -- x_PriceList_Material
        Tax2 = oPMD.Tax2;                // -- x_PriceList_Material
        PriceVK = oPMD.PriceVK;             // -- x_PriceList_Material
        Description = oPMD.Description;         // -- x_PriceList_Material
        HotKey = oPMD.HotKey;        // -- x_PriceList_Material
        PrintFlag = oPMD.PrintFlag;     // -- x_PriceList_Material
        PrcLstAddMat = oPMD.PrcLstAddMat;        // -- x_PriceList_Material
        PrcLstGrpAddMat = oPMD.PrcLstGrpAddMat;     // -- x_PriceList_Material
        AddPrcLst = oPMD.AddPrcLst;           // -- x_PriceList_Material
        PrcLstColor = oPMD.PrcLstColor;   // -- x_PriceList_Material
        PrcLstForeColor = oPMD.PrcLstForeColor;// -- x_PriceList_Material
        IsLocked = oPMD.IsLocked;      // -- x_PriceList_Material
        Page = oPMD.Page;          // -- x_PriceList_Material
        Col = oPMD.Col;           // -- x_PriceList_Material
        Row = oPMD.Row;           // -- x_PriceList_Material
        Width = oPMD.Width;         // -- x_PriceList_Material
        Height = oPMD.Height;        // -- x_PriceList_Material
        Qty_Allready = oPMD.Qty_Allready;
        Qty_Order = oPMD.Qty_Order;
        Order_Sort = oPMD.Order_Sort;

    }

    /**
     * Looks up each column by name, so the column order of the query does not matter, but the
     * names must match the select list in getFieldString. Any exception is caught and logged, and
     * the object then keeps the fields assigned before the failing line, so it can be partly
     * filled.
     */
    public void setFromCursor(Cursor crPrcLstMat, boolean All) {
        try {
            MandantID = crPrcLstMat.getString(crPrcLstMat.getColumnIndex("MandantID"));
            PrcLstID = crPrcLstMat.getString(crPrcLstMat.getColumnIndex("PrcLstID"));
            // Removes every occurrence of "PR_FAV" from the list id. For example "PR_FAVP10" is
            // stored as "P10", while an id without that text is kept as it is.
            PrcLstID = PrcLstID.replace("PR_FAV", "");
            // The column is named PriceLstTyp in the query, although the field is PrcLstTyp.
            PrcLstTyp = crPrcLstMat.getString(crPrcLstMat.getColumnIndex("PriceLstTyp"));
            PrcLstGrp = crPrcLstMat.getString(crPrcLstMat.getColumnIndex("PrcLstGrp"));
            Seq = crPrcLstMat.getInt(crPrcLstMat.getColumnIndex("Seq"));
            MaterialID = crPrcLstMat.getString(crPrcLstMat.getColumnIndex("MaterialID"));

            MaterialName = crPrcLstMat.getString(crPrcLstMat.getColumnIndex("MaterialName"));
            MaterialNameOriginal = MaterialName;

            EHID = crPrcLstMat.getString(crPrcLstMat.getColumnIndex("EHID"));
            Qty = crPrcLstMat.getDouble(crPrcLstMat.getColumnIndex("Qty"));
            MatGrp1 = crPrcLstMat.getString(crPrcLstMat.getColumnIndex("MatGrp1"));
            MatGrp2 = crPrcLstMat.getString(crPrcLstMat.getColumnIndex("MatGrp2"));
            MatGrp3 = crPrcLstMat.getString(crPrcLstMat.getColumnIndex("MatGrp3"));
            MatGrp4 = crPrcLstMat.getString(crPrcLstMat.getColumnIndex("MatGrp4"));
            MatGrp5 = crPrcLstMat.getString(crPrcLstMat.getColumnIndex("MatGrp5"));

            PrcLstEHID = crPrcLstMat.getString(crPrcLstMat.getColumnIndex("PrcLstEHID"));
            PriceVK = crPrcLstMat.getDouble(crPrcLstMat.getColumnIndex("PriceVK"));
            PrcLstAddMat = crPrcLstMat.getString(crPrcLstMat.getColumnIndex("PrcLstAddMat"));
            PrcLstGrpAddMat = crPrcLstMat.getString(crPrcLstMat.getColumnIndex("PrcLstGrpAddMat"));
            AddPrcLst = crPrcLstMat.getString(crPrcLstMat.getColumnIndex("AddPrcLst"));
            PrcLstColor = crPrcLstMat.getInt(crPrcLstMat.getColumnIndex("PrcLstColor"));
            PrcLstForeColor = crPrcLstMat.getInt(crPrcLstMat.getColumnIndex("PrcLstForeColor"));
            IsLocked = crPrcLstMat.getInt(crPrcLstMat.getColumnIndex("IsLocked"));
            Page = crPrcLstMat.getInt(crPrcLstMat.getColumnIndex("Page"));
            Col = crPrcLstMat.getInt(crPrcLstMat.getColumnIndex("Col"));
            Row = crPrcLstMat.getInt(crPrcLstMat.getColumnIndex("Row"));
            Width = crPrcLstMat.getInt(crPrcLstMat.getColumnIndex("Width"));
            Height = crPrcLstMat.getInt(crPrcLstMat.getColumnIndex("Height"));
            // Reset on every load, so a reused object does not carry an old sort order into the
            // new entry.
            Order_Sort = 0;

            // These columns are requested by getFieldString in every case, but they are stored
            // only when All is true. With All false, Pos, IsRecipe, PriceEK, the taxes,
            // Description, HotKey and PrintFlag keep their previous values.
            if (All) {
                Pos = crPrcLstMat.getInt(crPrcLstMat.getColumnIndex("Pos"));
                IsRecipe = crPrcLstMat.getInt(crPrcLstMat.getColumnIndex("IsRecipe"));

                PriceEK = crPrcLstMat.getDouble(crPrcLstMat.getColumnIndex("PriceEK"));
                Tax1 = crPrcLstMat.getDouble(crPrcLstMat.getColumnIndex("Tax1"));
                Tax2 = crPrcLstMat.getDouble(crPrcLstMat.getColumnIndex("Tax2"));
                Description = crPrcLstMat.getString(crPrcLstMat.getColumnIndex("Description"));
                HotKey = crPrcLstMat.getInt(crPrcLstMat.getColumnIndex("HotKey"));
                PrintFlag = crPrcLstMat.getInt(crPrcLstMat.getColumnIndex("PrintFlag"));
            }
        } catch (Exception exPrcLst) {
            Log.e(TAG, "ERR: " + exPrcLst.getMessage());
        }
    }


    /**
     * Builds the comma-separated select list for the x_PriceList_Material table. It covers every
     * column setFromCursor reads, including the ones used only in the All branch. Adding a field
     * to setFromCursor without listing its column here would make that column missing from the
     * cursor at run time.
     */
    public static String getFieldString() {
        String strFieldList = "";
        strFieldList = "x_PriceList_Material.MandantID" +
                ",x_PriceList_Material.PrcLstID" +
                ",x_PriceList_Material.PriceLstTyp" +
                ",x_PriceList_Material.PrcLstGrp" +
                ",x_PriceList_Material.Seq" +
                ",x_PriceList_Material.MaterialID" +
                ",x_PriceList_Material.MaterialName" +
                ",x_PriceList_Material.EHID" +
                ",x_PriceList_Material.Qty" +
                ",x_PriceList_Material.MatGrp1" +
                ",x_PriceList_Material.MatGrp2" +
                ",x_PriceList_Material.MatGrp3" +
                ",x_PriceList_Material.MatGrp4" +
                ",x_PriceList_Material.MatGrp5" +
                ",x_PriceList_Material.PrcLstEHID" +
                ",x_PriceList_Material.PriceVK" +
                ",x_PriceList_Material.PrcLstAddMat" +
                ",x_PriceList_Material.PrcLstGrpAddMat" +
                ",x_PriceList_Material.AddPrcLst" +
                ",x_PriceList_Material.PrcLstColor" +
                ",x_PriceList_Material.PrcLstForeColor" +
                ",x_PriceList_Material.IsLocked" +
                ",x_PriceList_Material.Page" +
                ",x_PriceList_Material.Col" +
                ",x_PriceList_Material.Row" +
                ",x_PriceList_Material.Width" +
                ",x_PriceList_Material.Height" +
                ",x_PriceList_Material.Pos" +
                ",x_PriceList_Material.IsRecipe" +
                ",x_PriceList_Material.PriceEK" +
                ",x_PriceList_Material.Tax1" +
                ",x_PriceList_Material.Tax2" +
                ",x_PriceList_Material.Description" +
                ",x_PriceList_Material.HotKey" +
                ",x_PriceList_Material.PrintFlag";

        return strFieldList;
    }

    /**
     * Overwrites every field except MaterialNameOriginal with fixed values, making the object a
     * one-unit entry under the fixed id TIP_CREDIT. Tip is passed through Tools.round with
     * argument 4 and then stored as both PriceEK and PriceVK. Quantity is 1 and both taxes are 0,
     * so for a tip of 2.5 the entry carries prices of 2.5 and one unit. MaterialNameOriginal is
     * not changed, so it keeps any value it held before.
     */
    public void SetCreditTip(double Tip) {
        Tip = Tools.round(Tip, 4);

        // Uses the fixed mandant id "001" rather than a loaded value.
        MandantID = "001";           // -- x_PriceList_Material
        PrcLstID = "TIP_CREDIT";            // -- x_PriceList
        PrcLstTyp = "STD";
        PrcLstGrp = "";           // -- x_PriceList_Group
        Seq = 0;           // -- x_PriceList_Material
        Pos = 0;           // -- x_PriceList_Material
        MaterialID = "TIP_CREDIT";          // -- x_PriceList_Material
        IsRecipe = 0;      // -- x_PriceList_Material        
        EHID = "TIP_CREDIT";                // -- x_PriceList_Material
        MaterialName = "TIP_CREDIT";        // -- x_PriceList_Material
        MatGrp1 = "TIP_CREDIT";             // -- x_PriceList_Material
        MatGrp2 = "";             // -- x_PriceList_Material
        MatGrp3 = "";             // -- x_PriceList_Material
        MatGrp4 = "";             // -- x_PriceList_Material
        MatGrp5 = "";             // -- x_PriceList_Material
        // A fixed unit string instead of a value loaded from the database.
        PrcLstEHID = "\u20ac";          // -- x_PriceList_Material
        Qty = 1;                 // -- x_PriceList_Material
        PriceEK = Tip;             // -- x_PriceList_Material
        Tax1 = 0;                // -- x_PriceList_Material
        Tax2 = 0;                // -- x_PriceList_Material
        PriceVK = Tip;             // -- x_PriceList_Material
        Description = "";         // -- x_PriceList_Material
        HotKey = 0;        // -- x_PriceList_Material
        PrintFlag = 0;     // -- x_PriceList_Material
        PrcLstAddMat = "";        // -- x_PriceList_Material
        PrcLstGrpAddMat = "";     // -- x_PriceList_Material
        AddPrcLst = "";           // -- x_PriceList_Material
        PrcLstColor = 0;   // -- x_PriceList_Material
        PrcLstForeColor = 0;// -- x_PriceList_Material
        IsLocked = 0;      // -- x_PriceList_Material
        Page = 0;          // -- x_PriceList_Material
        Col = 0;           // -- x_PriceList_Material
        Row = 0;           // -- x_PriceList_Material
        Width = 0;         // -- x_PriceList_Material
        Height = 0;        // -- x_PriceList_Material
        Qty_Allready = 0;
        Qty_Order = 0;
        Order_Sort = 0;

    }

}
