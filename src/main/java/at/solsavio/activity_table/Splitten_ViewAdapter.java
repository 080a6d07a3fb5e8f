/*
 * Backs a list of journal lines on the Splitten screen, where each row's quantity can be moved one
 * unit at a time between the original side (Qty) and the split side (SplitQty). Taps on the two
 * quantity cells, a tap on the row, or a horizontal swipe past a threshold call
 * EventActivity_AddMat or EventActivity_DeleteMat, which change the shared JournalDetail objects
 * in place. After each move, the gross total of both sides is recomputed over the whole list and
 * passed to the activity through setSumme. All_To and All_From move every row's quantity at once.
 * Rows whose MaterialName is "Summe" are drawn as total rows with euro amounts instead of
 * quantities.
 */
package at.solsavio.activity_table;

import android.app.Activity;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import at.solsavio.R;
import at.solsavio.connect.MyPlayer;
import at.solsavio.define.JournalDetail;
import at.solsavio.singleton.Common_Settings;
import at.solsavio.singleton.Common_Variable;

import java.util.ArrayList;

public class Splitten_ViewAdapter extends BaseAdapter {
    private static final String TAG = Splitten_ViewAdapter.class.getSimpleName();
    /**
     * The list the activity passes in is stored by reference, so the quantity changes below are
     * seen by every other holder of the same list.
     */
    private ArrayList<JournalDetail> mListJournal;
    /**
     * Held as Splitten rather than Activity so the adapter can call setSumme and the layout
     * inflater on it.
     */
    private Splitten mActivity;
    private MyPlayer mPlayer;

    /**
     * Caches the eight cell views of one row layout so a recycled row does not need findViewById
     * again.
     */
    public static class ViewHolder {
        public TextView txtFromEHID;
        public TextView txtFromQty;
        public TextView txtMaterialName;
        public TextView txtType;
        public TextView txtPrice;
        public TextView txtDiscount;
        public TextView txtToEHID;
        public TextView txtToQty;

    }

    public Splitten_ViewAdapter(Activity activity, ArrayList<JournalDetail> listJournal) {
        Log.d(TAG, "Splitten_ViewAdapter");

        mPlayer = new MyPlayer(activity);

        // The cast throws ClassCastException if the adapter is built with any activity other than
        // Splitten.
        mActivity = (Splitten) activity;
        mListJournal = listJournal;

        notifyDataSetChanged();
    }

    public int getCount() {
        return mListJournal.size();
    }

    public Object getItem(int position) {
        return mListJournal.get(position);
    }

