package at.solsavio.singleton;

import android.util.Log;

import at.solsavio.b_adds.Tools;
import at.solsavio.db.DateDataFormat;
import at.solsavio.define.JournalDetail;
import at.solsavio.define.JournalWithAdds;
import at.solsavio.define.LPP_Holder;
import at.solsavio.define.PrcLstMatDetail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Journal of the open table: OLD = lines the server already holds, NEW = lines ordered here and
 * not sent yet. A line belongs to the main line whose CrtDat equals its CloseDat (add-on
 * materials, texts); the main line of an add-on group points at itself.
 */
public class Common_Journal {
    private static final String TAG = Common_Journal.class.getSimpleName();

    public enum ListType {ALL, NEW, OLD}

    private static Common_Journal mInstance = null;

    public static Common_Journal getInstance() {
        if (mInstance == null) {
            mInstance = new Common_Journal();
        }
        return mInstance;
    }

    private final ArrayList<JournalDetail> mNewJournal = new ArrayList<>();
    private final ArrayList<JournalDetail> mOldJournal = new ArrayList<>();
    private final HashMap<JournalDetail, Double> mSending = new HashMap<>();   // the last send's lines and their Qty
    private final PrcLstMatDetail mFromPrcLstMaterial = new PrcLstMatDetail();

    private final SimpleDateFormat sqlFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    private long lLastCrtDat = 0;

    private Common_Journal() {
    }

    public void Clear() {
        Log.d(TAG, "Clear");
        mNewJournal.clear();
        mOldJournal.clear();
    }

    /**
     * The material picked before PrcLstAdd_Tab opens.
     */
    public PrcLstMatDetail getFromPrcLstMaterial() {
        return mFromPrcLstMaterial;
    }

    //---------------------------------------------------------------------------------
    // Bestellen
    //---------------------------------------------------------------------------------
    /**
     * Books Qty of PLMat for the table with the booking of Common_Buchung: UseFlag, BA, CourseMenu
     * and UseDate (0 = plain line, 1 = main line of an add-on group, else CrtDat of the main line).
     * Without AsNew (or the setting AddAllAsNew) an equal new line only gets the quantity added.
     */
    public void Add(LPP_Holder LPP, PrcLstMatDetail PLMat, int Qty, boolean AsNew) {
        Log.d(TAG, "Add - " + PLMat.MaterialName + " - " + Qty);
        Common_Buchung myB = Common_Buchung.getInstance();

        JournalDetail jd = new JournalDetail();
        setCrtDat(jd);
        jd.MandantID = nz(PLMat.MandantID);
        jd.KassaID = Common_Settings.getInstance().getKassaID();
        jd.CrtUsr = Common_Settings.getInstance().getUserID();
        jd.UseFlag = myB.UseFlag;
        jd.LocalID = LPP.LocalID;
        jd.LocalPlaceID = LPP.PlaceID;
        jd.LocalPlacePersID = LPP.PersID;
        jd.PriceLstID = nz(PLMat.PrcLstID);
        jd.PrcLstGrp = nz(PLMat.PrcLstGrp);
        jd.Seq = PLMat.Seq;
        jd.PriceLstTyp = nz(PLMat.PrcLstTyp);
        jd.MaterialID = nz(PLMat.MaterialID);
        jd.MaterialName = nz(PLMat.MaterialName);
        jd.MatGrp1 = nz(PLMat.MatGrp1);
        jd.MatGrp2 = nz(PLMat.MatGrp2);
        jd.MatGrp3 = nz(PLMat.MatGrp3);
        jd.MatGrp4 = nz(PLMat.MatGrp4);
        jd.MatGrp5 = nz(PLMat.MatGrp5);
        jd.IsRecipe = PLMat.IsRecipe;
        jd.EHID = nz(PLMat.EHID);
        jd.PrcLstEHID = nz(PLMat.PrcLstEHID);
        jd.PrcLstQty = PLMat.Qty;
        jd.EKPrice = PLMat.PriceEK;
        jd.PriceVK = PLMat.PriceVK;
        jd.Tax1 = PLMat.Tax1;
        jd.Tax2 = PLMat.Tax2;
        jd.Qty = Qty;
        setPrice(jd);
        jd.IsNew = 1;
        jd.BA_PriceLstID = nz(myB.getBA_PrcLstID());
        jd.BA_PriceLstTyp = nz(myB.getBA_PrcLstTyp());
        jd.CourseMenu = myB.CourseMenu;

        int iPos = mNewJournal.size();
        if (myB.UseDate == 1) {
            // Hauptzeile: die folgenden Zusaetze haengen an ihr
            jd.IsAddPrcLst = 1;
            jd.CloseDat = jd.CrtDat;
            jd.sqlCloseDat = jd.sqlCrtDat;
            myB.UseDate = jd.CrtDat;
            AsNew = true;
        } else if (myB.UseDate != 0) {
            jd.CloseDat = myB.UseDate;
            if (jd.UseFlag >= 10) jd.IsAddPrcLst = 1;
            JournalDetail main = getMain(jd);
            if (main != null) {
                jd.sqlCloseDat = main.sqlCrtDat;
                int i = indexOf(mNewJournal, main);
                if (i != -1) iPos = getGroupEnd(i);
            }
        }

        if (!AsNew && !Common_Settings.getInstance().isAddAllAsNew()) {
            JournalDetail same = getSameNew(jd);
            if (same != null) {
                same.Qty += Qty;
                setPrice(same);
                return;
            }
        }
        mNewJournal.add(iPos, jd);
    }

