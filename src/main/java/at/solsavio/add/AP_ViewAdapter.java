/*
 * Shows a list of access points as rows, each with three text fields: network name and BSSID,
 * frequency and channel, and signal level with the previous level. getView builds or reuses a row,
 * then colors and fills each field from the AP at that position. The BSSID background shows
 * whether the AP is connected, and the frequency background shows its FrequencyProb flag. The
 * level background follows a band table. The adapter reads the caller's list directly, so later
 * edits to that list show once notifyDataSetChanged is called.
 */
package at.solsavio.add;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import at.solsavio.R;
import at.solsavio.define.AP;

import java.util.ArrayList;

public class AP_ViewAdapter extends BaseAdapter
{
    private static final String TAG = AP_ViewAdapter.class.getSimpleName();
    /**
     * Caches one row's three TextViews in the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    public static class ViewHolder {
        public TextView txtBSSID;
        public TextView txtFreq;
        public TextView txtLevel;
    }

    /**
     * Holds the list passed in, not a copy, so getCount and getView always read its current
     * contents.
     */
    private ArrayList<AP> mList;
    private Activity mActivity;

    public AP_ViewAdapter(Activity activity, ArrayList<AP> list) {
        Log.v(TAG, "AP_ViewAdapter");
        mActivity = activity;
        mList = list;
        notifyDataSetChanged();
    }
    public int getCount() {
        return mList.size();
    }
    public Object getItem(int pos) {
        return mList.get(pos);
    }
    public long getItemId(int pos) {
        // The position doubles as the id, so ids change whenever the list is reordered or shrinks.
        return pos;
    }

    public View getView(int pos, View inView, ViewGroup parent)
    {
        ViewHolder VHolder;
        LayoutInflater inflator = mActivity.getLayoutInflater();
        // A new row is inflated only when the list gives no recycled view; otherwise the holder
        // stored in its tag is reused and every field is restyled below.
        if(inView==null)
        {
            VHolder = new ViewHolder();
            inView = inflator.inflate(R.layout.list_view_ap, parent, false);
            VHolder.txtBSSID = (TextView)inView.findViewById(R.id.lv_ap_tx_bssid);
            VHolder.txtFreq = (TextView)inView.findViewById(R.id.lv_ap_tx_freq);
            VHolder.txtLevel = (TextView)inView.findViewById(R.id.lv_ap_tx_level);
            VHolder.txtBSSID.setTag(mList.get(pos).BSSID);
            VHolder.txtFreq.setTag(mList.get(pos).Frequency);
            VHolder.txtLevel.setTag(mList.get(pos).Level);

            inView.setTag(VHolder);
        }
        else
        {
            VHolder = (ViewHolder)inView.getTag();
        }
        if (mList.get(pos).IsConnect)
        {
            VHolder.txtBSSID.setBackgroundColor(mActivity.getResources().getColor(R.color.green));
        }
        else {
            VHolder.txtBSSID.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
        }
        if (mList.get(pos).FrequencyProb)
        {
            VHolder.txtFreq.setBackgroundColor(mActivity.getResources().getColor(R.color.red));
        }
        else {
            VHolder.txtFreq.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
        }
        // A level of 0 means no reading: it gets the Level_91 color here, the branch below skips
        // it, and its text is left empty further down.
        if (mList.get(pos).Level==0)
        {
            VHolder.txtLevel.setBackgroundColor(mActivity.getResources().getColor(R.color.Level_91));
        }
        // Bands are 10 wide, and each branch takes the first bound the level reaches. For example,
        // -5 or -15 gives Level_01_10, -25 gives Level_11_20, -95 gives Level_81_90 and -101 gives
        // Level_91.
        if (mList.get(pos).Level>=-10)
        {
            if (mList.get(pos).Level != 0)
            {
                VHolder.txtLevel.setBackgroundColor(mActivity.getResources().getColor(R.color.Level_01_10));
            }
        }
        else if (mList.get(pos).Level>=-20)
        {
            VHolder.txtLevel.setBackgroundColor(mActivity.getResources().getColor(R.color.Level_01_10));
        }
        else if (mList.get(pos).Level>=-30)
        {
            VHolder.txtLevel.setBackgroundColor(mActivity.getResources().getColor(R.color.Level_11_20));
        }
        else if (mList.get(pos).Level>=-40)
        {
            VHolder.txtLevel.setBackgroundColor(mActivity.getResources().getColor(R.color.Level_21_30));
        }
        else if (mList.get(pos).Level>=-50)
        {
            VHolder.txtLevel.setBackgroundColor(mActivity.getResources().getColor(R.color.Level_31_40));
        }
        else if (mList.get(pos).Level>=-60)
        {
            VHolder.txtLevel.setBackgroundColor(mActivity.getResources().getColor(R.color.Level_41_50));
        }
        else if (mList.get(pos).Level>=-70)
        {
            VHolder.txtLevel.setBackgroundColor(mActivity.getResources().getColor(R.color.Level_51_60));
        }
        else if (mList.get(pos).Level>=-80)
        {
            VHolder.txtLevel.setBackgroundColor(mActivity.getResources().getColor(R.color.Level_61_70));
        }
        else if (mList.get(pos).Level>=-90)
        {
            VHolder.txtLevel.setBackgroundColor(mActivity.getResources().getColor(R.color.Level_71_80));
        }
        else if (mList.get(pos).Level>=-100)
        {
            VHolder.txtLevel.setBackgroundColor(mActivity.getResources().getColor(R.color.Level_81_90));
        }
        else
        {
            VHolder.txtLevel.setBackgroundColor(mActivity.getResources().getColor(R.color.Level_91));
        }

        // The row title is the SSID and BSSID, for example "Home   -   [ aa:bb:cc:dd:ee:ff ]".
        VHolder.txtBSSID.setText((mList.get(pos).SSID+"   -   [ "+mList.get(pos).BSSID +" ]"));
        // A frequency of 0 blanks the text; otherwise it reads "Freq.: 2412 [ " followed by
        // Channel() and " ]".
        if (mList.get(pos).Frequency != 0)
        {
            VHolder.txtFreq.setText("Freq.: "+Integer.toString(mList.get(pos).Frequency)+" [ "+mList.get(pos).Channel() +" ]");
        }
        else
        {
            VHolder.txtFreq.setText("");
        }
        if (mList.get(pos).Level != 0)
        {
            // When a previous level is known it follows in brackets, for example "Signal : -55
            // [-60]"; otherwise only the current level is shown.
            if (mList.get(pos).LevelLast != 0)
            {
                VHolder.txtLevel.setText("Signal : "+Integer.toString(mList.get(pos).Level)+" ["+Integer.toString(mList.get(pos).LevelLast)+"]");
            }
            else
            {
                VHolder.txtLevel.setText("Signal : "+Integer.toString(mList.get(pos).Level));
            }
        }
        else
        {
            VHolder.txtLevel.setText("");
        }

        return inView;
    }
}
