/*
 * Feeds a ListView with one rounded, colored row per BA_Detail entry. getView inflates list_view
 * only when no row is recycled, caches its TextView in a ViewHolder stored as the row's tag, and
 * applies the optional fixed text size from Common_Settings at that point. On every call it then
 * sets the entry's fore color, a per-row copy of the rounded_edges drawable filled with its
 * BA_Color, and the label "name - [type]".
 */
package at.solsavio.activity_ba;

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
 * BA_ViewAdapter
 */

//----------------------------------------------------------------------------------------------------------------------------------
public class BA_ViewAdapter extends BaseAdapter {
    private final static String TAG = BA_ViewAdapter.class.getSimpleName();

    private final Activity mActivity;
    /**
     * Held by reference, not copied, so getCount and getView always read the caller's current list
     * contents.
     */
    private ArrayList<BA_Detail> mListBA;

    //----------------------------------------------------------------------------------------------------------------------------------
    public BA_ViewAdapter(Activity activity, ArrayList<BA_Detail> listBA)
    {
        Log.d(TAG, "BA_ViewAdapter");

        mActivity = activity;
        mListBA = listBA;
        notifyDataSetChanged();
    }

    //----------------------------------------------------------------------------------------------------------------------------------
    @Override
    public int getCount()
    {
        return mListBA.size();
    }

    @Override
    public Object getItem(int position)
    {
        return mListBA.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The list position doubles as the row id, so ids follow list order rather than the
        // entries themselves.
        return position;
    }

    //----------------------------------------------------------------------------------------------------------------------------------
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder VHolder;
        LayoutInflater inflator = mActivity.getLayoutInflater();

        // mutate() gives this drawable its own state, so the setColor call below colors only this
        // row and not every drawable loaded from the same resource.
        GradientDrawable shape = (GradientDrawable) ContextCompat.getDrawable(mActivity, R.drawable.rounded_edges).mutate();

        // Setup in this branch runs only for a freshly inflated row; a recycled convertView
        // already carries its ViewHolder and text size, and only the per-entry values below are
        // reapplied.
        if (convertView == null)
        {
            VHolder = new ViewHolder();
            convertView = inflator.inflate(R.layout.list_view, parent, false);

            VHolder.txtBAName= convertView.findViewById(R.id.lv_pre_tx_Text);
            VHolder.txtBAName.setTag(mListBA.get(position));
            // A size of 0 keeps whatever text sizing the list_view layout defines.
            if(Common_Settings.getInstance().getLstText_Size() == 0)
            {
            }
            else
            {
                // fixed text size from the settings instead of auto-sizing
                TextViewCompat.setAutoSizeTextTypeWithDefaults(VHolder.txtBAName, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
                VHolder.txtBAName.setTextSize(TypedValue.COMPLEX_UNIT_SP, Common_Settings.getInstance().getLstText_Size());
                // Lets the label wrap onto several lines at the fixed size.
                VHolder.txtBAName.setSingleLine(false);
            }
            convertView.setTag(VHolder);
        }
        else
        {
            VHolder = (ViewHolder) convertView.getTag();
        }

        // Color, background and text are set on every call because a recycled row still shows the
        // previous entry's values.
        VHolder.txtBAName.setTextColor(mListBA.get(position).BA_ForeColor);

        shape.setColor(mListBA.get(position).BA_Color);
        VHolder.txtBAName.setBackground(shape);

        // For example, BA_PrcLstName "Summer" and BA_PrcLstTyp "A" give the label "Summer - [A]".
        String sArtName = mListBA.get(position).BA_PrcLstName + " - [" + mListBA.get(position).BA_PrcLstTyp + "]";

        VHolder.txtBAName.setText(sArtName);

        return convertView;
    }

    //----------------------------------------------------------------------------------------------------------------------------------
    public static class ViewHolder
    {
        /**
         * Filled once at inflation so later getView calls on a recycled row skip findViewById.
         */
        private TextView txtBAName;
    }
}