    /**
     * Adds Qty to a new line; an old line is ordered again as a new line.
     */
    public void Add(JournalDetail JD, double Qty) {
        Log.d(TAG, "Add - " + JD.MaterialName + " - " + Qty);
        int i = indexOf(mNewJournal, JD);
        if (i != -1) {
            mNewJournal.get(i).Qty += Qty;
            setPrice(mNewJournal.get(i));
            return;
        }

        JournalDetail jd = new JournalDetail();
        jd.Clone(JD);
        setCrtDat(jd);
        jd.BelegNum = "";
        jd.Status = "";
        jd.CrtUsr = Common_Settings.getInstance().getUserID();
        jd.IsNew = 1;
        jd.IsStorno = 0;
        jd.SplitQty = 0;
        jd.BA_PriceLstID = nz(Common_Buchung.getInstance().getBA_PrcLstID());
        jd.BA_PriceLstTyp = nz(Common_Buchung.getInstance().getBA_PrcLstTyp());
        jd.Qty = Qty;
        setPrice(jd);

        JournalDetail same = getSameNew(jd);
        if (same != null) {
            same.Qty += Qty;
            setPrice(same);
            return;
        }
        mNewJournal.add(jd);
    }

    /**
     * Takes one off a new line; at 0 the line goes, with the lines that belong to it.
     */
    public void Sub(JournalDetail JD) {
        int i = indexOf(mNewJournal, JD);
        if (i == -1) return;
        JournalDetail jd = mNewJournal.get(i);
        Log.d(TAG, "Sub - " + jd.MaterialName);

        jd.Qty -= 1;
        if (jd.Qty > 0) {
            setPrice(jd);
            return;
        }
        for (int j = mNewJournal.size() - 1; j >= 0; j--) {
            if (mNewJournal.get(j) != jd && mNewJournal.get(j).CloseDat == jd.CrtDat) mNewJournal.remove(j);
        }
        mNewJournal.remove(jd);
    }

    /**
     * Moves a new line from position PosFrom to PosTo of the shown list (new lines first).
     */
    public void Move(int PosFrom, int PosTo) {
        Log.d(TAG, "Move - " + PosFrom + " - " + PosTo);
        if (PosFrom < 0 || PosFrom >= mNewJournal.size()) return;
        JournalDetail jd = mNewJournal.remove(PosFrom);
        if (PosTo > mNewJournal.size()) PosTo = mNewJournal.size();
        if (PosTo < 0) PosTo = 0;
        mNewJournal.add(PosTo, jd);
    }

