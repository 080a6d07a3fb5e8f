package at.solsavio.activity_prclst;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import at.solsavio.R;
import at.solsavio.define.PrcLstGrpDetail;
import at.solsavio.define.PrcLstMatDetail;
import at.solsavio.singleton.Common_Journal;

import java.util.ArrayList;

/**
 * Fragment with one tab per price-list group and a grid of that group's materials. Tab tags have
 * the form MandantID|PrcLstID|PrcLstGrp, and onTabChanged and SetPrcLstGp rely on that layout.
 */
public class PrcLstAdd_Tab_Fragment extends Fragment implements TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {
    private final static String TAG = PrcLstAdd_Tab_Fragment.class.getSimpleName();

    protected int ActPage;
    protected int MaxPage;
    public Context context;

    private TabHost mTabHost;
    private GridView mGV_PrcLst;

    /**
     * While true, onTabChanged returns at once. AddTabGrp and SetPrcLstGp find a tab by selecting
     * each one in turn, so without this flag every step would reload materials.
     */
    private boolean mSetting;
    private PrcLstAdd_Tab mPrcLstAddTab;
    private View mRoot_PrcLst_Tab;
    private int iTabWidth;

    private boolean bstartTouch = true;

    private ViewPager mViewPager;

    private PrcLst_Mat_ViewAdapter mAdapter_PrcLstMat;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        Log.wtf(TAG, "onCreateView");
        context = inflater.getContext();
        mPrcLstAddTab = (PrcLstAdd_Tab) context;

        mSetting = false;

        // DisplaySize ermitteln für die Tabgröße
        Display display = mPrcLstAddTab.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // A third of the display width, so three tabs fill one screen row; e.g. 1080 px gives 360
        // px per tab.
        iTabWidth = size.x /3;
        int columnWidth = size.y;

        mRoot_PrcLst_Tab = (View) inflater.inflate(R.layout.prclst_tab_prclstgrp, container, false);


        mTabHost = (TabHost) mRoot_PrcLst_Tab.findViewById(R.id.prclst_tabs_prclstgrp_tab_prclstgrp);
        mGV_PrcLst = (GridView) mRoot_PrcLst_Tab.findViewById(R.id.gridView_prclst_grp);

