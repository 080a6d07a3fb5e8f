/*
 * Keeps one lazily created shared instance that holds, in memory, a tree of locals, the places in
 * each local and the persons at each place, and turns it into LPP_Holder records for display.
 * getLPP resolves one local/place/person triple into a single holder, and getLPPList lists the
 * children of one level while setting LPPHolder.MainTitle as its heading. AddLocal fills the tree
 * and LocalList_Clear drops it; until it is filled, getLPP uses the given IDs as names. The class
 * also keeps three chained integer settings and writes cash-register code lists into database
 * tables.
 */
package at.solsavio.singleton;

import at.solsavio.buildver.Clock;
import at.solsavio.db.DBAdapter;
import at.solsavio.define.LPP_Holder;
import at.solsavio.define.LocalDetail;
import at.solsavio.define.LocalPlaceDetail;
import at.solsavio.define.LocalPlacePersDetail;
import at.solsavio.define.User;

import java.util.ArrayList;
import java.util.Locale;

public class Common_Local {
    private static Common_Local mInstance;
    private static final String TAG = Common_Local.class.getSimpleName();
    public static final String PREFS_NAME = "ssis_local_prefences";

    private ArrayList<LocalDetail> mLocal_List;
    public LPP_Holder LPPHolder;
    public LPP_Holder LPPSplitHolder;
    public boolean IsToNewTable;

    public int FullColor;
    public int FullBGColor;
    public int FullColor_T1, FullColor_T2, FullColor_T3, FullBGColor_T1, FullBGColor_T2, FullBGColor_T3;
    private int Full_T1, Full_T2, Full_T3;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static Common_Local getInstance() {
        if (mInstance != null) {
        } else {
            mInstance = new Common_Local();
        }
        return mInstance;
    }

    private Common_Local() {
        IsToNewTable = false;
        LPPHolder = new LPP_Holder();
        LPPSplitHolder = new LPP_Holder();
        mLocal_List = null;
        FullBGColor = 0;
        FullColor = 0;
    }

    public void setFull_T1(int value) {
        Full_T1 = value;
    }

    /**
     * Zero becomes 30, and a value below Full_T1 is treated as an offset from it; for example,
     * with Full_T1 = 20, an input of 15 gives 35 and an input of 0 gives 30. Full_T1 is read here,
     * so setFull_T1 must be called first.
     */
    public void setFull_T2(int value) {
        if (value == 0) value = 30;
        if (value >= Full_T1) {
        } else {
            value = value + Full_T1;
        }
        Full_T2 = value;
    }

    /**
     * Zero becomes 60, and a value below Full_T2 gets both Full_T1 and Full_T2 added; for example,
     * with T1 = 20 and T2 = 35, an input of 10 gives 65. Call this after the other two setters.
     */
    public void setFull_T3(int value) {
        if (value == 0) value = 60;
        if (value >= Full_T2) {
        } else {
            value = value + Full_T1 + Full_T2;
        }
        Full_T3 = value;
    }

    // The cash register's code lists of an old DATA: message ("DATA:CI_...:list") into their s_CI_ tables.
    public static void setKassaPayList(String Data) { setKassaList("s_CI_KassaPay", Data); }
    public void setKassaJrnList(String Data) { setKassaList("s_CI_Journal", Data); }
    public static void setKassaMatGrp1List(String Data) { setKassaList("s_CI_MatGrp1", Data); }
    public static void setKassaOptionList(String Data) { setKassaList("s_CI_Option", Data); }
    /**
     * The split is limited to three parts so that colons inside the list survive; for example,
     * "DATA:CI_Option:a:b" stores "a:b". A message with fewer than two colons stores an empty
     * string.
     */
    private static void setKassaList(String Table, String Data) {
        String[] sMsg = Data.split(":", 3);
        DBAdapter.getDBAdapterInstance(null).setSingleList(Table, sMsg.length > 2 ? sMsg[2] : "");
    }

    public ArrayList<LocalDetail> getLocals() {
        return mLocal_List;
    }

    /**
     * The list is emptied before the reference is dropped, so a caller still holding the list from
     * getLocals sees it empty. After this, getLocals returns null.
     */
    public void LocalList_Clear() {
        if (mLocal_List == null){
        }else{
            mLocal_List.clear();
        }
        mLocal_List = null;
    }