    /**
     * Position in getShow(NEW) of a plain new line equal to JD, or -1.
     */
    public int IsInNew(JournalDetail JD) {
        for (int i = 0; i < mNewJournal.size(); i++) {
            JournalDetail jd = mNewJournal.get(i);
            if (jd.IsSame(JD) && jd.UseFlag == JD.UseFlag && jd.IsAddPrcLst == 0 && getMain(jd) == null && !hasAdds(jd)) return i;
        }
        return -1;
    }

    public int InOrder(PrcLstMatDetail PLMat) {
        return getQty(mNewJournal, PLMat);
    }

    public int InAlreadyOrder(PrcLstMatDetail PLMat) {
        return getQty(mOldJournal, PLMat);
    }

    //---------------------------------------------------------------------------------
    // Listen
    //---------------------------------------------------------------------------------
    public ArrayList<JournalDetail> get_NewJournal() {
        return mNewJournal;
    }

    public ArrayList<JournalDetail> get_OldJournal() {
        return mOldJournal;
    }

    public ArrayList<JournalDetail> getJournal(ListType Typ) {
        switch (Typ) {
            case NEW:
                return mNewJournal;
            case OLD:
                return mOldJournal;
            default:
                ArrayList<JournalDetail> ret = new ArrayList<>(mNewJournal);
                ret.addAll(mOldJournal);
                return ret;
        }
    }

    /**
     * List for display: the new lines themselves, the old lines as copies with equal orders
     * summed up.
     */
    public ArrayList<JournalDetail> getShow(ListType Typ) {
        ArrayList<JournalDetail> ret = new ArrayList<>();
        if (Typ != ListType.OLD) ret.addAll(mNewJournal);
        if (Typ == ListType.NEW) return ret;

        LinkedHashMap<Long, JournalWithAdds> groups = new LinkedHashMap<>();
        for (JournalDetail jd : mOldJournal) {
            JournalWithAdds main = (jd.CloseDat != jd.CrtDat) ? groups.get(jd.CloseDat) : null;
            if (main != null) {
                main.Add(jd);
            } else {
                groups.put(jd.CrtDat, new JournalWithAdds(jd));
            }
        }

        ArrayList<JournalWithAdds> summed = new ArrayList<>();
        for (JournalWithAdds g : groups.values()) {
            JournalWithAdds same = null;
            for (JournalWithAdds s : summed) {
                if (s.IsSame(g)) { same = s; break; }
            }
            if (same != null) same.Sum(g);
            else summed.add(g);
        }

        for (JournalWithAdds s : summed) {
            ret.add(s.JD_Main);
            ret.addAll(s.JD_Adds);
        }
        return ret;
    }

    public double getSUM_PriceBrutto(ListType Typ) {
        double dSum = 0;
        for (JournalDetail jd : getJournal(Typ)) {
            dSum += jd.PriceBrutto;
        }
        return Tools.round(dSum, 2);
    }

    /**
     * Identifies the table's journal towards the server: CrtDat of its first line, "" if empty.
     */
    public String getJournalID() {
        if (!mOldJournal.isEmpty()) return mOldJournal.get(0).sqlCrtDat;
        if (!mNewJournal.isEmpty()) return mNewJournal.get(0).sqlCrtDat;
        return "";
    }

