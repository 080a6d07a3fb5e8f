package at.solsavio.activity_table;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import at.solsavio.R;
import at.solsavio.activity_local.LocalGrafik;
import at.solsavio.activity_local.LocalVList;
import at.solsavio.connect.Server;
import at.solsavio.define.JournalDetail;
import at.solsavio.define.LPP_Holder;
import at.solsavio.singleton.Common_Journal;
import at.solsavio.singleton.Common_Local;
import at.solsavio.singleton.Common_Settings;

import java.util.ArrayList;

/**
 * Split (TYPE 0, and 2 on the journal already loaded) or storno (TYPE 1) of the table's journal.
 * Sends "n<>SPLIT_JOURNAL§SPLIT|STORNO*L|P|Pers|User|*TL|TP|TPers|*line*line*..." (lines in the
 * journal wire format, Qty = moved quantity) and takes the replies "SPLIT_JOURNAL§20" (fetch the
 * rest to split), "SPLIT_JOURNAL§60" (done) and "SPLIT_JOURNAL§95§L|P|Pers" (new table).
 */
public class Splitten extends AppCompatActivity {
    static final String TAG = Splitten.class.getSimpleName();

    private final static int PLEASEWAIT_Time = 4000;
    private static int iSendTrans = 1;

    private int mType;
    private TextView txLocalname;
    private TextView txTarget;
    private TextView txSumme;
    private TextView txSplitSumme;
    private ListView mLV_Split;
    private ArrayList<JournalDetail> mListJournal;
    private Splitten_ViewAdapter mAdapter;
    private SplittenReceiver mReceiver;
    /**
     * Target table as "L|P|Pers|"; "||" lets the server open a new table.
     */
    private String mTarget = "||";
    private long _nextTime = 0;

    ActivityResultLauncher<Intent> TableActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        Bundle bundle = result.getData().getExtras();
                        mTarget = bundle.getString("LocalID", "") + "|" + bundle.getString("LocalPlaceID", "") + "|" + bundle.getString("LocalPlacePersID", "") + "|";
                        txTarget.setText(Common_Local.getInstance().LPPSplitHolder.Complete_Name);
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        Common_Settings.getInstance().setScreen(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splitten);

