package at.solsavio.activity_prclst;

import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import at.solsavio.R;
import at.solsavio.connect.MyPlayer;
import at.solsavio.define.PrcLstDetail;
import at.solsavio.define.PrcLstMatDetail;
import at.solsavio.singleton.Common_Buchung;
import at.solsavio.singleton.Common_Journal;
import at.solsavio.singleton.Common_Local;
import at.solsavio.singleton.Common_PrcLst;
import at.solsavio.singleton.Common_Settings;

/**
 * Adds an extra material to the base material held by Common_Journal and books it according to the
 * price list type.
 */
public class PrcLstAdd_Tab extends AppCompatActivity {
    private static final String TAG = PrcLstAdd_Tab.class.getSimpleName();

    protected PrcLstAdd_Tab_Fragment mfragment;
    private FragmentManager manager;

    protected TextView txPrclstMat;
    protected LinearLayout layPrclstBtn;
    protected TextView txPrclstPrev;
    protected TextView txPrclstNext;

    protected String mActPrcLstGrpID;
    protected PrcLstMatDetail mActPrcLstMaterial = null;

    protected String Add_PrcLstMandantID;
    protected String Add_PrcLstID;
    protected String Add_CrtDate;

    protected PrcLstDetail mAdd_PrcLst;

    protected MyPlayer mPlayer;

    // ***********************************************************************************************
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");