    //---------------------------------------------------------------------------------
    // Server (Format: JOURNAL_WIRE.md, die 45 Spalten von x_Journal)
    //---------------------------------------------------------------------------------
    /**
     * Every new line as its 45 columns joined by '|', each followed by '*'; "" when nothing is new.
     * While positions are converted to a booking type (BA "Pos ändern"), the lines of another
     * booking type go too, sent ones included, with the chosen one.
     */
    public String getNewToSend() {
        boolean convert = Common_Buchung.getInstance().getBA_Convert();
        String baID = nz(Common_Buchung.getInstance().getBA_PrcLstID()), baTyp = nz(Common_Buchung.getInstance().getBA_PrcLstTyp());
        ArrayList<JournalDetail> lines = new ArrayList<>(mNewJournal);
        for (JournalDetail jd : mOldJournal) {
            if (convert && !baID.equals(jd.BA_PriceLstID)) lines.add(jd);
        }
        StringBuilder sb = new StringBuilder();
        mSending.clear();
        for (JournalDetail jd : lines) {
            mSending.put(jd, jd.Qty);
            Object[] cols = {jd.MandantID, jd.sqlCrtDat, jd.KassaID, jd.BelegNum, jd.Status, jd.CrtUsr, jd.UseFlag,
                    jd.StockID, jd.Stocks, jd.LocalID, jd.LocalPlaceID, jd.LocalPlacePersID, jd.PriceLstID, jd.PrcLstGrp,
                    jd.Seq, jd.PriceLstTyp, jd.MaterialID, jd.MaterialName, jd.MatGrp1, jd.MatGrp2, jd.MatGrp3, jd.MatGrp4,
                    jd.MatGrp5, jd.IsRecipe, jd.EHID, jd.PrcLstEHID, jd.PrcLstQty, jd.EKPrice, jd.PriceVK, jd.Qty,
                    jd.PriceBrutto, jd.PriceNetto, jd.Tax1, jd.Tax2, jd.PayID, jd.Discount1, jd.Discount2, jd.sqlCloseDat,
                    jd.IsNew, jd.IsStorno, jd.IsAddPrcLst,
                    convert ? baID : jd.BA_PriceLstID, convert ? baTyp : jd.BA_PriceLstTyp, jd.SplitQty, jd.CourseMenu};
            for (int i = 0; i < cols.length; i++) {
                if (i > 0) sb.append('|');
                sb.append(cols[i]);
            }
            sb.append('*');
        }
        return sb.toString();
    }

    /**
     * The server took the last send: the new lines it carried count as sent from now on. A line
     * added (or one whose quantity changed) since stays new and goes with the next send.
     */
    public void setSent() {
        for (JournalDetail jd : new ArrayList<>(mNewJournal)) {
            if (!Double.valueOf(jd.Qty).equals(mSending.get(jd))) continue;
            jd.IsNew = 0;
            mOldJournal.add(jd);
            mNewJournal.remove(jd);
        }
    }

    /**
     * One journal row from the server: TAG§ROW§c1§...§c45, so the columns are s[2]..s[46].
     */
    public void Add_FromServer(String[] s) {
        JournalDetail jd = new JournalDetail();
        jd.MandantID = s[2];
        jd.sqlCrtDat = s[3];
        jd.CrtDat = DateDataFormat.getSQLDateTimeMilFormattedLong(s[3]);
        jd.KassaID = s[4];
        jd.BelegNum = s[5];
        jd.Status = s[6];
        jd.CrtUsr = s[7];
        jd.UseFlag = toInt(s[8]);
        jd.StockID = s[9];
        jd.Stocks = s[10];
        jd.LocalID = s[11];
        jd.LocalPlaceID = s[12];
        jd.LocalPlacePersID = s[13];
        jd.PriceLstID = s[14];
        jd.PrcLstGrp = s[15];
        jd.Seq = toInt(s[16]);
        jd.PriceLstTyp = s[17];
        jd.MaterialID = s[18];
        jd.MaterialName = s[19];
        jd.MatGrp1 = s[20];
        jd.MatGrp2 = s[21];
        jd.MatGrp3 = s[22];
        jd.MatGrp4 = s[23];
        jd.MatGrp5 = s[24];
        jd.IsRecipe = toInt(s[25]);
        jd.EHID = s[26];
        jd.PrcLstEHID = s[27];
        jd.PrcLstQty = toDouble(s[28]);
        jd.EKPrice = toDouble(s[29]);
        jd.PriceVK = toDouble(s[30]);
        jd.Qty = toDouble(s[31]);
        jd.PriceBrutto = toDouble(s[32]);
        jd.PriceNetto = toDouble(s[33]);
        jd.Tax1 = toDouble(s[34]);
        jd.Tax2 = toDouble(s[35]);
        jd.PayID = s[36];
        jd.Discount1 = toDouble(s[37]);
        jd.Discount2 = toDouble(s[38]);
        jd.sqlCloseDat = s[39];
        jd.CloseDat = DateDataFormat.getSQLDateTimeMilFormattedLong(s[39]);
        jd.IsNew = toInt(s[40]);
        jd.IsStorno = toInt(s[41]);
        jd.IsAddPrcLst = toInt(s[42]);
        jd.BA_PriceLstID = s[43];
        jd.BA_PriceLstTyp = s[44];
        jd.SplitQty = toDouble(s[45]);
        jd.CourseMenu = toInt(s[46]);

        mOldJournal.add(jd);
    }

