/*
 * Binds a list of journal entries to rows of a list widget, one inflated prc_table row per entry,
 * with four text cells for quantity, material name, price and sum. Rows are recycled: a ViewHolder
 * kept in each row's tag caches the cells, and every bind resets colors and text before filling
 * them again. The background color shows the entry's state, taken from Qty, UseFlag, PriceLstID
 * and IsNew. Tapping the quantity cell asks the host activity to delete the entry and tapping the
 * sum cell asks it to add one. The row position travels in the material-name view's id, and the
 * host's class picks which method runs.
 */
package at.solsavio.activity_table;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import at.solsavio.R;
import at.solsavio.activity_desktop.Desktop;
import at.solsavio.activity_prclst.PrcLst_Tab;
import at.solsavio.define.JournalDetail;
import at.solsavio.singleton.Common_Settings;

import java.util.ArrayList;

public class Table_ViewAdapter extends BaseAdapter {
    private static final String TAG = Table_ViewAdapter.class.getSimpleName();

    private Activity mActivity;
    /**
     * Holds the caller's list itself, not a copy, so getCount and getView always read its current
     * contents.
     */
    private ArrayList<JournalDetail> mListJournal;
    private int AddTime = 3;
    private Resources.Theme theme;

    public Table_ViewAdapter(Activity activity, ArrayList<JournalDetail> listJournal,  boolean small) {
        super();
        Log.v(TAG, "Table_ViewAdapter");

        mActivity = activity;
        mListJournal = listJournal;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int myret;
        myret = mListJournal.size() ;
        return myret;
    }

    @Override
    public Object getItem(int position) {
        JournalDetail myret = null;
        // An out-of-range position throws IndexOutOfBoundsException from ArrayList.get.
        myret = mListJournal.get(position);
        return myret;
    }

