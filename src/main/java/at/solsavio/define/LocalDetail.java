/*
 * Record for a local with its text, colors and grid position. It owns a list of LocalPlaceDetail
 * children, created on the first add, that are appended and then found by LocalPlaceID.
 */
package at.solsavio.define;

import java.util.ArrayList;

public class LocalDetail {

    public String LocalID;
    public int Counter;

    public int Seq;
    public String Text;

    public int Page;
    public int BackColor;
    public int ForeColor;
    public int Col;
    public int Row;
    public int Width;
    public int Height;

    private ArrayList<LocalPlaceDetail> mLP_List;

public LocalDetail() {

    this.LocalID = "";
    this.Counter = 0;

    this.Seq = 0;
    this.Text = "";

    this.Page = 0;
    this.BackColor = 0;
    this.ForeColor = 0;
    this.Col = 0;
    this.Row = 0;
    this.Width = 0;
    this.Height = 0;

    mLP_List = null;

} // LocalDetail

/**
 * Returns the internal list itself, not a copy, or null before the first AddLocalPace.
 */
public ArrayList<LocalPlaceDetail> getLPs() {
    return mLP_List;
}

/**
 * Returns the index of the added entry, so the first call returns 0.
 */
public int AddLocalPace(LocalPlaceDetail LP) {

    if (mLP_List == null) { mLP_List = new ArrayList<LocalPlaceDetail>(); }

    mLP_List.add(LP);

    return mLP_List.size() - 1;
}

/**
 * Linear scan in insertion order where the first match wins on duplicate ids. Returns null when
 * nothing matches or no list exists.
 */
public LocalPlaceDetail getLocalPlace(String LocalPlaceID) {
    if (mLP_List != null) {
        for (LocalPlaceDetail LP : mLP_List) {
            if (LP.LocalPlaceID.equals(LocalPlaceID)) {
                return LP;
            }
        }
    }
    return null;
}

} // LocalDetail
