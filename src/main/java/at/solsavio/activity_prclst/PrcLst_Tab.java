package at.solsavio.activity_prclst;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import at.solsavio.R;
import at.solsavio.activity_sz.SZ;
import at.solsavio.activity_table.Table_ViewAdapter;
import at.solsavio.add.EditBox;
import at.solsavio.add.Supplements_Tab;
import at.solsavio.connect.MyPlayer;
import at.solsavio.connect.Server;
import at.solsavio.define.JournalDetail;
import at.solsavio.define.PrcLstDetail;
import at.solsavio.define.PrcLstGrpDetail;
import at.solsavio.define.PrcLstMatDetail;
import at.solsavio.singleton.Common_Buchung;
import at.solsavio.singleton.Common_Journal;
import at.solsavio.singleton.Common_Local;
import at.solsavio.singleton.Common_PrcLst;
import at.solsavio.singleton.Common_Settings;
import at.solsavio.singleton.Common_Variable;

import java.util.ArrayList;
import java.util.Timer;

/**
 * Price list screen: one tab per price list (mTabHost_PrcLst), the groups and materials of the
 * chosen list in the fragment PrcLst_Tab_Grp, and below the lines still to be sent.
 * START "" orders normally, "SZ" adds supplements to the line AddPrcLstID_CloseDat, "PRCLST" shows
 * only the add-on list AddPrcLstID and links its materials to that line.
 */
public class PrcLst_Tab extends AppCompatActivity implements TabHost.OnTabChangeListener, EditBox.TxtListener
{
    private static final String TAG = PrcLst_Tab.class.getSimpleName();

    public TabHost mTabHost_PrcLst;
    public TabHost mTabHost_Grp;
    public PrcLst_Tab_Grp mfragment;
    public String mActPrcLstID = "";
    public int iTabHeight;
    public int iCounter;
    /** Last vertical finger move went down, i.e. towards the previous page. */
    public boolean bUp;

    private ArrayList<PrcLstDetail> mListPrcLst;
    private ArrayList<JournalDetail> mJDs = new ArrayList<>();
    private ListView mLV_Journal;
    private TextView txSum;
    private MyPlayer mPlayer;
    private Timer mTimer;
    private String mActivPrcLsts = "";
    private boolean mSetting;
    private int iTabWidth;
    private float fDownY;

    private String mStart;
    private String mBA_MandantID;
    private String mBA_PrcLstID;
    private String mAddPrcLstID;
    private String mAddCloseDat;
    /** Line that gets the supplements and texts, null for a free text. */
    private JournalDetail mSZ_JD;
    /** Material waiting for its name and price input. */
    private PrcLstMatDetail mPriceMat;

    private final static int PLEASEWAIT_Time = 4000;
    private long _nextTime = 0;
    private final static int Timer_Time = 60000;

    ActivityResultLauncher<Intent> SZActivityResultLauncher;

