/*
 * Shows price-list materials as list rows with a name cell and a price cell, and turns a tap on
 * either cell into an order for that material. getView builds a row or reuses a recycled one,
 * applies the row height from Common_Settings, and colors the row from the item unless the item is
 * locked. Each cell's view id is overwritten with the row position, so the shared click handler
 * can find the item that is currently bound. OnClick copies that item, raises the stored item's
 * order count and passes the copy to Desktop.Material_Add, so the activity must be a Desktop.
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
import at.solsavio.define.PrcLstMatDetail;
import at.solsavio.singleton.Common_Settings;

import java.util.ArrayList;

public class Desktop_PrcLstMat_ViewAdapter extends BaseAdapter implements View.OnTouchListener, EditBox.TxtListener {

    private static final String TAG = Desktop_PrcLst_ViewAdapter.class.getSimpleName();

    private AppCompatActivity mActivity;
    private MyPlayer mPlayer;

    /**
     * Held by reference, so the Qty_Order increments in OnClick change the caller's list entries.
     */
    private ArrayList<PrcLstMatDetail> mListPrcLstMat;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so normal click handling still runs.
        return false;
    }

    public Desktop_PrcLstMat_ViewAdapter(AppCompatActivity activity, ArrayList<PrcLstMatDetail> listPrcLstMat) {
        Log.d(TAG, "Desktop_PrcLst_ViewAdapter");

        mPlayer = new MyPlayer(activity);

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

        mActivity = activity;
        mListPrcLstMat = listPrcLstMat;
    }

    @Override
    public int getCount() {
        return mListPrcLstMat.size();
    }

    @Override
    public Object getItem(final int position) {
        return mListPrcLstMat.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        LayoutInflater inflator = mActivity.getLayoutInflater();

        GradientDrawable shape = (GradientDrawable) ContextCompat.getDrawable(mActivity, R.drawable.rounded_edges);

        // Listeners are attached only when a row is first inflated, and each closure captures that
        // row's holder.
        if (convertView == null) {
            convertView = inflator.inflate(R.layout.desktop_view_prclstmat, parent, false);

            holder = new ViewHolder();
            holder.lay = convertView.findViewById(R.id.desk_view_prclstmat);
            holder.txtPrcLstName = convertView.findViewById(R.id.desk_view_prclstmat_tx_MatName);
            holder.txtPrcLstPrice = convertView.findViewById(R.id.desk_view_prclstmat_tx_MatPrice);

            // A height of 0 keeps the layout's own height
            if (Common_Settings.getInstance().getPrcLst_Height() == 0) {
            }
            else
                holder.lay.getLayoutParams().height = Common_Settings.getInstance().getPrcLst_Height();

            holder.txtPrcLstName.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Log.i(TAG, "txtPrcLstName - onClick");
                    // The id carries the position set during the latest bind, so a recycled row
                    // reports its current item rather than the item it was created for.
                    final int pos = holder.txtPrcLstName.getId();

                    OnClick(pos);
                }
            });
            holder.txtPrcLstPrice.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Log.i(TAG, "txtPrcLstName - onClick");
                    final int pos = holder.txtPrcLstPrice.getId();

                    OnClick(pos);
                }
            });

        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both cells are set again on every bind because rows are recycled across positions.
        holder.txtPrcLstName.setId(position);
        holder.txtPrcLstPrice.setId(position);

        int iBColor = mListPrcLstMat.get(position).PrcLstColor;
        int iFColor = mListPrcLstMat.get(position).PrcLstForeColor;

        // A locked item ignores its own colors and always shows its price, even 0, behind the "!!
        // AUS !!" marker.
        if (mListPrcLstMat.get(position).IsLocked != 0) {
            iBColor = ContextCompat.getColor(mActivity, R.color.grid_mat1);
            iFColor = ContextCompat.getColor(mActivity, R.color.black);

            holder.txtPrcLstName.setText("!! AUS !! " + mListPrcLstMat.get(position).MaterialName);
            // %.2f gives two decimals; for example 3.5 becomes "€ 3.50" under a locale that uses a
            // decimal point.
            holder.txtPrcLstPrice.setText("€ " + String.format("%.2f", mListPrcLstMat.get(position).PriceVK));
        }
        else {
            holder.txtPrcLstName.setText(mListPrcLstMat.get(position).MaterialName);
            // An unlocked item priced 0 shows an empty price cell instead of "€ 0.00".
            if (mListPrcLstMat.get(position).PriceVK != 0)
                holder.txtPrcLstPrice.setText("€ " + String.format("%.2f", mListPrcLstMat.get(position).PriceVK));
            else
                holder.txtPrcLstPrice.setText("");
        }

        holder.txtPrcLstName.setTextColor(iFColor);
        holder.txtPrcLstPrice.setTextColor(iFColor);

        holder.txtPrcLstName.setBackgroundColor(iBColor);
        holder.txtPrcLstPrice.setBackgroundColor(iBColor);

        holder.txtPrcLstName.setTag(mListPrcLstMat.get(position));
        holder.txtPrcLstPrice.setTag(mListPrcLstMat.get(position));

        // Stored so the recycled-view branch can read the holder back.
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public void onFinishDialog(final String PrcLstGrp, final Bundle Parameter) {
    }

    /**
     * The copy is taken before the increment, so Material_Add receives the count as it was before
     * this tap, while the list entry holds the count plus one.
     */
    private void OnClick(int pos) {
        Log.i(TAG, "OnClick - " + pos);

        PrcLstMatDetail pm = new PrcLstMatDetail();
        pm.Clone(mListPrcLstMat.get(pos));
        mListPrcLstMat.get(pos).Qty_Order++;

        ((Desktop) mActivity).Material_Add(pm, pos);
    }

    /**
     * Caches the row's views so binding does not repeat findViewById.
     */
    public static class ViewHolder {
        public LinearLayout lay;
        public TextView txtPrcLstName;
        public TextView txtPrcLstPrice;
    }

}
