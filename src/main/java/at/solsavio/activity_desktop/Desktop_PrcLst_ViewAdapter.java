/*
 * Feeds a list of price lists or price-list groups, one at a time, into tappable cells. setPrcLst
 * and setPrcLstGrp each null out the other list and refresh the view. getCount, getItem, getView
 * and OnClick all branch on whether mListPrcLst is null, so one setter must be called before the
 * adapter is used. Each row is half the constructor's height and has a rounded background tinted
 * per item. Taps go through the position stored as the view id to Desktop.OnClickPrcList or
 * OnClickPrcListGrp.
 */
package at.solsavio.activity_desktop;

import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import at.solsavio.R;
import at.solsavio.add.EditBox;
import at.solsavio.connect.MyPlayer;
import at.solsavio.define.PrcLstDetail;
import at.solsavio.define.PrcLstGrpDetail;

import java.util.ArrayList;

public class Desktop_PrcLst_ViewAdapter extends BaseAdapter implements View.OnTouchListener, EditBox.TxtListener {

    private static final String TAG = Desktop_PrcLst_ViewAdapter.class.getSimpleName();

    private AppCompatActivity mActivity;
    private MyPlayer mPlayer;
    /**
     * Row height in pixels is half the height passed in; integer division makes 201 give 100.
     */
    private int iHeight;

    private ArrayList<PrcLstGrpDetail> mListPrcLstGrp;
    private ArrayList<PrcLstDetail> mListPrcLst;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves touches unconsumed, so the click listener still fires.
        return false;
    }

    public Desktop_PrcLst_ViewAdapter(AppCompatActivity activity, int height) {
        Log.d(TAG, "Desktop_PrcLst_ViewAdapter");

        mPlayer = new MyPlayer(activity);

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

        iHeight = height / 2;
        mActivity = activity;
    }

    public void setPrcLst(ArrayList<PrcLstDetail> list) {
        Log.d(TAG, "setPrcLst");
        mListPrcLst = list;
        mListPrcLstGrp = null;
        // Triggers a redraw so rows switch to the new list.
        notifyDataSetChanged();
    }

    public void setPrcLstGrp(ArrayList<PrcLstGrpDetail> list) {
        Log.d(TAG, "setPrcLstGrp");
        mListPrcLst = null;
        mListPrcLstGrp = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A non-null mListPrcLst takes priority; otherwise the group list must be set, or this
        // dereferences null.
        if (mListPrcLst != null)
            return mListPrcLst.size();
        else
            return mListPrcLstGrp.size();
    }

    @Override
    public Object getItem(final int position) {
        if (mListPrcLst != null)
            return mListPrcLst.get(position);
        else
            return mListPrcLstGrp.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        LayoutInflater inflator = mActivity.getLayoutInflater();

        // mutate() so each item's color does not change the shared drawable state
        GradientDrawable shape = (GradientDrawable) ContextCompat.getDrawable(mActivity, R.drawable.rounded_edges).mutate();

        if (convertView == null) {
            convertView = inflator.inflate(R.layout.desktop_prclst_view, parent, false);

            holder = new ViewHolder();
            holder.desk_prclst_view = convertView.findViewById(R.id.desk_prclst_llay);
            holder.txtPrcLstName = convertView.findViewById(R.id.desk_prclst_tx_prclstname);

            // Attached once per inflated row; recycled rows keep this listener, which reads the
            // position from the view id.
            holder.txtPrcLstName.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Log.i(TAG, "txtPrcLstName - onClick");
                    final int pos = holder.txtPrcLstName.getId();

                    OnClick(pos);
                }
            });

        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The height is applied on every bind so recycled rows also get it.
        holder.desk_prclst_view.getLayoutParams().height = iHeight;

        // Overwrites the view id with the position that OnClick later reads back.
        holder.txtPrcLstName.setId(position);
        if (mListPrcLst != null) {
            holder.txtPrcLstName.setText(mListPrcLst.get(position).PrcLstName);
            shape.setColor(mListPrcLst.get(position).PrcLstColor);
            holder.txtPrcLstName.setTextColor(mListPrcLst.get(position).PrcLstForeColor);
            // The tag is the bound item, a PrcLstDetail or a PrcLstGrpDetail depending on the
            // mode.
            holder.txtPrcLstName.setTag(mListPrcLst.get(position));
        }
        else {
            holder.txtPrcLstName.setText(mListPrcLstGrp.get(position).PrcLstGrpName);
            shape.setColor(mListPrcLstGrp.get(position).PrcLstColor);
            holder.txtPrcLstName.setTextColor(mListPrcLstGrp.get(position).PrcLstForeColor);
            holder.txtPrcLstName.setTag(mListPrcLstGrp.get(position));
        }
        // Every bind sets a freshly mutated drawable, so tinting one row never recolors another.
        holder.txtPrcLstName.setBackground(shape);

        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public void onFinishDialog(final String PrcLstGrp, final Bundle Parameter) {
    }

    private void OnClick(int pos) {
        Log.i(TAG, "OnClick - " + pos);
        // A price list always opens through OnClickPrcList. A group with a non-empty PrcLstGrp
        // opens through OnClickPrcListGrp. A group with an empty PrcLstGrp falls back to
        // OnClickPrcList with its own MandantID and PrcLstID.
        if (mListPrcLst != null)
            ((Desktop) mActivity).OnClickPrcList(mListPrcLst.get(pos).MandantID, mListPrcLst.get(pos).PrcLstID);
        else if (!mListPrcLstGrp.get(pos).PrcLstGrp.isEmpty()) {
            ((Desktop) mActivity).OnClickPrcListGrp(mListPrcLstGrp.get(pos).MandantID, mListPrcLstGrp.get(pos).PrcLstID, mListPrcLstGrp.get(pos).PrcLstGrp);
        }
        else
            ((Desktop) mActivity).OnClickPrcList(mListPrcLstGrp.get(pos).MandantID, mListPrcLstGrp.get(pos).PrcLstID);
    }

    /**
     * Holds the row container, whose height is set, and the single text cell.
     */
    public static class ViewHolder {
        public LinearLayout desk_prclst_view;
        public TextView txtPrcLstName;
    }

}
