/*
 * Lets the user pick entries from a database table, in one of three modes chosen by the "SZ_TYP"
 * intent extra. In supplement mode, each tap or add on a row raises a count shown at the start of
 * that row and appends the row's value to a selection list. Each subtract lowers the count and
 * removes one matching value. The okay menu item or back returns that list with RESULT_OK. In the
 * PRTMSG and ADD modes, tapping a row inserts its value into a text field capped at 30 characters,
 * and okay returns the text or cancels when it is empty. onCreate sets the mode and views, then
 * Load_SZ on the first resume builds the rows that the click handlers index into.
 */
package at.solsavio.activity_sz;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import at.solsavio.R;
import at.solsavio.connect.MyPlayer;
import at.solsavio.db.DBAdapter;
import at.solsavio.singleton.Common_Settings;

import java.util.ArrayList;

public class SZ extends AppCompatActivity
{
    private static final String TAG = SZ.class.getSimpleName();

    private ListView                mLV_SZ;
    /**
     * Title text, set by Load_SZ to a mode-specific string.
     */
    private TextView                txSZName;
    /**
     * Only assigned in the PRTMSG and ADD layouts; it stays null in supplement mode, so only the
     * text-mode branches may read it.
     */
    private EditText                etInput;
    /**
     * Rows loaded by Load_SZ; the position passed to onSZ_Add and onSZ_Sub indexes this list.
     */
    private ArrayList<SZ_Detail>    mListSZ;
    /**
     * Holds one entry per unit added, so a value counted three times appears three times. It is
     * returned to the caller as "SZ_Values".
     */
    private ArrayList<String>       mListSZ_Selected;
    private SZ_ViewAdapter          mAdapter_SZ;
    private MyPlayer                mPlayer;
    private DBAdapter               mDBAdapter;
    /**
     * Stays SUPPLEMENT unless the extra is exactly "PRTMSG" or "ADD".
     */
    private SZ_Detail.SZ_Typ        mSZ_Typ = SZ_Detail.SZ_Typ.SUPPLEMENT;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Log.d(TAG, "onCreate");
        String mSZ_Text = "";

        Common_Settings.getInstance().setScreen(this);
        super.onCreate(savedInstanceState);

