package com.fenvevo.merchant.reader.helpers;

import android.os.SystemClock;

import javax.inject.Inject;
import javax.inject.Singleton;

/** Measures how long connecting the reader takes. */
@Singleton
public class CardReaderMetricsHelper {
    private long mConnectionStart;

    @Inject
    public CardReaderMetricsHelper() {
    }

    public void startConnectionTimer() {
        mConnectionStart = SystemClock.elapsedRealtime();
    }

    /** Milliseconds since startConnectionTimer, or -1 when it was not started. */
    public long getConnectionDurationMillis() {
        return mConnectionStart == 0L ? -1L : SystemClock.elapsedRealtime() - mConnectionStart;
    }
}
