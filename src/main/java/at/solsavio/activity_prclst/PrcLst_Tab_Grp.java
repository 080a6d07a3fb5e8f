/*
 * Shows the product groups of a price list as tabs above one shared GridView of materials, and
 * turns swipes and edge scrolls into page or tab changes on the hosting PrcLst_Tab activity.
 * LoadPrcLstGrp unhides or adds one tab per group and then calls SetPrcLstGp, which records the
 * chosen group and calls LoadPrcLstMat to build a fresh material list with action prices and
 * journal quantities. LoadSearch fills the same grid from a name match across price lists. The
 * mSetting flag makes onTabChanged ignore tab switches made by code, and the static
 * IsRunning_PrcLstGrp flag blocks nested group loads.
 */
package at.solsavio.activity_prclst;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import at.solsavio.R;
import at.solsavio.define.PrcLstDetail;
import at.solsavio.define.PrcLstGrpDetail;
import at.solsavio.define.PrcLstMatDetail;
import at.solsavio.singleton.Common_Buchung;
import at.solsavio.singleton.Common_Journal;
import at.solsavio.singleton.Common_PrcLst;
import at.solsavio.singleton.Common_Settings;
import at.solsavio.singleton.Common_Variable;

import java.util.ArrayList;

public class PrcLst_Tab_Grp extends Fragment implements TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {
    private static final String TAG = PrcLst_Tab_Grp.class.getSimpleName();
    /**
     * Static, so every instance shares it; SetPrcLstGp holds it true while it runs, and a second
     * call in that time returns at once instead of loading the grid twice.
     */
    static boolean IsRunning_PrcLstGrp=false;
    public Context context;
    private View mRoot_PrcLst_Tab;
    private ViewPager mViewPager;
    private int mCurrentTab;
    /**
     * True while code changes the group tabs, so onTabChanged returns early instead of reloading
     * materials for each intermediate tab.
     */
    private boolean mSetting;
    private GridView mGV_PrcLst;
    private PrcLst_Tab mPrcLstTab;

    public PrcLst_Mat_ViewAdapter mAdapter_PrcLstMat_One = null;
    public PrcLst_Mat_ViewAdapter_Duo mAdapter_PrcLstMat_Duo = null;
    /**
     * Width given to each tab label in AddTabGrp, computed once in onCreateView from the screen
     * width.
     */
    private int iTabWidth;

    /**
     * Shared by the touch listener and LoadPrcLstMat; when true, the next ACTION_MOVE takes its
     * own position as the gesture start instead of the last ACTION_DOWN point.
     */
    private boolean bstartTouch=true;

    private int TabHeight=-1;




    public PrcLst_Tab_Grp() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        context = inflater.getContext();
        // The hosting activity must be a PrcLst_Tab, otherwise this cast throws; the fragment
        // reads and writes that activity's tab hosts and delegates paging to it.
        mPrcLstTab = (PrcLst_Tab)context;

        mGV_PrcLst = ((GridView) mPrcLstTab.findViewById(R.id.gridView_prclst_grp));




        mSetting = false;
        Display display = mPrcLstTab.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // One slot more than the configured tab count; for example, a 1080-pixel-wide screen with
        // 4 tabs gives 1080 / (4 + 1) = 216 pixels per tab.
        iTabWidth=size.x/(Common_Settings.getInstance().getPrcLst_Tabs()+1);
        int iTabHeight=size.y;

        mRoot_PrcLst_Tab = inflater.inflate(R.layout.prclst_tab_prclstgrp, container, false);
        // The group TabHost is stored on the activity, so every later tab operation here goes
        // through mPrcLstTab.mTabHost_Grp.
        mPrcLstTab.mTabHost_Grp = (TabHost) mRoot_PrcLst_Tab.findViewById(R.id.prclst_tabs_prclstgrp_tab_prclstgrp);
        mGV_PrcLst=((GridView) mRoot_PrcLst_Tab.findViewById(R.id.gridView_prclst_grp));





