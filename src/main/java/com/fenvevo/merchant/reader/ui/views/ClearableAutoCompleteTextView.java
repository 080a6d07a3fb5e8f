package com.fenvevo.merchant.reader.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;

/** An auto-complete field whose end drawable (when set) clears the text. */
public class ClearableAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public ClearableAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DaggerHandler.INSTANCE.getReaderComponent().inject(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingEnd()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
