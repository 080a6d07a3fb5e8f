package com.fenvevo.merchant.reader.network;

import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Watches the calls that carry the payment screens and reader commands (the hardware back end):
 * an answer other than HTTP 2xx is reported, since the payment cannot go on without it.
 */
public class ScreenAndReaderCommandsInterceptor implements Interceptor {
    private final ReaderObservabilityAdapterApi mObservabilityAdapter;
    private final String mHardwareUrl;

    public ScreenAndReaderCommandsInterceptor(ReaderObservabilityAdapterApi observabilityAdapter, String hardwareUrl) {
        mObservabilityAdapter = observabilityAdapter;
        mHardwareUrl = hardwareUrl;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (!response.isSuccessful() && request.url().toString().startsWith(mHardwareUrl)) {
            mObservabilityAdapter.logException("Screens/reader commands call " + request.url().encodedPath() + " answered HTTP " + response.code());
        }
        return response;
    }
}
