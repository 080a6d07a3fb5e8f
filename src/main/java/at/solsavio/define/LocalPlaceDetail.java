/*
 * Place within a local that owns LocalPlacePersDetail entries, mirroring LocalDetail one level
 * down. Its list is created in the constructor, so getLPPs returns an empty list rather than null
 * before any add.
 */
package at.solsavio.define;

import java.util.ArrayList;

public class LocalPlaceDetail {

    public String LocalID;
    public String LocalPlaceID;
    public int Counter;

    public int Seq;
    public String Text;

    public int BackColor;
    public int ForeColor;
    public int Page;
    public int Col;
    public int Row;
    public int Width;
    public int Height;

    private ArrayList<LocalPlacePersDetail> mLPP_List;

public LocalPlaceDetail() {

    this.LocalID = "";
    this.LocalPlaceID = "";
    this.Counter = 0;

    this.Seq = 0;
    this.Text = "";

    this.BackColor = 0;
    this.ForeColor = 0;
    this.Page = 0;
    this.Col = 0;
    this.Row = 0;
    this.Width = 0;
    this.Height = 0;

    mLPP_List = new ArrayList<LocalPlacePersDetail>();

} // LocalPlaceDetail

/**
 * Returns the internal list itself, so changes made by callers change this object.
 */
public ArrayList<LocalPlacePersDetail> getLPPs() {
    return mLPP_List;
}

/**
 * Returns the new entry's index in the list, so the first add returns 0.
 */
public int AddLocalPlacePers(LocalPlacePersDetail LPP) {
    if (mLPP_List == null) { mLPP_List = new ArrayList<LocalPlacePersDetail>(); }
    mLPP_List.add(LPP);
    return mLPP_List.size() - 1;
}

/**
 * Scans in insertion order and returns the first entry whose id matches, or null if none does.
 */
public LocalPlacePersDetail getLocalPlacePers(String LocalPlacePersID) {
    if (mLPP_List != null) {
        for (LocalPlacePersDetail LPP : mLPP_List) {
            if (LPP.LocalPlacePersID.equals(LocalPlacePersID)) {
                return LPP;
            }
        }
    }
    return null;
}

} // LocalPlaceDetail
