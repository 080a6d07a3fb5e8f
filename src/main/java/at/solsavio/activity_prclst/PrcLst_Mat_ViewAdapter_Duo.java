/*
 * Supplies the rows of a two-column price list, with a quantity cell and a material-name cell, and
 * turns taps and swipes on those cells into calls on the hosting activity. The constructor
 * computes both column widths once from the display width. getView reuses rows through a
 * ViewHolder and stores the row position as each cell's view id, so the click handlers can find
 * their row when a tap arrives. Tapping the name adds one, tapping the quantity subtracts one, and
 * both record iLastPos, which onFinishDialog later reads. One instance listens to every row's
 * touches, so the swipe-tracking fields are shared across all rows.
 */
package at.solsavio.activity_prclst;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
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

public class PrcLst_Mat_ViewAdapter_Duo extends BaseAdapter implements  View.OnTouchListener, EditBox.TxtListener {

    //region Variabeln
    private static final String TAG = PrcLst_Mat_ViewAdapter_Duo.class.getSimpleName();
    private static DecimalFormat df2 = new DecimalFormat(".##");
    private MyPlayer mPlayer;
    /**
     * Finger offsets and start and current points of the gesture in progress, shared by every cell
     * because this adapter is the touch listener for all of them.
     */
    private int paddingx = 0;
    private int paddingy = 0;
    private int initialx = 0;
    private int initialy = 0;
    private int currentx = 0;
    private int currenty = 0;
    /**
     * Set once a swipe has triggered a page or tab change, so a single gesture fires at most one
     * action.
     */
    private boolean bfired = false;
    /**
     * True while no ACTION_DOWN has been seen since the last ACTION_UP, which makes the next
     * ACTION_MOVE take its own point as the start.
     */
    private boolean bstartTouch = true;

    private AppCompatActivity mActivity;
    private ArrayList<PrcLstMatDetail> mListPrcLstMat;


    /**
     * Column widths in pixels, computed in the constructor and applied to each newly inflated row.
     */
    private int iColQty;
    private int iColMatName;

    /**
     * Row last tapped, which onFinishDialog uses as its target. It is 0 until Qty_Add or Qty_SUB
     * runs.
     */
    private int iLastPos;

    static Dialog d;
    //endregion


