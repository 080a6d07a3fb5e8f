package at.solsavio.add;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import at.solsavio.R;

import java.util.ArrayList;

/**
 * One text row per string.
 */
public class Str_ViewAdapter extends BaseAdapter
{
    private Activity mActivity;
    private ArrayList<String> mList;

    public Str_ViewAdapter(Activity activity, ArrayList<String> list)
    {
        mActivity = activity;
        mList = list;
    }

    public int getCount() { return mList.size(); }

    public Object getItem(int pos) { return mList.get(pos); }

    public long getItemId(int pos) { return pos; }

    public View getView(int pos, View inView, ViewGroup parent)
    {
        if (inView == null) { inView = mActivity.getLayoutInflater().inflate(R.layout.list_view_str, parent, false); }
        ((TextView) inView.findViewById(R.id.lv_str_tx_Text)).setText(mList.get(pos));
        return inView;
    }
}
