package com.fenvevo.merchant.reader.network.rpcActions;

import com.fenvevo.base.common.environment.EnvironmentHandler;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.jsonRpcUtilities.jsonEnvelope;
import com.fenvevo.merchant.reader.jsonRpcUtilities.jsonUtil;
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEvent;

import android.location.Location;

import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

/**
 * One JSON-RPC request. Subclasses name the method and fill their parameters; the response is
 * turned into an rpcEvent by createEvent.
 */
public abstract class rpcAction extends jsonEnvelope {
    private static final AtomicInteger sNextId = new AtomicInteger(1);

    @Inject
    public LocationManager mLocationManager;
    @Inject
    public EnvironmentHandler mEnvironmentHandler;

    private final String mRpcId = Integer.toString(sNextId.getAndIncrement());
    private String mAuthToken;

    protected rpcAction() {
        DaggerHandler.INSTANCE.getReaderComponent().inject(this);
    }

    public abstract String getMethod();

    protected abstract void addParams(JSONObject params);

    public String getRpcId() {
        return mRpcId;
    }

    /** The path appended to the base URL, e.g. "auth" or "payment". */
    public String getTargetApi() {
        return "merchant";
    }

    public String getBaseUrl() {
        return mEnvironmentHandler.getApiTriangleUrl();
    }

    /** False for calls made before a merchant is logged in. */
    public boolean requiresAuthentication() {
        return true;
    }

    public void setAuthToken(String authToken) {
        mAuthToken = authToken;
    }

    public String getFormattedAuthToken() {
        String token = mAuthToken != null ? mAuthToken : mIdentityModel.getAccessToken();
        return !requiresAuthentication() || token == null ? null : "Bearer " + token;
    }

    public JSONObject jsonObject() {
        JSONObject params = new JSONObject();
        addEnvelope(params);
        Location location = mLocationManager == null ? null : mLocationManager.getLatestLocation();
        if (location != null) {
            jsonUtil.setObject(params, "lat", location.getLatitude());
            jsonUtil.setObject(params, "lon", location.getLongitude());
        }
        addParams(params);
        return params;
    }

    public rpcEvent createEvent(JSONObject response) {
        return new rpcEvent(response);
    }
}