    /**
     * Creates the list on first use and returns the new entry's index. IDs are not checked for
     * duplicates, so getLocal finds only the first entry with a given ID.
     */
    public int AddLocal(LocalDetail mL) {
        if (mLocal_List != null) {
        } else {
            mLocal_List = new ArrayList<>();
        }
        mLocal_List.add(mL);
        return mLocal_List.size() - 1;
    }

    /**
     * Does a linear search and returns null when no list is loaded or no entry matches.
     */
    public LocalDetail getLocal(String ID) {
        if (mLocal_List != null) {
            for (LocalDetail myLocal : mLocal_List) {
                if (myLocal.LocalID.equals(ID)) {
                    return myLocal;
                }
            }
        }
        return null;
    }

    /**
     * Each level that matches overwrites Main_Name, the colors and the grid fields, and appends
     * its text to Complete_Name. For example, local "Hall", place "T5" and person "2" give
     * Complete_Name "Hall / T5 / 2" and Main_Name "2". A place or person that does not match
     * leaves the values of the level above.
     */
    public LPP_Holder getLPP(String LocalID, String PlaceID, String PersID) {
        LPP_Holder myReturn = new LPP_Holder();

        if (mLocal_List != null) {
            boolean localFound = false;
            for (LocalDetail myLocal : mLocal_List) {
                if (myLocal.LocalID.equals(LocalID)) {
                    localFound = true;
                    myReturn.LocalID = LocalID;
                    myReturn.Local_Name = myLocal.Text;
                    myReturn.Main_Name = myLocal.Text;
                    myReturn.Complete_Name = myLocal.Text;
                    myReturn.BGColor = myLocal.BackColor;
                    myReturn.Color = myLocal.ForeColor;
                    myReturn.Page = myLocal.Page;
                    myReturn.Col = myLocal.Col;
                    myReturn.Row = myLocal.Row;
                    myReturn.Width = myLocal.Width;
                    myReturn.Height = myLocal.Height;
                    if (myLocal.getLPs() != null) {
                        for (LocalPlaceDetail myLPD : myLocal.getLPs()) {
                            if (myLPD.LocalPlaceID.equals(PlaceID)) {
                                /**
                                 * Dat Gefundene stellt die Localplaces dar.
                                 */
                                myReturn.PlaceID = PlaceID;
                                myReturn.Place_Name = myLPD.Text;
                                myReturn.Main_Name = myLPD.Text;
                                // Complete_Name already holds the local's text, so it becomes
                                // "local / place".
                                myReturn.Complete_Name += " / " + myLPD.Text;

                                myReturn.BGColor = myLPD.BackColor;
                                myReturn.Color = myLPD.ForeColor;
                                myReturn.Page = myLPD.Page;
                                myReturn.Col = myLPD.Col;
                                myReturn.Row = myLPD.Row;
                                myReturn.Width = myLPD.Width;
                                myReturn.Height = myLPD.Height;
                                if (myLPD.getLPPs() != null) {
                                    for (LocalPlacePersDetail myLPPD : myLPD.getLPPs()) {
                                        if (myLPPD.LocalPlacePersID.equals(PersID)) {
                                            /**
                                             * Dat Gefundene ist der Person.
                                             */
                                            myReturn.PersID = PersID;
                                            myReturn.Pers_Name = myLPPD.Text;
                                            myReturn.Main_Name = myLPPD.Text;
                                            myReturn.Complete_Name += " / " + myLPPD.Text;

                                            myReturn.BGColor = myLPPD.BackColor;
                                            myReturn.Color = myLPPD.ForeColor;
                                            myReturn.Page = myLPPD.Page;
                                            myReturn.Col = myLPPD.Col;
                                            myReturn.Row = myLPPD.Row;
                                            myReturn.Width = myLPPD.Width;
                                            myReturn.Height = myLPPD.Height;

                                            // Stops at the first matching person; the break below
                                            // likewise stops at the first matching place.
                                            break;
                                        }
                                    }
                                } else {
                                    /**
                                     * Keine Personen vorhanden. Die PersID wird direkt übernommen.
                                     */
                                    if (PersID.equals("")) {
                                    } else {
                                        // This branch runs only when the place has no person list
                                        // at all, and then a non-empty PersID is used as its own
                                        // name. If the place has persons but none matches, no
                                        // person fields are set.
                                        myReturn.PersID = PersID;
                                        myReturn.Pers_Name = PersID;
                                        myReturn.Main_Name = PersID;
                                        myReturn.Complete_Name += " / " + PersID;
                                    }
                                }
                                break;
                            }
                        }
                    }
                    break;
                }
            }
            // When a list is loaded but no local matches, LocalID stays unset, PersID is ignored,
            // and " / PlaceID" is appended to whatever Complete_Name the new holder starts with.
            if (!localFound) {
                /**
                 * Local passt nicht. Die PlaceID wird direkt übernommen.
                 */
                if (PlaceID.equals("")) {
                } else {
                    myReturn.PlaceID = PlaceID;
                    myReturn.Place_Name = PlaceID;
                    myReturn.Main_Name = PlaceID;
                    myReturn.Complete_Name += " / " + PlaceID;
                }
            }
        } else {

            /**
             * Keine Locals vorhanden.
             */
            myReturn.LocalID = LocalID;
            // With no list loaded, only the local level is filled, using the ID as every name;
            // PlaceID and PersID are not used.
            myReturn.Local_Name = LocalID;
            myReturn.Main_Name = LocalID;
            myReturn.Complete_Name = LocalID;
        }

        return myReturn;
    }

