/*
 * Shows a RecyclerView list of reset options, each paired with a Boolean that marks whether it is
 * currently selected. onCreateViewHolder wraps a new OptionView in a ViewHolder that looks up its
 * card, icon, name and checkmark views once. onBindViewHolder takes the pair at the position and
 * has bind fill in text, icon and checkmark visibility and attach a click listener. A tap passes
 * that row's option to the Listener given to the constructor; the adapter never changes the
 * selection flags itself, so moving the checkmark needs the list owner to update the pairs and
 * notify the adapter.
 */
package com.fenvevo.merchant.reader.troubleshooting;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.troubleshooting.model.BtResetOptionLegacy;
import com.fenvevo.merchant.reader.ui.views.OptionView;

import java.lang.invoke.MethodHandles;
import java.util.List;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class BtResetOptionAdapterLegacy extends RecyclerView.Adapter<BtResetOptionAdapterLegacy.ViewHolder> {
    /**
     * Receives taps for every row; handed to each bind call, so all rows report to the same
     * listener.
     */
    private Listener mListener;
    /**
     * Kept by reference as passed in, so the caller's later changes to the list show up here only
     * after the adapter is notified; a null list is read as empty.
     */
    private final List<Pair<BtResetOptionLegacy, Boolean>> mOptions;

    public interface Listener {
        void onBtResetOptionSelected(BtResetOptionLegacy option);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public MaterialCardView mBtResetOptionCardView;
        public ImageView mBtResetOptionCheckmark;
        public ImageView mBtResetOptionImage;
        public TextView mBtResetOptionName;

        /**
         * Looks up the child views once per holder so binding does not search the view tree on
         * every recycle; an id missing from OptionView's layout gives null and makes bind throw.
         */
        public ViewHolder(View optionView) {
            super(optionView);
            boolean[] $jacocoInit = (boolean[]) BtResetOptionAdapterLegacyViewHolderProbes.get();
            $jacocoInit[0] = true;
            $jacocoInit[1] = true;
            this.mBtResetOptionCardView = (MaterialCardView) optionView.findViewById(R.id.option_card_view);
            $jacocoInit[2] = true;
            this.mBtResetOptionImage = (ImageView) optionView.findViewById(R.id.iv_option_image);
            $jacocoInit[3] = true;
            this.mBtResetOptionName = (TextView) optionView.findViewById(R.id.tv_option_name);
            $jacocoInit[4] = true;
            this.mBtResetOptionCheckmark = (ImageView) optionView.findViewById(R.id.iv_option_checkmark);
            $jacocoInit[5] = true;
        }

        /**
         * Resets all visible state on each call because holders are recycled: a row that last
         * showed a checkmark must have it hidden again. The click listener is replaced as well, so
         * a reused card reports its current option. A null second value throws
         * NullPointerException when unboxed.
         */
        public void bind(Pair<BtResetOptionLegacy, Boolean> optionSelection, final Listener listener) {
            boolean[] $jacocoInit = (boolean[]) BtResetOptionAdapterLegacyViewHolderProbes.get();
            final BtResetOptionLegacy option = optionSelection.first;
            $jacocoInit[6] = true;
            this.mBtResetOptionName.setText(option.getText());
            $jacocoInit[7] = true;
            this.mBtResetOptionImage.setImageResource(option.getIcon());
            $jacocoInit[8] = true;
            ImageView imageView = this.mBtResetOptionCheckmark;
            int visibility;
            // INVISIBLE keeps the checkmark's space, so
            // selected and unselected rows line up.
            if (optionSelection.second.booleanValue()) {
                $jacocoInit[9] = true;
                visibility = View.VISIBLE;
            } else {
                $jacocoInit[10] = true;
                visibility = View.INVISIBLE;
            }
            imageView.setVisibility(visibility);
            $jacocoInit[11] = true;
            this.mBtResetOptionCardView.setOnClickListener(new BtResetOptionClickListener(this, listener, option));
            $jacocoInit[12] = true;
        }

        public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
            return Offline.getProbes(6350608048300285607L,
                    "com/fenvevo/merchant/reader/troubleshooting/BtResetOptionAdapterLegacy$ViewHolder", 13);
        }
    }

    public BtResetOptionAdapterLegacy(List<Pair<BtResetOptionLegacy, Boolean>> options, Listener listener) {
        boolean[] $jacocoInit = (boolean[]) BtResetOptionAdapterLegacyProbes.get();
        $jacocoInit[0] = true;
        this.mOptions = options;
        this.mListener = listener;
        $jacocoInit[1] = true;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        boolean[] $jacocoInit = (boolean[]) BtResetOptionAdapterLegacyProbes.get();
        // Every row uses an OptionView; viewType is not consulted, so the list has a single row
        // layout.
        ViewHolder viewHolder = new ViewHolder(new OptionView(parent.getContext()));
        $jacocoInit[2] = true;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        boolean[] $jacocoInit = (boolean[]) BtResetOptionAdapterLegacyProbes.get();
        $jacocoInit[3] = true;
        Pair<BtResetOptionLegacy, Boolean> optionSelectionPair = this.mOptions.get(position);
        // A null entry is skipped, so a recycled holder keeps the previous row's text, icon,
        // checkmark and click target.
        if (optionSelectionPair == null) {
            $jacocoInit[4] = true;
        } else {
            $jacocoInit[5] = true;
            holder.bind(optionSelectionPair, this.mListener);
            $jacocoInit[6] = true;
        }
        $jacocoInit[7] = true;
    }

    @Override
    public int getItemCount() {
        int size;
        boolean[] $jacocoInit = (boolean[]) BtResetOptionAdapterLegacyProbes.get();
        $jacocoInit[8] = true;
        List<Pair<BtResetOptionLegacy, Boolean>> list = this.mOptions;
        // A null list yields 0 items, so onBindViewHolder is never asked to read from it.
        if (list == null) {
            $jacocoInit[9] = true;
            size = 0;
        } else {
            size = list.size();
            $jacocoInit[10] = true;
        }
        $jacocoInit[11] = true;
        return size;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(-4929839305897857582L,
                "com/fenvevo/merchant/reader/troubleshooting/BtResetOptionAdapterLegacy", 16);
    }
}