    {
        SZActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>()
                {
                    @Override
                    public void onActivityResult(ActivityResult result)
                    {
                        // SZ and Supplements_Tab return either one text (SZ_Text) or a list of
                        // values (SZ_Values with an empty SZ_ID).
                        if (result.getResultCode() == RESULT_OK && result.getData() != null && result.getData().getExtras() != null)
                        {
                            Bundle bundle = result.getData().getExtras();
                            if (bundle.getString("SZ_ID", "").equals(""))
                            {
                                ArrayList<String> values = bundle.getStringArrayList("SZ_Values");
                                if (values != null) { for (String value : values) { Add_SZ(value); } }
                            }
                            else { Add_SZ(bundle.getString("SZ_Text", "")); }
                        }
                        mSZ_JD = null;
                        if (mStart.equals("SZ")) { finish(); }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Log.d(TAG, "onCreate");

        Common_Settings.getInstance().setScreen(this);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.prclst_tab);

        if (getSupportActionBar() == null) {}
        else
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(Common_Local.getInstance().LPPHolder.Complete_Name);
        }

        mPlayer = new MyPlayer(this);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Same tab width as the groups in PrcLst_Tab_Grp.
        iTabWidth  = size.x / (Common_Settings.getInstance().getPrcLst_Tabs() + 1);
        iTabHeight = Common_Settings.getInstance().getPrcLst_Height();

        mTabHost_PrcLst = findViewById(R.id.prclst_tab_tabhost_prclst);
        mTabHost_PrcLst.setup();
        mTabHost_PrcLst.setOnTabChangedListener(this);
        if (iTabHeight != 0) { mTabHost_PrcLst.getLayoutParams().height = iTabHeight; }

        mfragment = (PrcLst_Tab_Grp) getSupportFragmentManager().findFragmentById(R.id.prclst_tab_fragview);

        txSum       = findViewById(R.id.prclst_tab_tx_Sum);
        mLV_Journal = findViewById(R.id.prclst_tab_lv);
        mLV_Journal.setOnItemClickListener(myOnItemClickListener);
        mLV_Journal.setOnItemLongClickListener(myOnItemLongClickListener);
        mLV_Journal.setOnTouchListener(myOnTouchListener);

        // Bonierungen: height in percent of the screen.
        if (Common_Settings.getInstance().isPrcLst_ShowBon())
        {
            mLV_Journal.getLayoutParams().height = size.y * Common_Settings.getInstance().getPrcLst_Kassa_Height() / 100;
        }
        else { mLV_Journal.setVisibility(View.GONE); }

        if (Common_Settings.getInstance().isPrcLst_SofortCalc()) {}
        else { findViewById(R.id.prclst_tab_tx_Calc).setVisibility(View.GONE); }

        Bundle extras = getIntent().getExtras();
        if (extras == null) { extras = new Bundle(); }
        mStart        = extras.getString("START", "");
        mBA_MandantID = extras.getString("BA_MandantID", "");
        mBA_PrcLstID  = extras.getString("BA_PrcLstID", "");
        mAddPrcLstID  = extras.getString("AddPrcLstID", "");
        mAddCloseDat  = extras.getString("AddPrcLstID_CloseDat", "");
        Common_Buchung.getInstance().CourseMenu = extras.getInt("AddPrcLstID_CourseMenu", 0);

        if (mStart.equals("SZ"))
        {
            mSZ_JD = getJournalLine(mAddCloseDat);
            SZActivityResultLauncher.launch(new Intent(this, Supplements_Tab.class));
        }

        Log.d(TAG, "onCreate - ENDE");
    }

    @Override
    protected void onResume()
    {
        Log.d(TAG, "onResume");
        super.onResume();
        set_Timer(false);
        Server.getInstance().setServer(this);
        SetBuchung();

        // The fragment exists from here on; back from PrcLstAdd_Tab only the quantities change.
        if (mListPrcLst == null) { LoadPrcLst(); }
        else                     { Mat_with_AddPrcLst_Delete(); }
        LoadJournal();

        mTimer = new Timer();
        mTimer.schedule(new PrcLst_Tab_TimerTask(this), Timer_Time, Timer_Time);
    }

