/*
 * Drives a screen where the user drills down from a local to a place to a person entry. One shared
 * instance serves the LocalVList and LocalGrafik activities, which forward their lifecycle and
 * input events to it. Each step asks Common_Local for the entries below the current selection held
 * in mLocal. When a level has no entries, a request is broadcast to the client service as a string
 * of the form COMMAND§local|place|person|user|, and replies come back through the registered
 * receiver to start a table, list split tables or customers, or mark entries as full. Handler
 * timers poll for full tables and step back when no reply arrives; setServer must run first, since
 * every path uses thisActivity, mPlayer and mLocal.
 */
package at.solsavio.activity_local;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import at.solsavio.R;
import at.solsavio.activity_desktop.Desktop;
import at.solsavio.activity_table.Table;
import at.solsavio.add.EditBox;
import at.solsavio.add.InfoMsg;
import at.solsavio.connect.MyPlayer;
import at.solsavio.define.LPP_Holder;
import at.solsavio.define.LocalDetail;
import at.solsavio.define.LocalPlaceDetail;
import at.solsavio.define.LocalPlacePersDetail;
import at.solsavio.printer.Printer;
import at.solsavio.printer.util.ConState;
import at.solsavio.singleton.Common_Journal;
import at.solsavio.singleton.Common_Local;
import at.solsavio.singleton.Common_Settings;
import at.solsavio.singleton.Common_User;

import java.util.ArrayList;

/**
 * Activities reach this class through getInstance, so selection, list and timer state carry over
 * when setServer binds a new activity.
 */
public class Localbase {

    static final String TAG = Localbase.class.getSimpleName();

    private static Localbase mInstance = null;
    /**
     * Lazily creates the shared instance on the first call and returns that same object on every
     * later call.
     */
    public static Localbase getInstance(){
        if(mInstance == null)
        {
            mInstance = new Localbase();
        }
        return mInstance;
    }

    /**
     * The activity currently served; setServer replaces it, and all view, intent and broadcast
     * calls go through it.
     */
    private AppCompatActivity thisActivity = null;
    protected MyPlayer mPlayer;

    /**
     * Entries shown at the current level, rebuilt by LoadLocal, Customer and SplitTable; an empty
     * list means the current path is a leaf that has to be requested from the service.
     */
    protected ArrayList<LPP_Holder> mListLocal;
    /**
     * Current selection path; an empty LocalID, PlaceID or PersID string marks a level not chosen
     * yet, so the checks compare against "" rather than null.
     */
    protected LPP_Holder mLocal;

    /**
     * Guard set by StartTable so repeated starts are ignored until OnResume or ClickTimer clears
     * it.
     */
    protected boolean isClickTable = false;
    /**
     * True when the hosting activity was started with a SPLIT_TABLE extra; the chosen entry is
     * then handed back to the caller instead of opening a table.
     */
    protected boolean IsSplit = false;

    /**
     * Chooses F_JOURNAL over X_JOURNAL in the next leaf request and is passed as the FastLoad
     * extra to the table screen; setLocalList resets it.
     */
    protected boolean mFastLoad = false;

    /**
     * Entry names the service reports as full; the T1 to T3 arrays are further tiers with their
     * own colours, and null means that tier marks nothing.
     */
    protected String[] FullTables;
    protected String[] FullTables_T1;
    protected String[] FullTables_T2;
    protected String[] FullTables_T3;

    /**
     * The no-argument Handler constructor binds each handler to the Looper of the thread that
     * builds the singleton, so all runnables run on that thread.
     */
    Handler handlerRefresh = new Handler();
    Handler handlerTableBack = new Handler();
    Handler handlerClick = new Handler();

    /**
     * Milliseconds between full-table polls; the 20000 default holds only until setServer derives
     * it from the network time setting.
     */
    protected int Table_Refresh = 20000;
    /**
     * Milliseconds to wait for a reply after a leaf request before TableBackTimer steps back a
     * level.
     */
    protected int Table_Back = 20000;

    protected int Click_Timeout = 3000;

    /**
     * Request code given to startActivityForResult by TableOtherUser and matched in
     * OnActivityResult.
     */
    protected final int Screen_WrongUser = 10;

    /**
     * Sequence number put in front of SHOW_FULL_TABLES by CheckFullTables; it cycles through 1 to
     * 99.
     */
    protected int iSendTrans = 1;

    public Localbase(){
    }