    /**
     * The row id is just the position, because JournalDetail is used here without a stable key.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * A new row is inflated and its listeners are attached only when convertView is null. Recycled
     * rows keep their listeners and only get new data in the binding block further down.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder VHolder;
        LayoutInflater inflator = mActivity.getLayoutInflater();

        // Holder
        if (convertView != null) {
            try {
                // A recycled row must carry the ViewHolder that was stored with setTag when it was
                // first built.
                VHolder = (ViewHolder) convertView.getTag();
            } catch (Exception ex) {
                Log.wtf(TAG, "ERR: getView - Get " + ex.getMessage());
                return null;
            }
        } else {
            VHolder = new ViewHolder();

            // Inflated without a parent, so the layout params of the root in splitten_view are not
            // applied against the list.
            convertView = inflator.inflate(R.layout.splitten_view, null);


            try {

                VHolder.txtFromEHID = convertView.findViewById(R.id.splitten_view_tx_from_EHID);

                VHolder.txtFromQty = convertView.findViewById(R.id.splitten_view_tx_from_Qty);

                VHolder.txtMaterialName = convertView.findViewById(R.id.splitten_view_tx_MaterialName);

                VHolder.txtType = convertView.findViewById(R.id.splitten_view_tx_Type);
                VHolder.txtPrice = convertView.findViewById(R.id.splitten_view_tx_Price);
                VHolder.txtDiscount = convertView.findViewById(R.id.splitten_view_tx_Discount);

                VHolder.txtToEHID = convertView.findViewById(R.id.splitten_view_tx_to_EHID);
                VHolder.txtToQty = convertView.findViewById(R.id.splitten_view_tx_to_Qty);


                // The row index is kept as the id of the name cell. The click and touch listeners
                // read it back to find the journal line, and the binding block below rewrites it
                // on every bind, so it follows the row through recycling.
                VHolder.txtMaterialName.setTag(mListJournal.get(position));
                VHolder.txtMaterialName.setId(position);


                // Text einstellen
                if (Common_Settings.getInstance().getLstText_Size() == 0) {

                } else {
                    // Autosizing is switched off first so that the fixed sp size from the settings
                    // actually takes effect. Multi-line text then lets long material names wrap.
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(VHolder.txtMaterialName, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
                    VHolder.txtMaterialName.setTextSize(TypedValue.COMPLEX_UNIT_SP, Common_Settings.getInstance().getLstText_Size());
                    VHolder.txtMaterialName.setSingleLine(false);
                }


                // Store holder with view.
                convertView.setTag(VHolder);

            } catch (Exception ex) {
                Log.wtf(TAG, "ERR: getView - Init " + ex.getMessage());
            }

            // A final copy is needed because the anonymous listeners below capture it, while
            // VHolder itself is reassigned.
            final ViewHolder holder = VHolder;

            //
            // Anzahl -> -- (um 1 verringern)
            //
            VHolder.txtFromQty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the original quantity cell moves one unit from the split side back
                    // to the original side. Nothing changes if SplitQty is below 1.
                    int pos = holder.txtMaterialName.getId();

                    EventActivity_DeleteMat(pos);
                    notifyDataSetChanged();
                }
            });


            //
            // Anzahl -> ++ (um 1 erhöhen)
            //
            VHolder.txtToQty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the split quantity cell moves one unit from the original side into
                    // the split. Nothing changes if Qty is below 1.
                    int pos = holder.txtMaterialName.getId();

                    EventActivity_AddMat(pos);
                    notifyDataSetChanged();
                }
            });


            //
            // Swap -> ++ / --
            //

            convertView.setOnTouchListener(new View.OnTouchListener() {

                // These fields belong to the one listener of this row view and carry the state of
                // a single gesture from DOWN to UP. VHolder shadows the outer variable and is
                // taken from the tag of the touched view.
                private ViewHolder VHolder;
                private int padding = 0;
                private int initialx = 0;
                private int currentx = 0;
                private boolean fired = false;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    //
                    // get touch event from list view
                    //

                    // A user starts to touch the screen
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // Each new touch clears fired, so each gesture can trigger at most one
                        // swipe action.
                        fired = false;
                        padding = 0;
                        initialx = (int) event.getX();
                        currentx = (int) event.getX();
                        VHolder = (ViewHolder) v.getTag();
                    }


                    // A user touches the screen and moves his finger
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        currentx = (int) event.getX();
                        // The signed horizontal distance from the touch-down point. For example,
                        // down at x=100 and now at x=160 gives padding 60, a move to the right.
                        // Down at 100 and now at 40 gives -60.
                        padding = (currentx - initialx);
                    }


                    // The touch gesture was cancelled
                    if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                        // A cancelled gesture drops its distance, so the swipe checks below see 0.
                        padding = 0;
                        initialx = 0;
                        currentx = 0;
                    }


                    // A user releases the touch from the screen
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        try {
                            // check if the swipe action does not fired already in ACTION_MOVE
                            if (fired) {

                            } else {
                                // reset slide halte values
                                padding = 0;
                                initialx = 0;
                                currentx = 0;

                                // A release without a fired swipe counts as a tap on the row and
                                // adds one unit to the split, the same as tapping the split
                                // quantity cell.
                                int pos = VHolder.txtMaterialName.getId();
                                EventActivity_AddMat(pos);
                                Log.wtf("SWIPE", "---------------------------------------- 1 = " + mListJournal.get(pos).MaterialName);
                                notifyDataSetChanged();
                            }

                        } catch (Exception ex) {
                            Log.wtf(TAG, "ERR: TouchListener - UP " + ex.getMessage());
                        }
                    }

                    // Swipe past a threshold adds or removes one unit, once per gesture
                    if (VHolder != null) {

                        try {
                            // A swipe to the right that goes beyond Swap_add adds one unit and
                            // sets fired. For example, with Swap_add 50, padding 60 fires once and
                            // later moves in the same gesture are ignored.
                            if (padding <= Common_Variable.getInstance().Swap_add) {
                            } else if (fired) {
                            } else {
                                // do action
                                fired = true;

                                int pos = VHolder.txtMaterialName.getId();
                                EventActivity_AddMat(pos);
                                Log.wtf("SWIPE", "---------------------------------------- 1 = " + mListJournal.get(pos).MaterialName);
                                notifyDataSetChanged();
                            }
                        } catch (Exception ex) {
                            Log.wtf(TAG, "ERR: TouchListener - SWIPE++ " + ex.getMessage());
                        }


                        try {
                            // A swipe to the left below Swap_sub moves one unit back from the
                            // split. It is checked after the add branch, and fired makes sure only
                            // one of the two acts per gesture.
                            if (padding >= Common_Variable.getInstance().Swap_sub) {
                            } else if (fired) {
                            } else {
                                // do action
                                fired = true;

                                int pos = VHolder.txtMaterialName.getId();
                                EventActivity_DeleteMat(pos);
                                Log.wtf("SWIPE", "---------------------------------------- 1 = " + mListJournal.get(pos).MaterialName);
                                notifyDataSetChanged();
                            }
                        } catch (Exception ex) {
                            Log.wtf(TAG, "ERR: TouchListener - SWIPE-- " + ex.getMessage());
                        }
                    }

                    // inform the view that the event has been handled
                    return true;
                }
            });
        }

        try {
            int iBColor;

            // Every row other than a "Summe" row is drawn as a material line. The "Summe" row
            // takes the total-row branch further down.
            if (!(mListJournal.get(position).MaterialName.equals("Summe"))) {

                // UseFlag below 10 uses the theme background. Otherwise the text turns black and
                // the background takes the grid_mat_add color.
                if (mListJournal.get(position).UseFlag < 10)
                {
                    TypedValue tvBackground = new TypedValue();
                    mActivity.getTheme().resolveAttribute(android.R.attr.colorBackground, tvBackground, true);
                    iBColor = tvBackground.data;
                } else {
                    iBColor = ContextCompat.getColor(mActivity, R.color.black);
                    VHolder.txtFromEHID.setTextColor(iBColor);
                    VHolder.txtFromQty.setTextColor(iBColor);

                    VHolder.txtMaterialName.setTextColor(iBColor);
                    VHolder.txtType.setTextColor(iBColor);
                    VHolder.txtPrice.setTextColor(iBColor);
                    VHolder.txtDiscount.setTextColor(iBColor);

                    VHolder.txtToEHID.setTextColor(iBColor);
                    VHolder.txtToQty.setTextColor(iBColor);


                    // Grid Color
                    iBColor = ContextCompat.getColor(mActivity, R.color.grid_mat_add);
                }

                VHolder.txtFromEHID.setBackgroundColor(iBColor);
                VHolder.txtFromQty.setBackgroundColor(iBColor);

                VHolder.txtMaterialName.setBackgroundColor(iBColor);
                VHolder.txtType.setBackgroundColor(iBColor);
                VHolder.txtPrice.setBackgroundColor(iBColor);
                VHolder.txtDiscount.setBackgroundColor(iBColor);

                VHolder.txtToEHID.setBackgroundColor(iBColor);
                VHolder.txtToQty.setBackgroundColor(iBColor);

                // Values
                VHolder.txtFromEHID.setText(mListJournal.get(position).EHID);
                // Qty is cast to int before formatting, so any fractional part is cut off. For
                // example, 2.0 is shown as 2.
                VHolder.txtFromQty.setText(String.format("%d", (int) (mListJournal.get(position).Qty)) );

                VHolder.txtMaterialName.setText(mListJournal.get(position).MaterialName);

                // BA-Variable Preise ersetzen, wenn Inhalt
                if (mListJournal.get(position).BA_PriceLstTyp.equals("")) {
                    VHolder.txtType.setText(mListJournal.get(position).PriceLstTyp);
                } else {
                    VHolder.txtType.setText(mListJournal.get(position).BA_PriceLstTyp);
                }

                // Formatted with the default locale, so the decimal separator follows the device
                // language, for example 3.50 or 3,50.
                VHolder.txtPrice.setText(String.format("%.2f", mListJournal.get(position).PriceVK));

                // A discount of 0 is shown as an empty cell instead of "0".
                if (mListJournal.get(position).Discount1 == 0) {
                    VHolder.txtDiscount.setText("");
                } else {
                    VHolder.txtDiscount.setText(String.valueOf(mListJournal.get(position).Discount1));
                }


                VHolder.txtToEHID.setText(mListJournal.get(position).PrcLstEHID);
                VHolder.txtToQty.setText(String.format("%d", (int) (mListJournal.get(position).SplitQty)) );


                // Rewritten on every bind, because a recycled view may have last shown a different
                // position.
                VHolder.txtMaterialName.setTag(mListJournal.get(position));
                VHolder.txtMaterialName.setId(position);

            } else {

                //*************************************
                //*  Summe / Zwischenbetrag
                //*************************************
                // Grid Color
                iBColor = ContextCompat.getColor(mActivity, R.color.grid_sum);

                VHolder.txtFromEHID.setBackgroundColor(iBColor);
                VHolder.txtFromQty.setBackgroundColor(iBColor);

                VHolder.txtMaterialName.setBackgroundColor(iBColor);
                VHolder.txtType.setBackgroundColor(iBColor);
                VHolder.txtPrice.setBackgroundColor(iBColor);
                VHolder.txtDiscount.setBackgroundColor(iBColor);

                VHolder.txtToEHID.setBackgroundColor(iBColor);
                VHolder.txtToQty.setBackgroundColor(iBColor);


                // Values
                VHolder.txtFromEHID.setText("");
                // In the total row, the quantity columns show the gross amounts of the original
                // side (PriceBrutto) and the split side (SplitPriceBrutto).
                VHolder.txtFromQty.setText("€ " + String.format("%.2f", (mListJournal.get(position).PriceBrutto)));


                // The stored "Summe" key is turned into display text through Common_Variable.
                VHolder.txtMaterialName.setText(Common_Variable.getInstance().getListText(mListJournal.get(position).MaterialName));

                VHolder.txtType.setText("");

                VHolder.txtDiscount.setText("");
                VHolder.txtPrice.setText("");

                VHolder.txtToEHID.setText("");
                VHolder.txtToQty.setText("€ " + String.format("%.2f", (mListJournal.get(position).SplitPriceBrutto)));

                // TextColor
                iBColor = ContextCompat.getColor(mActivity, R.color.black);
                VHolder.txtFromQty.setTextColor(iBColor);
                VHolder.txtMaterialName.setTextColor(iBColor);
                VHolder.txtToQty.setTextColor(iBColor);

                // id
                VHolder.txtMaterialName.setTag(mListJournal.get(position));
                VHolder.txtMaterialName.setId(position);
            }

        } catch (Exception ex) {
            Log.wtf(TAG, "ERR: getView - Set " + ex.getMessage());
        }

        // Exceptions while binding are only logged, and the view is returned even if it was only
        // partly filled.
        return convertView;
    }

    //*************************************
    //* Verpackungseinheit hinzufügen
    //*************************************
    private void EventActivity_AddMat(int Pos) {
        double dBrutto = 0;
        double dSplitBrutto = 0;

        // An out-of-range position changes nothing, and no sound or total update happens.
        if (mListJournal.size() <= Pos) {
        } else if ((mListJournal.get(Pos).Qty >= 1)) {
            mPlayer.Mat_Add();

            mListJournal.get(Pos).Qty = mListJournal.get(Pos).Qty - 1;
            mListJournal.get(Pos).SplitQty = mListJournal.get(Pos).SplitQty + 1;

            for (int i = 0; i < mListJournal.size(); i++) {
                dBrutto = dBrutto + (mListJournal.get(i).Qty * mListJournal.get(i).PriceVK);
                dSplitBrutto = dSplitBrutto + (mListJournal.get(i).SplitQty * mListJournal.get(i).PriceVK);
            }
            // Summe
            mActivity.setSumme(dBrutto, dSplitBrutto);
        }

        // Called even when nothing changed, so the list is always redrawn after a tap.
        notifyDataSetChanged();
    }

    //*************************************
    //* Verpackungseinheit abziehen
    //*************************************
    private void EventActivity_DeleteMat(int Pos) {
        double dBrutto = 0;
        double dSplitBrutto = 0;

        if (mListJournal.size() <= Pos) {
        } else if ((mListJournal.get(Pos).SplitQty >= 1)) {
            // The same sound plays for both directions of the move.
            mPlayer.Mat_Add();

            mListJournal.get(Pos).Qty = mListJournal.get(Pos).Qty + 1;
            mListJournal.get(Pos).SplitQty = mListJournal.get(Pos).SplitQty - 1;

            for (int i = 0; i < mListJournal.size(); i++) {
                dBrutto = dBrutto + (mListJournal.get(i).Qty * mListJournal.get(i).PriceVK);
                dSplitBrutto = dSplitBrutto + (mListJournal.get(i).SplitQty * mListJournal.get(i).PriceVK);
            }
            // Summe
            mActivity.setSumme(dBrutto, dSplitBrutto);
        }

        notifyDataSetChanged();
    }


    //*************************************
    //* Alle Mengen in den Split verschieben
    //*************************************
    public void All_To() {
        double dBrutto = 0;
        double dSplitBrutto = 0;

        for (int i = 0; i < mListJournal.size(); i++) {
            mListJournal.get(i).SplitQty = mListJournal.get(i).Qty + mListJournal.get(i).SplitQty;
            mListJournal.get(i).Qty = 0;

            // Qty has already been set to 0 here, so each row adds a zero product to dBrutto, and
            // all of the value lands in dSplitBrutto.
            dBrutto = dBrutto + (mListJournal.get(i).Qty * mListJournal.get(i).PriceVK);
            dSplitBrutto = dSplitBrutto + (mListJournal.get(i).SplitQty * mListJournal.get(i).PriceVK);
        }

        // Summe
        mActivity.setSumme(dBrutto, dSplitBrutto);

        notifyDataSetChanged();
    }

    //*************************************
    //* Alle Mengen aus dem Split zurückholen
    //*************************************
    public void All_From() {
        double dBrutto = 0;
        double dSplitBrutto = 0;

        for (int i = 0; i < mListJournal.size(); i++) {
            mListJournal.get(i).Qty = mListJournal.get(i).Qty + mListJournal.get(i).SplitQty;
            mListJournal.get(i).SplitQty = 0;

            // With SplitQty already set to 0, each row adds a zero product to dSplitBrutto, and
            // the full value is counted in dBrutto.
            dBrutto = dBrutto + (mListJournal.get(i).Qty * mListJournal.get(i).PriceVK);
            dSplitBrutto = dSplitBrutto + (mListJournal.get(i).SplitQty * mListJournal.get(i).PriceVK);
        }

        // Summe
        mActivity.setSumme(dBrutto, dSplitBrutto);

        notifyDataSetChanged();
    }


}