    /**
     * The empty IDs choose the level: an empty LocalID lists all locals (Typ 0); a LocalID with an
     * empty place lists that local's places (Typ 1); LocalID and place with an empty PersID list
     * that place's persons (Typ 2); all three set returns an empty list. As a side effect,
     * LPPHolder.MainTitle is set for the chosen level, and Add2List filters the entries.
     */
    public ArrayList<LPP_Holder> getLPPList(String LocalID, String _PlaceID, String PersID) {
        ArrayList<LPP_Holder> temp = new ArrayList<>();

        User myUser = Common_User.getInstance().getUser(Common_Settings.getInstance().getUserID());
        if (LocalID.equals("")) {
            if (myUser == null) {
            } else {
                // If no user is found, MainTitle keeps its previous value and the suffix below is
                // appended to it, so repeated calls can make it grow.
                LPPHolder.MainTitle = myUser.Name;
            }
            if (Clock.getInstance().RealTime().equals("")) {
                LPPHolder.MainTitle += " - " + Common_Settings.getInstance().getMobilName();
            } else {
                // The real time is appended directly after the mobile name, with no separator.
                LPPHolder.MainTitle += " - " + Common_Settings.getInstance().getMobilName() + Clock.getInstance().RealTime();
            }
            /**
             * Liste aller Local.
             */
            if (mLocal_List == null) {
            } else {
                for (LocalDetail myL : mLocal_List) {
                    /**
                     * Hinzufügen
                     */
                    LPP_Holder myLocal = new LPP_Holder();
                    myLocal.OrigBGColor = myL.BackColor;
                    myLocal.OrigColor = myL.ForeColor;
                    myLocal.BGColor = myL.BackColor;
                    myLocal.Color = myL.ForeColor;
                    myLocal.Page = myL.Page;
                    myLocal.Col = myL.Col;
                    myLocal.Row = myL.Row;
                    myLocal.Width = myL.Width;
                    myLocal.Height = myL.Height;
                    myLocal.Typ = 0;
                    myLocal.LocalID = myL.LocalID;
                    myLocal.Local_Name = myL.Text;
                    myLocal.Main_Name = myL.Text;
                    myLocal.Complete_Name = myL.Text;
                    // Search_Name joins the IDs with "#", for example "L1" here, "L1#P3" for a
                    // place and "L1#P3#7" for a person.
                    myLocal.Search_Name = myL.LocalID;
                    if (Add2List(myLocal)){
                        temp.add(myLocal);
                    }
                }
            }
        } else {

            if (_PlaceID.equals("")) {
                /**
                 * Liste aller LocalPlaces des Gewählten Local.
                 */
                LocalDetail myL = getLocal(LocalID);
                if (myL == null) {
                } else {
                    // The title is set even when the local has no places, in which case the
                    // returned list is empty.
                    LPPHolder.MainTitle = myL.Text;

                    if (myL.getLPs() != null) {
                        for (LocalPlaceDetail LP : myL.getLPs()) {
                            /**
                             * Hinzufügen
                             */
                            LPP_Holder myLocal = new LPP_Holder();
                            myLocal.OrigBGColor = LP.BackColor;
                            myLocal.OrigColor = LP.ForeColor;
                            myLocal.BGColor = LP.BackColor;
                            myLocal.Color = LP.ForeColor;
                            myLocal.Page = LP.Page;
                            myLocal.Col = LP.Col;
                            myLocal.Row = LP.Row;
                            myLocal.Width = LP.Width;
                            myLocal.Height = LP.Height;
                            myLocal.Typ = 1;
                            myLocal.LocalID = myL.LocalID;
                            myLocal.Local_Name = myL.Text;
                            myLocal.PlaceID = LP.LocalPlaceID;
                            myLocal.Place_Name = LP.Text;
                            myLocal.Main_Name = LP.Text;
                            myLocal.Complete_Name = myL.Text + " / " + LP.Text;
                            myLocal.Search_Name = myL.LocalID + "#" + LP.LocalPlaceID;
                            if (Add2List(myLocal)){
                                temp.add(myLocal);
                            }
                        }
                    }
                }

            } else if (PersID.equals("")) {
                LocalDetail myL = getLocal(LocalID);
                if (myL == null) {
                } else {
                    // This title is replaced by "local / place" only when the place is found; an
                    // unknown place returns an empty list with just the local's name as the title.
                    LPPHolder.MainTitle = myL.Text;
                    LocalPlaceDetail myLP = myL.getLocalPlace(_PlaceID);
                    if (myLP == null) {
                    } else {
                        LPPHolder.MainTitle = myL.Text + " / " + myLP.Text;

                        if (myLP.getLPPs() != null) {
                            for (LocalPlacePersDetail LPP : myLP.getLPPs()) {
                                /**
                                 * Hinzufügen
                                 */
                                LPP_Holder myLocal = new LPP_Holder();
                                myLocal.OrigBGColor = LPP.BackColor;
                                myLocal.OrigColor = LPP.ForeColor;
                                myLocal.BGColor = LPP.BackColor;
                                myLocal.Color = LPP.ForeColor;
                                myLocal.Page = LPP.Page;
                                myLocal.Col = LPP.Col;
                                myLocal.Row = LPP.Row;
                                myLocal.Width = LPP.Width;
                                myLocal.Height = LPP.Height;
                                myLocal.Typ = 2;
                                myLocal.LocalID = myL.LocalID;
                                myLocal.Local_Name = myL.Text;
                                myLocal.PlaceID = myLP.LocalPlaceID;
                                myLocal.Place_Name = myLP.Text;
                                myLocal.PersID = LPP.LocalPlacePersID;
                                myLocal.Pers_Name = LPP.Text;
                                myLocal.Main_Name = LPP.Text;
                                myLocal.Complete_Name = myL.Text + " / " + myLP.Text + " / " + LPP.Text;
                                myLocal.Search_Name = myL.LocalID + "#" + myLP.LocalPlaceID + "#" + LPP.LocalPlacePersID;
                                if (Add2List(myLocal)){
                                    temp.add(myLocal);
                                }
                            }
                        }
                    }
                }
            } else {
            }
        }

        return temp;
    }

    /**
     * Hides any entry whose Main_Name, upper-cased with the default locale and trimmed, is exactly
     * NACHRICHT or PRINT; for example, " print " is hidden, but "Printer" is kept.
     */
    private boolean Add2List(LPP_Holder myLocal) {
        boolean isVisible = true;
        Locale myLocale = Locale.getDefault();
        String check = myLocal.Main_Name.toUpperCase(myLocale).trim();
        if (check.equals("NACHRICHT")){
            isVisible = false;
        } else if (check.equals("PRINT")){
            isVisible = false;
        }
        return isVisible;
    }
}