    @Override
    protected void onPause()
    {
        Log.d(TAG, "onPause");
        mTimer.cancel();
        Server.getInstance().clearIntentFilter();
        super.onPause();
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        onBackPressed();
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) { fDownY = ev.getY(); }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) { bUp = ev.getY() > fDownY; }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Called every minute by PrcLst_Tab_TimerTask on the timer thread. Rebuilds the tabs when a
     * price list became active or inactive (time windows, actions).
     */
    public void onTimer()
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (mActivPrcLsts.equals(getActivPrcLsts())) {}
                else { LoadPrcLst(); }
            }
        });
    }

    public void onClick(View v)
    {
        Log.i(TAG, "onClick - " + v.getId());
        mPlayer.ButtonClick();

        switch (v.getId())
        {
            case R.id.prclst_tab_tx_Text:
                {
                    mSZ_JD = null;
                    Intent I = new Intent(this, SZ.class);
                    I.putExtra("SZ_TYP", "PRTMSG");
                    SZActivityResultLauncher.launch(I);
                }
                break;
            case R.id.prclst_tab_tx_Send:
                {
                    if (is_Timer() == false) {}
                    else
                    {
                        // PRINT: the order goes to the kitchen and the price list stays open.
                        set_Timer(true);
                        Server.getInstance().SendCmdToServer(1);
                    }
                }
                break;
            case R.id.prclst_tab_tx_Calc:
                {
                    if (is_Timer() == false) {}
                    else
                    {
                        set_Timer(true);
                        Server.getInstance().SendCmdToServer(2);
                    }
                }
                break;
        }
    }

    //-----------------------------------------------------------------------------------------------
    // Price lists
    //-----------------------------------------------------------------------------------------------
    private String getActivPrcLsts()
    {
        String sRet = "";
        if (Common_PrcLst.getInstance().getPLDs_STDAction() == null) { return sRet; }
        for (PrcLstDetail pl : Common_PrcLst.getInstance().getPLDs_STDAction())
        {
            if (pl.IsActiv()) { sRet += pl.PrcLstID + "|"; }
        }
        return sRet;
    }

    private void LoadPrcLst()
    {
        Log.v(TAG, "LoadPrcLst");
        mListPrcLst = new ArrayList<>();
        mActivPrcLsts = getActivPrcLsts();

        if (mStart.equals("PRCLST"))
        {
            // "MandantID|PrcLstID" of the add-on list
            String[] sAdd = mAddPrcLstID.split("\\|");
            PrcLstDetail pl = (sAdd.length < 2) ? null : Common_PrcLst.getInstance().getPrcLst(sAdd[0], sAdd[1]);
            if (pl != null) { mListPrcLst.add(pl); }
        }
        else
        {
            // The list of the booking type comes first.
            PrcLstDetail ba = Common_PrcLst.getInstance().getPrcLst(mBA_MandantID, mBA_PrcLstID);
            if (ba != null && ba.getGroups() != null) { mListPrcLst.add(ba); }

            if (Common_PrcLst.getInstance().getPLDs_STDAction() != null)
            {
                for (PrcLstDetail pl : Common_PrcLst.getInstance().getPLDs_STDAction())
                {
                    // Seq 999 and above are lists that are only reached as add-on lists.
                    if (pl == ba)                 continue;
                    if (pl.Seq >= 999)            continue;
                    if (pl.getGroups() == null)   continue;
                    if (!pl.IsActiv())            continue;
                    mListPrcLst.add(pl);
                }
            }
        }

        mSetting = true;
        mTabHost_PrcLst.clearAllTabs();
        String First = "";
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup tabs = findViewById(android.R.id.tabs);
        for (PrcLstDetail pl : mListPrcLst)
        {
            // The booking type's list, when there is one, else the last used list.
            if (First.equals("") || (!First.equals(mBA_PrcLstID) && pl.PrcLstID.equals(Common_Settings.getInstance().getLastPrcLst()))) { First = pl.PrcLstID; }

            View tabView = inflater.inflate(R.layout.tabtext, tabs, false);
            TextView mText = tabView.findViewById(R.id.tabtext_tx);
            mText.setText(pl.PrcLstName);
            mText.setBackgroundColor(pl.PrcLstColor);
            mText.setTextColor(pl.PrcLstForeColor);
            mText.setWidth(iTabWidth);
            if (iTabHeight != 0) { mText.setHeight(iTabHeight); }

            TabHost.TabSpec tabSpec = mTabHost_PrcLst.newTabSpec(pl.PrcLstID);
            tabSpec.setIndicator(tabView);
            // The materials are shown by the fragment; the tab itself has no content.
            tabSpec.setContent(new TabHost.TabContentFactory()
            {
                @Override
                public View createTabContent(String tag) { return new View(PrcLst_Tab.this); }
            });
            mTabHost_PrcLst.addTab(tabSpec);
        }
        mSetting = false;

        SetPrcLst(First);
    }

    private void SetPrcLst(String PrcLstID)
    {
        Log.v(TAG, "SetPrcLst - " + PrcLstID);
        PrcLstDetail pl = getPrcLstDetail(PrcLstID);
        if (pl == null) { return; }

        mSetting = true;
        mTabHost_PrcLst.setCurrentTabByTag(PrcLstID);
        mSetting = false;

        mActPrcLstID = PrcLstID;
        Common_Settings.getInstance().setLastPrcLst(PrcLstID);
        mfragment.LoadPrcLstGrp(PrcLstID, pl.MemoryGroupID);
    }

    @Override
    public void onTabChanged(String tabId)
    {
        if (mSetting) { return; }
        Log.i(TAG, "onTabChanged - " + tabId);
        mPlayer.ButtonClick();
        SetPrcLst(tabId);
    }

    public PrcLstDetail getPrcLstDetail(String PrcLstID)
    {
        if (mListPrcLst != null)
        {
            for (PrcLstDetail pl : mListPrcLst)
            {
                if (pl.PrcLstID.equals(PrcLstID)) { return pl; }
            }
        }
        return Common_PrcLst.getInstance().getPrcLst(PrcLstID);
    }

    public PrcLstGrpDetail getPrcLstGrp(String PrcLstID, String PrcLstGrp)
    {
        PrcLstDetail pl = getPrcLstDetail(PrcLstID);
        if (pl == null) { return null; }
        return pl.getPrcLstGroup(PrcLstGrp);
    }

    /**
     * Next (1) or previous (-1) price list tab.
     */
    public void SwapTab(int direction)
    {
        Log.v(TAG, "SwapTab - " + direction);
        int iPos = mTabHost_PrcLst.getCurrentTab() + direction;
        if (iPos < 0 || iPos >= mTabHost_PrcLst.getTabWidget().getTabCount()) { return; }
        mTabHost_PrcLst.setCurrentTab(iPos);
    }

    /**
     * Next (1) or previous (-1) group of the current price list; past its first or last group the
     * price list changes.
     */
    public void SwapPage(int direction)
    {
        Log.v(TAG, "SwapPage - " + direction);
        PrcLstDetail pl = getPrcLstDetail(mActPrcLstID);
        if (pl == null || pl.getGroups() == null) { return; }

        int iPos = pl.getGroups().indexOf(pl.getPrcLstGroup(pl.MemoryGroupID)) + direction;
        if (iPos < 0 || iPos >= pl.getGroups().size()) { SwapTab(direction); }
        else                                            { mfragment.SetPrcLstGp(mActPrcLstID, pl.getGroups().get(iPos).PrcLstGrp); }
    }

    //-----------------------------------------------------------------------------------------------
    // Materials
    //-----------------------------------------------------------------------------------------------
    private void SetBuchung()
    {
        // In PRCLST mode the materials are add-on materials of the line AddPrcLstID_CloseDat.
        if (mStart.equals("PRCLST"))
        {
            Common_Buchung.getInstance().UseFlag = 10;
            JournalDetail jd = getJournalLine(mAddCloseDat);
            Common_Buchung.getInstance().UseDate = (jd == null) ? 0 : jd.CrtDat;
        }
        else
        {
            Common_Buchung.getInstance().UseFlag = 1;
            Common_Buchung.getInstance().UseDate = 0;
        }
    }

    private JournalDetail getJournalLine(String sqlCrtDat)
    {
        for (JournalDetail jd : Common_Journal.getInstance().getJournal(Common_Journal.ListType.ALL))
        {
            if (jd.sqlCrtDat.equals(sqlCrtDat)) { return jd; }
        }
        return null;
    }

    public void Material_Add(PrcLstMatDetail PLMat, int pos)
    {
        Log.i(TAG, "Material_Add - " + pos + " - " + PLMat.MaterialName);

        if ("SEARCH".equals(PLMat.PrcLstGrp)) { ShowEditBox("Suchen", "Name:", 0, "SEARCH"); return; }

        if (PLMat.IsLocked != 0)
        {
            mPlayer.Bad_Login();
            Mat_with_AddPrcLst_Delete();
            return;
        }

        // An amount item (unit €, no price) asks for its name and then its price.
        if (PLMat.PriceVK == 0 && "\u20ac".equals(PLMat.PrcLstEHID))
        {
            mPriceMat = PLMat;
            ShowEditBox(PLMat.MaterialName, "Bezeichnung:", 0, "NAME");
            return;
        }

        if (PLMat.AddPrcLst == null || PLMat.AddPrcLst.equals("")) {}
        else
        {
            Mat_with_AddPrcLst(PLMat, PLMat.AddPrcLst);
            return;
        }

        mPlayer.Mat_Add();
        Common_Journal.getInstance().Add(Common_Local.getInstance().LPPHolder, PLMat, 1, false);
        LoadJournal();
    }

    public void Material_Sub(PrcLstMatDetail PLMat, int iQty)
    {
        Log.i(TAG, "Material_Sub - " + iQty + " - " + PLMat.MaterialName);
        JournalDetail myJD = null;

        // The last new line of this material is reduced.
        for (JournalDetail jd : Common_Journal.getInstance().getShow(Common_Journal.ListType.NEW))
        {
            if (!jd.PriceLstID.equals(PLMat.PrcLstID))   continue;
            if (!jd.PrcLstGrp.equals(PLMat.PrcLstGrp))   continue;
            if (jd.Seq != PLMat.Seq)                     continue;
            if (!jd.MaterialID.equals(PLMat.MaterialID)) continue;
            myJD = jd;
        }

        // Nothing ordered: the quantity cannot go below zero.
        if (myJD == null) { mPlayer.Bad_Login(); return; }

        mPlayer.Mat_Sub();
        for (int i = 0; i < iQty; i++) { Common_Journal.getInstance().Sub(myJD); }
        LoadJournal();
    }

    /**
     * The adapter gave the amount item at pos its new name; now its price is asked for.
     */
    public void getMatPrice(int pos, String text)
    {
        Log.i(TAG, "getMatPrice - " + pos + " - " + text);
        if (mPriceMat == null) { return; }
        if (text.equals("")) {}
        else { mPriceMat.MaterialName = (text.length() > 30) ? text.substring(0, 30) : text; }
        ShowEditBox(mPriceMat.MaterialName, "Preis:", 2, "PRICE");
    }

    public void Mat_with_AddPrcLst(PrcLstMatDetail PLMat, String AddPrcLst)
    {
        Log.i(TAG, "Mat_with_AddPrcLst - " + PLMat.MaterialName + " - " + AddPrcLst);
        PrcLstDetail myAdd = Common_PrcLst.getInstance().getPrcLst(PLMat.MandantID, AddPrcLst);

        mPlayer.Mat_Add();
        // An add-on list without groups books the material alone.
        if (myAdd == null || myAdd.getGroups() == null)
        {
            Common_Journal.getInstance().Add(Common_Local.getInstance().LPPHolder, PLMat, 1, false);
            LoadJournal();
            return;
        }

        Common_Journal.getInstance().getFromPrcLstMaterial().Clone(PLMat);

        Intent I = new Intent(this, PrcLstAdd_Tab.class);
        I.putExtra("PAdd_MandantID", PLMat.MandantID);
        I.putExtra("PAdd_PrcLstID", AddPrcLst);
        I.putExtra("PAdd_JD", mAddCloseDat);
        I.putExtra("AddPrcLstID_CourseMenu", Common_Buchung.getInstance().CourseMenu);
        startActivity(I);
    }

    /**
     * Reloads the materials of the current group, so the quantities match the journal again.
     */
    public void Mat_with_AddPrcLst_Delete()
    {
        PrcLstDetail pl = getPrcLstDetail(mActPrcLstID);
        if (pl == null) { return; }
        mfragment.LoadPrcLstMat(true, mActPrcLstID, pl.MemoryGroupID);
    }

    private void ShowEditBox(String Title, String Text, int Type, String Typ)
    {
        EditBox editBox = new EditBox();
        Bundle args = new Bundle();
        args.putInt("Type", Type);
        args.putString("Title", Title);
        args.putString("Text", Text);
        args.putString("TYP", Typ);
        editBox.setArguments(args);
        editBox.show(getSupportFragmentManager(), "fragment_prclst");
    }

    @Override
    public void onFinishDialog(String inputText, Bundle Parameter)
    {
        Log.i(TAG, "onFinishDialog - " + inputText);
        String sTyp = (Parameter == null) ? "" : Parameter.getString("TYP", "");

        switch (sTyp)
        {
            case "SEARCH":
                mfragment.LoadSearch(inputText.toUpperCase());
                break;
            case "NAME":
                // The adapter shows the name and calls getMatPrice.
                if (Common_Settings.getInstance().getPrcLst_Col() > 1) { mfragment.mAdapter_PrcLstMat_Duo.onFinishDialog(inputText, Parameter); }
                else                                                   { mfragment.mAdapter_PrcLstMat_One.onFinishDialog(inputText, Parameter); }
                break;
            case "PRICE":
                try
                {
                    mPriceMat.PriceVK = Double.parseDouble(inputText.replace(',', '.'));
                }
                catch (Exception ex)
                {
                    Log.e(TAG, "ERR: " + ex.getMessage());
                    mPlayer.Bad_Login();
                    Mat_with_AddPrcLst_Delete();
                    return;
                }
                mPlayer.Mat_Add();
                Common_Journal.getInstance().Add(Common_Local.getInstance().LPPHolder, mPriceMat, 1, false);
                mPriceMat = null;
                LoadJournal();
                break;
        }
    }

    //-----------------------------------------------------------------------------------------------
    // Journal
    //-----------------------------------------------------------------------------------------------
    /**
     * Adds a text or supplement line (price list SZEICHEN) to mSZ_JD, or a free text without it.
     */
    private void Add_SZ(String Text)
    {
        Log.v(TAG, "Add_SZ - " + Text);
        if (Text.equals("")) { return; }

        PrcLstMatDetail PLMat = new PrcLstMatDetail();
        // SetCreditTip fills every field; the SZ fields are set over it.
        PLMat.SetCreditTip(0);
        PLMat.MandantID    = (mSZ_JD == null) ? Common_Settings.getInstance().getMandantID() : mSZ_JD.MandantID;
        PLMat.PrcLstID     = "SZEICHEN";
        PLMat.MaterialID   = "SZEICHEN";
        PLMat.EHID         = "";
        PLMat.PrcLstEHID   = "";
        PLMat.MatGrp1      = "";
        PLMat.MaterialName = (Text.length() > 30) ? Text.substring(0, 30) : Text;

        Common_Buchung.getInstance().UseDate = (mSZ_JD == null) ? 0 : mSZ_JD.CrtDat;
        Common_Journal.getInstance().Add(Common_Local.getInstance().LPPHolder, PLMat, (mSZ_JD == null) ? 1 : (int) mSZ_JD.Qty, false);
        SetBuchung();
        LoadJournal();
    }

    AdapterView.OnItemClickListener myOnItemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            Log.d(TAG, "onItemClick - " + position);
            if (!isSZLine(position)) { return; }
            SZActivityResultLauncher.launch(new Intent(PrcLst_Tab.this, Supplements_Tab.class));
        }
    };

    AdapterView.OnItemLongClickListener myOnItemLongClickListener = new AdapterView.OnItemLongClickListener()
    {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
        {
            Log.d(TAG, "onItemLongClick - " + position);
            if (!isSZLine(position)) { return false; }
            Intent I = new Intent(PrcLst_Tab.this, SZ.class);
            I.putExtra("SZ_TYP", "ADD");
            SZActivityResultLauncher.launch(I);
            return true;
        }
    };

    /**
     * A swipe over a line to the right adds one, to the left takes one away; once per gesture.
     */
    View.OnTouchListener myOnTouchListener = new View.OnTouchListener()
    {
        private int initialx = 0;
        private int iPos = -1;
        private boolean fired = false;

        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                fired = false;
                initialx = (int) event.getX();
                iPos = mLV_Journal.pointToPosition((int) event.getX(), (int) event.getY());
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE && !fired && iPos != -1 && iPos < mJDs.size())
            {
                int padding = (int) event.getX() - initialx;
                if (padding > Common_Variable.getInstance().Swap_add) { fired = true; List_Add(iPos); }
                if (padding < Common_Variable.getInstance().Swap_sub) { fired = true; List_Del(iPos); }
            }
            return false;
        }
    };

    /**
     * Only new material lines get supplements and texts.
     */
    private boolean isSZLine(int Pos)
    {
        if (Pos >= mJDs.size() || mJDs.get(Pos).IsNew != 1 || mJDs.get(Pos).PriceLstID.equals("SZEICHEN"))
        {
            mPlayer.Bad_Login();
            return false;
        }
        mSZ_JD = mJDs.get(Pos);
        return true;
    }

    public void List_Add(int Pos)
    {
        Log.v(TAG, "List_Add - " + Pos);
        if (mJDs.get(Pos).IsAddPrcLst != 0) { mPlayer.Bad_Login(); return; }
        mPlayer.Mat_Add();
        Common_Journal.getInstance().Add(mJDs.get(Pos), 1.0);
        LoadJournal();
    }

    public void List_Del(int Pos)
    {
        Log.v(TAG, "List_Del - " + Pos);
        mPlayer.Mat_Sub();
        Common_Journal.getInstance().Sub(mJDs.get(Pos));
        LoadJournal();
    }

    public void ClearJournalList()
    {
        Log.v(TAG, "ClearJournalList");
        mJDs = new ArrayList<>();
        mLV_Journal.setAdapter(new Table_ViewAdapter(this, mJDs, true));
        txSum.setText("");
        set_Timer(false);
    }

    private void LoadJournal()
    {
        Log.v(TAG, "LoadJournal");
        mJDs = Common_Journal.getInstance().getShow(Common_Journal.ListType.NEW);
        Table_ViewAdapter adapterTable = new Table_ViewAdapter(this, mJDs, true);
        mLV_Journal.setAdapter(adapterTable);
        mLV_Journal.setSelection(adapterTable.getCount() - 1);

        double dSum = Common_Journal.getInstance().getSUM_PriceBrutto(Common_Journal.ListType.NEW);
        if (dSum != 0) { txSum.setText("€ " + String.format("%.2f", dSum)); }
        else           { txSum.setText(""); }

        // The grid shows the ordered quantities from the journal.
        if (mfragment.mAdapter_PrcLstMat_One != null) { mfragment.mAdapter_PrcLstMat_One.notifyDataSetChanged(); }
        if (mfragment.mAdapter_PrcLstMat_Duo != null) { mfragment.mAdapter_PrcLstMat_Duo.notifyDataSetChanged(); }
    }

    private void set_Timer(boolean set)
    {
        if (set) { _nextTime = System.currentTimeMillis() + PLEASEWAIT_Time; }
        else     { _nextTime = 0; }
    }

    private boolean is_Timer()
    {
        return (_nextTime < System.currentTimeMillis());
    }

    /**
     * The server could not be reached: commands are accepted again at once.
     */
    public void Send_Not_OKAY()
    {
        set_Timer(false);
    }
}