        Common_Settings.getInstance().setScreen(this);
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() == null) {
            // Action Bar is null Null Point Exception
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Setzen Hauptscreen
        this.setContentView(R.layout.prclstadd_tab);

        // somit ermittle ich die Breite meines Displays.
        Display display = this.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        if (getSupportActionBar() == null) {
            // Action Bar is null Null Point Exception
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.tx_prclst_name));
        }

        manager = getSupportFragmentManager();
        mfragment = (PrcLstAdd_Tab_Fragment) manager.findFragmentById(R.id.prclstadd_tab_fragview);

        txPrclstMat = (TextView) findViewById(R.id.prclstadd_tab_tx_Name);
        layPrclstBtn = (LinearLayout) findViewById(R.id.prclstadd_tab_llay_btn);
        txPrclstPrev =(TextView) findViewById(R.id.prclstadd_tab_tx_Prev);
        txPrclstNext =(TextView) findViewById(R.id.prclstadd_tab_tx_Next);

        mPlayer = new MyPlayer(this);

        mActPrcLstGrpID = "";

        // The booking flags are reset on every create. Mat_Selected changes them for STD lists.
        Common_Buchung.getInstance().UseFlag = 1;
        Common_Buchung.getInstance().UseDate = 0L;

        // Such-Parameter ermitteln
        // wenn Parameter übergeben wurden, dann Daten gem. diesen laden
        Bundle extras = getIntent().getExtras();
        // Without extras, all IDs default to empty and CourseMenu to 0.
        if (extras != null) {
            // wir übernehmen die PrcLst-ID die wir gem. Parameter erhalten haben
            Add_PrcLstMandantID = extras.getString("PAdd_MandantID", "");
            Add_PrcLstID = extras.getString("PAdd_PrcLstID", "");
            Add_CrtDate = extras.getString("PAdd_JD", "");

            Common_Buchung.getInstance().CourseMenu = extras.getInt("AddPrcLstID_CourseMenu", 0);
        } else {
            Add_PrcLstMandantID = "";
            Add_PrcLstID = "";
            Add_CrtDate = "";
            Common_Buchung.getInstance().CourseMenu = 0;
        }

        mAdd_PrcLst = new PrcLstDetail();
        mAdd_PrcLst.Clone(Common_PrcLst.getInstance().getPrcLst(Add_PrcLstMandantID, Add_PrcLstID));

    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume");

        // Shows the name of the base material picked before this screen opened.
        txPrclstMat.setText(Common_Journal.getInstance().getFromPrcLstMaterial().MaterialName);

        super.onResume();
    }

    @Override
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed");
        super.onBackPressed();
    }

    public void onClick(View view)  {
        Log.i(TAG, "onClick");

        // Books the base material alone with quantity 1 and returns to the price list.
        if (view.getId() == R.id.prclstadd_tab_tx_Pur) {

            // Add PrcLstMaterial to the Journal
            PrcLstMatDetail myPrcLstMatTo = Common_Journal.getInstance().getFromPrcLstMaterial();
            Common_Journal.getInstance().Add(Common_Local.getInstance().LPPHolder, myPrcLstMatTo, 1, false);

            // After Add Material, we go againg to the PrcLst
            super.onBackPressed();
        }
    }

    /**
     * Types other than STD and FLYMIX book nothing but still return.
     */
    protected void Mat_Selected(PrcLstMatDetail PLMat) {
        Log.i(TAG, "Mat_Selected - " + PLMat.MaterialID + " " + PLMat.MaterialName);

        PrcLstMatDetail myPrcLstMatTo = Common_Journal.getInstance().getFromPrcLstMaterial();

        // STD - Basis-Material und Zusatz-Material werden einzeln gebucht.
        // FLYMIX - beide Materialien werden zu einem Eintrag zusammengefasst.
        if (mAdd_PrcLst.Type.equals("STD")) {
            // First - we write the Base-Material.
            Common_Buchung.getInstance().UseDate = 1L;
            // UseDate is set to 1 before the base is written. UseFlag becomes 10 only after it, so
            // only the extra material is booked with flag 10.
            Common_Journal.getInstance().Add(Common_Local.getInstance().LPPHolder, myPrcLstMatTo, 1, false);

            // Now - add the Add-Mat.
            Common_Buchung.getInstance().UseFlag = 10;
            Common_Journal.getInstance().Add(Common_Local.getInstance().LPPHolder, PLMat, 1, false);
        }

        if (mAdd_PrcLst.Type.equals("FLYMIX")) {
            // First Step, we create the id of the FLYMIX
            //    Format ->    FX{PrcLstID{GRPID{SEQ{PrcLstID{GRPID{SEQ
            String myConTXT = "FX{";
            // For example, base P1/G2/3 and extra P1/G5/7 give "FX{P1{G2{3{P1{G5{7".
            myConTXT += myPrcLstMatTo.PrcLstID + "{" + myPrcLstMatTo.PrcLstGrp + "{" + myPrcLstMatTo.Seq;
            myConTXT += "{" + PLMat.PrcLstID + "{" + PLMat.PrcLstGrp + "{" + PLMat.Seq;
            // The ID, name and price are changed on the object returned by getFromPrcLstMaterial,
            // and that object is what gets booked.
            myPrcLstMatTo.MaterialID = myConTXT;

            // We make a new Materialname for the FLYMIX
            myPrcLstMatTo.MaterialName += " " + PLMat.MaterialName;
            // substring keeps the first 30 characters, so a 35 character name becomes 30.
            if (myPrcLstMatTo.MaterialName.length() > 30) {
                // Max. 30 Characters
                myPrcLstMatTo.MaterialName = myPrcLstMatTo.MaterialName.substring(0, 30);
            }


            // For RABATT price list types, the base price is read again from the price list
            // instead of using the held PriceVK. For example, 3.50 plus an extra of 1.00 gives
            // 4.50.
            if (Common_Buchung.getInstance().getBA_PrcLstTyp().contains("RABATT")) {
                // Wir gehen die Preisliste wieder durch und ermitteln den originalpreis
                PrcLstMatDetail myPrcLstMat = Common_PrcLst.getInstance().PriceLst_Material(myPrcLstMatTo.MandantID, myPrcLstMatTo.PrcLstID, myPrcLstMatTo.PrcLstGrp, myPrcLstMatTo.Seq);
                // Wir geben den Originalpreis Base und addieren den Addpreis hinzu.
                myPrcLstMatTo.PriceVK = myPrcLstMat.PriceVK + PLMat.PriceVK;
            } else {
                myPrcLstMatTo.PriceVK = myPrcLstMatTo.PriceVK + PLMat.PriceVK;
            }

            // Now - add the Add-Mat.
            Common_Journal.getInstance().Add(Common_Local.getInstance().LPPHolder, myPrcLstMatTo, 1, false);
        }

        // After Add Material, we go againg to the PrcLst
        super.onBackPressed();
    }
}
