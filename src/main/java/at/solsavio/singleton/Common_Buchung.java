/*
 * Holds process-wide booking state in one lazily created shared instance: a timed event price list
 * and the active booking price list (BA), which can fall back to the event. clearBA resets BA and
 * copies in the event's list only while the clock time lies between the start and end set by
 * setEvent, so setEvent must run before clearBA for the event to take effect. getBA_User looks up
 * the stored user ID through the user singleton and falls back to the settings user. Course menus
 * accumulate across setCourseMenus calls.
 */
package at.solsavio.singleton;

import at.solsavio.buildver.Clock;
import at.solsavio.define.PrcLstDetail;
import at.solsavio.define.User;

import java.util.ArrayList;
import java.util.List;

public class Common_Buchung {
    //für die Buchungen
    private static Common_Buchung mInstance = null;

    private String Event_MandantID;
    private String Event_PcrLstID;
    private String Event_PrcLstTyp;
    private String Event_PrcLstName;
    private long lEvent_Start;
    private long lEvent_End;

    private String BA_MandantID;
    private String BA_PrcLstID;
    private String BA_PrcLstTyp;
    private String BA_PrcLstName;
    private boolean BA_ConvertPos;
    private String BA_UserID;

    private ArrayList<String> CourseMenus;
    public List<String> getCourseMenus;

    /**
     * Not synchronized; the first caller creates the instance.
     */
    public static Common_Buchung getInstance(){
        if (mInstance==null)
            mInstance=new Common_Buchung();
        return mInstance;
    }

    /**
     * The event fields are emptied before clearBA runs because clearBA calls equals on
     * Event_PcrLstID and would throw if it were null.
     */
    private Common_Buchung(){
        Event_MandantID="";
        Event_PcrLstID="";
        Event_PrcLstTyp="";
        Event_PrcLstName="";
        Event_PcrLstID="";
        CurrentPrcLstID="";
        CurrentPrcLstGrp="";
        clearBA();
    }

    public String getBA_MandantID(){
        return BA_MandantID;
    }

    public String getBA_PrcLstID(){
        return BA_PrcLstID;
    }

    public String getBA_PrcLstTyp() {
        return BA_PrcLstTyp;
    }

    public String getBA_PrcLstName() {
        return BA_PrcLstName;
    }

    public boolean getBA_Convert(){
        return BA_ConvertPos;
    }

    /**
     * If BA_UserID matches no user, for example after clearALL sets it to empty, the user for the
     * settings ID is returned instead.
     */
    public User getBA_User(){
        User mUser = Common_User.getInstance().getUser(BA_UserID);
        if (mUser != null)
            return mUser;
        return Common_User.getInstance().getUser(Common_Settings.getInstance().getUserID());

    }

    public void setBA_User(String ID){
        BA_UserID = ID;
    }

    /**
     * Appends rather than replaces: calling with {"A"} and then {"B"} leaves two entries, with A
     * at index 0 and B at index 1.
     */
    public void setCourseMenus(String[] CourseMenus){
        if (this.CourseMenus ==null)
            this.CourseMenus =new ArrayList<>();
        for (String CM:CourseMenus){
            this.CourseMenus.add(CM);
        }
    }

    /**
     * Returns empty text when no menus were set or when Index is at or past the end of the list.
     */
    public String getCourseMenu(int Index){
        if (CourseMenus==null) return "";
        if (Index<CourseMenus.size()){
            return CourseMenus.get(Index);
        }else{
            return "";
        }
    }

    /**
     * Resets BA as clearBA does, then sets UseFlag to 1 and UseDate to 0 and clears the BA user,
     * so getBA_User falls back to the settings user.
     */
    public void clearALL(){
        this.clearBA();
        UseFlag=1;
        UseDate=0;
        BA_UserID="";

    }
    public void clearBA(){
        long lNow= Clock.getInstance().getNowTimeFormattedLong();
        BA_MandantID="";
        BA_PrcLstID="";
        BA_PrcLstTyp="";
        BA_PrcLstName="";
        BA_ConvertPos=false;
        // An empty event ID means there is no event, and BA stays empty.
        if (Event_PcrLstID.equals("")){
            // kein Event: BA bleibt leer
        }else{
            //Check the time FROM - TO
            if (lEvent_Start>lNow){
                //Event noch nicht gestartet
            }else if (lNow>lEvent_End) {
                //Event ist bereits zu Ende
            }else {
                //BA mit Event belegen
                BA_MandantID=Event_MandantID;
                BA_PrcLstID=Event_PcrLstID;
                BA_PrcLstTyp=Event_PrcLstTyp;
                BA_PrcLstName=Event_PrcLstName;
            }
        }
    }

    public void setBA(String MandantID, String PrcLstID, String PrcLstTyp,String PrcLstName, boolean Convert){
        BA_MandantID=MandantID;
        BA_PrcLstID=PrcLstID;
        BA_PrcLstTyp=PrcLstTyp;
        BA_PrcLstName=PrcLstName;
        BA_ConvertPos=Convert;
    }

    /**
     * A null Detail clears the event identity. Start and end are stored either way, but clearBA
     * ignores them while the event ID is empty.
     */
    public void setEvent(long Start, long End, PrcLstDetail Detail){
        lEvent_Start=Start;
        lEvent_End=End;
        if (Detail!=null){
            Event_MandantID=Detail.MandantID;
            Event_PcrLstID=Detail.PrcLstID;
            Event_PrcLstTyp=Detail.Type;
            Event_PrcLstName=Detail.PrcLstName;
        }else{
            Event_MandantID="";
            Event_PcrLstID="";
            Event_PrcLstTyp="";
            Event_PrcLstName="";
        }
    }

    public String FromPrcLstGrp;
    public String FromPrcLstID;
    public String AddPrcLstID;

    public String CurrentPrcLstID;
    public String CurrentPrcLstGrp;

    public long UseDate;
    public int UseFlag;

    public int CourseMenu;

}