        // hide android status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getSupportActionBar() == null)
        { //apply top level back arrow
        } else
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle == null)
        {
        } else
        {
            // A missing bundle or key leaves the text empty, which selects supplement mode below.
            mSZ_Text = bundle.getString("SZ_TYP", "");
        }
        if (mSZ_Text.equals("PRTMSG"))
        {
            mSZ_Typ = SZ_Detail.SZ_Typ.PRTMSG;
            setContentView(R.layout.list_w_text);
            txSZName = findViewById(R.id.lwt_tx_maintext);
            etInput = findViewById(R.id.lwt_et_input);
            mLV_SZ = findViewById(R.id.lwt_lv);
        } else if (mSZ_Text.equals("ADD"))
        {
            mSZ_Typ = SZ_Detail.SZ_Typ.ADD;
            setContentView(R.layout.list_w_text);
            txSZName = findViewById(R.id.lwt_tx_maintext);
            etInput = findViewById(R.id.lwt_et_input);
            mLV_SZ = findViewById(R.id.lwt_lv);
        } else
        {
            mSZ_Typ = SZ_Detail.SZ_Typ.SUPPLEMENT;
            setContentView(R.layout.sz);
            txSZName = findViewById(R.id.sz_tx_Name);
            mLV_SZ = findViewById(R.id.ci_lv_list);
        }
        // Created here so the menu and button handlers can play their click sound.
        mPlayer = new MyPlayer(this);
        mDBAdapter = DBAdapter.getDBAdapterInstance(this); // Get DB Adapter
        mListSZ_Selected = new ArrayList<>();
    }

    @Override
    protected void onResume()
    {
        Log.d(TAG, "onResume");
        super.onResume();
        // The list is loaded from the database on the first resume only, so the count prefixes
        // shown on the rows stay in step with the selected values.
        if (mListSZ == null)
        {
            Load_SZ();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sz, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        Log.i(TAG, "onOptionsItemSelected - " + item.getItemId());
        // handle button activities
        mPlayer.ButtonClick();
        // The home arrow behaves exactly like back, so it also returns the supplement selection as
        // a result rather than cancelling.
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_sz_okay:
                // In the text modes, okay goes through onButtonClick, so an empty input cancels.
                // Supplement mode returns the selection list with an empty SZ_ID, even when
                // nothing was picked.
                switch (mSZ_Typ)
                {
                    case PRTMSG:
                    case ADD:
                        onButtonClick(txSZName);
                        break;
                    case SUPPLEMENT:
                    default:
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("SZ_ID", "");
                        resultIntent.putStringArrayListExtra("SZ_Values", mListSZ_Selected);
                        setResult(RESULT_OK, resultIntent);
                        finish();
                        break;
                }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed()
    {
        Log.i(TAG, "onBackPressed");
        Intent resultIntent = new Intent();
        // Back only cancels in the text modes. In supplement mode, leaving still delivers the
        // current selections with RESULT_OK.
        switch (mSZ_Typ)
        {
            case PRTMSG:
            case ADD:
                setResult(RESULT_CANCELED, resultIntent);
                break;
            case SUPPLEMENT:
            default:
                resultIntent.putExtra("SZ_ID", "");
                resultIntent.putStringArrayListExtra("SZ_Values", mListSZ_Selected);
                setResult(RESULT_OK, resultIntent);
                break;
        }
        finish();
    }

    private void Load_SZ()
    {
        Log.v(TAG, "Load_SZ");
        Cursor myCursor = null;

        mLV_SZ.setOnItemClickListener(null);
        mListSZ = new ArrayList<>();
        // Each mode reads its own table, ordered by Seq, and sets the matching title.
        switch (mSZ_Typ)
        {
            case PRTMSG:
                txSZName.setText(R.string.tx_list_sz_prtmsg);
                myCursor = mDBAdapter.selectRecordsFromDB("SELECT * FROM s_SZ_PRTMSG ORDER BY Seq", null);
                break;
            case ADD:
                txSZName.setText(R.string.tx_list_sz_add);
                myCursor = mDBAdapter.selectRecordsFromDB("SELECT * FROM s_SZ_ADD ORDER BY Seq", null);
                break;
            case SUPPLEMENT:
            default:
                txSZName.setText(R.string.tx_list_sz_supplement);
                myCursor = mDBAdapter.selectRecordsFromDB("SELECT * FROM s_SZ_SUPPLEMENT ORDER BY Seq", null);
                break;
        }
        // A null cursor or no rows leaves an empty list, and the adapter is still set so the list
        // view shows nothing.
        if (myCursor != null)
        {
            if (myCursor.moveToFirst())
            {
                do
                {
                    SZ_Detail mySZ = new SZ_Detail();
                    mySZ.setFromCursor(myCursor);
                    mListSZ.add(mySZ);
                } while (myCursor.moveToNext());
            }
            myCursor.close();
        }
        // A new adapter wraps the fresh list; later row edits in onSZ_Click and onSZ_Sub reach the
        // view through notifyDataSetChanged on this adapter.
        mAdapter_SZ = new SZ_ViewAdapter(this, mListSZ);
        mLV_SZ.setAdapter(mAdapter_SZ);
    }

    public void onButtonClick(View view)
    {
        Log.i(TAG, "onButtonClick");
        // Reads etInput, which exists only in the text modes, so this handler is only valid there.
        String mInputText = etInput.getText().toString();
        mPlayer.ButtonClick();
        if (!mInputText.equals(""))
        {
            // mInputText válido , setResult válido
            Intent resultIntent = new Intent();
            // SZ_ID carries the mode name, "PRTMSG" or "ADD", so the caller can tell which text it
            // received.
            resultIntent.putExtra("SZ_ID", mSZ_Typ.toString());
            resultIntent.putExtra("SZ_Text", mInputText);
            setResult(RESULT_OK, resultIntent);
            finish();
        } else
        {
            // mInputText no válido , setResult no válido
            Intent resultIntent = new Intent();
            setResult(RESULT_CANCELED, resultIntent);
            finish();
        }
    }

    public void onSZ_Click(SZ_Detail SZ_V)
    {
        // SZ selected - add to main display
        Log.i(TAG, "onSZ_Click - " + SZ_V.txtValue);

        switch (mSZ_Typ)
        {
            case PRTMSG:
            case ADD:
                // Start and end are ordered because a selection dragged backwards reports start
                // greater than end.
                int iPosStart = Math.min(etInput.getSelectionStart(), etInput.getSelectionEnd());
                int iPosEnd = Math.max(etInput.getSelectionStart(), etInput.getSelectionEnd());
                String mInputText = etInput.getText().toString();
                // Example: text "abcdef" with "bc" selected (1 to 3) and value "XY" gives
                // "aXYdef". With no selection and the caret at 6, it gives "abcdefXY".
                if (iPosStart != iPosEnd)
                {
                    // block has been marked - replace it with the value
                    mInputText = mInputText.substring(0, iPosStart) + SZ_V.txtValue + mInputText.substring(iPosEnd);
                } else
                {
                    mInputText = mInputText.substring(0, iPosStart) + SZ_V.txtValue + mInputText.substring(iPosStart);
                }
                // The caret lands just after the inserted value: 1 + 2 = 3 in the selection
                // example above.
                iPosStart += SZ_V.txtValue.length();
                // Input is capped at 30 characters; when the text reaches the cap, it is cut to 30
                // and the caret is placed at the end.
                if (mInputText.length() < 30)
                {
                } else
                {
                    mInputText = mInputText.substring(0, 30);
                    iPosStart = 30;
                }
                etInput.setText(mInputText);
                etInput.setSelection(iPosStart);
                break;
            case SUPPLEMENT:
            default:
                // A counted row reads as a two-character right-aligned count, "x", a space, then
                // the value, e.g. " 3x Cheese". That prefix marks the row as already
                // counted, and substring(4) strips that four-character prefix.
                if (isCounted(SZ_V.txtValue))
                {
                    // supplement present , inc counter and append value to list
                    int mQty = Integer.parseInt(SZ_V.txtValue.substring(0, 2).trim());
                    // Example: " 3x Cheese" becomes " 4x Cheese", and "Cheese" is appended to the
                    // selection list.
                    mQty++;
                    // Counts below 10 get a leading space so the count always fills two characters
                    // and substring(4) keeps finding the value.
                    if (mQty < 10)
                    {
                        SZ_V.txtValue = " " + mQty + "x " + SZ_V.txtValue.substring(4);
                    } else
                    {
                        SZ_V.txtValue = mQty + "x " + SZ_V.txtValue.substring(4);
                    }
                    mListSZ_Selected.add(SZ_V.txtValue.substring(4));
                } else
                {
                    // supplement not present, add to SZ Value List and mark in main list as 1x supplement
                    mListSZ_Selected.add(SZ_V.txtValue);
                    // The plain value was added above, before the row text gains its " 1x "
                    // prefix.
                    SZ_V.txtValue = " 1x " + SZ_V.txtValue;
                }
                // The row text was changed in place on the shared SZ_Detail, so the adapter only
                // needs to redraw.
                mAdapter_SZ.notifyDataSetChanged();
                break;
        }
    }

    private static boolean isCounted(String txtValue)
    {
        // a counted row starts with a two-character count, "x" and a space
        return txtValue.matches("(?s)[ 1-9][0-9]x .*");
    }

    protected void onSZ_Add(int pos)
    {
        // button to add SZ for that item has been pressed
        Log.i(TAG, "onSZ_Add - " + pos);
        // Adding from a row button counts the same as tapping that row.
        onSZ_Click(mListSZ.get(pos));
    }

    protected void onSZ_Sub(int pos)
    {
        // button to remove SZ for that item has been pressed
        Log.i(TAG, "onSZ_Sub - " + pos);

        SZ_Detail SZ_V = mListSZ.get(pos);
        String mRemoveString = "";
        // Subtracting does nothing in the text modes.
        switch (mSZ_Typ)
        {
            case PRTMSG:
            case ADD:
                break;
            case SUPPLEMENT:
            default:
                if (isCounted(SZ_V.txtValue))
                {
                    // supplement present , dec counter and remember value to remove from list
                    int mQty = Integer.parseInt(SZ_V.txtValue.substring(0, 2).trim());
                    mQty--;
                    // Example: " 1x Ham" becomes "Ham" again and one "Ham" is removed from the
                    // selection list. " 2x Ham" becomes " 1x Ham" and also removes one "Ham".
                    if (mQty == 0)
                    {
                        // counter reached zero - drop the counter prefix
                        SZ_V.txtValue = SZ_V.txtValue.substring(4);
                        mRemoveString = SZ_V.txtValue;
                    } else
                    {
                        mRemoveString = SZ_V.txtValue.substring(4);
                        if (mQty < 10)
                        {
                            SZ_V.txtValue = " " + mQty + "x " + SZ_V.txtValue.substring(4);
                        } else
                        {
                            SZ_V.txtValue = mQty + "x " + SZ_V.txtValue.substring(4);
                        }
                    }
                } else
                {
                    // not present value - do nothing
                }
                // remove from SZ_Selected list
                if (mRemoveString.equals(""))
                {
                    // empty string - do nothing
                } else
                {
                    if (mListSZ_Selected == null)
                    {
                        // list not initialized, possibly not selected before
                    } else
                    {
                        // Only the first equal entry is removed, so each subtract undoes exactly
                        // one earlier add.
                        for (int y = 0; y < mListSZ_Selected.size(); y++)
                        {
                            if (mListSZ_Selected.get(y).equals(mRemoveString))
                            {
                                mListSZ_Selected.remove(y);
                                break;
                            }
                        }
                    }
                }
                break;
        }
    }
}