    @Override
    public long getItemId(int position)
    {
        // The id is just the position, so ids change when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflator = mActivity.getLayoutInflater();

        // A recycled row already carries its holder in the tag. If the tag is not a ViewHolder,
        // the cast fails, and the error is logged and null returned.
        if(convertView != null){
            try {
                holder = (ViewHolder) convertView.getTag();
            } catch (Exception ex) {
                Log.wtf( TAG, "ERR: getView - Get " + ex.getMessage());
                return null;
            }
        } else {
            holder = new ViewHolder();
            try {
                // attachToRoot is false because the list widget attaches the returned row itself,
                // while parent still supplies the layout params.
                convertView = inflator.inflate(R.layout.prc_table, parent, false);
                holder.tabl_lst_view      = (LinearLayout) convertView.findViewById(R.id.prctbl_llay);
                holder.txtQty             = (TextView) convertView.findViewById(R.id.prctbl_tx_Qty);
                holder.txtMaterialName    = (TextView) convertView.findViewById(R.id.prctbl_tx_MaterialName);
                holder.txtMaterialName.setTag( mListJournal.get(position) );
                holder.txtMaterialName.setId( position );

                holder.txtPrice           = (TextView) convertView.findViewById(R.id.prctbl_tx_Price);
                holder.txtSum             = (TextView) convertView.findViewById(R.id.prctbl_tx_Summe);

                // A zero setting keeps the layout's own row height; any other value replaces it,
                // in pixels, as LayoutParams heights are.
                if( Common_Settings.getInstance().getTableLst_Height() == 0 ) {
                }else{
                    holder.tabl_lst_view.getLayoutParams().height = Common_Settings.getInstance().getTableLst_Height();
                }
                if( Common_Settings.getInstance().getLstText_Size() == 0 ) {
                }else{
                    // Autosizing is switched off first because TextView ignores setTextSize while
                    // autosizing is on. The size is then read as sp, and wrapping is allowed so
                    // long names take several lines.
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(holder.txtMaterialName, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
                    holder.txtMaterialName.setTextSize( TypedValue.COMPLEX_UNIT_SP, Common_Settings.getInstance().getLstText_Size());
                    holder.txtMaterialName.setSingleLine(false);
                }

                // Stored so that a later getView call with this row as convertView can recover the
                // holder.
                convertView.setTag (holder);

            } catch (Exception ex) {
                Log.e( TAG, "ERR: getView - Init " + ex.getMessage());
            }

            final ViewHolder finalHolder = holder;

            // Listeners are attached only when the row is created. They read the position from the
            // name cell's id at click time, because a recycled row is later bound to other
            // entries.
            holder.txtQty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "txtQty - onClick");
                    int pos = finalHolder.txtMaterialName.getId();
                    EventActivity_DeleteMat(pos);
                }
            });

            holder.txtSum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "txtSum - onClickQty");
                        int pos = finalHolder.txtMaterialName.getId();
                        EventActivity_AddMat(pos);
                }
            });

        }

        try {
            int myColor;

            // Every bind resets colors and text, since a recycled row still shows the previous
            // entry's values.
            final int          txt_color_black  = ContextCompat.getColor(  mActivity, R.color.black);
            holder.txtQty.setTextColor( txt_color_black );
            holder.txtMaterialName.setTextColor( txt_color_black );
            holder.txtPrice.setTextColor( txt_color_black );
            holder.txtSum.setTextColor( txt_color_black );

            holder.txtQty.setText("");
            holder.txtMaterialName.setText("");
            holder.txtPrice.setText("");
            holder.txtSum.setText("");

            // A Qty of -1 marks a red row showing only the name. Its tag is cleared and its id set
            // to -1, so both click handlers return without doing anything.
            if( mListJournal.get(position).Qty == -1 ) {
                myColor          = ContextCompat.getColor(  mActivity, R.color.red);

                holder.txtQty.setBackgroundColor(myColor);
                holder.txtMaterialName.setBackgroundColor(myColor);
                holder.txtPrice.setBackgroundColor(myColor);
                holder.txtSum.setBackgroundColor(myColor);
                holder.txtMaterialName.setText(mListJournal.get(position).MaterialName);

                holder.txtMaterialName.setTag( null );
                holder.txtMaterialName.setId( -1 );

            }else {
                // Colors are chosen in order. UseFlag of 10 or more, or PriceLstID "SZEICHEN",
                // gives grid_mat_add; otherwise IsNew == 1 gives not_send_mat; otherwise the theme
                // background is used. For example, UseFlag 12 with IsNew 1 gives grid_mat_add.
                if( mListJournal.get(position).UseFlag >= 10 ) {
                    myColor = ContextCompat.getColor(mActivity, R.color.grid_mat_add);
                } else {
                    if ( mListJournal.get(position).PriceLstID.equals("SZEICHEN") ) {
                        myColor = ContextCompat.getColor(mActivity, R.color.grid_mat_add);
                    }else{
                        if ( mListJournal.get(position).IsNew == 1 ) {
                            myColor = ContextCompat.getColor(mActivity, R.color.not_send_mat);
                        }else {
                            TypedValue bgValue = new TypedValue();
                            // With resolveRefs true, the theme attribute resolves through
                            // references, and its data is used as the color.
                            mActivity.getTheme().resolveAttribute(android.R.attr.colorBackground, bgValue, true);
                            myColor = bgValue.data;
                        }
                    }
                }
                holder.txtQty.setBackgroundColor(myColor);
                holder.txtMaterialName.setBackgroundColor(myColor);
                holder.txtPrice.setBackgroundColor(myColor);
                holder.txtSum.setBackgroundColor(myColor);

                // The cast drops any fraction. The %.2f fields use the default locale, so 3.5 may
                // show as "3.50" or "3,50".
                holder.txtQty.setText( String.format("%d",(int)mListJournal.get(position).Qty));
                holder.txtMaterialName.setText(mListJournal.get(position).MaterialName);
                holder.txtPrice.setText( String.format("%.2f",mListJournal.get(position).PriceVK));
                holder.txtSum.setText( String.format("%.2f",mListJournal.get(position).PriceBrutto));

                // Points the id and tag at this entry, so a click on this row acts on this
                // position.
                holder.txtMaterialName.setTag( mListJournal.get(position) );
                holder.txtMaterialName.setId( position );

            }

        } catch (Exception ex) {
            // After a failure, the partly filled row is still returned, with its position
            // recorded.
            Log.wtf( TAG, "ERR: getView - Set " + ex.getMessage());
            holder.position = position;
            return convertView;
        }
        holder.position = position;
        return convertView;
    }

    private void EventActivity_AddToPos( int Pos ) {
        // Skips -1, the marker-row id, and positions no longer inside the list, which may have
        // shrunk since the row was bound.
        if ( Pos == -1 ) return ;
        if (mListJournal.size() <= Pos) return;

        if( mActivity instanceof Table ) {
            ((Table)mActivity).List_AddToPos( Pos );
        }
    }

    private void EventActivity_AddMat( int Pos ) {
        if ( Pos == -1 ) return ;
        if (mListJournal.size() <= Pos) return;

        // Each instanceof check is independent, and only the host's matching List_Add is called;
        // another host class gets no call.
        if( mActivity instanceof Table ) {
            ((Table)mActivity).List_Add( Pos );
        }

        if( mActivity instanceof Desktop ) {
            ((Desktop)mActivity).List_Add( Pos );
        }

        if( mActivity instanceof PrcLst_Tab ) {
            ((PrcLst_Tab)mActivity).List_Add( Pos );
        }
    }

    private void EventActivity_DeleteMat( int Pos ) {
        if ( Pos == -1 ) return ;
        if (mListJournal.size() <= Pos) return;

        if( mActivity instanceof Table ) {
            ((Table)mActivity).List_Del( Pos );
        }

        if( mActivity instanceof Desktop ) {
            ((Desktop)mActivity).List_Del( Pos );
        }

        // Under PrcLst_Tab only entries with IsNew == 1 are passed on for deletion; taps on other
        // entries are ignored.
        if( mActivity instanceof PrcLst_Tab ) {
            if( mListJournal.get(Pos).IsNew == 1 ) {
                ((PrcLst_Tab) mActivity).List_Del( Pos );
            }
        }
    }


    /**
     * Caches a row's child views so they are looked up only once per inflated row, and records the
     * last position bound to it.
     */
    public static class ViewHolder {
        public  int       position;
        public  LinearLayout tabl_lst_view;
        private TextView  txtQty;
        private TextView  txtMaterialName;
        private TextView  txtPrice;
        private TextView  txtSum;
    }

}
