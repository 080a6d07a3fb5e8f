/*
 * Binds price-list material rows to list views and turns taps and swipes on them into calls on the
 * hosting activity. On each bind, getView reloads a row's ordered and already-ordered counts from
 * the journal singleton and colours the row by its lock flag. Each row's position is stored as the
 * view id of its EHID cell, and the click listeners read it back, so a recycled view always acts
 * on the row it currently shows. onTouch keeps gesture state in fields across events. Qty_Add and
 * Qty_SUB record the tapped position in iLastPos, which onFinishDialog later uses.
 */
package at.solsavio.activity_prclst;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import at.solsavio.R;
import at.solsavio.add.EditBox;
import at.solsavio.connect.MyPlayer;
import at.solsavio.define.PrcLstMatDetail;
import at.solsavio.singleton.Common_Journal;
import at.solsavio.singleton.Common_Settings;
import at.solsavio.singleton.Common_Variable;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Adapter for the material rows of a price list. Tapping the order count or the EHID subtracts
 * one; tapping the name, price or already-ordered count adds one. The activity must be a
 * PrcLst_Tab, except in Qty_Add, Qty_SUB and the swipe events, which also handle PrcLstAdd_Tab.
 */
public class PrcLst_Mat_ViewAdapter extends BaseAdapter implements View.OnTouchListener, EditBox.TxtListener {
    private static final String TAG = PrcLst_Mat_ViewAdapter.class.getSimpleName();
    private AppCompatActivity mActivity;
    private ArrayList<PrcLstMatDetail> mListPrcLstMat;
    private MyPlayer mPlayer;
    /**
     * paddingx and paddingy hold the current drag distance from the gesture's start point in raw
     * screen pixels.
     */
    private int paddingx = 0;
    private int paddingy = 0;
    private int initialx = 0;
    private int initialy = 0;
    private int currentx = 0;
    private int currenty = 0;
    /**
     * bfired allows only one page or tab switch per gesture; bstartTouch set to true makes the
     * next MOVE take a new start point.
     */
    private boolean bfired = false;
    private boolean bstartTouch = true;
    /**
     * Row last tapped through Qty_Add or Qty_SUB; it stays 0 until the first tap.
     */
    private int iLastPos;
    private static DecimalFormat df2 = new DecimalFormat(".##");

    public PrcLst_Mat_ViewAdapter(AppCompatActivity activity, ArrayList<PrcLstMatDetail> listPrcLstMat) {
        super();
        Log.d(TAG, "PrcLst_Mat_ViewAdapter");
        mPlayer = new MyPlayer(activity);
        mActivity = activity;
        mListPrcLstMat = listPrcLstMat;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mListPrcLstMat.size();
    }

    @Override
    public Object getItem(int position) {
        return mListPrcLstMat.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is not stable when the list contents change.
        return position;
    }

    @Override
    public boolean onTouch( View v, MotionEvent event) {
        Log.i(TAG,"onTouchEvent");
        int iAct = event.getAction();
        Log.i(TAG,"- " + iAct + " - " + bstartTouch + " - " + bfired + " - " + initialx + " - " + currentx + " - " + paddingx);

        // A new gesture clears the latch and takes both its start point and its current point from
        // the press.
        if (iAct == MotionEvent.ACTION_DOWN) {
            bfired = false;
            bstartTouch = false;
            paddingx = 0;
            initialx=(int)event.getRawX();
            initialy=(int)event.getRawY();
            currentx=(int)event.getRawX();
            currenty=(int)event.getRawY();
        }

        // On release, bstartTouch is set so that a later MOVE arriving without a DOWN starts its
        // own baseline.
        if (iAct == MotionEvent.ACTION_UP) {
            bstartTouch = true;
            initialx = 0;
            initialy = 0;
            currentx = 0;
            currenty = 0;
            paddingx = 0;
            paddingy = 0;
        }
        
        if (iAct == MotionEvent.ACTION_MOVE) {
            // The baseline is taken from this MOVE, so the first distance computed below is 0 and
            // cannot fire a swipe.
            if(bstartTouch)
                {
                    bstartTouch=false;
                    bfired=false;
                    initialx=(int)event.getRawX();
                    initialy=(int)event.getRawY();
                }
            currentx=(int)event.getRawX();
            currenty=(int)event.getRawY();
            // Screen y grows downward, so a downward drag gives a positive paddingy. Example:
            // initialy 300, currenty 450 gives 150; with a Swap_next of 100 that pages by -1.
            paddingx=currentx-initialx;
            paddingy=currenty-initialy;
            // One swipe a gesture: vertical pages the groups, horizontal the tabs.
            if (!bfired) {
                // Vertical is tested before horizontal, so a diagonal drag past both thresholds
                // pages rather than switching tabs.
                if (paddingy > Common_Variable.getInstance().Swap_next) { bfired = true; EventActivity_Page(-1); }
                else if (paddingy < Common_Variable.getInstance().Swap_prev) { bfired = true; EventActivity_Page(1); }
                else if (paddingx > Common_Variable.getInstance().Swap_next) { bfired = true; EventActivity_Tab(-1); }
                else if (paddingx < Common_Variable.getInstance().Swap_prev) { bfired = true; EventActivity_Tab(1); }
            }
        }
        
        // Returning false leaves the event unconsumed, so the click listeners on the same view
        // still fire.
        return false;
        }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        LayoutInflater inflator = mActivity.getLayoutInflater();