        // Detects overscroll at the top or bottom of the grid; LoadPrcLstMat replaces this
        // listener with a new one each time a group is shown.
        mGV_PrcLst.setOnScrollListener(new GVOnScrollListener());


        mViewPager = (ViewPager) mRoot_PrcLst_Tab.findViewById(R.id.viewpager);
        return mRoot_PrcLst_Tab;
    }

    @Override
    public void onStart() {
        super.onStart();


        // Installed in onStart on the grid created in onCreateView, so each start replaces the
        // previous listener and its gesture state.
        mGV_PrcLst.setOnTouchListener(new View.OnTouchListener() {
            private int paddingx=0,paddingy=0;
            private int initialx=0,initialy=0;
            private int currentx=0,currenty=0;


            private boolean bfired=false;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int iAct=event.getAction();
                Log.i(TAG,"- "+iAct+" - "+bstartTouch+" - "+bfired+" - "+initialx+" - "+currentx+" - "+paddingx);
                switch (iAct)
                {
                    case MotionEvent.ACTION_DOWN:
                        bfired=false;
                        // Clearing bstartTouch keeps the following moves measured from this DOWN
                        // point rather than re-basing on the first move.
                        bstartTouch=false;

                        paddingx=0;
                        initialx=(int)event.getX();
                        initialy=(int)event.getY();
                        currentx=(int)event.getX();
                        currenty=(int)event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Setting bstartTouch back to true makes the next gesture re-base on its
                        // first move even if its ACTION_DOWN is not delivered here.
                        bstartTouch=true;
                        initialx=0;
                        initialy=0;
                        currentx=0;
                        currenty=0;

                        paddingx=0;
                        paddingy=0;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if(bstartTouch==true)
                        {
                            bstartTouch=false;
                            bfired=false;

                            initialx=(int)event.getX();
                            initialy=(int)event.getY();
                        }
                        currentx=(int)event.getX();
                        currenty=(int)event.getY();

                        // Offsets are measured from the gesture start; if Swap_next were 100, a
                        // drag from y=200 to y=320 gives paddingy 120, which is above 100 and
                        // calls SwapPage(-1).
                        paddingx=currentx-initialx;
                        paddingy=currenty-initialy;

                        // Vertical moves are checked first. A diagonal drag that passes a vertical
                        // threshold uses up the single action: it pages the groups and consumes the
                        // event without switching tabs.
                        if(paddingy>Common_Variable.getInstance().Swap_next)
                        {
                            if(bfired==false)
                            {
                                bfired=true;
                                SwapPage(-1);
                                return true;
                            }
                            else
                                break;
                        }

                        if(paddingy<Common_Variable.getInstance().Swap_prev)
                        {
                            if(bfired==false)
                            {
                                bfired=true;
                                SwapPage(1);
                                return true;
                            }
                            else
                                break;
                        }

                        if(paddingx>Common_Variable.getInstance().Swap_next)
                        {
                            if(bfired==false)
                            {
                                bfired=true;
                                SwapTab(-1);
                                return true;
                            }
                            else
                                break;
                        }



                        if(paddingx<Common_Variable.getInstance().Swap_prev)
                        {
                            if(bfired==false)
                            {
                                bfired=true;
                                SwapTab(1);
                                return true;
                            }
                            else
                                break;
                        }



                        break;
                }


                // Returning false lets the GridView scroll normally; only a move that triggers a
                // swap is consumed.
                return false;
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Keeps this fragment and its fields across configuration changes of the activity.
        setRetainInstance(true);
        mPrcLstTab.mTabHost_Grp.setOnTabChangedListener(this);
        // The listener is registered before the tab is selected, so this initial selection can
        // reach onTabChanged.
        mPrcLstTab.mTabHost_Grp.setCurrentTab(mCurrentTab);
    }

    @Override
    public void onTabChanged(String tabId) {
        // Tab switches made inside AddTabGrp, HideTabGrp or SetPrcLstGp land here with mSetting
        // true and are ignored.
        if (mSetting) {
            return;
        }
        // Tab tags come from PrcLstGrpDetail.Key; the tag must have at least three '|'-separated
        // fields, field 1 being the price list ID and field 2 the group.
        String[] Split = tabId.split("\\|");

        Common_Buchung.getInstance().CurrentPrcLstID = Split[1];
        Common_Buchung.getInstance().CurrentPrcLstGrp = Split[2];
        SetPrcLstGp(Split[1], Split[2]);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // Keeps the selected group tab in step with the pager's current item while it scrolls.
        int Pos_To_Select = mViewPager.getCurrentItem();
        mPrcLstTab.mTabHost_Grp.setCurrentTab(Pos_To_Select);
    }

    @Override
    public void onPageSelected(int position) {
    }

    /**
     * Selects each tab in turn to compare tags, so mSetting must stay true to silence
     * onTabChanged; a matching tab is only made visible again, otherwise a new indicator is
     * inflated.
     */
    private void AddTabGrp(String Tag, PrcLstGrpDetail PLGD, int Tab_Number) {
        boolean bAdd = true;
        mSetting = true;
        try {//Vorhandenen Tab einblenden, sonst neuen hinzufügen
            if (mPrcLstTab.mTabHost_Grp.getTabWidget().getTabCount() > 0) {
                for (int i = 0; i < mPrcLstTab.mTabHost_Grp.getTabWidget().getTabCount(); i++) {
                    mPrcLstTab.mTabHost_Grp.setCurrentTab(i);
                    if (Tag.equals(mPrcLstTab.mTabHost_Grp.getCurrentTabTag()))
                    {
                        bAdd = false;
                        mPrcLstTab.mTabHost_Grp.getTabWidget().getChildAt(i).setVisibility(View.VISIBLE);
                        break;
                    }

                }
            }
        } catch (Exception e) {
            Log.i(TAG, "ERR: " + e.getMessage());

        }

        try {
            if (bAdd) {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                ViewGroup tabs = mRoot_PrcLst_Tab.findViewById(android.R.id.tabs);
                View tabView = inflater.inflate(R.layout.tabtext, tabs, false);
                TextView mText = (TextView) tabView.findViewById(R.id.tabtext_tx);
                mText.setText(PLGD.PrcLstGrpName);
                mText.setBackgroundColor(PLGD.PrcLstColor);
                mText.setTextColor(PLGD.PrcLstForeColor);

                // All group tabs get the same width, computed in onCreateView.
                mText.setWidth(iTabWidth);


                if(mPrcLstTab.iTabHeight!=0) {
                    mText.setHeight(mPrcLstTab.iTabHeight);
                }

                TabHost.TabSpec tabSpec = mPrcLstTab.mTabHost_Grp.newTabSpec(Tag);
                tabSpec.setIndicator(tabView);
                // Every group tab uses the one shared grid view as content, so switching tabs only
                // changes what LoadPrcLstMat puts into it.
                tabSpec.setContent(Tab_Number);

                if (Common_Settings.getInstance().getPrcLst_Height() != 0) {
                    // A nonzero height from the settings overrides the height of the indicator
                    // view itself.
                    tabView.getLayoutParams().height = Common_Settings.getInstance().getPrcLst_Height();
                }

                mPrcLstTab.mTabHost_Grp.addTab(tabSpec);
            }
        } catch (Exception e) {
            Log.e(TAG, "ERR: " + e.getMessage());
        }
        mSetting = false;
    }

    /**
     * Tabs are hidden, not removed, so AddTabGrp can find them by tag later and make them visible
     * again.
     */
    private void HideTabGrp() {
        mSetting = true;
        //Hide vorhandene Tabs
        if (mPrcLstTab.mTabHost_Grp.getTabWidget().getTabCount() > 0) {
            for (int i = 0; i < mPrcLstTab.mTabHost_Grp.getTabWidget().getTabCount(); i++) {
                mPrcLstTab.mTabHost_Grp.getTabWidget().getChildAt(i).setVisibility(View.GONE);
            }
        }
        mSetting = false;
    }


    //Load Product Group From Product Group List
    protected void LoadPrcLstGrp(String PrcLstID, String GrpID) {
        // First becomes GrpID when it is given, otherwise the first group of the price list; that
        // group is then selected through SetPrcLstGp.
        Log.i(TAG, "LoadPrcLstGrp - " + PrcLstID + " - Grp " + GrpID);
        PrcLstGrpDetail myLastPrcLstGrp = new PrcLstGrpDetail();
        String First = "";
        //Tabhost für Product Groupe vorbereiten


        if (mPrcLstTab.mTabHost_Grp.getTabWidget() == null) {
        } else {
            HideTabGrp();
        }
        // setup() is called after hiding, so tabs from an earlier price list remain in the widget
        // but stay GONE unless their tag comes up again.
        mPrcLstTab.mTabHost_Grp.setup();

        //Alle Productgruppen Durchlaufen und ein Tab erstellen und dann alle Material aus der Gruppe anzeigen

        mGV_PrcLst.setOnItemClickListener(null);

        if (GrpID.equals("")) {
        } else {
            First = GrpID;
        }

        PrcLstDetail myPrcLst = mPrcLstTab.getPrcLstDetail(PrcLstID);
        if (myPrcLst.getGroups() != null) {
            for (PrcLstGrpDetail plg : myPrcLst.getGroups()) {
                if (First.equals("")) {
                    First = plg.PrcLstGrp;
                }
                // With this setting, a group whose name equals that of the group just before it
                // gets no tab of its own; only neighbouring duplicates collapse, not repeats
                // further apart.
                if (Common_Settings.getInstance().isPrcLstGrp_GrpName()) {
                    if (myLastPrcLstGrp.PrcLstGrpName.equals(plg.PrcLstGrpName)) {
                        continue;
                    } else {
                        myLastPrcLstGrp.Clone(plg);
                        AddTabGrp(plg.Key, plg, R.id.gridView_prclst_grp);
                    }
                } else {
                    AddTabGrp(plg.Key, plg, R.id.gridView_prclst_grp);
                }
            }
        }

        try {
            // Errors while selecting the first group are logged, so the tab strip is still built
            // even if the materials fail to load.
            SetPrcLstGp(PrcLstID, First);
        } catch (Exception e) {
            Log.e(TAG, "ERR: LoadPrcLstGrp 1: " + e.toString());
        }


        Log.i(TAG, "LoadPrcLstGrp - " + PrcLstID + " - Grp " + GrpID);
    }



    protected void SetPrcLstGp(String PrcLstID, String PrcLstGrp) {


        Log.i(TAG, "SetPrcLstGp - " + PrcLstID + " - " + PrcLstGrp);

        // This guard plus mSetting keeps the setCurrentTabByTag call below from starting a second
        // load through onTabChanged.
        if (IsRunning_PrcLstGrp)
            return;

        IsRunning_PrcLstGrp = true;
        mSetting = true;
        try {
            PrcLstDetail myPrcLst = mPrcLstTab.getPrcLstDetail(PrcLstID);
            if (myPrcLst == null) {
                mSetting = false;
                IsRunning_PrcLstGrp = false;
                return;
            }

            Log.d(TAG, "myPrcLst.MemoryGroupID ============== " + PrcLstID + " == " + PrcLstGrp);
            // The chosen group is remembered on the price list; ClearmListPrcLstMatList reads it
            // back later.
            myPrcLst.MemoryGroupID = PrcLstGrp;

            PrcLstGrpDetail myPrcLstGrp = mPrcLstTab.getPrcLstGrp(PrcLstID, PrcLstGrp);
            if (myPrcLstGrp == null) {
                // For an unknown group the remembered group and the group passed on to
                // LoadPrcLstMat are both cleared.
                myPrcLst.MemoryGroupID = "";
                PrcLstGrp = "";
            }

            // With only one group, the tab strip height is set to 0 so the strip is not shown;
            // otherwise it takes the height of the price list tab strip.
            if (myPrcLst.getGroups().size() == 1)
                mPrcLstTab.mTabHost_Grp.getTabWidget().getLayoutParams().height = 0;
            else
                mPrcLstTab.mTabHost_Grp.getTabWidget().getLayoutParams().height = mPrcLstTab.mTabHost_PrcLst.getLayoutParams().height;


            if (myPrcLstGrp != null && mPrcLstTab.mTabHost_Grp.getTabWidget().getTabCount()>0) {
                mPrcLstTab.mTabHost_Grp.setCurrentTabByTag(myPrcLstGrp.Key);
            }


            // Every return path resets both mSetting and IsRunning_PrcLstGrp, including the early
            // return and the exception path.
            LoadPrcLstMat(false, PrcLstID, PrcLstGrp);

        } catch (Exception e) {
            Log.wtf(TAG, "ERR: " + e.getMessage());
            mSetting = false;
            IsRunning_PrcLstGrp = false;
            return;
        }

        mSetting = false;
        IsRunning_PrcLstGrp = false;
    }

    protected void LoadPrcLstMat(boolean Refresh, String PrcLstID, String PrcLstGroup) {

        ArrayList<PrcLstMatDetail> lsPrcLstMat = new ArrayList<>();
        // Clearing the item click listener first runs even when the group is missing and the
        // method returns early.
        PrcLstGrpDetail myPrcLstGrp = mPrcLstTab.getPrcLstGrp(PrcLstID, PrcLstGroup);



        try {
            mGV_PrcLst.setOnItemClickListener(null);
        } catch (Exception e) {
            Log.wtf(TAG, "ERR: " + e.getMessage());
        }

        if (myPrcLstGrp == null) {
            return;
        }

        Log.wtf(TAG, "LoadPrcLstMat - " + myPrcLstGrp.MandantID + " - " + myPrcLstGrp.PrcLstID + " - " + myPrcLstGrp.PrcLstGrp);


        //Suche einfügen wenn beim Stammmenu
        if (myPrcLstGrp.PrcLstID.equals("PR_FAV")) {
            // The favourites list always starts with a search tile, marked by the group value
            // "SEARCH".
            PrcLstMatDetail myPrcLstMat = new PrcLstMatDetail();
            myPrcLstMat.PrcLstGrp = "SEARCH";
            myPrcLstMat.MaterialName = "Suchen";
            myPrcLstMat.PrcLstForeColor = ContextCompat.getColor(context, R.color.black);
            lsPrcLstMat.add(myPrcLstMat);
        }

        for (PrcLstMatDetail pm : myPrcLstGrp.getMaterials()) {
            boolean bAdd=true;



            PrcLstMatDetail myPrcLstMat = new PrcLstMatDetail();

            // A favourite is dropped only when its own source price list is found and reports
            // itself as not active; if that price list is not found, the item is kept.
            if(myPrcLstGrp.PrcLstID.equals("PR_FAV"))
            {
                PrcLstDetail myPrcLst=Common_PrcLst.getInstance().getPrcLst(pm.MandantID,pm.PrcLstID);
                if(myPrcLst!=null)
                    bAdd=myPrcLst.IsActiv();
            }


            if(bAdd)
            {



                // An action version of the material, when there is one, is shown in place of the
                // stored item; the copy is filled either way, so the stored group is not changed
                // here.
                PrcLstMatDetail myPrcActionLstMat = Common_PrcLst.getInstance().IsActionMat(pm);
                if (myPrcActionLstMat != null) {
                    myPrcLstMat.Clone(myPrcActionLstMat);
                } else
                    myPrcLstMat.Clone(pm);

                // Quantities come from the journal each time, so the grid shows current order
                // counts for every load.
                myPrcLstMat.Qty_Allready = Common_Journal.getInstance().InAlreadyOrder(myPrcLstMat);
                myPrcLstMat.Qty_Order = Common_Journal.getInstance().InOrder(myPrcLstMat);




                lsPrcLstMat.add(myPrcLstMat);

            }
        }

        try {
            // More than one column uses the two-column adapter and sets the column count;
            // otherwise the single adapter is set and the column count is left as it was.
            if (Common_Settings.getInstance().getPrcLst_Col()> 1) {
                mAdapter_PrcLstMat_Duo = new PrcLst_Mat_ViewAdapter_Duo(mPrcLstTab, lsPrcLstMat);
                mGV_PrcLst.setNumColumns(Common_Settings.getInstance().getPrcLst_Col());
                mGV_PrcLst.setAdapter(mAdapter_PrcLstMat_Duo);
            } else {
                mAdapter_PrcLstMat_One = new PrcLst_Mat_ViewAdapter(mPrcLstTab, lsPrcLstMat);
                mGV_PrcLst.setAdapter(mAdapter_PrcLstMat_One);
            }

            mGV_PrcLst.setVisibility(View.VISIBLE);
            // A new group counts as a change: the first IDLE on it only arms the listener again.
            mGV_PrcLst.setOnScrollListener(new GVOnScrollListener());
        } catch (Exception e) {
            Log.wtf(TAG, "ERR: " + e.getMessage());
        }
        // The next drag on the new content re-bases its start point.
        bstartTouch=true;
    }

    /**
     * Swaps pages when the user scrolls against an end of the grid: an IDLE state with no change
     * in position since the previous IDLE means the content could not move further.
     */
    private class GVOnScrollListener implements AbsListView.OnScrollListener {
        private int mfirstVisibleItem;
        private int mvisibleItemCount;
        private int mtotalItemCount;
        private boolean Stopped = false;


        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            switch (scrollState) {
                // The first IDLE after any change only arms Stopped; a second IDLE with unchanged
                // values triggers the swap.
                case SCROLL_STATE_IDLE:
                    if (Stopped) {
                        // When every item fits on screen, direction comes from the activity's bUp
                        // flag; otherwise the top edge goes back and the bottom edge goes forward,
                        // for example 8 first plus 4 visible of 12 total gives SwapPage(1).
                        if (mfirstVisibleItem == 0 && mvisibleItemCount == mtotalItemCount) {
                            if (mPrcLstTab.bUp)
                                SwapPage(-1);
                            else
                                SwapPage(1);
                        } else if (mfirstVisibleItem == 0) {
                            SwapPage(-1);
                        }


                        else if (mfirstVisibleItem + mvisibleItemCount >= mtotalItemCount) {
                            SwapPage(1);
                        }


                    } else
                        Stopped = true;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Any change in first, visible or total counts disarms the swap until the list comes
            // to rest again.
            if (mfirstVisibleItem != firstVisibleItem)
                Stopped = false;
            else if (mvisibleItemCount != visibleItemCount)
                Stopped = false;
            else if (mtotalItemCount != totalItemCount)
                Stopped = false;

            mfirstVisibleItem = firstVisibleItem;
            mvisibleItemCount = visibleItemCount;
            mtotalItemCount = totalItemCount;

        }
    }

    /**
     * SwapPage and SwapTab only log and forward the direction to the activity.
     */
    protected void SwapPage(int direction)
    {
        Log.wtf(TAG,"SwapPage()"+direction);
        mPrcLstTab.SwapPage(direction);
    }

    protected void SwapTab(int direction)
    {
        Log.wtf(TAG,"SwapTab()"+direction);
        mPrcLstTab.SwapTab(direction);
    }




    public void ClearmListPrcLstMatList() {

        // Uses the activity's active price list and the group last stored in MemoryGroupID by
        // SetPrcLstGp.
        PrcLstDetail myPrcLst = mPrcLstTab.getPrcLstDetail(mPrcLstTab.mActPrcLstID);

        PrcLstGrpDetail myPrcLstGrp = mPrcLstTab.getPrcLstGrp(mPrcLstTab.mActPrcLstID, myPrcLst.MemoryGroupID);

        if (myPrcLstGrp == null)
            return;

        // Resets the stored quantities of the group, then rebuilds the grid, which fills
        // quantities again from the journal.
        for (int iPos=0;iPos < myPrcLstGrp.getMaterials().size();iPos++){
            myPrcLstGrp.getMaterials().get(iPos).Qty_Allready = 0;
            myPrcLstGrp.getMaterials().get(iPos).Qty_Order= 0;
        }
        LoadPrcLstMat(true, myPrcLstGrp.PrcLstID, myPrcLstGrp.PrcLstGrp);




    }

    /**
     * Builds a grid with a search tile followed by matching materials from the standard action
     * price lists, without changing the remembered group.
     */
    protected void LoadSearch(String Search) {

        ArrayList<PrcLstMatDetail> lsPrcLstMat = new ArrayList<>();




        try {
            mGV_PrcLst.setOnItemClickListener(null);
        } catch (Exception e) {
            Log.wtf(TAG, "ERR: " + e.getMessage());
        }

        mPrcLstTab.mTabHost_Grp.setCurrentTabByTag("");

        //Suche einfügen

        PrcLstMatDetail myPrcLstMat = new PrcLstMatDetail();
        myPrcLstMat.PrcLstGrp = "SEARCH";
        myPrcLstMat.MaterialName = "Suchen";
        myPrcLstMat.PrcLstForeColor = ContextCompat.getColor(context, R.color.black);
        lsPrcLstMat.add(myPrcLstMat);



        if(Common_PrcLst.getInstance().getPLDs_STDAction()!=null) {
            for (PrcLstDetail pl : Common_PrcLst.getInstance().getPLDs_STDAction()) {

                // Price lists with a nonzero Nachbuch, a Seq of 999 or more, the favourites list
                // and inactive lists are left out of the search.
                if (pl.Nachbuch != 0)
                    continue;

                if (pl.Seq >= 999)
                    continue;
                if (pl.PrcLstID.equals("PR_FAV"))
                    continue;


                if (pl.IsActiv() == false)
                    continue;
                if (pl.getMaterials() != null) {
                    for (PrcLstMatDetail pm : pl.getMaterials()) {
                        // Material names are upper-cased before the contains check, so the search
                        // text must be upper case to match names that have lower-case letters.
                        if(pm.MaterialName.toUpperCase().contains(Search)==false)
                            continue;
                        PrcLstMatDetail myPrcLstMat1 = new PrcLstMatDetail();
                        //Prüfen ob Artikel als Action gespeichert wurde
                        PrcLstMatDetail myPrcActionLstMat = Common_PrcLst.getInstance().IsActionMat(pm);
                        if (myPrcActionLstMat != null)
                            myPrcLstMat1.Clone(myPrcActionLstMat);
                        else
                            myPrcLstMat1.Clone(pm);

                        myPrcLstMat1.Qty_Allready = Common_Journal.getInstance().InAlreadyOrder(myPrcLstMat1);
                        myPrcLstMat1.Qty_Order = Common_Journal.getInstance().InOrder(myPrcLstMat1);




                        lsPrcLstMat.add(myPrcLstMat1);
                    }
                }
            }
        }

        try {
            if (Common_Settings.getInstance().getPrcLst_Col()> 1) {
                mAdapter_PrcLstMat_Duo = new PrcLst_Mat_ViewAdapter_Duo(mPrcLstTab, lsPrcLstMat);
                mGV_PrcLst.setNumColumns(Common_Settings.getInstance().getPrcLst_Col());
                mGV_PrcLst.setAdapter(mAdapter_PrcLstMat_Duo);
            } else {
                mAdapter_PrcLstMat_One = new PrcLst_Mat_ViewAdapter(mPrcLstTab, lsPrcLstMat);
                mGV_PrcLst.setAdapter(mAdapter_PrcLstMat_One);
            }

            mGV_PrcLst.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Log.wtf(TAG, "ERR: " + e.getMessage());
        }
    }


}
