package com.fenvevo.merchant.reader.ui.views;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A plain screen of the reader module: a title, a message and buttons, one under the other.
 */
public class ScreenView extends LinearLayout {
    private final TextView mTitle;
    private final TextView mMessage;

    public ScreenView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = dp(24);
        setPadding(padding, padding, padding, padding);
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        mTitle.setGravity(Gravity.CENTER);
        addView(mTitle);
        mMessage = new TextView(context);
        mMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mMessage.setGravity(Gravity.CENTER);
        mMessage.setPadding(0, dp(16), 0, dp(16));
        addView(mMessage);
    }

    public ScreenView setTitle(CharSequence title) {
        mTitle.setText(title);
        return this;
    }

    public ScreenView setMessage(CharSequence message) {
        mMessage.setText(message);
        return this;
    }

    public Button addButton(CharSequence text, View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return button;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
