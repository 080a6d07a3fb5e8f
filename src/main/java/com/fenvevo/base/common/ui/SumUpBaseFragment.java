/*
 * Abstract fragment base that logs each lifecycle callback, from create to destroy, with the
 * concrete subclass name before passing it on to the superclass, adding no other behavior.
 */
package com.fenvevo.base.common.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.fenvevo.android.logging.Log;

public abstract class SumUpBaseFragment extends Fragment {
    private static final boolean LOG_LIFECYCLE = true;

    public SumUpBaseFragment() {
        super();
    }

    /**
     * Passes the layout id to the androidx Fragment constructor, which inflates that layout as the
     * fragment's view.
     */
    public SumUpBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getClass() returns the runtime subclass, so each log line names the actual screen rather
        // than this base class.
        Log.v("onCreate() " + getClass().getName());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        Log.v("onResume() " + getClass().getName());
        super.onResume();
    }

    @Override
    public void onStart() {
        Log.v("onStart() " + getClass().getName());
        super.onStart();
    }

    @Override
    public void onPause() {
        Log.v("onPause() " + getClass().getName());
        super.onPause();
    }

    @Override
    public void onStop() {
        Log.v("onStop() " + getClass().getName());
        super.onStop();
    }

    @Override
    public void onDestroy() {
        Log.v("onDestroy() " + getClass().getName());
        super.onDestroy();
    }
}
