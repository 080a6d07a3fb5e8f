/*
 * Feeds a ListView with one row per CI_PointerDetail, showing its Text on a rounded background in
 * a single color given by the caller. getView inflates list_view only when no row is recycled, and
 * at that point sets the background, the optional fixed text size from Common_Settings and a
 * ViewHolder tag. Later calls on a recycled row only replace the text.
 */
package at.solsavio.activity_ci;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import at.solsavio.R;
import at.solsavio.singleton.Common_Settings;

import java.util.ArrayList;

/**
 * CI_ViewAdapter
 */

//----------------------------------------------------------------------------------------------------------------------------------
public class CI_ViewAdapter extends BaseAdapter
{
    private final static String TAG = CI_ViewAdapter.class.getSimpleName();

    private Activity mActivity;
    private ArrayList<CI_PointerDetail> mListCI;
    /**
     * One color for every row, passed in by CI.Load_CI according to the list type.
     */
    private int mBgColor;

    //----------------------------------------------------------------------------------------------------------------------------------
    public CI_ViewAdapter(Activity activity, ArrayList<CI_PointerDetail> listCI, int BgColor)
    {
        Log.d(TAG, "CI_ViewAdapter");

        this.mActivity = activity;
        this.mListCI = listCI;
        mBgColor = BgColor;
        notifyDataSetChanged();
    }

    //----------------------------------------------------------------------------------------------------------------------------------
    @Override
    public int getCount()
    {
        return mListCI.size();
    }

    @Override
    public Object getItem(int position)
    {
        return mListCI.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position is the id, so ids follow list order rather than the entries themselves.
        return position;
    }

    //----------------------------------------------------------------------------------------------------------------------------------
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder VHolder;
        LayoutInflater inflator = mActivity.getLayoutInflater();
        GradientDrawable shape = (GradientDrawable) ContextCompat.getDrawable(mActivity, R.drawable.rounded_edges);

        if (convertView == null)
        {
            VHolder = new ViewHolder();
            convertView = inflator.inflate(R.layout.list_view, parent, false);

            VHolder.txtCIName = convertView.findViewById(R.id.lv_pre_tx_Text);
            // The background is set only at inflation: every row uses the same mBgColor, so a
            // recycled row needs no recoloring.
            shape.setColor(mBgColor);
            VHolder.txtCIName.setBackground(shape);

            // 0 keeps the sizing defined by the list_view layout; any other value is a size in sp,
            // so 18 gives 18sp text that may wrap.
            if(Common_Settings.getInstance().getLstText_Size() == 0)
            {
            }
            else
            {
                // fixed text size from the settings instead of auto-sizing
                TextViewCompat.setAutoSizeTextTypeWithDefaults(VHolder.txtCIName, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
                VHolder.txtCIName.setTextSize(TypedValue.COMPLEX_UNIT_SP, Common_Settings.getInstance().getLstText_Size());
                VHolder.txtCIName.setSingleLine(false);
            }

            VHolder.txtCIName.setTag(mListCI.get(position));
            // Storing the holder as the row's tag lets the recycled branch below recover the
            // TextView without another lookup.
            convertView.setTag(VHolder);
        }
        else
        {
            VHolder = (ViewHolder) convertView.getTag();
        }

        // Text is the only per-entry value, so it is reset on every call, including for recycled
        // rows.
        VHolder.txtCIName.setText(mListCI.get(position).Text);
        return convertView;
    }

    //----------------------------------------------------------------------------------------------------------------------------------
    public static class ViewHolder
    {
        /**
         * Cached at inflation so recycled rows skip findViewById.
         */
        private TextView txtCIName;
    }
}
