/*
 * Holds one price-list group row together with the material entries that belong to it.
 * setFromCursor fills the scalar fields from a database cursor, and Clone copies them from another
 * group. Both finish by rebuilding Key from the mandant, list and group ids. Materials live in a
 * list that is created on first AddMaterial or Clone and dropped again by ClearMaterials.
 */
package at.solsavio.define;

import android.database.Cursor;

import java.util.ArrayList;

public class PrcLstGrpDetail {


    public String Key;
    public String MandantID;
    public String PrcLstID;
    public String PrcLstGrp;
    public String PrcLstGrpName;
    public int Seq;
    public int PrintFlag;
    public int TrennFlag;
    public String PrcLstAddMat;
    public String PrcLstGrpAddMat;
    public String AddPrcLst;

    public int PrcLstColor;
    public int PrcLstForeColor;

    /**
     * Stays null until a material is added, so getMaterials returns null, not an empty list, for a
     * group without materials; callers get the live list itself, not a copy.
     */
    private ArrayList<PrcLstMatDetail> mListPrcLstMats = null;
    public ArrayList<PrcLstMatDetail> getMaterials()   { return mListPrcLstMats; }

    public PrcLstGrpDetail(){
        Key = "";
        MandantID = "";
        PrcLstID = "";
        PrcLstGrp = "";
        PrcLstGrpName = "";
        Seq = 0;
        PrintFlag = 0;
        TrennFlag = 0;
        PrcLstAddMat = "";
        PrcLstGrpAddMat = "";
        AddPrcLst = "";
        PrcLstColor = 0;
        PrcLstForeColor = 0;

        mListPrcLstMats = null;
    }

    /**
     * Creates the list on first use and returns the index of the entry just appended: 0 for the
     * first material, 1 for the second.
     */
    public int AddMaterial(PrcLstMatDetail PrcLstMatDetail) {
        if (mListPrcLstMats != null) {
        } else {
            mListPrcLstMats = new ArrayList<PrcLstMatDetail>();
        }

        mListPrcLstMats.add(PrcLstMatDetail);

        return (mListPrcLstMats.size() - 1);
    }


    /**
     * Sets the list back to null after emptying it, so getMaterials returns null afterwards.
     */
    public void ClearMaterials() {
        if (mListPrcLstMats == null) {

        } else {
            mListPrcLstMats.clear();
            mListPrcLstMats = null;
        }
    }

    /**
     * Must be called again whenever one of the three id fields changes; e.g. "001", "P1", "G2"
     * give the key "001|P1|G2".
     */
    public void setKey(){
        Key = MandantID +"|"+ PrcLstID +"|"+ PrcLstGrp;
    }


    /**
     * Key is rebuilt with setKey rather than copied. Each source material is deep-copied through
     * PrcLstMatDetail.Clone and appended to this group's list, which is created if absent.
     */
    public void Clone(PrcLstGrpDetail oPGD) {
        MandantID = oPGD.MandantID;
        PrcLstID = oPGD.PrcLstID;
        PrcLstGrp = oPGD.PrcLstGrp;
        PrcLstGrpName = oPGD.PrcLstGrpName;
        Seq = oPGD.Seq;
        PrintFlag = oPGD.PrintFlag;
        TrennFlag = oPGD.TrennFlag;
        PrcLstAddMat = oPGD.PrcLstAddMat;
        PrcLstGrpAddMat = oPGD.PrcLstGrpAddMat;
        AddPrcLst = oPGD.AddPrcLst;
        PrcLstColor = oPGD.PrcLstColor;
        PrcLstForeColor = oPGD.PrcLstForeColor;
        setKey();

        if (oPGD.mListPrcLstMats != null) {
            for(int iPos = 0; iPos < oPGD.mListPrcLstMats.size(); iPos++) {
                PrcLstMatDetail myMat = new PrcLstMatDetail();
                myMat.Clone(oPGD.mListPrcLstMats.get(iPos));

                if (mListPrcLstMats != null) {
                } else {
                    mListPrcLstMats = new ArrayList<PrcLstMatDetail>();
                }

                mListPrcLstMats.add(myMat);
            }
        }

    }

    /**
     * The name, id and colour columns are always read; Seq, the flags and the add-material fields
     * are read only when ALL is true and otherwise keep their earlier values.
     */
    public void setFromCursor(Cursor crPrcLstGrp, boolean ALL){
        MandantID = crPrcLstGrp.getString(crPrcLstGrp.getColumnIndex("MandantID"));
        PrcLstID = crPrcLstGrp.getString(crPrcLstGrp.getColumnIndex("PrcLstID"));
        PrcLstGrp = crPrcLstGrp.getString(crPrcLstGrp.getColumnIndex("PrcLstGrp"));
        PrcLstGrpName = crPrcLstGrp.getString(crPrcLstGrp.getColumnIndex("PrcLstGrpName"));
        PrcLstColor = crPrcLstGrp.getInt(crPrcLstGrp.getColumnIndex("PrcLstColor"));
        PrcLstForeColor = crPrcLstGrp.getInt(crPrcLstGrp.getColumnIndex("PrcLstForeColor"));

        if (ALL) {
            Seq = crPrcLstGrp.getInt(crPrcLstGrp.getColumnIndex("Seq"));
            PrintFlag = crPrcLstGrp.getInt(crPrcLstGrp.getColumnIndex("PrintFlag"));
            TrennFlag = crPrcLstGrp.getInt(crPrcLstGrp.getColumnIndex("TrennFlag"));
            PrcLstAddMat = crPrcLstGrp.getString(crPrcLstGrp.getColumnIndex("PrcLstAddMat"));
            PrcLstGrpAddMat = crPrcLstGrp.getString(crPrcLstGrp.getColumnIndex("PrcLstGrpAddMat"));
            AddPrcLst = crPrcLstGrp.getString(crPrcLstGrp.getColumnIndex("AddPrcLst"));
        }

        setKey();
    }

}
