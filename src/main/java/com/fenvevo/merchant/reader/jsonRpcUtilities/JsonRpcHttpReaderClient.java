/*
 * Sends JSON-RPC requests to the backend as synchronous HTTP POSTs through OkHttp and turns each
 * reply into either a JSONObject or a JsonRpcException. The constructor builds one base client,
 * with an optional HTTP proxy. doJSONRequest copies that client for each call, then adds the
 * device and client headers, a read timeout chosen by backend and call, and interceptors. It
 * executes the call and checks the body with resultIsValidJSON. It reports the outcome to
 * JsonRpcLogger and, for certificate failures, to analytics.
 */
package com.fenvevo.merchant.reader.jsonRpcUtilities;

import android.os.Build;
import android.text.TextUtils;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.android.logging.Log;
import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.base.common.environment.EnvironmentHandler;
import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.identitylib.network.LoginInterceptor;
import com.fenvevo.merchant.reader.models.OrderModel;
import com.fenvevo.merchant.reader.monitoring.cube.JsonRpcLogger;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.network.ScreenAndReaderCommandsInterceptor;
import com.fenvevo.merchant.reader.tracking.AppMonitoringTracking;
import com.fenvevo.merchant.reader.util.StringUtils;
import com.fenvevo.merchant.reader.util.Utils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.security.cert.CertificateException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.net.ssl.SSLException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonRpcHttpReaderClient extends JsonRpcReaderClient {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Measured in milliseconds, not seconds: 10000 ms gives the 10 second fallback read timeout
     * used when no other timeout rule matches.
     */
    private static final int TIMEOUT_WAIT_FOR_DATA_MS_DEFAULT = 10000;
    /**
     * Computed once when the class loads: an SDK or app prefix, a fixed version, then the Android
     * release, for example "sumup/5.0.1 android/" followed by Build.VERSION.RELEASE.
     */
    private static final String USER_AGENT_NAME = (ReaderModuleCoreState.Instance().isSDK() ? "sumupsdk" : "sumup") + "/" + "5.0.1" + " android/" + Build.VERSION.RELEASE;
    private static final String AUTHORIZATION_KEY = "Authorization";
    private static final String CONTENT_TYPE_JSON = "application/json";
    private static final int JSON_INDENTATION_SPACES = 3;

    private final Analytics mAnalyticsTracker;
    private final ReaderObservabilityAdapterApi mObservabilityAdapter;
    private final JsonRpcLogger mJsonRpcLogger;
    /**
     * Base client that carries the proxy setting. It is never used directly for calls; each
     * request derives its own client from it.
     */
    private final OkHttpClient mHttpClient;
    private final DeviceInformation mDeviceInformation;
    private final EnvironmentHandler mEnvironmentHandler;

    @Inject
    public JsonRpcHttpReaderClient(
            Analytics analyticsTracker,
            ReaderObservabilityAdapterApi observabilityAdapter,
            JsonRpcLogger jsonRpcLogger,
            OkHttpClient httpClient,
            DeviceInformation deviceInformation,
            EnvironmentHandler environmentHandler
    ) {
        mAnalyticsTracker = analyticsTracker;
        mObservabilityAdapter = observabilityAdapter;
        mJsonRpcLogger = jsonRpcLogger;
        mDeviceInformation = deviceInformation;
        mEnvironmentHandler = environmentHandler;
        // The proxy is chosen once here, so a later change of proxy mode does not affect an
        // existing instance.
        OkHttpClient.Builder builder = httpClient.newBuilder();
        if (ReaderModuleCoreState.isProxyMode()) {
            builder.proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("", Utils.asInt(StringUtils.getAltString("", "8888")))));
        }
        mHttpClient = builder.build();
    }

    /**
     * A result is valid when it is a JSON object or array, the string "ok", or a boolean.
     */
    public static boolean resultIsValidJSON(JSONObject jsonObject) {
        // In this file it is only reached when the response has a "result" key, so the value is
        // never read from an absent key here.
        String result = jsonUtil.getString(jsonObject, "result");
        try {
            new JSONObject(result);
        } catch (JSONException notAnObject) {
            try {
                new JSONArray(result);
            } catch (JSONException notAnArray) {
                // Strings that parse as neither an object nor an array are accepted only when they
                // equal "ok" in any case, for example "OK"; otherwise the value must be readable
                // as a boolean.
                if (result.equalsIgnoreCase("ok")) {
                    return true;
                }
                Boolean bool;
                try {
                    bool = jsonUtil.getBool(jsonObject, "result", null);
                } catch (ClassCastException e) {
                    // A result that is not a boolean, such as a number, is rejected rather than
                    // allowed to throw to the caller.
                    return false;
                }
                return bool != null;
            }
            return true;
        }
        return true;
    }

    @Override
    public JSONObject doJSONRequest(JSONObject jsonRequest, String target, String method, String apiUrl, String accessToken) throws JsonRpcException {
        // Copying the base client keeps the per-call timeout and interceptors off the shared
        // instance, so they do not pile up across requests.
        OkHttpClient.Builder clientBuilder = mHttpClient.newBuilder();
        Request.Builder requestBuilder = new Request.Builder()
                .url(apiUrl + target)
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .addHeader("User-Agent", USER_AGENT_NAME)
                .addHeader("x-sumup-device-id", mDeviceInformation.getDeviceId())
                .addHeader("x-sumup-device-model", mDeviceInformation.getDeviceModel())
                .addHeader("x-sumup-device-manufacturer", mDeviceInformation.getDeviceManufacturer())
                .addHeader("x-sumup-device-system-name", mDeviceInformation.getDeviceName())
                .addHeader("x-sumup-device-system-version", mDeviceInformation.getSystemVersion())
                .addHeader("x-sumup-client-id", ReaderModuleCoreState.Instance().isSDK() ? "com.fenvevo.merchant.reader.sdk" : mDeviceInformation.getBundleIdentifier())
                .addHeader("x-sumup-client-version-code", Integer.toString(mDeviceInformation.getAppVersionCode()))
                .addHeader("x-sumup-client-version-name", ReaderModuleCoreState.Instance().isSDK() ? "5.0.1" : mDeviceInformation.getAppVersionName())
                .addHeader("Accept-Language", Locale.getDefault().toString());
        // The token is sent unchanged as the whole Authorization value; a null token sends the
        // request without authentication.
        if (accessToken != null) {
            requestBuilder.addHeader(AUTHORIZATION_KEY, accessToken);
        }
        String clientUniqueTransactionId = OrderModel.Instance().getClientUniqueTransactionId();
        // The transaction id header is only present while the current order has a non-empty client
        // transaction id.
        if (!TextUtils.isEmpty(clientUniqueTransactionId)) {
            requestBuilder = requestBuilder.addHeader("X-Transaction-Id", clientUniqueTransactionId);
        }

        // Read timeout depends on the backend and the kind of call
        if (apiUrl.contains(this.mEnvironmentHandler.getHardwareUrl())) {
            clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
        } else if (target.equals("payment") || method.equals("checkout")) {
            clientBuilder.readTimeout(160L, TimeUnit.SECONDS);
        } else if (target.equals("auth")) {
            clientBuilder.readTimeout(20L, TimeUnit.SECONDS);
        } else {
            clientBuilder.readTimeout(TIMEOUT_WAIT_FOR_DATA_MS_DEFAULT, TimeUnit.MILLISECONDS);
        }

        clientBuilder.addInterceptor(new ScreenAndReaderCommandsInterceptor(this.mObservabilityAdapter, this.mEnvironmentHandler.getHardwareUrl()));
        // The login interceptor is added only for the "login" method; every call gets the screen
        // and reader commands interceptor.
        if (method.equals("login")) {
            clientBuilder.addInterceptor(new LoginInterceptor());
        }
        OkHttpClient client = clientBuilder.build();
        String requestJson = jsonRequest.toString();
        requestBuilder.post(RequestBody.create(MEDIA_TYPE_JSON, requestJson)).build();
        try {
            Request request = requestBuilder.build();
            Response response = client.newCall(request).execute();
            // Status 515 is handled before the body is read. The response is closed by hand
            // because nothing else reads or closes it on this path.
            if (response.code() == 515) {
                JsonRpcException maintenanceError = new JsonRpcException("Server Maintenance");
                maintenanceError.setErrorCode(515);
                this.mJsonRpcLogger.logCubeResult(apiUrl, response.code(), jsonRequest, null, maintenanceError.getErrorCode());
                response.close();
                throw maintenanceError;
            }
            // Reading the whole body as a string also closes the response body.
            String responseBody = response.body().string();
            Exception parseException = null;
            JSONObject responseJson;
            try {
                responseJson = new JSONObject(responseBody);
            } catch (Exception e) {
                responseJson = null;
                parseException = e;
            }
            // A parsed object without a "result" key, such as one that carries only an "error"
            // member, counts as a success and goes back to the caller as is. Only a present but
            // invalid result, or an unparseable body, fails.
            if (responseJson != null && (!responseJson.has("result") || resultIsValidJSON(responseJson))) {
                this.mJsonRpcLogger.logCubeResultFromJsonResponse(apiUrl, response.code(), jsonRequest, null, responseJson);
                return responseJson;
            }
            // When the body parsed but its result was rejected, JSONException is reported as the
            // error class; when parsing failed, the real parse exception class is reported.
            Class<? extends Exception> errorClass = parseException == null ? JSONException.class : parseException.getClass();
            this.mJsonRpcLogger.logCubeResultFromJsonResponse(apiUrl, response.code(), jsonRequest, errorClass, responseJson);
            throw new JsonRpcException(Utils.getString(R.string.sumup_error_unexpected_response));
        } catch (IOException e) {
            // A TLS failure is recognised either as an SSLException itself or as an IOException
            // caused by a CertificateException. It gets its own message and tracking instead of
            // the generic I/O error.
            if (e.getCause() instanceof CertificateException || e instanceof SSLException) {
                Log.e("Certificate exception!", e.getClass().getSimpleName());
                AppMonitoringTracking.trackCertificateExceptionCaught(this.mAnalyticsTracker, e.getClass().getSimpleName() + ": " + e.getMessage());
                JsonRpcException certificateError = new JsonRpcException(Utils.getString(R.string.sumup_app_certificate_error), e);
                this.mJsonRpcLogger.logCubeResult(apiUrl, null, jsonRequest, e.getClass(), certificateError.getErrorCode());
                throw certificateError;
            }
            JsonRpcException ioError = new JsonRpcException(Utils.getString(R.string.sumup_error_io), e);
            // The IO flag lets callers tell network failures apart from bad responses. The logger
            // always gets IOException.class, not the concrete subclass.
            ioError.setIOException(true);
            this.mJsonRpcLogger.logCubeResult(apiUrl, null, jsonRequest, IOException.class, null);
            throw ioError;
        } catch (Exception e) {
            // Any JsonRpcException reaching here is rethrown as is, so errors already built and
            // logged above keep their code and message and are not logged twice.
            if (e instanceof JsonRpcException) {
                throw (JsonRpcException) e;
            }
            // Any other failure, for example a missing response body, is logged with its own class
            // and wrapped in the generic unexpected-response error.
            this.mJsonRpcLogger.logCubeResult(apiUrl, null, jsonRequest, e.getClass(), null);
            throw new JsonRpcException(Utils.getString(R.string.sumup_error_unexpected_response), e);
        }
    }
}
