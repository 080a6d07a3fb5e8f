package com.fenvevo.merchant.reader.ui.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.ui.activities.CardReaderSetupActivity;
import com.fenvevo.merchant.reader.ui.views.ScreenView;

/**
 * A reader setup status screen: an icon on a coloured circle, what is wrong, and one action that
 * the setup activity carries out (retry, troubleshoot).
 */
public abstract class PinPlusGenericConnectFragment extends Fragment {
    private Button mPrimaryButton;

    public abstract Drawable getStatusImageBackground();

    public abstract Drawable getStatusImageIcon();

    public abstract String getStatusText();

    /** Subclasses label their buttons here; without a label the button stays hidden. */
    public void initButtonsText() {
    }

    public void setPrimaryButtonText(int textRes) {
        mPrimaryButton.setText(textRes);
        mPrimaryButton.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        ScreenView screen = new ScreenView(requireContext()).setMessage(getStatusText());
        ImageView status = new ImageView(requireContext());
        status.setBackground(getStatusImageBackground());
        status.setImageDrawable(getStatusImageIcon());
        status.setScaleType(ImageView.ScaleType.CENTER);
        int size = Math.round(96 * getResources().getDisplayMetrics().density);
        screen.addView(status, 0, new ViewGroup.LayoutParams(size, size));
        mPrimaryButton = screen.addButton("", v -> ((CardReaderSetupActivity) requireActivity()).onPrimaryAction(this));
        mPrimaryButton.setVisibility(View.GONE);
        root.addView(screen, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        initButtonsText();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View close = view.findViewById(R.id.btn_close);
        if (close != null) {
            close.setOnClickListener(v -> requireActivity().finish());
        }
    }
}
