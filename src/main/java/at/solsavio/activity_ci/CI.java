/*
 * Shows a full-screen list of selectable entries of one kind chosen by the caller and returns the
 * picked entry's id and text as the activity result. onCreate maps the "CI_TYP" extra to a
 * CI_Pointer type and obtains the player and database adapter. onResume calls Load_CI, which reads
 * the matching table for language mLangID into mListCI and binds it through CI_ViewAdapter with
 * one color per type. A row click plays a click sound and finishes with RESULT_OK; back, the home
 * button and onClick finish with RESULT_CANCELED.
 */
package at.solsavio.activity_ci;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import at.solsavio.R;
import at.solsavio.connect.MyPlayer;
import at.solsavio.db.DBAdapter;
import at.solsavio.singleton.Common_Settings;

import java.util.ArrayList;

//----------------------------------------------------------------------------------------------------------------------------------
public class CI extends AppCompatActivity
{
    private final static String TAG = CI.class.getSimpleName();

    private DBAdapter mDBAdapter;
    private MyPlayer mPlayer;

    private ArrayList<CI_PointerDetail> mListCI;
    private ListView mLV_CI;

    /**
     * Fixed language filter applied to every query in Load_CI.
     */
    private String mLangID = "DE";
    /**
     * Overwritten in onCreate from the intent extra before Load_CI first reads it.
     */
    private CI_PointerDetail.CI_Pointer mCI_Typ = CI_PointerDetail.CI_Pointer.KASSAPAY;

    //----------------------------------------------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Log.d(TAG, "onCreate");
        // Called before super.onCreate, so whatever Common_Settings applies to the activity is in
        // place before the window and layout are set up.
        Common_Settings.getInstance().setScreen(this);
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.ci);

        mLV_CI = findViewById(R.id.ci_lv_list);

        //----------------------------------------------------------------------------------------------------------------------------------
        Bundle myBundle = getIntent().getExtras();

        // getExtras and the string are used without a null check, so the starting intent has to
        // carry a "CI_TYP" string.
        String sCITyp = myBundle.getString("CI_TYP");
        // Only "JOURNAL" and "MATGRP1" are matched exactly; any other value, such as "KASSA",
        // selects KASSAPAY.
        if(sCITyp.equals("JOURNAL"))
        {
            mCI_Typ = CI_PointerDetail.CI_Pointer.JOURNAL;
        }
        else if(sCITyp.equals("MATGRP1"))
        {
            mCI_Typ = CI_PointerDetail.CI_Pointer.MATGRP1;
        }
        else
        {
            mCI_Typ = CI_PointerDetail.CI_Pointer.KASSAPAY;
        }
        //----------------------------------------------------------------------------------------------------------------------------------

        mPlayer = new MyPlayer(this);
        mDBAdapter = DBAdapter.getDBAdapterInstance(this);
    }

    //----------------------------------------------------------------------------------------------------------------------------------
    @Override
    protected void onResume()
    {
        Log.d(TAG, "onResume");
        super.onResume();

        // Loading here rather than in onCreate re-reads the table each time the activity returns
        // to the foreground.
        Load_CI();
    }

    //----------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onBackPressed()
    {
        Log.d(TAG, "onBackPressed");
        // The result intent carries no extras; the caller tells a cancel from a pick by the result
        // code alone.
        Intent resultIntent = new Intent();

        setResult(Activity.RESULT_CANCELED, resultIntent);
        finish();
    }

    //----------------------------------------------------------------------------------------------------------------------------------
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        Log.i(TAG, "onOptionsItemSelected - " + item.getItemId());

        switch (item.getItemId())
        {
            // The action bar's up/home button behaves like back and cancels the selection.
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    //----------------------------------------------------------------------------------------------------------------------------------
    private void Load_CI()
    {
        Log.v(TAG, "Load_CI");
        Cursor myCursor;
        CI_PointerDetail myCI;
        // Stays 0 if there is no action bar, since the color is only looked up inside the branch
        // below.
        int iBGColor = 0;

        ActionBar mActBar = getSupportActionBar();
        // Without an action bar the table is not read and mListCI keeps its previous value, which
        // the adapter below is then built from.
        if(mActBar == null)
        {
        }
        else
        {
            mLV_CI.setOnItemClickListener(null);

            // A fresh list on every load, so repeated onResume calls do not append duplicate rows.
            mListCI = new ArrayList<>();

            // Each case sets the matching title, queries its own table filtered by LangID and
            // picks the row color; default covers KASSAPAY.
            switch (mCI_Typ)
            {
                case JOURNAL:
                    mActBar.setTitle(R.string.tx_list_ci_journal);
                    myCursor = mDBAdapter.selectRecordsFromDB("SELECT * FROM s_CI_Journal WHERE LangID='" + mLangID + "'", null);
                    iBGColor = ContextCompat.getColor(this, R.color.ci_journal);

                    break;

                case MATGRP1:
                    mActBar.setTitle(R.string.tx_list_ci_matgrp1);
                    myCursor = mDBAdapter.selectRecordsFromDB("SELECT * FROM s_CI_MatGrp1 WHERE LangID='" + mLangID + "'", null);
                    iBGColor = ContextCompat.getColor(this, R.color.ci_matgrp1);

                    break;

                default:
                    mActBar.setTitle(R.string.tx_list_ci_kassapay);
                    myCursor = mDBAdapter.selectRecordsFromDB("SELECT * FROM s_CI_KassaPay WHERE LangID='" + mLangID + "'", null);
                    iBGColor = ContextCompat.getColor(this, R.color.ci_kassapay);

                    break;
            }

            if (myCursor != null)
            {
                // moveToFirst is false for an empty result, leaving mListCI empty and the list
                // blank; the cursor is closed in both cases.
                if (myCursor.moveToFirst())
                {
                    do
                    {
                        myCI = new CI_PointerDetail();
                        // Each database row becomes one CI_PointerDetail filled from the cursor's
                        // current position.
                        myCI.setFromCursor(myCursor);
                        mListCI.add(myCI);
                    }
                    while (myCursor.moveToNext());
                }

                myCursor.close();
            }
        }

        // A new adapter is built on every load and given iBGColor, which every row of this list is
        // drawn with.
        CI_ViewAdapter mAdapter_CI = new CI_ViewAdapter(this, mListCI, iBGColor);
        mLV_CI.setAdapter(mAdapter_CI);
        mLV_CI.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mListCI directly, the same list and order the adapter's getItem
                // uses.
                Log.i(TAG, "OnItemClickListener: " + mListCI.get(position).Text);

                mPlayer.ButtonClick();
                // The sound plays before the activity finishes with the picked entry.
                onCI_Click(mListCI.get(position));
            }
        });
    }

    //----------------------------------------------------------------------------------------------------------------------------------
    public void onCI_Click(CI_PointerDetail CI_V)
    {
        Log.i(TAG, "onCI_Click: " + CI_V.C_ID);

        Intent resultIntent = new Intent();

        // The caller reads these extras under the keys "C_ID" and "C_Text".
        resultIntent.putExtra("C_ID", CI_V.C_ID);
        resultIntent.putExtra("C_Text", CI_V.Text);

        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    //----------------------------------------------------------------------------------------------------------------------------------
    public void onClick(View v)
    {
        Log.i(TAG, "onClick");
        // Delegates to onBackPressed, so this handler also ends the activity with RESULT_CANCELED.
        onBackPressed();
    }
    //----------------------------------------------------------------------------------------------------------------------------------
}
