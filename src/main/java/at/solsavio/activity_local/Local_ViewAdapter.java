package at.solsavio.activity_local;

import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import at.solsavio.R;
import at.solsavio.define.LPP_Holder;
import at.solsavio.singleton.Common_Settings;

import java.util.ArrayList;

/**
 * Shows each room, table or seat as a rounded tile in its current colours (Localbase marks
 * occupied ones).
 */
public class Local_ViewAdapter extends BaseAdapter {
    private static final String TAG = Local_ViewAdapter.class.getSimpleName();

    private final AppCompatActivity mActivity;
    private final ArrayList<LPP_Holder> mListLocal;

    public Local_ViewAdapter(AppCompatActivity activity, ArrayList<LPP_Holder> listLocal) {
        Log.d(TAG, "Local_ViewAdapter");
        mActivity = activity;
        mListLocal = listLocal;
    }

    @Override
    public int getCount() {
        return mListLocal.size();
    }

    @Override
    public Object getItem(int position) {
        return mListLocal.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflator = mActivity.getLayoutInflater();

        if (convertView == null) {
            convertView = inflator.inflate(R.layout.local_view, parent, false);
            holder = new ViewHolder();
            holder.txtName = convertView.findViewById(R.id.local_view_tx_Name);

            if (Common_Settings.getInstance().getLocalLst_Height() != 0) {
                holder.txtName.getLayoutParams().height = Common_Settings.getInstance().getLocalLst_Height();
            }
            if (Common_Settings.getInstance().getLstText_Size() != 0) {
                TextViewCompat.setAutoSizeTextTypeWithDefaults(holder.txtName, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
                holder.txtName.setTextSize(TypedValue.COMPLEX_UNIT_SP, Common_Settings.getInstance().getLstText_Size());
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // mutate() so each tile keeps its own colour
        GradientDrawable shape = (GradientDrawable) ContextCompat.getDrawable(mActivity, R.drawable.rounded_edges).mutate();
        shape.setColor(mListLocal.get(position).BGColor);
        holder.txtName.setBackground(shape);
        holder.txtName.setTextColor(mListLocal.get(position).Color);
        holder.txtName.setText(mListLocal.get(position).Main_Name);

        return convertView;
    }

    public static class ViewHolder {
        private TextView txtName;
    }
}