    //---------------------------------------------------------------------------------
    private void setCrtDat(JournalDetail jd) {
        // eindeutig je Kassa (Schluessel MandantID, CrtDat, KassaID)
        long lNow = System.currentTimeMillis();
        if (lNow <= lLastCrtDat) lNow = lLastCrtDat + 1;
        lLastCrtDat = lNow;
        jd.sqlCrtDat = sqlFormat.format(new Date(lNow));
        jd.CrtDat = DateDataFormat.getSQLDateTimeMilFormattedLong(jd.sqlCrtDat);
    }

    private void setPrice(JournalDetail jd) {
        jd.PriceBrutto = Tools.round(jd.PriceVK * jd.Qty, 4);
        jd.PriceNetto = Tools.round(jd.EKPrice * jd.Qty, 4);
    }

    private JournalDetail getSameNew(JournalDetail jd) {
        JournalDetail main = getMain(jd);
        for (JournalDetail o : mNewJournal) {
            if (!o.IsSame(jd)) continue;
            if (o.UseFlag != jd.UseFlag || o.IsAddPrcLst != jd.IsAddPrcLst) continue;
            if (!o.BA_PriceLstID.equals(jd.BA_PriceLstID)) continue;
            if (getMain(o) != main || hasAdds(o)) continue;
            return o;
        }
        return null;
    }

    // die Hauptzeile, zu der jd gehoert
    private JournalDetail getMain(JournalDetail jd) {
        for (JournalDetail o : getJournal(ListType.ALL)) {
            if (o != jd && o.CrtDat == jd.CloseDat) return o;
        }
        return null;
    }

    private boolean hasAdds(JournalDetail jd) {
        for (JournalDetail o : mNewJournal) {
            if (o != jd && o.CloseDat == jd.CrtDat) return true;
        }
        return false;
    }

    // Position hinter der Hauptzeile iMain und ihren Zusaetzen
    private int getGroupEnd(int iMain) {
        long lMain = mNewJournal.get(iMain).CrtDat;
        int i = iMain + 1;
        while (i < mNewJournal.size() && mNewJournal.get(i).CloseDat == lMain) i++;
        return i;
    }

    private static int indexOf(ArrayList<JournalDetail> list, JournalDetail JD) {
        for (int i = 0; i < list.size(); i++) {
            JournalDetail jd = list.get(i);
            if (jd == JD || (jd.CrtDat == JD.CrtDat && jd.KassaID.equals(JD.KassaID) && jd.MandantID.equals(JD.MandantID))) return i;
        }
        return -1;
    }

    private static int getQty(ArrayList<JournalDetail> list, PrcLstMatDetail PLMat) {
        double dQty = 0;
        for (JournalDetail jd : list) {
            if (jd.PriceLstID.equals(PLMat.PrcLstID) && jd.PrcLstGrp.equals(PLMat.PrcLstGrp)
                    && jd.Seq == PLMat.Seq && jd.MaterialID.equals(PLMat.MaterialID)) dQty += jd.Qty;
        }
        return (int) dQty;
    }

    private static String nz(String s) {
        return (s == null) ? "" : s;
    }

    private static int toInt(String s) {
        try { return (int) Double.parseDouble(s); } catch (Exception ex) { return 0; }
    }

    private static double toDouble(String s) {
        try { return Double.parseDouble(s); } catch (Exception ex) { return 0; }
    }
}
