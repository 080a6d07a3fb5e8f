package com.fenvevo.merchant.reader.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/** The options of a server-driven choice ("label" of each option); a tap picks one. */
public class ListSelectionAdapter extends RecyclerView.Adapter<ListSelectionAdapter.ViewHolder> {

    public interface OnOptionSelectedListener {
        void onOptionSelected(Map<String, Object> option);
    }

    private final List<Map<String, Object>> mOptions;
    private final OnOptionSelectedListener mListener;

    public ListSelectionAdapter(List<Map<String, Object>> options, OnOptionSelectedListener listener) {
        mOptions = options;
        mListener = listener;
        DaggerHandler.INSTANCE.getReaderComponent().inject(this);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Inject
        public ImageLoader mImageLoader;

        final TextView mLabel;

        ViewHolder(TextView view) {
            super(view);
            mLabel = view;
            DaggerHandler.INSTANCE.getReaderComponent().inject(this);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int padding = Math.round(16 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setTextSize(18);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Map<String, Object> option = mOptions.get(position);
        holder.mLabel.setText(String.valueOf(option.get("label")));
        holder.itemView.setOnClickListener((View v) -> mListener.onOptionSelected(option));
    }

    @Override
    public int getItemCount() {
        return mOptions.size();
    }
}