    public PrcLst_Mat_ViewAdapter_Duo(final AppCompatActivity activity, final ArrayList<PrcLstMatDetail> listPrcLstMat) {
        super();
        Log.d(TAG, "PrcLst_Mat_ViewAdapter_Duo");
        mPlayer = new MyPlayer(activity);
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Example: a width of 1080 px with 4 columns gives w = 270. Portrait then gives a name
        // width of 202 and a quantity width of 68, and landscape gives 229 and 41.
        double w = (double) (size.x / Common_Settings.getInstance().getPrcLst_Col());
        final int orientation = activity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            iColMatName = (int) (w * 0.85);
        } else
            iColMatName = (int) (w * 0.75);
        // The quantity column takes the remainder, so the two widths always add up to w.
        iColQty = (int) (w - iColMatName);
        this.mActivity = activity;
        mListPrcLstMat = listPrcLstMat;
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return mListPrcLstMat.size();
    }

    @Override
    public Object getItem(int i) {
        return mListPrcLstMat.get(i);
    }

    public static class ViewHolder {
        public LinearLayout prclst_view_duo;
        public TextView txt_Qty_Order;
        public TextView txt_MaterialName;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Always returns false, so the cell's click listener still receives the events and a tap still
     * adds or subtracts. Vertical movement changes the page and horizontal movement changes the
     * tab.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.i(TAG, "onTouchEvent");
        int iAct = event.getAction();
        Log.i(TAG, "- " + iAct + " - " + bstartTouch + " - " + bfired + " - " + initialx + " - " + currentx + " - " + paddingx);

        // Starts a gesture by recording the start point and re-arming bfired.
        if (iAct == MotionEvent.ACTION_DOWN) {
            bfired = false;
            bstartTouch = false;
            paddingx = 0;
            initialx = (int) event.getX();
            initialy = (int) event.getY();
            currentx = (int) event.getX();
            currenty = (int) event.getY();
        }

        // Clears everything so that a later MOVE without a DOWN sets a new start point.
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
            if (bstartTouch) {
                bstartTouch = false;
                bfired = false;
                initialx = (int) event.getX();
                initialy = (int) event.getY();
            }

            currentx = (int) event.getX();
            currenty = (int) event.getY();

            paddingx = currentx - initialx;
            paddingy = currenty - initialy;

            // Vertical checks come before horizontal ones, so a diagonal swipe past both
            // thresholds changes the page. Example: with Swap_next at 100, dragging 150 px down
            // calls SwapPage(-1) once, and later moves are ignored because bfired is set.
            if (paddingy > Common_Variable.getInstance().Swap_next) {
                if (!bfired) {
                    bfired = true;
                    ((PrcLst_Tab) mActivity).SwapPage(-1);
                    return false;
                }
            }
            if (paddingy < Common_Variable.getInstance().Swap_prev) {
                if (!bfired) {
                    bfired = true;
                    ((PrcLst_Tab) mActivity).SwapPage(1);
                    return false;
                }
            }
            if (paddingx > Common_Variable.getInstance().Swap_next) {
                if (!bfired) {
                    bfired = true;
                    ((PrcLst_Tab) mActivity).SwapTab(-1);
                    return false;
                }
            }
            if (paddingx < Common_Variable.getInstance().Swap_prev) {
                if (!bfired) {
                    bfired = true;
                    ((PrcLst_Tab) mActivity).SwapTab(1);
                }
            }

        }
        return false;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final LayoutInflater inflator =
                (LayoutInflater) mActivity.getLayoutInflater();
        final ViewHolder holder;
        if (convertView != null) {
            try {
                // A recycled row already carries the holder set below, so no view lookups are
                // repeated.
                holder = (ViewHolder) convertView.getTag();
            } catch (Exception e) {
                Log.e(TAG, "ERR: getView - Get " + e.getMessage());
                return null;
            }

        } else {
            convertView = inflator.inflate(R.layout.prclst_material_view_duo, parent, false);
            // A configured height of 0 keeps the height from the layout.
            if (Common_Settings.getInstance().getPrcLst_Height() != 0) {
                convertView.setMinimumHeight(Common_Settings.getInstance().getPrcLst_Height());
            }
            holder = new ViewHolder();
            try {
                holder.prclst_view_duo = (LinearLayout) convertView.findViewById(R.id.prclst_mat_duo_llay);
                holder.txt_Qty_Order = (TextView) convertView.findViewById(R.id.prclst_mat_duo_tx_Qty_Order);
                holder.txt_MaterialName = (TextView) convertView.findViewById(R.id.prclst_mat_duo_tx_MatName);

                // Every row shares this adapter as its touch listener, which is why the gesture
                // state is held in fields.
                holder.txt_Qty_Order.setOnTouchListener(this);
                holder.txt_MaterialName.setOnTouchListener(this);
                holder.txt_Qty_Order.getLayoutParams().width = iColQty;
                holder.txt_MaterialName.getLayoutParams().width = iColMatName;

                if (Common_Settings.getInstance().getPrcLst_Height() != 0) {
                    holder.prclst_view_duo.getLayoutParams().height = Common_Settings.getInstance().getPrcLst_Height();
                }

                // A fixed text size turns off auto-sizing and lets long names wrap onto several
                // lines.
                if (Common_Settings.getInstance().getLstText_Size() != 0) {
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(holder.txt_MaterialName, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
                    holder.txt_MaterialName.setTextSize(TypedValue.COMPLEX_UNIT_SP, Common_Settings.getInstance().getLstText_Size());
                    holder.txt_MaterialName.setSingleLine(false);
                }
                convertView.setTag(holder);
            } catch (Exception e) {
                Log.e(TAG, "ERR: getView - Init " + e.getMessage());
            }

            // These listeners are created only when a row is inflated. They read the position from
            // the view id at click time, because a recycled row is rebound to other positions.
            holder.txt_Qty_Order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "txt_1_Qty_Order - onClickQty");
                    int pos = holder.txt_Qty_Order.getId();
                    Qty_SUB(pos);
                }
            });

            holder.txt_MaterialName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "txt_1_MaterialName - onClickQty");
                    int pos = holder.txt_MaterialName.getId();
                    Qty_Add(pos);
                }
            });

        }
        try {
            // The count is reloaded from the journal on every bind, so local changes made in
            // Qty_Add and Qty_SUB are replaced by the journal's value.
            mListPrcLstMat.get(position).Qty_Order = Common_Journal.getInstance().InOrder(mListPrcLstMat.get(position));
            if ((mListPrcLstMat.get(position).Qty_Order + mListPrcLstMat.get(position).Qty_Order) == 0) {
                // A count of zero shows an empty cell instead of "0".
                holder.txt_Qty_Order.setText("");
            } else {
                holder.txt_Qty_Order.setText(String.format("%d", mListPrcLstMat.get(position).Qty_Order));
            }
            // Records the row position so the click handlers know which row was tapped.
            holder.txt_Qty_Order.setId(position);
            holder.txt_MaterialName.setId(position);

            // Unlocked rows use the item's own colours. Locked rows get fixed resource colours and
            // a prefix in front of the name.
            if (mListPrcLstMat.get(position).IsLocked == 0) {
                // Nicht gesperrt

                holder.txt_MaterialName.setText(Common_Variable.getInstance().getListText(mListPrcLstMat.get(position).MaterialName));
                holder.txt_Qty_Order.setBackgroundColor(mListPrcLstMat.get(position).PrcLstColor);
                holder.txt_MaterialName.setBackgroundColor(mListPrcLstMat.get(position).PrcLstColor);
                holder.txt_Qty_Order.setTextColor(mListPrcLstMat.get(position).PrcLstForeColor);
                holder.txt_MaterialName.setTextColor(mListPrcLstMat.get(position).PrcLstForeColor);

            } else {
                // Gesperrt
                holder.txt_MaterialName.setText(Common_Variable.getInstance().getListText("!! AUS !! " + mListPrcLstMat.get(position).MaterialName));
                int iBColor = ContextCompat.getColor(mActivity, R.color.grid_mat1);
                holder.txt_Qty_Order.setBackgroundColor(iBColor);
                holder.txt_MaterialName.setBackgroundColor(iBColor);
                final int iBColor1 = ContextCompat.getColor(mActivity, R.color.grid_mat_add);
                holder.txt_Qty_Order.setTextColor(iBColor1);
                holder.txt_MaterialName.setTextColor(iBColor1);
            }

        } catch (Exception e) {
            Log.e(TAG, "ERR: getView - Set " + e.getMessage());
            return convertView;
        }

        return convertView;
    }

    //region EventActivity
    private void EventActivity_NextMat(final PrcLstMatDetail PrcLstMaterial, String AddPrcLst) {
        ((PrcLst_Tab) mActivity).Mat_with_AddPrcLst(PrcLstMaterial, AddPrcLst);

    }

    private void EventActivity_DeleteMat() {
        ((PrcLst_Tab) mActivity).Mat_with_AddPrcLst_Delete();

    }

    private void EventActivity_Page(final int page) {
        ((PrcLst_Tab) mActivity).SwapPage(page);

    }
    //endregion

    //region Komunikation - Daten
    private int UserQty() {
        // Always returns 1, because it parses the constant "1".
        int iRet;
        String sQty = "1";

        try {
            iRet = Integer.parseInt(sQty);
        } catch (Exception e) {
            iRet = 1;
        }
        return iRet;
    }

    /**
     * Increments the counter kept on the activity and returns the new value.
     */
    private int Counter_Inc(){
        ((PrcLst_Tab) mActivity).iCounter += 1;
        int iCounter = ((PrcLst_Tab) mActivity).iCounter ;
        return iCounter;
    }


    /**
     * Passes the activities a PrcLstMatDetail filled by Clone from the row, not the row object
     * itself.
     */
    private void Qty_Add(final int pos){
        Log.i(TAG, "Qty_Add - " + pos);
        PrcLstMatDetail pm = new PrcLstMatDetail();
        iLastPos = pos;
        Log.d(TAG,"Qty_Add");
        pm.Clone(mListPrcLstMat.get(pos));
        // Exact class comparison, so a subclass of PrcLstAdd_Tab takes the else branch. The add
        // screen only selects the material and does not change the count.
        if(mActivity.getClass().equals(PrcLstAdd_Tab.class)){
            ((PrcLstAdd_Tab) mActivity).mActPrcLstMaterial = pm;
            ((PrcLstAdd_Tab) mActivity).Mat_Selected(pm);
        } else {
            // The local count is raised before the activity is told, but the next bind overwrites
            // it from the journal.
            mListPrcLstMat.get(pos).Qty_Order +=1;
            ((PrcLst_Tab) mActivity).Material_Add(pm, pos);
        }
    }

    /**
     * Reports the removal to the activity first, then lowers the local count, which never drops
     * below 0. The redraw at the end rebinds the rows.
     */
    private void Qty_SUB(final int pos){
        Log.i(TAG, "Qty_SUB - " + pos);
        int iQty = 1;
        iLastPos = pos;
        ((PrcLst_Tab) mActivity).Material_Sub(mListPrcLstMat.get(pos), iQty);
        if (mListPrcLstMat.get(pos).Qty_Order > 0) {
            mListPrcLstMat.get(pos).Qty_Order -= 1;
        }
        Log.v("SWIPE","---------------------------------------- 3 = " + mListPrcLstMat.get(pos).MaterialName);
        notifyDataSetChanged();
    }

    /**
     * Renames the row last tapped, not necessarily the row the dialog was opened for, and then
     * asks the activity for that row's price.
     */
    @Override
    public void onFinishDialog(String text, Bundle Paramater) {
        Log.i(TAG, "onFinishDialog - " + text);
        mListPrcLstMat.get(iLastPos).MaterialName = text;
        ((PrcLst_Tab) mActivity).getMatPrice(iLastPos, text);
    }

}
