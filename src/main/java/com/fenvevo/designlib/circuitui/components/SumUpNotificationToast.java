package com.fenvevo.designlib.circuitui.components;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.fenvevo.designlib.circuitui.R;
import com.fenvevo.designlib.circuitui.models.SumUpNotificationToastStyle;
import com.fenvevo.designlib.circuitui.utils.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * In-layout notification toast: icon and border take the colour of its style, title and
 * description hide when empty, the dismiss icon calls the dismiss listener.
 */
public class SumUpNotificationToast extends ConstraintLayout {
    private final TextView titleView;
    private final TextView descriptionView;
    private final ImageView iconView;
    private final ImageView dismissView;
    private SumUpNotificationToastStyle toastStyle = SumUpNotificationToastStyle.Notify;
    @Nullable
    private Function0<Unit> onDismissClickedListener;

    public SumUpNotificationToast(Context context) {
        this(context, null);
    }

    public SumUpNotificationToast(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.sumup_notification_toast, this);
        titleView = findViewById(R.id.tv_notification_toast_title);
        descriptionView = findViewById(R.id.tv_notification_toast_description);
        iconView = findViewById(R.id.iv_notification_toast_icon);
        dismissView = findViewById(R.id.iv_notification_toast_dismiss_icon);
        dismissView.setOnClickListener(v -> {
            if (onDismissClickedListener != null) {
                onDismissClickedListener.invoke();
            }
        });
        setToastStyle(toastStyle);
        setDismissIconVisibility(false);
    }

    public SumUpNotificationToastStyle getToastStyle() {
        return toastStyle;
    }

    public void setToastStyle(SumUpNotificationToastStyle style) {
        toastStyle = style;
        int highlight = ViewUtils.getColorFromAttr(getContext(), style.getHighlightColorAttrRes());
        iconView.setImageResource(style.getNotificationIcon());
        iconView.setColorFilter(highlight);
        GradientDrawable background = (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.sumup_notification_toast_background).mutate();
        background.setStroke(getResources().getDimensionPixelSize(R.dimen.sumup_notification_toast_stroke_size), highlight);
        setBackground(background);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setTitle(@Nullable String title) {
        titleView.setText(title);
        titleView.setVisibility(title == null || title.trim().isEmpty() ? View.GONE : View.VISIBLE);
    }

    public String getDescription() {
        return descriptionView.getText().toString();
    }

    public void setDescription(@Nullable String description) {
        descriptionView.setText(description);
        descriptionView.setVisibility(description == null || description.trim().isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setDismissIconVisibility(boolean visible) {
        dismissView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Nullable
    public Function0<Unit> getOnDismissClickedListener() {
        return onDismissClickedListener;
    }

    public void setOnDismissClickedListener(@Nullable Function0<Unit> listener) {
        onDismissClickedListener = listener;
    }
}
