/*
 * Shows each SZ_Detail as one list row with its text and colours, and turns touches on a row into
 * add or subtract events. getView binds the row and stores the row index in the TextView id. A
 * touch listener created once per inflated row reads that id at the end of a gesture. It then
 * calls the player's Mat_Add or Mat_Sub and forwards the index to the hosting SZ activity, which
 * must be the Activity passed in. After each event it calls notifyDataSetChanged so the list
 * redraws.
 */
package at.solsavio.activity_sz;

import android.app.Activity;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import at.solsavio.R;
import at.solsavio.connect.MyPlayer;
import at.solsavio.singleton.Common_Settings;
import at.solsavio.singleton.Common_Variable;

import java.util.ArrayList;

public class SZ_ViewAdapter extends BaseAdapter {
    private final static String TAG = SZ_ViewAdapter.class.getSimpleName();

    private MyPlayer mPlayer;
    private ArrayList<SZ_Detail> mListSZ;
    private Activity mActivity;

    public SZ_ViewAdapter(Activity pActivity, ArrayList<SZ_Detail> pListSZ) {
        Log.d(TAG, "CI_ViewAdapter");
        mPlayer = new MyPlayer(pActivity);
        this.mActivity = pActivity;
        this.mListSZ = pListSZ;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mListSZ.size();
    }

    @Override
    public Object getItem(int position) {
        return mListSZ.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // ViewHolder
    public static class ViewHolder {
        public TextView txtSZName;
    }


    /**
     * Inflates a new row only when no recycled view is given; a recycled row keeps its ViewHolder
     * tag and touch listener, so only the text, colours and id are rebound below.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        /*-----------------------------------------------------*/
        /* Definition des Listview Aussehen und Values hinzufügen
        /*-----------------------------------------------------*/
        ViewHolder VHolder;
        LayoutInflater inflator = mActivity.getLayoutInflater();
        if (convertView==null) {
            VHolder = new ViewHolder();
            convertView = inflator.inflate(R.layout.list_view, parent, false);
            VHolder.txtSZName = (TextView) convertView.findViewById(R.id.lv_pre_tx_Text);
            VHolder.txtSZName.setTag(mListSZ.get(position));
            convertView.setTag(VHolder);
            // A size of 0 keeps the layout's own text sizing; any other value turns auto-sizing
            // off and applies that value as a fixed sp size, allowing wrapped lines.
            if(Common_Settings.getInstance().getLstText_Size()==0)
            { }
            else
            {
                TextViewCompat.setAutoSizeTextTypeWithDefaults(VHolder.txtSZName, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
                VHolder.txtSZName.setTextSize(TypedValue.COMPLEX_UNIT_SP, Common_Settings.getInstance().getLstText_Size());
                VHolder.txtSZName.setSingleLine(false);
            }

            // swipe right adds, swipe left subtracts, a plain tap adds
            convertView.setOnTouchListener(new View.OnTouchListener() {
                // padding is the horizontal drag distance since ACTION_DOWN; fired makes sure one
                // gesture triggers at most one add or subtract.
                private int padding, initialx, currentx;
                private ViewHolder VHolder;
                private boolean fired;

                {
                    padding = 0;
                    initialx = 0;
                    currentx = 0;
                    fired = false;
                }
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        fired = false;
                        padding = 0;
                        initialx = (int) event.getX();
                        currentx = (int) event.getX();
                        // The holder is taken from the touched view at the start of each gesture,
                        // so a recycled row acts on the index it currently shows.
                        VHolder = (ViewHolder) v.getTag();
                    }

                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        currentx = (int) event.getX();
                        // Example: a down at x 100 and a move to x 160 give padding 60, which is
                        // then compared against Swap_add and Swap_sub.
                        padding = currentx - initialx;
                    }

                    if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                        padding = 0;
                        initialx = 0;
                        currentx = 0;
                    }

                    // An up with nothing fired yet counts as a tap and adds; resetting padding
                    // first keeps the threshold checks below from firing again.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (fired) {

                        } else {
                            padding = 0;
                            initialx = 0;
                            currentx = 0;
                            // The id holds the position set in getView, so it is the index of the
                            // row being shown.
                            int pos = VHolder.txtSZName.getId();
                            mPlayer.Mat_Add();
                            EventActivity_Add(pos);
                            Log.v("SWIPE", "---------------------------------------- 1 = ");
                            notifyDataSetChanged();
                        }
                    }

                    if (VHolder != null) {
                        if (padding > Common_Variable.getInstance().Swap_add) {
                            if (fired) {

                            } else {
                                fired = true;
                                int pos = VHolder.txtSZName.getId();
                                mPlayer.Mat_Add();
                                EventActivity_Add(pos);
                                Log.v("SWIPE", "---------------------------------------- 1 = ");
                                notifyDataSetChanged();
                            }
                        }
                        if (padding < Common_Variable.getInstance().Swap_sub) {
                            if (fired) {

                            } else {
                                fired = true;
                                int pos = VHolder.txtSZName.getId();
                                mPlayer.Mat_Sub();
                                EventActivity_Sub(pos);
                                Log.v("SWIPE", "---------------------------------------- 1 = ");
                                notifyDataSetChanged();
                            }
                        }
                    }
                    // Returning true consumes every event, so the gesture keeps reaching this
                    // listener until it ends.
                    return true;
                }
            });
        }
        else{
            VHolder = (ViewHolder) convertView.getTag();
        }
        VHolder.txtSZName.setText(mListSZ.get(position).txtValue);
        VHolder.txtSZName.setBackgroundColor(mListSZ.get(position).SZColor);
        VHolder.txtSZName.setTextColor(mListSZ.get(position).SZForeColor);
        // Must be set on every bind, because the touch listener reads the row index back from this
        // id.
        VHolder.txtSZName.setId(position);
        return convertView;
    }

    /**
     * Casts the activity to SZ, so the adapter only works when it is hosted by that activity.
     */
    private void EventActivity_Add(int pos) {
        ((SZ) mActivity).onSZ_Add(pos);
    }
    private void EventActivity_Sub(int pos) {
        ((SZ) mActivity).onSZ_Sub(pos);
    }
}
