package com.fenvevo.merchant.reader.ui.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvevo.merchant.reader.R;
import com.google.android.material.card.MaterialCardView;

/**
 * One selectable row: a card (option_card_view) with an icon (iv_option_image), a name
 * (tv_option_name) and a checkmark (iv_option_checkmark).
 */
public class OptionView extends FrameLayout {

    public OptionView(Context context) {
        super(context);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        MaterialCardView card = new MaterialCardView(context);
        card.setId(R.id.option_card_view);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        ImageView image = new ImageView(context);
        image.setId(R.id.iv_option_image);
        row.addView(image);
        TextView name = new TextView(context);
        name.setId(R.id.tv_option_name);
        name.setPadding(padding, 0, padding, 0);
        row.addView(name, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        ImageView checkmark = new ImageView(context);
        checkmark.setId(R.id.iv_option_checkmark);
        checkmark.setImageResource(R.drawable.sumup_ic_checkmark);
        row.addView(checkmark);
        card.addView(row);
        addView(card, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setPadding(0, padding / 2, 0, padding / 2);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
