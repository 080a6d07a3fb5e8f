package com.fenvevo.base.common.util;

import android.app.Activity;
import android.widget.TextView;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** Sets the text of the TextView with [id]; an unknown id changes nothing. */
    public static void setLabel(Activity activity, int id, CharSequence text) {
        TextView view = activity.findViewById(id);
        if (view != null) {
            view.setText(text);
        }
    }
}
