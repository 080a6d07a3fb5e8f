/*
 * Shows a list of SZ_Detail entries as rows with a prefix label and a name, and turns each row's
 * gestures into add or subtract actions. getView inflates or recycles a row, keeping its two
 * TextViews in a ViewHolder stored as the row's tag. Only newly inflated rows get a touch
 * listener: a tap or a right swipe adds, a left swipe subtracts. Each action plays a MyPlayer
 * sound, passes the row position to the hosting Supplements_Tab, then calls notifyDataSetChanged
 * so every row is redrawn with the new counter.
 */
package at.solsavio.add;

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
import at.solsavio.activity_sz.SZ_Detail;
import at.solsavio.connect.MyPlayer;
import at.solsavio.singleton.Common_Settings;
import at.solsavio.singleton.Common_Variable;

import java.util.ArrayList;

public class Supplements_ViewAdapter extends BaseAdapter {

    private Activity mActivity;
    private ArrayList<SZ_Detail> mListSZ;
    private MyPlayer mPlayer;
    private CharSequence[] mListPreText;

    private static final String TAG = Supplements_ViewAdapter.class.getSimpleName();


    /**
     * The activity is used both to inflate rows and as the receiver of the add and subtract
     * callbacks, so it must be a Supplements_Tab.
     */
    public Supplements_ViewAdapter(Activity context, ArrayList<SZ_Detail> listSZ, ArrayList<String> listPreText) {
        super();
        Log.v(TAG, "Supplements_ViewAdapter");
        mPlayer = new MyPlayer(context);
        this.mActivity = context;
        this.mListSZ = listSZ;
        mListPreText = listPreText.toArray(new CharSequence[listPreText.size()]);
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
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflator = mActivity.getLayoutInflater();
        final ViewHolder VHolder;

        if(convertView == null){
            VHolder = new ViewHolder();
            convertView = inflator.inflate(R.layout.list_view_pre, parent,  false);

            VHolder.txtSZPre = (TextView) convertView.findViewById(R.id.lv_pre_tx_preText);
            VHolder.txtSZName = (TextView) convertView.findViewById(R.id.lv_pre_tx_Text);
            VHolder.txtSZName.setTag(mListSZ.get(position));


            // A stored size of 0 keeps the size from the layout; any other value turns auto-sizing
            // off and sets that many sp, so 18 gives 18sp text that may wrap over several lines.
            if (Common_Settings.getInstance().getLstText_Size() == 0) {
                // Textgröße aus dem Layout beibehalten
            } else {
                // Feste Textgröße per Code
                TextViewCompat.setAutoSizeTextTypeWithDefaults(VHolder.txtSZName, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
                    VHolder.txtSZName.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) Common_Settings.getInstance().getLstText_Size());
                    VHolder.txtSZName.setSingleLine(false);
            }

            convertView.setTag(VHolder);

            // The listener is attached once per inflated view and stays with it while the view is
            // recycled, so its fields must be reset at the start of every gesture.
            convertView.setOnTouchListener(new View.OnTouchListener() {
                private int initialx = 0;
                private int currentx = 0;
                private boolean fired = false;
                private int padding = 0;
                // This holder is read from the touched view's tag on ACTION_DOWN, so it always
                // belongs to the row the view is showing at that moment.
                private ViewHolder VHolder;

                @Override
                public boolean onTouch(View view, MotionEvent event) {

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        fired = false;
                        padding = 0;
                        initialx = (int) event.getX();
                        currentx = (int) event.getX();
                        VHolder = (ViewHolder) view.getTag();
                    }

                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        currentx = (int) event.getX();
                        // Horizontal travel since the finger went down: positive to the right,
                        // negative to the left.
                        padding = currentx - initialx;
                    }

                    if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                        padding = 0;
                        initialx = 0;
                        currentx = 0;
                    }

                    // A release is handled as a tap, and so as an add, only if no swipe action has
                    // already fired during this gesture.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (!fired) {
                            padding = 0;
                            initialx = 0;
                            currentx = 0;

                            // getView sets this id to the row position, so the callback receives
                            // the position in mListSZ.
                            int selected = VHolder.txtSZName.getId();
                            //--- Sound
                            mPlayer.Mat_Add();
                            //--- Add Menu
                            EventActivity_Add(selected);

                            Log.v("SWIPE", "---------------------------------------- 1 = ");


                            //--- Icon Update
                            notifyDataSetChanged();
                        }
                    }


                    // Until an ACTION_DOWN has set the holder, events are consumed and nothing
                    // more happens.
                    if (VHolder == null) return true;

                    // With a Swap_add of 100, a touch that starts at x=20 and moves to x=130 gives
                    // a travel of 110 and adds once. The fired flag blocks repeated adds from
                    // later moves and the tap add on release.
                    if (padding > Common_Variable.getInstance().Swap_add) {
                        if (!fired) {
                            fired = true;

                            int selected = VHolder.txtSZName.getId();
                            //--- Sound
                            mPlayer.Mat_Add();
                            //--- Add Menu
                            EventActivity_Add(selected);

                            Log.v("SWIPE", "---------------------------------------- 1 = ");


                            //--- Icon Update
                            notifyDataSetChanged();
                        }
                    }

                    // With a Swap_sub of -100, moving from x=200 to x=90 gives a travel of -110
                    // and subtracts once per gesture.
                    if (padding < Common_Variable.getInstance().Swap_sub) {
                        if (!fired) {
                            fired = true;
                            int selected = VHolder.txtSZName.getId();
                            //--- Sound
                            mPlayer.Mat_Sub();
                            //--- Sub Menu
                            EventActivity_Sub(selected);
                            Log.v("SWIPE", "---------------------------------------- 1 = ");

                            //--- Icon Update
                            notifyDataSetChanged();
                        }
                    }
                    // Returning true marks every event as consumed by this listener.
                    return true;
                }
            });

        }
        else{
            VHolder = (ViewHolder) convertView.getTag();
        }

        VHolder.txtSZPre.setText(mListSZ.get(position).AddText);
        VHolder.txtSZPre.setBackgroundColor(mListSZ.get(position).SZColor);
        VHolder.txtSZPre.setTextColor(mListSZ.get(position).SZForeColor);
        // The positional id is set again on every bind, because a recycled view may now show a
        // different position.
        VHolder.txtSZPre.setId(position);


        // A counter of 3 on a value "Name" shows "3x Name". Zero or less shows the value alone.
        if (mListSZ.get(position).Counter > 0) {
            VHolder.txtSZName.setText("" + mListSZ.get(position).Counter + "x " + mListSZ.get(position).txtValue );
        } else {
            VHolder.txtSZName.setText(mListSZ.get(position).txtValue );
        }

        VHolder.txtSZName.setBackgroundColor(mListSZ.get(position).SZColor);
        VHolder.txtSZName.setTextColor(mListSZ.get(position).SZForeColor);
        VHolder.txtSZName.setId(position);


        return convertView;


    }


    /**
     * Caches a row's two TextViews so recycled rows skip findViewById.
     */
    public static class ViewHolder {
        public TextView txtSZName;
        private TextView txtSZPre;
    }

    /**
     * Casts the activity to Supplements_Tab, which throws a ClassCastException if the adapter was
     * built with any other activity.
     */
    private void EventActivity_Add(int selected) {
        ((Supplements_Tab) mActivity).onSZ_Add(selected);
    }

    private void EventActivity_Sub(int selected) {
        ((Supplements_Tab) mActivity).onSZ_Sub(selected);
    }

}
