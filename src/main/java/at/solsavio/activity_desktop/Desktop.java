package at.solsavio.activity_desktop;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import at.solsavio.R;
import at.solsavio.activity_ba.BA;
import at.solsavio.activity_ci.CI;
import at.solsavio.activity_prclst.PrcLstAdd_Tab;
import at.solsavio.add.EditBox;
import at.solsavio.add.TIP_Input;
import at.solsavio.activity_table.Table;
import at.solsavio.activity_table.Table_ViewAdapter;
import at.solsavio.connect.MyPlayer;
import at.solsavio.connect.Server;
import at.solsavio.define.JournalDetail;
import at.solsavio.define.PrcLstDetail;
import at.solsavio.define.PrcLstGrpDetail;
import at.solsavio.define.PrcLstMatDetail;
import at.solsavio.singleton.Common_Buchung;
import at.solsavio.singleton.Common_Journal;
import at.solsavio.singleton.Common_Local;
import at.solsavio.singleton.Common_PayData;
import at.solsavio.singleton.Common_PayTerminal;
import at.solsavio.singleton.Common_PrcLst;
import at.solsavio.singleton.Common_Settings;

import java.util.ArrayList;

/**
 * Table and price list side by side: the journal of the table on the left, the price lists (or the
 * groups of one list) and the materials of a group on the right. The menu works as in Table.
 */
public class Desktop extends AppCompatActivity implements EditBox.TxtListener
{
    private static final String TAG = Desktop.class.getSimpleName();

    public TextView txlocalname;
    public TextView txZA_BA;
    private TextView txBigSumme;
    private TextView txMinSumme;
    private ListView mLV_Journal;
    private GridView mGV_PrcLst;
    private GridView mGV_Mat;

    private Desktop_PrcLst_ViewAdapter mAdapter_PrcLst;
    private ArrayList<PrcLstDetail> mListPrcLst;
    private ArrayList<JournalDetail> mJDs = new ArrayList<>();
    private MyPlayer mPlayer;
    /** Price list whose groups are shown; "" while the price lists are shown. */
    private String mShowPrcLstID = "";
    private boolean NotLoad = false;

    private long _nextTime = 0;

    ActivityResultLauncher<Intent> BAActivityResultLauncher;
    ActivityResultLauncher<Intent> TIPActivityResultLauncher;
    ActivityResultLauncher<Intent> ZAActivityResultLauncher;
    public ActivityResultLauncher<Intent> SplitActivityResultLauncher;

    {
        BAActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>()
                {
                    @Override
                    public void onActivityResult(ActivityResult result)
                    {
                        if (result.getResultCode() == RESULT_OK && Common_Buchung.getInstance().getBA_Convert()) { SendCmd(6); }
                        setBA();
                        LoadJournal(true, false);
                    }
                });

        TIPActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>()
                {
                    @Override
                    public void onActivityResult(ActivityResult result)
                    {
                        if (result.getResultCode() != RESULT_OK) { return; }
                        Bundle bundle = (result.getData() == null) ? null : result.getData().getExtras();
                        if (bundle != null && bundle.getDouble("TIP", 0) != 0)
                        {
                            PrcLstMatDetail PMTip = new PrcLstMatDetail();
                            PMTip.SetCreditTip(bundle.getDouble("TIP", 0));
                            Common_Buchung.getInstance().UseFlag = 1;
                            Common_Buchung.getInstance().UseDate = 0;
                            Common_Journal.getInstance().Add(Common_Local.getInstance().LPPHolder, PMTip, 1, false);
                        }
                        txZA_BA.setText(Common_PayData.getInstance().getPayName());

                        if (SendCmd(3)) { NotLoad = true; }
                    }
                });

        ZAActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>()
                {
                    @Override
                    public void onActivityResult(ActivityResult result)
                    {
                        if (result.getResultCode() == RESULT_OK)
                        {
                            Bundle bundle = (result.getData() == null) ? null : result.getData().getExtras();
                            if (bundle != null)
                            {
                                Common_PayData.getInstance().setPay(bundle.getString("C_ID", Common_PayData.getInstance().getPayID()), bundle.getString("C_Text", Common_PayData.getInstance().getPayName()));
                            }
                            TIPActivityResultLauncher.launch(new Intent(Desktop.this, TIP_Input.class));
                        }
                        else { Common_PayData.getInstance().Clear(); }
                    }
                });

        SplitActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>()
                {
                    @Override
                    public void onActivityResult(ActivityResult result)
                    {
                        if (result.getResultCode() == RESULT_OK)
                        {
                            txlocalname.setText(Common_Local.getInstance().LPPHolder.Complete_Name);
                            LoadJournal(true, false);
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Log.d(TAG, "onCreate");
        Common_Settings.getInstance().setScreen(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.desktop);
        if (getSupportActionBar() == null) {}
        else { getSupportActionBar().setTitle(""); }

        txlocalname = findViewById(R.id.desk_tx_Localname);
        txZA_BA     = findViewById(R.id.desk_tx_ZA_BA);
        txBigSumme  = findViewById(R.id.desk_tx_BigSumme);
        txMinSumme  = findViewById(R.id.desk_tx_MinSumme);
        mLV_Journal = findViewById(R.id.desk_lv);
        mLV_Journal.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        mGV_PrcLst  = findViewById(R.id.desk_gv_prclst);
        mGV_Mat     = findViewById(R.id.desk_gv_mat);

        mPlayer = new MyPlayer(this);
        Common_Buchung.getInstance().clearBA();

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Rows of the price list grid: a configured height, else a twelfth of the screen.
        int iHeight = (Common_Settings.getInstance().getPrcLst_Height() != 0) ? Common_Settings.getInstance().getPrcLst_Height() : size.y / 12;
        mAdapter_PrcLst = new Desktop_PrcLst_ViewAdapter(this, iHeight * 2);

        mListPrcLst = new ArrayList<>();
        if (Common_PrcLst.getInstance().getPLDs_STDAction() != null)
        {
            for (PrcLstDetail pl : Common_PrcLst.getInstance().getPLDs_STDAction())
            {
                if (pl.Seq >= 999 || pl.getGroups() == null || !pl.IsActiv()) continue;
                mListPrcLst.add(pl);
            }
        }
        ShowPrcLsts();
    }

    @Override
    protected void onStart()
    {
        NotLoad = false;
        super.onStart();
    }

    @Override
    protected void onResume()
    {
        Log.d(TAG, "onResume");
        super.onResume();
        set_Timer(false);
        Server.getInstance().setServer(this);
        Common_Buchung.getInstance().UseFlag = 1;
        Common_Buchung.getInstance().UseDate = 0;

        setBA();
        txlocalname.setText(Common_Local.getInstance().LPPHolder.Complete_Name);
        if (NotLoad) {}
        else { LoadJournal(false, false); }
        NotLoad = false;
    }

    @Override
    protected void onPause()
    {
        Log.d(TAG, "onPause");
        Server.getInstance().clearIntentFilter();
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Log.i(TAG, "onActivityResult - " + requestCode + " - " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case Common_Settings.Screen_Pay:
                if (Common_Settings.getInstance().isLocal_Last()) { Server.getInstance().BackFromServer("LOAD§99"); }
                else { finish(); }
                break;
            case Common_Settings.Screen_WrongUser:
                LoadJournal(true, false);
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        Log.i(TAG, "onBackPressed");
        // Back from the groups goes to the price lists; unsent lines keep the table open.
        if (!mShowPrcLstID.equals(""))                                   { ShowPrcLsts(); return; }
        if (Common_Journal.getInstance().get_NewJournal().size() != 0)   { return; }
        SendCmd(10);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_table, menu);
        menu.findItem(R.id.menu_table_infobon).setVisible(false);
        menu.findItem(R.id.menu_table_bon).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        Log.i(TAG, "onOptionsItemSelected - " + item.getItemId());
        mPlayer.ButtonClick();

        switch (item.getItemId())
        {
            case R.id.menu_table_send:
                // With auto-close the invoice (2) is requested instead of a plain send (0).
                SendCmd(Common_Settings.getInstance().isAuto_Close() ? 2 : 0);
                break;
            case R.id.menu_table_ba:
                BAActivityResultLauncher.launch(new Intent(this, BA.class));
                break;
            case R.id.menu_table_close:
                Common_Buchung.getInstance().clearBA();
                SendCmd(Common_Journal.getInstance().getJournal(Common_Journal.ListType.ALL).size() == 0 ? 0 : 2);
                break;
            case R.id.menu_table_za:
                Common_Buchung.getInstance().clearBA();
                if (Common_PayTerminal.getInstance().getAktiv()) { TIPActivityResultLauncher.launch(new Intent(this, TIP_Input.class)); }
                else
                {
                    Intent I = new Intent(this, CI.class);
                    I.putExtra("CI_TYP", "KASSAPAY");
                    ZAActivityResultLauncher.launch(I);
                }
                break;
            case R.id.menu_table_split:
                SendCmd(4);
                break;
            case R.id.menu_table_storno:
                SendCmd(5);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean SendCmd(int Cmd)
    {
        if (is_Timer() == false) { return false; }
        set_Timer(true);
        Server.getInstance().SendCmdToServer(Cmd);
        return true;
    }

    @Override
    public void onFinishDialog(String inputText, Bundle Parameter)
    {
        Log.i(TAG, "onFinishDialog - " + inputText);
    }

    //-----------------------------------------------------------------------------------------------
    // Price lists
    //-----------------------------------------------------------------------------------------------
    private void ShowPrcLsts()
    {
        mShowPrcLstID = "";
        mAdapter_PrcLst.setPrcLst(mListPrcLst);
        mGV_PrcLst.setAdapter(mAdapter_PrcLst);
        mGV_Mat.setAdapter(new Desktop_PrcLstMat_ViewAdapter(this, new ArrayList<PrcLstMatDetail>()));
    }

    /**
     * Shows the groups of the price list (the first entry, the list itself, leads back) and the
     * materials of its first group. A click on the shown list goes back to the price lists.
     */
    public void OnClickPrcList(String MandantID, String PrcLstID)
    {
        Log.i(TAG, "OnClickPrcList - " + MandantID + " - " + PrcLstID);
        mPlayer.ButtonClick();
        if (mShowPrcLstID.equals(PrcLstID)) { ShowPrcLsts(); return; }

        PrcLstDetail pl = Common_PrcLst.getInstance().getPrcLst(MandantID, PrcLstID);
        if (pl == null || pl.getGroups() == null) { return; }
        mShowPrcLstID = PrcLstID;

        ArrayList<PrcLstGrpDetail> list = new ArrayList<>();
        PrcLstGrpDetail back = new PrcLstGrpDetail();
        back.MandantID = MandantID;
        back.PrcLstID = PrcLstID;
        back.PrcLstGrpName = "<< " + pl.PrcLstName;
        back.PrcLstColor = pl.PrcLstColor;
        back.PrcLstForeColor = pl.PrcLstForeColor;
        list.add(back);
        list.addAll(pl.getGroups());
        mAdapter_PrcLst.setPrcLstGrp(list);

        LoadMat(pl.getGroups().get(0));
    }

    public void OnClickPrcListGrp(String MandantID, String PrcLstID, String PrcLstGrp)
    {
        Log.i(TAG, "OnClickPrcListGrp - " + MandantID + " - " + PrcLstID + " - " + PrcLstGrp);
        mPlayer.ButtonClick();
        PrcLstGrpDetail pg = Common_PrcLst.getInstance().getPrcLstGrp(MandantID, PrcLstID, PrcLstGrp);
        if (pg == null) { return; }
        LoadMat(pg);
    }

    private void LoadMat(PrcLstGrpDetail pg)
    {
        ArrayList<PrcLstMatDetail> list = new ArrayList<>();
        if (pg.getMaterials() != null)
        {
            for (PrcLstMatDetail pm : pg.getMaterials())
            {
                // An action version of the material replaces the normal one.
                PrcLstMatDetail myPrcLstMat = new PrcLstMatDetail();
                PrcLstMatDetail myAction = Common_PrcLst.getInstance().IsActionMat(pm);
                myPrcLstMat.Clone(myAction != null ? myAction : pm);
                list.add(myPrcLstMat);
            }
        }
        mGV_Mat.setAdapter(new Desktop_PrcLstMat_ViewAdapter(this, list));
    }

    public void Material_Add(PrcLstMatDetail PLMat, int pos)
    {
        Log.i(TAG, "Material_Add - " + pos + " - " + PLMat.MaterialName);
        if (PLMat.IsLocked != 0) { mPlayer.Bad_Login(); return; }

        mPlayer.Mat_Add();
        PrcLstDetail myAdd = (PLMat.AddPrcLst == null || PLMat.AddPrcLst.equals("")) ? null : Common_PrcLst.getInstance().getPrcLst(PLMat.MandantID, PLMat.AddPrcLst);
        if (myAdd == null || myAdd.getGroups() == null)
        {
            Common_Journal.getInstance().Add(Common_Local.getInstance().LPPHolder, PLMat, 1, false);
            LoadJournal(false, true);
            return;
        }

        // With an add-on list PrcLstAdd_Tab books the material together with its add-on.
        Common_Journal.getInstance().getFromPrcLstMaterial().Clone(PLMat);
        Intent I = new Intent(this, PrcLstAdd_Tab.class);
        I.putExtra("PAdd_MandantID", PLMat.MandantID);
        I.putExtra("PAdd_PrcLstID", PLMat.AddPrcLst);
        startActivity(I);
    }

    //-----------------------------------------------------------------------------------------------
    // Journal
    //-----------------------------------------------------------------------------------------------
    private void setBA()
    {
        int iBGColor;
        if (Common_Buchung.getInstance().getBA_PrcLstID().equals("")) { iBGColor = ContextCompat.getColor(this, R.color.white); }
        else                                                          { iBGColor = ContextCompat.getColor(this, R.color.buchungsart); }

        txZA_BA.setText(Common_PayData.getInstance().getPayName() + " " + Common_Buchung.getInstance().getBA_PrcLstName());
        txZA_BA.setBackgroundColor(iBGColor);
        txlocalname.setBackgroundColor(iBGColor);
    }

    public void LoadJournal(boolean ALL, boolean LastPos)
    {
        Log.v(TAG, "LoadJournal - ALL: " + ALL + " - " + LastPos);
        mJDs = Common_Journal.getInstance().getShow(Common_Journal.ListType.NEW);
        double dPayNew = Common_Journal.getInstance().getSUM_PriceBrutto(Common_Journal.ListType.NEW);

        // New lines first; the old ones follow when there are no new ones, or with ALL.
        if (mJDs.size() == 0 || ALL) { mJDs.addAll(Common_Journal.getInstance().getShow(Common_Journal.ListType.OLD)); }

        double dPaySum = Common_Journal.getInstance().getSUM_PriceBrutto(Common_Journal.ListType.ALL);
        txBigSumme.setText("€ " + String.format("%.2f", dPaySum));
        if (dPaySum != 0) { txMinSumme.setText("€ " + String.format("%.2f", dPayNew)); }
        else              { txMinSumme.setText(""); }
        Common_PayData.getInstance().PayBrutto = dPaySum;

        Table_ViewAdapter adapterTable = new Table_ViewAdapter(this, mJDs, false);
        mLV_Journal.setAdapter(adapterTable);
        if (LastPos) { mLV_Journal.setSelection(adapterTable.getCount() - 1); }
        set_Timer(false);
    }

    public void List_Add(int Pos)
    {
        Log.v(TAG, "List_Add - " + Pos);
        JournalDetail jd = mJDs.get(Pos);
        // Add-on lines are changed through their material only.
        if (jd.IsAddPrcLst != 0) { mPlayer.Bad_Login(); return; }

        mPlayer.Mat_Add();
        if (jd.IsNew == 1) { Common_Journal.getInstance().Add(jd, 1.0); }
        else
        {
            // An old line counts up its new twin, if there is one.
            int p = Common_Journal.getInstance().IsInNew(jd);
            if (p != -1) { JournalDetail JD = mJDs.get(p); JD.Qty++; JD.PriceBrutto = JD.PriceVK * JD.Qty; JD.PriceNetto = JD.EKPrice * JD.Qty; }
            else         { Common_Journal.getInstance().Add(jd, 1.0); }
        }
        LoadJournal(false, false);
    }

    public void List_Del(int Pos)
    {
        Log.v(TAG, "List_Del - " + Pos);
        if (mJDs.get(Pos).IsNew != 1) { return; }
        mPlayer.Mat_Sub();
        Common_Journal.getInstance().Sub(mJDs.get(Pos));
        LoadJournal(false, false);
    }

    private void set_Timer(boolean set)
    {
        if (set) { _nextTime = System.currentTimeMillis() + Table.PLEASEWAIT_Time; }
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
