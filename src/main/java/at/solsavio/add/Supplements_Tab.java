package at.solsavio.add;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import at.solsavio.R;
import at.solsavio.activity_sz.SZ_Detail;
import at.solsavio.connect.MyPlayer;
import at.solsavio.db.DBAdapter;
import at.solsavio.singleton.Common_Settings;

import java.util.ArrayList;

/**
 * Supplements by group (tabs in Supplements_Tab_Fragment). Returns like SZ in SUPPLEMENT mode:
 * RESULT_OK, an empty SZ_ID and the chosen values in SZ_Values, one entry per unit.
 */
public class Supplements_Tab extends AppCompatActivity
{
    private static final String TAG = Supplements_Tab.class.getSimpleName();

    protected ArrayList<String>     mListPre;
    protected DBAdapter             mDBAdapter;
    protected TextView              txPrcLstName;
    protected ArrayList<SZ_Detail>  mListSuppl;
    protected ArrayList<SZ_Detail>  mListSZ_Selected;
    protected Supplements_ViewAdapter mAdapter_Suppl;

    private Supplements_Tab_Fragment mfragment;
    private MyPlayer mPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Log.d(TAG, "onCreate");
        Common_Settings.getInstance().setScreen(this);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mDBAdapter = DBAdapter.getDBAdapterInstance(this);
        mListSZ_Selected = new ArrayList<>();
        mPlayer = new MyPlayer(this);

        setContentView(R.layout.supplements_tab);
        if (getSupportActionBar() == null) {}
        else { getSupportActionBar().setDisplayHomeAsUpEnabled(true); }

        txPrcLstName = findViewById(R.id.suppl_tab_tx_Name);
        mfragment = (Supplements_Tab_Fragment) getSupportFragmentManager().findFragmentById(R.id.suppl_tab_fragview);
        mfragment.LoadSuppl_Grp();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_sz, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        Log.i(TAG, "onOptionsItemSelected - " + item.getItemId());
        mPlayer.ButtonClick();
        switch (item.getItemId())
        {
            case android.R.id.home:
            case R.id.menu_sz_okay:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed()
    {
        Log.i(TAG, "onBackPressed");
        ArrayList<String> values = new ArrayList<>();
        for (SZ_Detail sz : mListSZ_Selected) { values.add(sz.txtValue); }

        Intent resultIntent = new Intent();
        resultIntent.putExtra("SZ_ID", "");
        resultIntent.putStringArrayListExtra("SZ_Values", values);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    public void onSZ_Add(int pos)
    {
        Log.i(TAG, "onSZ_Add - " + pos);
        SZ_Detail sz = mListSuppl.get(pos);
        sz.Counter++;
        mListSZ_Selected.add(sz);
    }

    /**
     * Removes one unit; a supplement not chosen stays at zero.
     */
    public void onSZ_Sub(int pos)
    {
        Log.i(TAG, "onSZ_Sub - " + pos);
        SZ_Detail sz = mListSuppl.get(pos);
        for (int i = mListSZ_Selected.size() - 1; i >= 0; i--)
        {
            if (mListSZ_Selected.get(i).txtValue.equals(sz.txtValue))
            {
                mListSZ_Selected.remove(i);
                sz.Counter--;
                break;
            }
        }
    }
}