        // A recycled view carries its ViewHolder as its tag. If the cast fails, null is returned
        // instead of a row.
        if (convertView != null) {
            try {
                holder = (ViewHolder) convertView.getTag();
            } catch(Exception ex) {
                Log.i(TAG, "ERR: getView - Get " + ex.getMessage());
                return null;
            }
        } else {
            // Views and listeners are created only once per inflated view. Later binds of the same
            // view only refresh its data.
            holder = new ViewHolder();
            convertView = inflator.inflate(R.layout.prclst_material_view, parent, false);

            try {
                holder.prc_lst_view_single = (LinearLayout) convertView.findViewById(R.id.prclst_mat_llay_single);
                holder.txtEHID = (TextView) convertView.findViewById(R.id.prclst_mat_tx_EHID);
                holder.txtQty_Order = (TextView) convertView.findViewById(R.id.prclst_mat_tx_Qty_Order);
                holder.txtMaterialName = (TextView) convertView.findViewById(R.id.prclst_mat_tx_MaterialName);
                holder.txtPrice = (TextView) convertView.findViewById(R.id.prclst_mat_tx_Price);
                holder.txtQty_Allready = (TextView) convertView.findViewById(R.id.prclst_mat_tx_Qty_Allready);

                // Both values are written again on every bind further down, so these first values
                // matter only until then.
                holder.txtEHID.setTag(mListPrcLstMat.get(position));
                holder.txtEHID.setId(position);

                // Only the name cell gets the touch listener, so swipes are recognised only when
                // they start on the name.
                holder.txtMaterialName.setOnTouchListener(this);

                // A stored height of 0 keeps the height given in the layout.
                if(Common_Settings.getInstance().getPrcLst_Height() != 0) {
                    holder.prc_lst_view_single.getLayoutParams().height = Common_Settings.getInstance().getPrcLst_Height();
                }

                convertView.setTag(holder);

                // Auto-size is turned off first so that the fixed size holds. Unit 2 is
                // TypedValue.COMPLEX_UNIT_SP, and allowing several lines lets long names wrap at
                // that size.
                if(Common_Settings.getInstance().getLstText_Size() != 0) {
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(holder.txtMaterialName, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
                    holder.txtMaterialName.setTextSize(2, Common_Settings.getInstance().getLstText_Size());
                    holder.txtMaterialName.setSingleLine(false);
                }
            } catch(Exception ex) {
                Log.e(TAG, "ERR: getView - Init " + ex.getMessage());
            }

            holder.txtQty_Order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "txtQty_Order - onClickQty");
                    // The id is read when the click happens, not when the listener is created, so
                    // it reflects the latest bind.
                    int pos = holder.txtEHID.getId();
                    Qty_SUB(pos);
                }
            });

            holder.txtEHID.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "txtEHID - onClickQty");
                    int pos = holder.txtEHID.getId();
                    Qty_SUB(pos);
                }
            });

            holder.txtMaterialName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "txtMaterialName - onClickQty");
                    int pos = holder.txtEHID.getId();
                    Qty_Add(pos);
                }
            });

            holder.txtPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "txtPrice - onClickQty");
                    int pos = holder.txtEHID.getId();
                    Qty_Add(pos);
                }
            });

            holder.txtQty_Allready.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "txtQty_Allready - onClickQty");
                    int pos = holder.txtEHID.getId();
                    Qty_Add(pos);
                }
            });
        }

        // get and set data
        try {
            // The journal is the source of both counts. Any local change made by Qty_Add or
            // Qty_SUB is replaced here at the next bind.
            mListPrcLstMat.get(position).Qty_Order = Common_Journal.getInstance().InOrder(mListPrcLstMat.get(position));
            mListPrcLstMat.get(position).Qty_Allready = Common_Journal.getInstance().InAlreadyOrder(mListPrcLstMat.get(position));

            holder.txtEHID.setText(mListPrcLstMat.get(position).PrcLstEHID);
            // Two decimals in the default locale, for example 3.5 shows as "€ 3.50", or with a
            // comma in locales that use one.
            holder.txtPrice.setText("€ " + String.format("%.2f", mListPrcLstMat.get(position).PriceVK));
            holder.txtQty_Allready.setText("");
            // A count of zero shows as an empty cell rather than "0".
            if (mListPrcLstMat.get(position).Qty_Allready == 0){
                holder.txtQty_Allready.setText("");
            } else {
                holder.txtQty_Allready.setText(String.valueOf(mListPrcLstMat.get(position).Qty_Allready));
            }
            if (mListPrcLstMat.get(position).Qty_Order == 0){
                holder.txtQty_Order.setText("");
            } else {
                holder.txtQty_Order.setText(String.format("%d", mListPrcLstMat.get(position).Qty_Order));
            }
            holder.txtEHID.setTag(mListPrcLstMat.get(position));
            holder.txtEHID.setId(position);

            // An unlocked row uses its own background and text colours. A locked row gets the
            // marker prefix and fixed resource colours on all five cells.
            if (mListPrcLstMat.get(position).IsLocked == 0){
                holder.txtMaterialName.setText(Common_Variable.getInstance().getListText(mListPrcLstMat.get(position).MaterialName));
                holder.txtEHID.setBackgroundColor(mListPrcLstMat.get(position).PrcLstColor);
                holder.txtQty_Order.setBackgroundColor(mListPrcLstMat.get(position).PrcLstColor);
                holder.txtMaterialName.setBackgroundColor(mListPrcLstMat.get(position).PrcLstColor);
                holder.txtPrice.setBackgroundColor(mListPrcLstMat.get(position).PrcLstColor);
                holder.txtQty_Allready.setBackgroundColor(mListPrcLstMat.get(position).PrcLstColor);
                holder.txtEHID.setTextColor(mListPrcLstMat.get(position).PrcLstForeColor);
                holder.txtQty_Order.setTextColor(mListPrcLstMat.get(position).PrcLstForeColor);
                holder.txtMaterialName.setTextColor(mListPrcLstMat.get(position).PrcLstForeColor);
                holder.txtPrice.setTextColor(mListPrcLstMat.get(position).PrcLstForeColor);
                holder.txtQty_Allready.setTextColor(mListPrcLstMat.get(position).PrcLstForeColor);
            } else {
                holder.txtMaterialName.setText(Common_Variable.getInstance().getListText("!! AUS !! " + mListPrcLstMat.get(position).MaterialName));
                int iBColor = ContextCompat.getColor(mActivity,R.color.grid_mat1);
                holder.txtEHID.setBackgroundColor(iBColor);
                holder.txtQty_Order.setBackgroundColor(iBColor);
                holder.txtMaterialName.setBackgroundColor(iBColor);
                holder.txtPrice.setBackgroundColor(iBColor);
                holder.txtQty_Allready.setBackgroundColor(iBColor);
                int iBColor1 = ContextCompat.getColor(mActivity,R.color.grid_mat_add);
                holder.txtEHID.setTextColor(iBColor1);
                holder.txtQty_Order.setTextColor(iBColor1);
                holder.txtMaterialName.setTextColor(iBColor1);
                holder.txtPrice.setTextColor(iBColor1);
                holder.txtQty_Allready.setTextColor(iBColor1);
            }

        } catch(Exception ex) {
            // A failure while filling the row is only logged, and the view is still returned with
            // whatever was set.
            Log.e(TAG, "ERR: getView - Set " + ex.getMessage());
        }
        return convertView;
    }

    // -------------------------------------------------------------------------------------------

    private void EventActivity_NextMat(PrcLstMatDetail PrcLstMaterial, String AddPrcLst) {
        ((PrcLst_Tab) mActivity).Mat_with_AddPrcLst(PrcLstMaterial,AddPrcLst);
    }

    /**
     * Valid only when the activity is a PrcLst_Tab.
     */
    private void EventActivity_DeleteMat() {
        ((PrcLst_Tab) mActivity).Mat_with_AddPrcLst_Delete();
    }

    /**
     * The exact class is compared, and any activity other than PrcLstAdd_Tab is cast to
     * PrcLst_Tab.
     */
    private void EventActivity_Page(int page) {
        if (this.mActivity.getClass().equals(PrcLstAdd_Tab.class)) ((PrcLstAdd_Tab) mActivity).mfragment.SwapPage(page);
        else ((PrcLst_Tab) mActivity).SwapPage(page);
    }
    private void EventActivity_Tab(int tab) {
        if (this.mActivity.getClass().equals(PrcLstAdd_Tab.class)) ((PrcLstAdd_Tab) mActivity).mfragment.SwapTab(tab);
        else ((PrcLst_Tab) mActivity).SwapTab(tab);
    }

    /**
     * Increments the counter on the PrcLst_Tab activity and returns the new value.
     */
    private int Counter_Inc() {
        ((PrcLst_Tab) mActivity).iCounter++;
        int iCounter = ((PrcLst_Tab) mActivity).iCounter;
        return iCounter;
    }

    /**
     * The activity receives pm, filled by Clone from the row, rather than the list entry itself.
     * Unlike Qty_SUB, this method does not call notifyDataSetChanged.
     */
    private void Qty_Add(int pos) {
        Log.i(TAG, "Qty_Add - " + pos);
        PrcLstMatDetail pm = new PrcLstMatDetail();
        iLastPos = pos;
        pm.Clone(mListPrcLstMat.get(pos));

        // In PrcLstAdd_Tab a tap only selects the material as the current add-on; no count
        // changes.
        if (this.mActivity.getClass().equals(PrcLstAdd_Tab.class)) {
            ((PrcLstAdd_Tab) mActivity).mActPrcLstMaterial = pm;
            ((PrcLstAdd_Tab) mActivity).Mat_Selected(pm);
        } else {
            // The local count rises at once. The journal value replaces it at the next bind.
            mListPrcLstMat.get(pos).Qty_Order = mListPrcLstMat.get(pos).Qty_Order + 1;
            ((PrcLst_Tab) mActivity).Material_Add(pm,pos);
        }
    }

    /**
     * Subtracts a single unit each tap; iQty is always 1.
     */
    private void Qty_SUB(int pos) {
        Log.i(TAG, "Qty_SUB - " + pos);
        int iQty = 1;

        iLastPos = pos;
        // PrcLstAdd_Tab only picks one add-on material; there is nothing to subtract.
        if (this.mActivity.getClass().equals(PrcLstAdd_Tab.class)) return;
        ((PrcLst_Tab) mActivity).Material_Sub(mListPrcLstMat.get(pos),iQty);
        // The guard keeps the count from going below zero: 3 becomes 2, while 0 stays 0.
        if (mListPrcLstMat.get(pos).Qty_Order > 0) {
            mListPrcLstMat.get(pos).Qty_Order = mListPrcLstMat.get(pos).Qty_Order - 1;
        }
        Log.v("SWIPE", "---------------------------------------- 3 = " + mListPrcLstMat.get(pos).MaterialName);
        // Rebinding reloads both counts from the journal, so the displayed value follows the
        // journal rather than this decrement.
        this.notifyDataSetChanged();
    }

    /**
     * The EditBox callback renames the row last tapped, then asks PrcLst_Tab for that material's
     * price. It depends on iLastPos having been set by an earlier tap.
     */
    @Override
    public void onFinishDialog(String text,Bundle Paramater) {
        Log.i(TAG, "onFinishDialog - " + text);
        mListPrcLstMat.get(iLastPos).MaterialName = text;
        ((PrcLst_Tab) mActivity).getMatPrice(iLastPos,text);
    }

    /**
     * Caches a row's cells; it is stored as the tag of the row view so findViewById runs only at
     * inflation.
     */
    public static class ViewHolder {
        public TextView txtEHID;
        public TextView txtMaterialName;
        public TextView txtQty_Order;
        public TextView txtPrice;
        public TextView txtQty_Allready;
        public LinearLayout prc_lst_view_single;
    }



}