        mViewPager = (ViewPager) mRoot_PrcLst_Tab.findViewById(R.id.viewpager);
        mViewPager.addOnPageChangeListener(this);  // Tab und Page verlinken
        return mRoot_PrcLst_Tab;
    }

    @Override
    public void onStart(){
        super.onStart();
        Log.wtf(TAG, "onStart");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        Log.wtf(TAG, "onActivityCreated");
        setRetainInstance(true);
        // The tabs are built here, once PrcLstAdd_Tab.onCreate has set mAdd_PrcLst and its views.
        // The listener is attached only after that, so the initial tab selection does not reach
        // onTabChanged.
        LoadPrcLstGrp();
        mTabHost.setOnTabChangedListener(this);
        mTabHost.setCurrentTab(0);
    }

    @Override
    public void onTabChanged(String tabId) {
        if (mSetting){
            return;
        }
        Log.wtf(TAG, "onTabChanged(): tabId=" + tabId);

        // split takes a regex, and a bare | would match the empty string, so the bar is escaped.
        // Index 0 to 2 must exist, which holds for tags built like sKey.
        String[] splitResult = tabId.split("\\|");     // MandantID, PrcLstID, PrcLstGrp

        if (mPrcLstAddTab.mAdd_PrcLst.getGroups().size()>0) {
            for(int i=0; i<mPrcLstAddTab.mAdd_PrcLst.getGroups().size(); i++) {              // Nur Materialien vom Akt. Mandanten und Preisliste anzeigen
                // Only a group whose Mandant and price list match the tag's first two parts can
                // load.
                if (!((PrcLstGrpDetail) mPrcLstAddTab.mAdd_PrcLst.getGroups().get(i)).MandantID.equals(splitResult[0])) continue;
                if (!((PrcLstGrpDetail) mPrcLstAddTab.mAdd_PrcLst.getGroups().get(i)).PrcLstID.equals(splitResult[1])) continue;

                if (((PrcLstGrpDetail) mPrcLstAddTab.mAdd_PrcLst.getGroups().get(i)).PrcLstGrp.equals(splitResult[2])) {
                    ActPage = 0;
                    mPrcLstAddTab.mActPrcLstGrpID = splitResult[2];
                    LoadPrcLstMat(mPrcLstAddTab.mActPrcLstGrpID);
                    break;
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int pos = mViewPager.getCurrentItem();
        // Keeps the selected tab in line with the pager page.
        mTabHost.setCurrentTab(pos);    // Tab zur aktuellen Page setzen
    }

    @Override
    public void onPageSelected(int position) {
    }


    protected void LoadPrcLstGrp(){
        // Gruppen der Preislisten anzeigen

        Log.wtf(TAG, "LoadPrcLstGrp");
        String First = "";

        // Nur wenn Liste nicht init. wurde
        if (mTabHost.getTabWidget() == null) {             // TabWidget initial
        }else{                                                   // TabWidget ist schon da
            // Existing tabs are only hidden, not removed; AddTabGrp shows again those whose tag
            // still occurs.
            HideTabGrp();
            Log.wtf(TAG, "LoadPrcLstGrp - Alle Tabs löschen");
        }

        // setup() must run before addTab on a TabHost taken from a layout.
        mTabHost.setup();
        ActPage = 0;
        MaxPage = 0;

        mGV_PrcLst.setOnItemClickListener(null);
        Log.wtf(TAG, "LoadPrcLstGrp - "+ mPrcLstAddTab.mAdd_PrcLst.MandantID + " - " + mPrcLstAddTab.mAdd_PrcLst.PrcLstID);

        if (mPrcLstAddTab.mAdd_PrcLst.getGroups()!=null) {
            for (PrcLstGrpDetail pg : mPrcLstAddTab.mAdd_PrcLst.getGroups()) {
                Log.wtf(TAG, "LoadPrcLstGrp - "+ pg.PrcLstGrp + " - " + pg.PrcLstGrpName);

                if (First.equals("")) First = pg.PrcLstGrp;                            // Ersten Eintrag merken
                // The remembered group wins over the first one. With no groups, First stays empty
                // and no tab matches in SetPrcLstGp.
                if (mPrcLstAddTab.mActPrcLstGrpID.equals(pg.PrcLstGrp)) {              // Den als Aktuel setzen der gemerkt wurde, ansonsten Erster Eintrag
                    First = pg.PrcLstGrp;
                }
                AddTabGrp(pg.Key, pg, R.id.gridView_prclst_grp);                       // Gruppentab hinzufügen
            }
        }

        SetPrcLstGp(First);  // Gruppe setzen und Material holen
    }


    protected void LoadPrcLstMat(String PrcLstGrp){
        Log.wtf(TAG, "LoadPrcLstMat - "+ mPrcLstAddTab.mAdd_PrcLst.MandantID + " - " + mPrcLstAddTab.mAdd_PrcLst.PrcLstID);

        mPrcLstAddTab.layPrclstBtn.setVisibility(View.VISIBLE);

        // No item click handling while the grid is refilled.
        mGV_PrcLst.setOnItemClickListener(null);

        ArrayList<PrcLstMatDetail> lsPM = new ArrayList<PrcLstMatDetail>();

        PrcLstGrpDetail myPG = mPrcLstAddTab.mAdd_PrcLst.getPrcLstGroup(PrcLstGrp);  // Aus der Aktuellen Preisliste die Aktuelle Gruppe holen

        // Materialien der Gruppe auf Liste
        if (myPG != null && myPG.getMaterials()!=null) {
            for (PrcLstMatDetail pm : myPG.getMaterials()) {
                // The quantities below are set on this new object, not on pm, so the group's own
                // list keeps its values.
                PrcLstMatDetail myPrcLstMat = new PrcLstMatDetail();
                myPrcLstMat.Clone(pm);
                myPrcLstMat.Qty_Allready = Common_Journal.getInstance().InAlreadyOrder(myPrcLstMat);    // Menge von bereits im Journal bestellten Stück Raussuchen
                myPrcLstMat.Qty_Order    = Common_Journal.getInstance().InOrder(myPrcLstMat);           // Menge von im Moment bestellten Stück Raussuchen
                lsPM.add(myPrcLstMat);
            }
        }

        mPrcLstAddTab.layPrclstBtn.setVisibility(View.GONE);

        // Materialien der Preisliste anzeigen
        mAdapter_PrcLstMat = new PrcLst_Mat_ViewAdapter(this.mPrcLstAddTab, lsPM);

        mGV_PrcLst.setVisibility(View.VISIBLE);
        mGV_PrcLst.setAdapter(mAdapter_PrcLstMat);
        mGV_PrcLst.setOnTouchListener(mAdapter_PrcLstMat);   // swipes the grid takes over from a row

        bstartTouch = true;
    }


    private void AddTabGrp(String tag, PrcLstGrpDetail PLGD, int tabContentId) {
        boolean bAdd = true;
        Log.wtf(TAG, "AddTab: tag=" + tag);
        int i;

        mSetting = true;

        // Nicht doppelt ins Tab aufnehmen
        if (mTabHost.getTabWidget().getTabCount() > 0) {
            // Selecting each tab changes the current tab, so mSetting must already be true here.
            for (i = 0; i < mTabHost.getTabWidget().getTabCount(); i++) {           // Es exis. min. 1 Tab
                mTabHost.setCurrentTab(i);
                if (tag.equals(mTabHost.getCurrentTabTag())) {
                    bAdd = false;
                    // Undoes HideTabGrp for a tab that belongs to the current list again.
                    mTabHost.getTabWidget().getChildAt(i).setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        if (bAdd) {  // das Tab wurde noch nicht angelegt
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            ViewGroup tabs = (ViewGroup) mRoot_PrcLst_Tab.findViewById(android.R.id.tabs);
            View tab = inflater.inflate(R.layout.tabtext, tabs, false);

            TextView mText = (TextView) tab.findViewById(R.id.tabtext_tx);
            mText.setText(PLGD.PrcLstGrpName);
            mText.setBackgroundColor(PLGD.PrcLstColor);
            mText.setTextColor(PLGD.PrcLstForeColor);
            mText.setWidth(iTabWidth);

            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tag);

            tabSpec.setIndicator(tab);
            tabSpec.setContent(tabContentId);
            mTabHost.addTab(tabSpec);
        }
        mSetting = false;
    }

    private void HideTabGrp(){
        int i;
        Log.wtf(TAG, "HideTabGrp");

        mSetting = true;

        // Alle Tabs ausblenden
        if (mTabHost.getTabWidget().getTabCount() > 0) {
            for (i = 0; i < mTabHost.getTabWidget().getTabCount(); i++) {           // Es exis. min. 1 Tab
                mTabHost.getTabWidget().getChildAt(i).setVisibility(View.GONE);
            }
        }

        mSetting = false;
    }


    protected void SetPrcLstGp(String PrcLstGrp) {
        Log.wtf(TAG, "SetPrcLstGp - " + PrcLstGrp);
        mPrcLstAddTab.mActPrcLstGrpID = PrcLstGrp;
        mSetting = true;

        String sKey = mPrcLstAddTab.mAdd_PrcLst.MandantID + "|" + mPrcLstAddTab.mAdd_PrcLst.PrcLstID + "|" + PrcLstGrp;

        // Tab der Gruppe auswählen
        if (mTabHost.getTabWidget().getTabCount() > 0) {
            for (int i = 0; i < mTabHost.getTabWidget().getTabCount(); i++) {           // Es exis. min. 1 Tab
                mTabHost.setCurrentTab(i);
                if (sKey.equals(mTabHost.getCurrentTabTag())) {
                    mTabHost.getCurrentView().requestFocusFromTouch();
                    mPrcLstAddTab.mActPrcLstGrpID = PrcLstGrp;
                    break;
                }
            }
        }

        LoadPrcLstMat(mPrcLstAddTab.mActPrcLstGrpID);

        mSetting = false;
    }



    protected void Mat_with_AddPrcLst_Delete(){
        int i;

        for(i=0;i<mPrcLstAddTab.mAdd_PrcLst.getPrcLstGroup(mPrcLstAddTab.mActPrcLstGrpID).getMaterials().size();i++){

        }

        LoadPrcLstMat(mPrcLstAddTab.mActPrcLstGrpID);
    }


    /**
     * direction 1 moves right, any other value left. ActPage indexes getGroups(); while it is
     * inside 0..MaxPage, the next or previous group is loaded; at either end the tab changes
     * instead.
     */
    protected void SwapPage(int direction){
        // In unserem Fall wird dadurch einfach die Preislistengruppe umgeschaltet
        Log.wtf(TAG, "SwapPage()" + direction);

        if (mTabHost.getTabWidget()==null) return;
        int iPos = mTabHost.getCurrentTab();   // Position auf erstem Tab immer 0

        if (direction == 1) {
            // With MaxPage at 0, as LoadPrcLstGrp leaves it, moving right goes straight to the
            // next tab.
            if (ActPage < MaxPage) {
                ActPage++;
                LoadPrcLstMat( mPrcLstAddTab.mAdd_PrcLst.getGroups().get(ActPage).PrcLstGrp );
            }else{  // Es gibt keine Seite mehr - Nach Rechts mit den Tabs bewegen
                if (mTabHost.getTabWidget().getTabCount() > iPos) {    // Es exis. min. 2 Tab und die Position kann nach vorne gehen
                    mTabHost.setCurrentTab(iPos + 1);
                    mTabHost.getCurrentView().requestFocusFromTouch();
                }
            }
        } else {
            if (ActPage > 0) {
                ActPage--;
                LoadPrcLstMat( mPrcLstAddTab.mAdd_PrcLst.getGroups().get(ActPage).PrcLstGrp );
            }else{  // Es gibt keine Seite mehr - Noch Links mit den Tabs bewegen
                if (iPos > 0) {   // Es exis. min. 2 Tab und die Position geht zurück
                    mTabHost.setCurrentTab(iPos - 1);
                    mTabHost.getCurrentView().requestFocusFromTouch();
                }
            }
        }
    }


    /**
     * Changes only the tab. The material load then follows through onTabChanged when mSetting is
     * false.
     */
    protected void SwapTab(int direction) {
        Log.wtf(TAG, "SwapTab()" + direction);

        if (mTabHost.getTabWidget()==null) return;
        int iPos = mTabHost.getCurrentTab();   // Position auf erstem Tab immer 0

        if (direction == 1) {                 // Nach Rechts mit den Tabs bewegen
            // A new group starts again on its first page.
            ActPage = 0;
            if (mTabHost.getTabWidget().getTabCount() > iPos) {    // Es exis. min. 2 Tab und die Position kann nach vorne gehen
                mTabHost.setCurrentTab(iPos + 1);
                mTabHost.getCurrentView().requestFocusFromTouch();
            }
        } else {
            if (iPos > 0) {   // Es exis. min. 2 Tab und die Position geht zurück
                mTabHost.setCurrentTab(iPos - 1);
                mTabHost.getCurrentView().requestFocusFromTouch();
            }
        }
    }
}