    /**
     * Binds the singleton to a newly created activity and resets the selection state for it.
     */
    public void setServer(AppCompatActivity oMain){
        Log.d(TAG, "setServer");
        // The receiver is registered on the application context only on the first call, so it
        // outlives each activity and later calls only swap thisActivity.
        if (thisActivity == null)
        {
            thisActivity = oMain;
            // The overload taking export flags exists from API 33; RECEIVER_NOT_EXPORTED keeps
            // other apps' broadcasts away from this receiver.
            if (Build.VERSION.SDK_INT >= 33){
                thisActivity.getApplicationContext().registerReceiver(mReceiver, new IntentFilter("at.solsavio.clientservice.action.ACTION_CHILD"), Context.RECEIVER_NOT_EXPORTED);
            }else{
                thisActivity.getApplicationContext().registerReceiver(mReceiver, new IntentFilter("at.solsavio.clientservice.action.ACTION_CHILD"));
            }
        }
        thisActivity = oMain;
        // A new MyPlayer is built for every bound activity because it is constructed from that
        // activity.
        mPlayer = new MyPlayer(thisActivity);

        if (thisActivity.getSupportActionBar() != null) {
            thisActivity.getSupportActionBar().setDisplayUseLogoEnabled(true);
            thisActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Worked example: a net time of 5 gives a poll period of 5 × 3 × 1000 = 15000 ms and a
        // step-back delay of (5 + 2) × 1000 = 7000 ms.
        Table_Refresh = Common_Settings.getInstance().getNetTime() * 3 * 1000;
        Table_Back = (Common_Settings.getInstance().getNetTime() + 2) * 1000;

        // mLocal is replaced by a fresh holder, so any selection left by the previously bound
        // activity is dropped here.
        mLocal = new LPP_Holder();
        IsSplit = false;

        // Only the presence of SPLIT_TABLE matters; its value is not read.
        Bundle extras = thisActivity.getIntent().getExtras();
        if (extras != null) {
            if (extras.getString("SPLIT_TABLE") != null) {
                IsSplit = true;
            }
        }

        if (Common_Settings.getInstance().isLocal_Last()) {return;}
        mLocal.Clear();
    }

    //=================================================================================================
    // Activity Lifecycle
    protected void OnResume() {
        Log.d(TAG, "onResume");

        // Coming back to this screen releases the double-start guard, so a table can be opened
        // again.
        isClickTable = false;
        // A split selection keeps the shared journal, while a normal visit clears it.
        if (IsSplit) {
        } else {
            Common_Journal.getInstance().Clear();
        }

        Log.d(TAG, "onResume - Timer Refresh Add");
        // Starts the repeating poll and also sends one check at once, so markings do not wait a
        // full period.
        handlerRefresh.postDelayed(sendCheckFullTables, Table_Refresh);
        CheckFullTables();

        // Steps back one level from where the user left: a set person is cleared first, otherwise
        // the place, otherwise the whole selection. For example, local 3 / place 2 / person 1
        // returns to the person list of local 3 / place 2.
        if (!mLocal.PersID.equals("")) {
            mLocal.PersID = "";
            mLocal.Pers_Name = "";
        } else if (!mLocal.PlaceID.equals("")) {
            mLocal.PlaceID = "";
            mLocal.Place_Name = "";
        } else {
            mLocal.Clear();
        }

        LoadLocal();
    }
    /**
     * Removes all three pending runnables so no timer acts while the activity is paused; OnResume
     * posts the poll again.
     */
    protected void OnPause() {
        Log.d(TAG, "onPause - Timer Refresh, TableBack Remove");
        handlerRefresh.removeCallbacks(sendCheckFullTables);
        handlerTableBack.removeCallbacks(TableBackTimer);
        handlerClick.removeCallbacks(ClickTimer);
    }
    //=================================================================================================

    //=================================================================================================
    // Activity Events
    protected void OnActivityResult(int requestCode) {
        Log.i(TAG, "OnActivityResult - " + requestCode);

        // Only the wrong-user info screen is handled; closing it moves up one level.
        switch(requestCode){
            case Screen_WrongUser:
                LocalBack();
                break;
        }
    }
    /**
     * Sends the typed text as a customer search for the current selection. For example, local
     * KN+SEARCH, no place or person, user 7 and text abc give
     * X_CUSTOMER_SEARCH§KN+SEARCH|||7|abc|.
     */
    protected void OnFinishDialog(String inputText, Bundle Parameter) {
        Log.i(TAG, "OnFinishDialog - " + inputText);

        Intent broadcastIntent = new Intent("at.solsavio.clientservice.action.ACTION_SEND");
        String sLocalID = mLocal.LocalID;
        String sLocalPlaceID = mLocal.PlaceID;
        String sLocalPlacePersID = mLocal.PersID;

        String sSend = "X_CUSTOMER_SEARCH§" + sLocalID + "|" + sLocalPlaceID + "|" + sLocalPlacePersID + "|" + Common_Settings.getInstance().getUserID() + "|" + inputText + "|";
        broadcastIntent.putExtra("SEND", sSend);
        thisActivity.sendBroadcast(broadcastIntent);
    }
    /**
     * Routes the menu: home steps back, checkplace polls full tables at once, and bttest runs a
     * printer test when a printer is set up.
     */
    protected void OnOptionsItemSelected(MenuItem item) {
        Log.i(TAG, "OnOptionsItemSelected - " + item.getItemId());
        mPlayer.ButtonClick();

        switch (item.getItemId()) {
            case android.R.id.home:
                LocalBack();
                break;
            case R.id.menu_local_checkplace:
                CheckFullTables();
                break;
            case R.id.menu_local_bttest:
                // Starting at Undefined makes the loop below run at least once.
                ConState state = ConState.Undefined;

                if (!Printer.getInstance().hasPrinter()) {
                    break;
                }

                // Polls the printer every 100 ms on the calling thread until it reports any state
                // other than Undefined, then prints the test page whatever that state is.
                while (state == ConState.Undefined) {
                    state = Printer.getInstance().IsConnected(true);
                    SystemClock.sleep(100);
                }

                Printer.getInstance().TestPrint();
                break;
            default:
                break;
        }
    }
    protected void OnClick(View v) {
        Log.i(TAG, "OnClick");
        // Ignored at the top level, where there is nothing to step back from.
        if (mLocal.LocalID.equals("")) return;
        LocalBack();
    }
    /**
     * Copies the chosen list entry into the selection and loads the level below it.
     */
    protected void OnButtonClick(int Pos, boolean FastLoad) {
        Log.i(TAG, "OnButtonClick - " + Pos + " - " + FastLoad);
        mPlayer.ButtonClick();

        mLocal.Clone(mListLocal.get(Pos));

        LoadLocal();
        // Set after LoadLocal, which resets the flag when it sends a request, so it applies to the
        // next request or to StartTable rather than to this load.
        mFastLoad = FastLoad;
    }
    /**
     * Variant for views that pass the holder itself; it always clears the fast-load flag.
     */
    protected void OnButtonClick(LPP_Holder mLPP_Holder) {
        Log.i(TAG, "OnButtonClick - " + mLPP_Holder.Complete_Name);
        mPlayer.ButtonClick();

        mLocal.Clone(mLPP_Holder);

        LoadLocal();
        mFastLoad = false;
    }
    //=================================================================================================

    //=================================================================================================
    // Tables and Display
    protected void LoadLocal() {
        Log.v(TAG, "LoadLocal");

        // Asks Common_Local for the entries one level below the current path; which IDs are empty
        // decides the level.
        mListLocal = Common_Local.getInstance().getLPPList(mLocal.LocalID, mLocal.PlaceID, mLocal.PersID);

        // An entry is marked full when any FullTables string contains its Search_Name as a
        // substring. For example, a full string "T12" also marks an entry named "T1".
        for(LPP_Holder mLPP: mListLocal){
            if (FullTables != null)
            {
                for (String mFullt: FullTables)
                {
                    if (!mFullt.contains(mLPP.Search_Name))
                    {
                    }
                    else
                    {
                        mLPP.BGColor = Common_Local.getInstance().FullBGColor;
                        mLPP.Color = Common_Local.getInstance().FullColor;
                    }
                }
            }
        }

        // The title comes from Common_Local's LPPHolder, which setLocal refreshes.
        if (thisActivity.getSupportActionBar() != null) {
            thisActivity.getSupportActionBar().setTitle(Common_Local.getInstance().LPPHolder.MainTitle);
        }

        // A single entry is entered automatically. setLocalFromList calls LoadLocal again, so a
        // chain of single entries is walked down until a level has none or several, and the early
        // return skips display for the levels passed through.
        switch (mListLocal.size()) {
            case 0:
                break;
            case 1:
                setLocalFromList(0);
                return;
            default:
                break;
        }

        // Shows the list, or sends the leaf request for an empty one, then applies all colour
        // tiers.
        setLocalList();
        setFullTables();
    }
    /**
     * Recomputes every entry's colours from scratch. It checks FullTables first and then the three
     * tiers in order, so a later tier's match overwrites an earlier tier's colours.
     */
    protected void setFullTables(){
        boolean bMark;

        Log.v(TAG, "setFullTables - Timer Refresh, TableBack Remove, Refresh Add");
        if (mListLocal == null){} else {
            for (int iList = 0; iList < mListLocal.size(); iList++){
                bMark = false;
                if (FullTables != null) {
                    for (int iT = 0; iT < FullTables.length; iT++) {
                        // The break leaves only this tier's loop; the following tiers are still
                        // checked.
                        if (FullTables[iT].contains(mListLocal.get(iList).Search_Name)) {
                            bMark = true;
                            mListLocal.get(iList).BGColor = Common_Local.getInstance().FullBGColor;
                            mListLocal.get(iList).Color = Common_Local.getInstance().FullColor;
                            break;
                        }

                        // For the KN+KUNDEN entry, any full string that begins with KN also marks
                        // it, even if it does not contain the whole name; this case has no break,
                        // so the loop goes on.
                        if (mListLocal.get(iList).Search_Name.equals("KN+KUNDEN")) {
                            if (FullTables[iT].indexOf("KN") != 0) {
                            } else {
                                bMark = true;
                                mListLocal.get(iList).BGColor = Common_Local.getInstance().FullBGColor;
                                mListLocal.get(iList).Color = Common_Local.getInstance().FullColor;
                            }
                        }
                    }
                }
                if (FullTables_T1 != null) {
                    for (int iT = 0; iT < FullTables_T1.length; iT++) {
                        if (FullTables_T1[iT].contains(mListLocal.get(iList).Search_Name)) {
                            bMark = true;
                            mListLocal.get(iList).BGColor = Common_Local.getInstance().FullBGColor_T1;
                            mListLocal.get(iList).Color = Common_Local.getInstance().FullColor_T1;
                            break;
                        }

                        if (mListLocal.get(iList).Search_Name.equals("KN+KUNDEN")) {
                            if (FullTables_T1[iT].indexOf("KN") != 0) {
                            } else {
                                bMark = true;
                                mListLocal.get(iList).BGColor = Common_Local.getInstance().FullBGColor_T1;
                                mListLocal.get(iList).Color = Common_Local.getInstance().FullColor_T1;
                            }
                        }
                    }
                }
                if (FullTables_T2 != null) {
                    for (int iT = 0; iT < FullTables_T2.length; iT++) {
                        if (FullTables_T2[iT].contains(mListLocal.get(iList).Search_Name)) {
                            bMark = true;
                            mListLocal.get(iList).BGColor = Common_Local.getInstance().FullBGColor_T2;
                            mListLocal.get(iList).Color = Common_Local.getInstance().FullColor_T2;
                            break;
                        }

                        if (mListLocal.get(iList).Search_Name.equals("KN+KUNDEN")) {
                            if (FullTables_T2[iT].indexOf("KN") != 0) {
                            } else {
                                bMark = true;
                                mListLocal.get(iList).BGColor = Common_Local.getInstance().FullBGColor_T2;
                                mListLocal.get(iList).Color = Common_Local.getInstance().FullColor_T2;
                            }
                        }
                    }
                }
                if (FullTables_T3 != null) {
                    for (int iT = 0; iT < FullTables_T3.length; iT++) {
                        if (FullTables_T3[iT].contains(mListLocal.get(iList).Search_Name)) {
                            bMark = true;
                            mListLocal.get(iList).BGColor = Common_Local.getInstance().FullBGColor_T3;
                            mListLocal.get(iList).Color = Common_Local.getInstance().FullColor_T3;
                            break;
                        }

                        if (mListLocal.get(iList).Search_Name.equals("KN+KUNDEN")) {
                            if (FullTables_T3[iT].indexOf("KN") != 0) {
                            } else {
                                bMark = true;
                                mListLocal.get(iList).BGColor = Common_Local.getInstance().FullBGColor_T3;
                                mListLocal.get(iList).Color = Common_Local.getInstance().FullColor_T3;
                            }
                        }
                    }
                }

                // An entry matched by no tier gets its stored original colours back, which removes
                // markings the service no longer reports.
                if (bMark) {} else {
                    mListLocal.get(iList).BGColor = mListLocal.get(iList).OrigBGColor;
                    mListLocal.get(iList).Color = mListLocal.get(iList).OrigColor;
                }
            }
        }

        // Class checks are exact, so only these two activity classes are refreshed; the swipe
        // spinner is stopped even when no adapter exists yet.
        if (thisActivity.getClass().equals(LocalVList.class)) {
            if (((LocalVList)thisActivity).mAdapter_Local == null) {} else {
                ((LocalVList) thisActivity).mAdapter_Local.notifyDataSetChanged();
            }
            ((LocalVList) thisActivity).swipeContainer.setRefreshing(false);
        }
        if (thisActivity.getClass().equals(LocalGrafik.class)) {if (mListLocal == null) {} else {((LocalGrafik) thisActivity).mLVG.setTable(mListLocal);}}
    }
    /**
     * Steps up one level by clearing the deepest set ID. Only the ID is cleared, and the matching
     * name field keeps its text; at the top level a split selection is cancelled, otherwise the
     * activity's own back handling runs.
     */
    protected void LocalBack() {
        Log.v(TAG, "LocalBack");
        mPlayer.ButtonClick();

        if (!mLocal.PersID.equals("")) {
            mLocal.PersID = "";
            LoadLocal();
            return;
        }
        if (!mLocal.PlaceID.equals("")) {
            mLocal.PlaceID = "";
            LoadLocal();
            return;
        }
        if (!mLocal.LocalID.equals("")) {
            mLocal.LocalID = "";
            LoadLocal();
            return;
        }
        // RESULT_CANCELED with an empty intent tells the caller that no table was picked.
        if (IsSplit) {
            Intent resultIntent = new Intent();
            thisActivity.setResult(Activity.RESULT_CANCELED, resultIntent);
            thisActivity.finish();
            return;
        }

        if (thisActivity.getClass().equals(LocalVList.class)) {
            ((LocalVList)thisActivity).OnBackPressed_Super();
        }
        if (thisActivity.getClass().equals(LocalGrafik.class)) {
            ((LocalGrafik)thisActivity).OnBackPressed_Super();
        }

    }
    /**
     * Parses "local|place|person" into mLocal and resolves each ID to its display name, falling
     * back to the raw ID when Common_Local has no such entry. For example, "3|2" sets LocalID 3
     * and PlaceID 2 and clears PersID.
     */
    protected void setLocal(String sLocal){
        String[] sLPP;
        LocalDetail myL = null;
        LocalPlaceDetail myLP = null;
        LocalPlacePersDetail myLPP = null;

        Log.v(TAG, "setLocal - " + sLocal);

        // String.split drops trailing empty parts, so "3||" yields one part and clears place and
        // person, while a string of only pipes yields none and leaves LocalID unchanged.
        sLPP = sLocal.split("\\|");
        if (sLPP.length < 1) {} else {
            mLocal.LocalID = sLPP[0];
            myL = Common_Local.getInstance().getLocal(mLocal.LocalID);
            if (myL != null) {
                mLocal.Local_Name = myL.Text;
            } else {
                mLocal.Local_Name = sLPP[0];
            }
        }

        if (sLPP.length >= 2) {
            mLocal.PlaceID = sLPP[1];
            // A place name is set only when the local was found; otherwise Place_Name keeps its
            // previous value, and the person name below follows the same rule.
            if (myL == null) {} else {
                myLP = myL.getLocalPlace(mLocal.PlaceID);
                if (myLP != null) {
                    mLocal.Place_Name = myLP.Text;
                } else {
                    mLocal.Place_Name = sLPP[1];
                }
            }
        } else {
            mLocal.PlaceID = "";
        }

        if (sLPP.length >= 3) {
            mLocal.PersID = sLPP[2];
            if (myLP == null) {} else {
                myLPP = myLP.getLocalPlacePers(mLocal.PersID);
                if (myLPP != null) {
                    mLocal.Pers_Name = myLPP.Text;
                } else {
                    mLocal.Pers_Name = sLPP[2];
                }
            }
        } else {
            mLocal.PersID = "";
        }

        // IsToNewTable works once: when it is set, Common_Local's LPPHolder is left as it is for
        // this call and the flag is cleared.
        if (Common_Local.getInstance().IsToNewTable) {
            Common_Local.getInstance().IsToNewTable = false;
        }else {
            Common_Local.getInstance().LPPHolder = Common_Local.getInstance().getLPP(mLocal.LocalID, mLocal.PlaceID, mLocal.PersID);
        }
    }
    /**
     * Any exception while reading or copying the clicked entry, such as a position past a list
     * that changed, still ends in a reload of the current level.
     */
    private void OnItemClick(int pos) {
        try {
            Log.i(TAG, "OnItemClickListener: " + mListLocal.get(pos).Main_Name);

            mPlayer.ButtonClick();

            mLocal.Clone(mListLocal.get(pos));
            LoadLocal();
        }
        catch (Exception ex) {
            LoadLocal();
            return;
        }
    }
    /**
     * Shows a non-empty list. An empty list means the current path is a leaf, so it arms the
     * step-back timer and either asks for a customer name or requests the leaf from the service.
     */
    protected void setLocalList(){
        Log.v(TAG, "setLocalList");

        if (mListLocal.size() >= 1)
        {
            if (thisActivity.getClass().equals(LocalVList.class)){
                ((LocalVList)thisActivity).mGV_Local.setOnItemClickListener(null);
                ((LocalVList)thisActivity).mAdapter_Local = new Local_ViewAdapter(thisActivity, mListLocal);
                ((LocalVList)thisActivity).mGV_Local.setAdapter(((LocalVList)thisActivity).mAdapter_Local);
                ((LocalVList)thisActivity).mGV_Local.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // Item clicks go to OnItemClick with the clicked list position.
                        OnItemClick(position);
                    }
                });
            }
            if (thisActivity.getClass().equals(LocalGrafik.class)) {((LocalGrafik)thisActivity).mLVG.setTable(mListLocal);}

        }
        else
        {
            // While a leaf reply is awaited the poll is stopped; TableBackTimer re-arms it and
            // steps back if the list is still empty.
            handlerRefresh.removeCallbacks(sendCheckFullTables);
            handlerTableBack.postDelayed(TableBackTimer, Table_Back);

            // The search entry added by Customer opens a name dialog instead of a request, and the
            // step-back timer is cancelled so that waiting for input does not move up a level.
            if (mLocal.LocalID.equals("KN+SEARCH"))
            {
                handlerTableBack.removeCallbacks(TableBackTimer);

                FragmentManager fm = thisActivity.getSupportFragmentManager();
                // An earlier dialog with the same tag is removed first, so only one is shown.
                DialogFragment prev = (DialogFragment) fm.findFragmentByTag("fragment_customer");
                if (prev != null) {
                    fm.beginTransaction().remove(prev).commit();
                }

                EditBox editNameDialog = new EditBox();
                Bundle args = new Bundle();
                args.putInt("Type", 0);
                args.putString("Title", "Kundenname");
                args.putString("Text", "Name:");
                editNameDialog.setArguments(args);
                editNameDialog.show(fm, "fragment_customer");
                return;
            }
            else
            {
                String sSend = "";
                Intent broadcastIntent = new Intent("at.solsavio.clientservice.action.ACTION_SEND");

                // The first matching case wins. A KN+KUNDEN ID at any level asks for customers; a
                // split selection without KN+SEARCH asks IS_TABLE_SPLIT; anything else asks for
                // the journal. For example, local 3, no place or person, user 7 and no fast load
                // give X_JOURNAL§3|||7|.
                if ((mLocal.LocalID.equals("KN+KUNDEN")) || (mLocal.PlaceID.equals("KN+KUNDEN")) || (mLocal.PersID.equals("KN+KUNDEN")))
                {
                    String sLocalID = mLocal.LocalID;
                    String sLocalPlaceID = mLocal.PlaceID;
                    String sLocalPlacePersID = mLocal.PersID;

                    sSend = "X_CUSTOMER§" + sLocalID + "|" + sLocalPlaceID + "|" + sLocalPlacePersID + "|" + Common_Settings.getInstance().getUserID() + "|";
                }
                else if (IsSplit && !((mLocal.LocalID.equals("KN+SEARCH")) || (mLocal.PlaceID.equals("KN+SEARCH")) || (mLocal.PersID.equals("KN+SEARCH"))))
                {
                    String sLocalID = mLocal.LocalID;
                    String sLocalPlaceID = mLocal.PlaceID;
                    String sLocalPlacePersID = mLocal.PersID;

                    sSend = "IS_TABLE_SPLIT§" + sLocalID + "|" + sLocalPlaceID + "|" + sLocalPlacePersID + "|" + Common_Settings.getInstance().getUserID() + "|";
                }
                else
                {
                    if (mFastLoad) {
                        sSend = "F_JOURNAL§";
                    } else {
                        sSend = "X_JOURNAL§";
                    }

                    String sLocalID = mLocal.LocalID;
                    String sLocalPlaceID = mLocal.PlaceID;
                    String sLocalPlacePersID = mLocal.PersID;

                    sSend = sSend + sLocalID + "|" + sLocalPlaceID + "|" + sLocalPlacePersID + "|" + Common_Settings.getInstance().getUserID() + "|";
                }

                Log.d(TAG, "setLicalList - Timer Refresh Remove - TableBack Add");
                broadcastIntent.putExtra("SEND", sSend);
                thisActivity.sendBroadcast(broadcastIntent);
            }
        }
        // Each request uses the flag once; the dialog branch returns earlier and leaves it as it
        // was.
        mFastLoad = false;
    }
    /**
     * Copies only the levels the entry's Typ covers (0 local, 1 local and place, 2 all three),
     * then loads the next level; any other Typ changes only mLocal.Typ.
     */
    protected void setLocalFromList(int Pos){
        Log.v(TAG, "setLocalFromList - " + Pos);

        mLocal.Typ = mListLocal.get(Pos).Typ;
        switch(mListLocal.get(Pos).Typ)
        {
            case 0:
                mLocal.LocalID = mListLocal.get(Pos).LocalID;
                mLocal.Local_Name = mListLocal.get(Pos).Local_Name;
                LoadLocal();
                break;
            case 1:
                mLocal.LocalID = mListLocal.get(Pos).LocalID;
                mLocal.Local_Name = mListLocal.get(Pos).Local_Name;
                mLocal.PlaceID = mListLocal.get(Pos).PlaceID;
                mLocal.Place_Name = mListLocal.get(Pos).Place_Name;
                LoadLocal();
                break;
            case 2:
                mLocal.LocalID = mListLocal.get(Pos).LocalID;
                mLocal.Local_Name = mListLocal.get(Pos).Local_Name;
                mLocal.PlaceID = mListLocal.get(Pos).PlaceID;
                mLocal.Place_Name = mListLocal.get(Pos).Place_Name;
                mLocal.PersID = mListLocal.get(Pos).PersID;
                mLocal.Pers_Name = mListLocal.get(Pos).Pers_Name;
                LoadLocal();
                break;
        }
    }
    /**
     * Builds a list from "id|name" pairs and appends a SUCHEN entry with ID KN+SEARCH. For
     * example, "5|Alpha|9|Beta" gives two customers plus the search entry, and a trailing ID
     * without a name is skipped by the i+1 bound.
     */
    protected void Customer(String mCustomerList){
        String[] mCustomer;
        Log.v(TAG, "Customer - " + mCustomerList);

        mCustomer = mCustomerList.split("\\|");

        String sMainName = "Kunden";
        int myBgColor;
        int myColor;
        int LocalTyp = 0;

        myBgColor = ContextCompat.getColor(thisActivity, R.color.table_local);
        myColor = ContextCompat.getColor(thisActivity, R.color.black);
        if (thisActivity.getSupportActionBar() != null) {
            thisActivity.getSupportActionBar().setTitle(sMainName);
        }
        mListLocal = new ArrayList<>();

        LPP_Holder myLocal;

        // entries come as pairs: ID, name
        for(int i=0;i+1<mCustomer.length;i+=2){
            myLocal = new LPP_Holder();

            myLocal.BGColor = myBgColor;
            myLocal.Color = myColor;
            myLocal.Typ = LocalTyp;
            myLocal.LocalID = mCustomer[i];
            myLocal.Local_Name = mCustomer[i+1];
            myLocal.Main_Name = mCustomer[i+1];
            myLocal.Complete_Name = mCustomer[i+1];

            mListLocal.add(myLocal);
        }

        myLocal = new LPP_Holder();
        myLocal.BGColor = myBgColor;
        myLocal.Color = myColor;
        myLocal.Typ = LocalTyp;
        myLocal.LocalID = "KN+SEARCH";
        myLocal.Local_Name = "SUCHEN";
        myLocal.Main_Name = "SUCHEN";
        myLocal.Complete_Name = "SUCHEN";

        mListLocal.add(myLocal);
        // The list holds at least the search entry, so setLocalList displays it instead of sending
        // a request.
        setLocalList();
    }
    /**
     * Lists the tables from a split reply one level below the current path: no local gives locals
     * (Typ 0), a local gives places (Typ 1), a place gives persons (Typ 2). When all three IDs are
     * set, none of these branches applies, the title stays empty and the entries are built as
     * locals.
     */
    protected void SplitTable(String mSplitTable){
        LPP_Holder myLocal;
        int i;
        String sMainName = "";
        String[] mTables;
        int myBgColor;
        int LocalTyp = 0;
        String UserID;

        Log.v(TAG, "SplitTable - " + mSplitTable);
        mTables = mSplitTable.split("\\|");

        if (mLocal.LocalID.equals(""))
        {
            UserID = Common_Settings.getInstance().getUserID();
            // getUser must return a user for the current ID, because its Name is read directly.
            String sFullName = Common_User.getInstance().getUser(UserID).Name;
            sMainName = sFullName + " " + thisActivity.getString(R.string.app_name);
            myBgColor = ContextCompat.getColor(thisActivity, R.color.table_local);
            LocalTyp = 0;
        }
        else
        {
            if (mLocal.PlaceID.equals(""))
            {
                myBgColor = ContextCompat.getColor(thisActivity, R.color.table_pers);
                sMainName = mLocal.Complete_Name;
                LocalTyp = 1;
            }
            else
            {
                if (mLocal.PersID.equals("")) {

                    myBgColor = ContextCompat.getColor(thisActivity, R.color.table_persplace);
                    sMainName = mLocal.Complete_Name;
                    LocalTyp = 2;
                }
            }
        }

        if (thisActivity.getSupportActionBar() != null) {
            thisActivity.getSupportActionBar().setTitle(sMainName);
        }
        mListLocal = new ArrayList<LPP_Holder>();

        // split drops a trailing pipe, so "A|B|" gives two entries, each in the full colours.
        for(i=0;i<mTables.length;i++){
            myLocal = new LPP_Holder();

            myLocal.BGColor = Common_Local.getInstance().FullBGColor;
            myLocal.Color = Common_Local.getInstance().FullColor;
            myLocal.Typ = LocalTyp;

            switch(LocalTyp)
            {
                case 0:
                    myLocal.LocalID = mTables[i];
                    myLocal.Local_Name = mTables[i];
                    myLocal.Main_Name = mTables[i];
                    myLocal.Complete_Name = mTables[i];
                    break;
                case 1:
                    myLocal.LocalID = mLocal.LocalID;
                    myLocal.Local_Name = mLocal.Local_Name;
                    myLocal.PlaceID = mTables[i];
                    myLocal.Place_Name = mTables[i];
                    myLocal.Main_Name = myLocal.Place_Name;
                    // For example, local name Hall and place 4 give the Complete_Name "Hall / 4".
                    myLocal.Complete_Name = myLocal.Local_Name + " / " + myLocal.Place_Name;
                    break;
                case 2:
                    myLocal.LocalID = mLocal.LocalID;
                    myLocal.Local_Name = mLocal.Local_Name;
                    myLocal.PlaceID = mLocal.PlaceID;
                    myLocal.Place_Name = mLocal.Place_Name;
                    myLocal.PersID = mTables[i];
                    myLocal.Pers_Name = mTables[i];
                    myLocal.Main_Name = myLocal.Pers_Name;
                    myLocal.Complete_Name = myLocal.Local_Name + " / " + myLocal.Place_Name + " / " + myLocal.Pers_Name;
                    break;
            }

            mListLocal.add(myLocal);
        }
        setLocalList();
    }
    /**
     * In split mode the selection goes to LPPSplitHolder and back to the caller as LocalID,
     * LocalPlaceID and LocalPlacePersID extras with RESULT_OK. Otherwise LPPHolder receives it,
     * and the Table or Desktop screen opens depending on the desktop setting.
     */
    protected void StartTable() {
        Log.v(TAG, "StartTable");

        if (IsSplit) {
            Common_Local.getInstance().LPPSplitHolder.Clone(mLocal);
            Intent resultIntent = new Intent();
            resultIntent.putExtra("LocalID", mLocal.LocalID);
            resultIntent.putExtra("LocalPlaceID", mLocal.PlaceID);
            resultIntent.putExtra("LocalPlacePersID", mLocal.PersID);
            thisActivity.setResult(Activity.RESULT_OK, resultIntent);
            thisActivity.finish();
        } else {
            // Only the first call passes until OnResume or ClickTimer clears isClickTable, so
            // repeated OK replies or calls open one screen.
            if (isClickTable) {
                return;
            }
            else {
                isClickTable = true;
            }

            Common_Local.getInstance().LPPHolder.Clone(mLocal);
            if (!Common_Settings.getInstance().isDesktop()) {
                Intent table = new Intent(thisActivity, Table.class);
                table.putExtra("FastLoad", mFastLoad);
                thisActivity.startActivity(table);
            } else {
                Intent desktop = new Intent(thisActivity, Desktop.class);
                desktop.putExtra("FastLoad", mFastLoad);
                thisActivity.startActivity(desktop);
            }
        }
    }
    /**
     * Sends one immediate full-table request tagged with iSendTrans. For example, a counter at 99
     * becomes 100, wraps to 1, and the message starts "1<>SHOW_FULL_TABLES§".
     */
    protected void CheckFullTables() {
        Log.v(TAG, "CheckFullTables");
        iSendTrans = iSendTrans + 1;
        if (iSendTrans <= 99) {} else {
            iSendTrans = 1;
        }

        try {
            Intent broadcastIntent = new Intent("at.solsavio.clientservice.action.ACTION_SEND");
            String sLocalID = mLocal.LocalID;
            String sLocalPlaceID = mLocal.PlaceID;
            String sLocalPlacePersID = mLocal.PersID;
            String sSend = iSendTrans + "<>SHOW_FULL_TABLES§" + sLocalID + "|" + sLocalPlaceID + "|" + sLocalPlacePersID + "|" + Common_Settings.getInstance().getUserID() + "|";
            broadcastIntent.putExtra("SEND", sSend);
            thisActivity.sendBroadcast(broadcastIntent);
        } catch (Exception ex) {
            Log.e("DO THIS", "ERR: " + ex.toString());
        }
    }
    /**
     * Shows an info screen whose title names the current table and whose text names the reported
     * users, by replacing the §TABLE§ and §USER§ placeholders; its result leads to LocalBack
     * through OnActivityResult.
     */
    protected void TableOtherUser(String mUsers) {
        Log.wtf(TAG, "TableOtherUser");

        Intent mIntent = new Intent(thisActivity, InfoMsg.class);
        mIntent.putExtra("INFO_OKAY", thisActivity.getString(R.string.info_table_wronguser_btnokay));
        String sTemp = thisActivity.getString(R.string.info_table_wronguser_title);
        mIntent.putExtra("INFO_TITLE", sTemp.replace("§TABLE§", mLocal.Complete_Name));
        sTemp = thisActivity.getString(R.string.info_table_wronguser_text);
        mIntent.putExtra("INFO_TEXT", sTemp.replace("§USER§", mUsers));
        thisActivity.startActivityForResult(mIntent, Screen_WrongUser);
    }
    //=================================================================================================

    //=================================================================================================
    // BroadCast

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent i) {
            String sTodo = "";
            String[] sTodos = new String[] {""};

            Log.v(TAG, "==================================================================");
            Log.v(TAG, "BroadcastReceiver");

            // Messages carry a TABLE extra of the form COMMAND§payload, and any message with
            // extras stops the poll and the click timer. Without extras sTodos stays {""} and no
            // command branch below runs.
            final Bundle bData = i.getExtras();
            if (bData == null) {} else {
                sTodo = bData.getString("TABLE", "");
                Log.v(TAG, sTodo);
                sTodos = sTodo.split("§");

                Log.v(TAG, "BroadcastReceiver - Timer Refresh, TableBack Remove");
                handlerRefresh.removeCallbacks(sendCheckFullTables);
                handlerClick.removeCallbacks(ClickTimer);

                // LOAD updates the selection from the LOCAL extra before the other checks.
                if (sTodos[0].equals("LOAD")) {
                    String sLocal = bData.getString("LOCAL", "");
                    setLocal(sLocal);
                }

                sTodo = bData.getString("TODO", "");
                Log.v(TAG, sTodo);
                // DATALOADING cancels the step-back timer, so the current level is kept while data
                // arrives.
                if (sTodo.equals("DATALOADING")) {
                    handlerTableBack.removeCallbacks(TableBackTimer);
                }
            }
            Log.v(TAG, "BroadcastReceiver - " + sTodos[0]);

            // OK applies LOCAL when it is present and then opens the table.
            if (sTodos[0].equals("OK")) {
                String sLocal = bData.getString("LOCAL", "");
                if (sLocal.equals("")){
                } else {
                    setLocal(sLocal);
                }
                StartTable();
            }

            if (sTodos[0].equals("SPLIT")) {
                // A command without a payload after § ends processing here.
                if (sTodos.length <= 1) { return;}
                SplitTable(sTodos[1]);
            }

            // FULL carries the main list in its payload, and each tier comes in its own
            // FULLTABLE_n extra, whose part after the first § is split with limit -1 so empty
            // fields are kept. An absent tier extra keeps that tier's previous array, and an empty
            // list sets an empty array that marks nothing.
            if (sTodos[0].equals("FULL") && sTodos.length > 1)
            {
                FullTables = sTodos[1].split("\\|");

                sTodo = bData.getString("FULLTABLE_1", "");
                if (sTodo.equals("")){
                } else {
                    sTodos = sTodo.split("§", -1);
                    if (!sTodos[1].equals("")) {
                        FullTables_T1 = sTodos[1].split("\\|", -1);
                    } else {
                        FullTables_T1 = new String[0];
                    }
                }

                sTodo = bData.getString("FULLTABLE_2", "");
                if (sTodo.equals("")){
                } else {
                    sTodos = sTodo.split("§", -1);
                    if (!sTodos[1].equals("")) {
                        FullTables_T2 = sTodos[1].split("\\|", -1);
                    } else {
                        FullTables_T2 = new String[0];
                    }
                }

                sTodo = bData.getString("FULLTABLE_3", "");
                if (sTodo.equals("")){
                } else {
                    sTodos = sTodo.split("§", -1);
                    if (!sTodos[1].equals("")) {
                        FullTables_T3 = sTodos[1].split("\\|", -1);
                    } else {
                        FullTables_T3 = new String[0];
                    }
                }

                setFullTables();
            }
            // sTodos may have been reassigned above, so after FULL this tests the first field of
            // the last non-empty tier extra, or else the original command; a match restarts the
            // poll timer with a full period.
            if (sTodos[0].contains("FULL"))
            {
                StartFullTable();
            }

            // CLEAR drops every tier, so setFullTables restores each entry's original colours.
            if (sTodos[0].equals("CLEAR")) {
                FullTables = null;
                FullTables_T1 = null;
                FullTables_T2 = null;
                FullTables_T3 = null;
                setFullTables();
            }

            if (sTodos[0].equals("CUSTOMER")) {
                if (sTodos.length <= 1) { return;}
                Customer(sTodos[1]);
            }

            if (sTodos[0].equals("OTHER_USER")) {
                if (sTodos.length <= 1) { return;}
                TableOtherUser(sTodos[1]);
            }
        }
    };

    /**
     * Repeating poll that sends SHOW_FULL_TABLES for the current path without a sequence prefix
     * and posts itself again after Table_Refresh. An exception skips the re-post, which stops
     * polling until something else posts it.
     */
    protected final Runnable sendCheckFullTables = new Runnable() {
        @Override
        public void run() {
            try {
                Intent broadcastIntent = new Intent("at.solsavio.clientservice.action.ACTION_SEND");
                String sLocalID = mLocal.LocalID;
                String sLocalPlaceID = mLocal.PlaceID;
                String sLocalPlacePersID = mLocal.PersID;
                String sSend = "SHOW_FULL_TABLES§" + sLocalID + "|" + sLocalPlaceID + "|" + sLocalPlacePersID + "|" + Common_Settings.getInstance().getUserID() + "|";
                broadcastIntent.putExtra("SEND", sSend);
                // Sent only when the bound activity is exactly LocalVList or LocalGrafik.
                if (thisActivity.getClass().equals(LocalVList.class)){((LocalVList)thisActivity).sendBroadcast(broadcastIntent);}
                if (thisActivity.getClass().equals(LocalGrafik.class)){((LocalGrafik)thisActivity).sendBroadcast(broadcastIntent);}

                Log.d(TAG, "sendCheckFullTables - Timer Refresh Add");
                handlerRefresh.postDelayed(this, Table_Refresh);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Removing before posting keeps a single pending poll and moves the next one a full period
     * away.
     */
    final void StartFullTable(){
        Log.d(TAG, "StartFullTable");
        handlerRefresh.removeCallbacks(sendCheckFullTables);
        handlerClick.removeCallbacks(ClickTimer);
        handlerRefresh.postDelayed(sendCheckFullTables, Table_Refresh);
    }
    /**
     * One-shot step-back after a leaf request: it resumes polling and, if the list is still empty
     * because no reply filled it, moves up one level.
     */
    protected final Runnable TableBackTimer = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "TableBackTimer - Timer TableBack Remove, Refresh Add");
            try {
                handlerTableBack.removeCallbacks(this);
                handlerRefresh.postDelayed(sendCheckFullTables, Table_Refresh);

                if (mListLocal.size() != 0) {
                } else {
                    LocalBack();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Clears the double-start guard so StartTable can open a screen again.
     */
    protected final Runnable ClickTimer = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "ClickTimer - Timer TableBack, Refresh Remove, Click Add");
            try {
                handlerTableBack.removeCallbacks(this);
                handlerRefresh.removeCallbacks(this);
                handlerClick.removeCallbacks(this);

                isClickTable = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    //=================================================================================================
}