        mType = getIntent().getIntExtra("TYPE", 0);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(mType == 1 ? R.string.splitten_title_storno : R.string.splitten_title_split);
        }

        txLocalname = findViewById(R.id.splitten_tx_Localname);
        txTarget = findViewById(R.id.splitten_tx_Target);
        txSumme = findViewById(R.id.splitten_tx_Summe);
        txSplitSumme = findViewById(R.id.splitten_tx_SplitSumme);
        mLV_Split = findViewById(R.id.splitten_lv);

        // Storno has no target table
        if (mType == 1) txTarget.setVisibility(View.GONE);

        mReceiver = new SplittenReceiver(this);
        LoadJournal();
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
        Server.getInstance().setServer(this);
        txLocalname.setText(Common_Local.getInstance().LPPHolder.Complete_Name);

        IntentFilter filter = new IntentFilter();
        filter.addAction("at.solsavio.clientservice.action.ACTION_RECEIVE");
        filter.addAction("at.solsavio.clientservice.action.ACTION_CHILD");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
    }

    /**
     * The receiver is off while the table list is in front, so its SPLIT answers stay there.
     */
    @Override
    protected void onPause() {
        Log.d(TAG, "onPause");
        unregisterReceiver(mReceiver);
        super.onPause();
    }

    public void onClick(View v) {
        Log.i(TAG, "onClick - " + v.getId());

        switch (v.getId()) {
            case R.id.splitten_tx_Target:
                Intent I = new Intent(this, Common_Settings.getInstance().getLocal_Sort().equals("4") ? LocalGrafik.class : LocalVList.class);
                I.putExtra("SPLIT_TABLE", Common_Local.getInstance().LPPHolder.Complete_Name);
                TableActivityResultLauncher.launch(I);
                break;
            case R.id.splitten_tx_AllTo:
                mAdapter.All_To();
                break;
            case R.id.splitten_tx_AllFrom:
                mAdapter.All_From();
                break;
            case R.id.splitten_tx_Cancel:
                finish();
                break;
            case R.id.splitten_tx_Okay:
                SendSplit();
                break;
        }
    }

    //--- Liste ------------------------------------------------------------------
    /**
     * Works on copies, so moved quantities never reach the shared journal.
     */
    private void LoadJournal() {
        Log.v(TAG, "LoadJournal");
        mListJournal = new ArrayList<JournalDetail>();
        for (JournalDetail jd : Common_Journal.getInstance().getJournal(Common_Journal.ListType.ALL)) {
            JournalDetail j = new JournalDetail();
            j.Clone(jd);
            j.SplitQty = 0;
            mListJournal.add(j);
        }
        mAdapter = new Splitten_ViewAdapter(this, mListJournal);
        mLV_Split.setAdapter(mAdapter);
        // nothing is moved yet; this only shows both sums
        mAdapter.All_From();
        _nextTime = 0;
    }

    public void setSumme(double dBrutto, double dSplitBrutto) {
        txSumme.setText("€ " + String.format("%.2f", dBrutto));
        txSplitSumme.setText("€ " + String.format("%.2f", dSplitBrutto));
    }

    //--- Server -----------------------------------------------------------------
    private void SendSplit() {
        Log.v(TAG, "SendSplit");
        StringBuilder sLines = new StringBuilder();
        for (JournalDetail j : mListJournal) {
            if (j.SplitQty > 0) sLines.append(getSendLine(j)).append("*");
        }
        // nothing moved, or still waiting for the last answer
        if (sLines.length() == 0 || _nextTime > System.currentTimeMillis()) return;
        _nextTime = System.currentTimeMillis() + PLEASEWAIT_Time;

        LPP_Holder L = Common_Local.getInstance().LPPHolder;
        String sSend = iSendTrans + "<>SPLIT_JOURNAL§" + (mType == 1 ? "STORNO" : "SPLIT") + "*"
                + L.LocalID + "|" + L.PlaceID + "|" + L.PersID + "|" + Common_Settings.getInstance().getUserID() + "|*"
                + (mType == 1 ? "||" : mTarget) + "*" + sLines;
        iSendTrans = iSendTrans % 99 + 1;

        Intent broadcastIntent = new Intent("at.solsavio.clientservice.action.ACTION_SEND");
        broadcastIntent.putExtra("SEND", sSend);
        sendBroadcast(broadcastIntent);
    }

    /**
     * The 45 x_Journal columns; Qty and SplitQty carry the moved quantity, the prices its share.
     */
    private String getSendLine(JournalDetail j) {
        double dPart = j.SplitQty / (j.Qty + j.SplitQty);
        return TextUtils.join("|", new Object[] {j.MandantID, j.sqlCrtDat, j.KassaID, j.BelegNum, j.Status, j.CrtUsr, j.UseFlag,
                j.StockID, j.Stocks, j.LocalID, j.LocalPlaceID, j.LocalPlacePersID, j.PriceLstID, j.PrcLstGrp, j.Seq, j.PriceLstTyp,
                j.MaterialID, j.MaterialName, j.MatGrp1, j.MatGrp2, j.MatGrp3, j.MatGrp4, j.MatGrp5, j.IsRecipe, j.EHID, j.PrcLstEHID,
                j.PrcLstQty, j.EKPrice, j.PriceVK, j.SplitQty, j.PriceBrutto * dPart, j.PriceNetto * dPart, j.Tax1, j.Tax2, j.PayID,
                j.Discount1, j.Discount2, j.sqlCloseDat, j.IsNew, j.IsStorno, j.IsAddPrcLst, j.BA_PriceLstID, j.BA_PriceLstTyp,
                j.SplitQty, j.CourseMenu});
    }

    /**
     * SPLIT_JOURNAL answers, and START_SPLIT§21 once the rest of the table is loaded again.
     */
    void BackFromServer(String Data) {
        Log.d(TAG, "BackFromServer - " + Data);
        String[] items = Data.split("§");

        switch (Integer.parseInt(items[1])) {
            case 20: // Rest des Tisches zum Splitten holen
                Server.getInstance().BackFromServer(Data);
                break;
            case 21: // Daten sind da
                LoadJournal();
                break;
            case 60: // Split / Storno OK
                LPP_Holder L = Common_Local.getInstance().LPPHolder;
                Intent broadcastIntent = new Intent("at.solsavio.clientservice.action.ACTION_SEND");
                broadcastIntent.putExtra("SEND", "X_JOURNAL§" + L.LocalID + "|" + L.PlaceID + "|" + L.PersID + "|" + Common_Settings.getInstance().getUserID() + "|");
                sendBroadcast(broadcastIntent);
                setResult(RESULT_OK);
                finish();
                break;
            case 95: // neuer Tisch
                Server.getInstance().BackFromServer(Data);
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * The send failed: the answer will not come, so OK may be pressed again.
     */
    public void Send_Not_OKAY() {
        _nextTime = 0;
    }
}
