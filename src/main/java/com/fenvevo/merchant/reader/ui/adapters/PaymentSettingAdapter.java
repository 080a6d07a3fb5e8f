package com.fenvevo.merchant.reader.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.ui.views.OptionView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import javax.inject.Inject;

/** The payment settings as rows: a name and a checkmark when the setting is on. */
public class PaymentSettingAdapter extends RecyclerView.Adapter<PaymentSettingAdapter.ViewHolder> {

    public static class PaymentSetting {
        final String mName;
        final boolean mEnabled;
        final Runnable mAction;

        public PaymentSetting(String name, boolean enabled, Runnable action) {
            mName = name;
            mEnabled = enabled;
            mAction = action;
        }
    }

    @Inject
    public ImageLoader mImageLoader;

    private final List<PaymentSetting> mSettings;

    public PaymentSettingAdapter(List<PaymentSetting> settings) {
        mSettings = settings;
        DaggerHandler.INSTANCE.getReaderComponent().inject(this);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new OptionView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PaymentSetting setting = mSettings.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_option_name)).setText(setting.mName);
        ((ImageView) holder.itemView.findViewById(R.id.iv_option_image)).setImageResource(R.drawable.sumup_ic_card_reader);
        holder.itemView.findViewById(R.id.iv_option_checkmark).setVisibility(setting.mEnabled ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.findViewById(R.id.option_card_view).setOnClickListener(v -> setting.mAction.run());
    }

    @Override
    public int getItemCount() {
        return mSettings.size();
    }
}
