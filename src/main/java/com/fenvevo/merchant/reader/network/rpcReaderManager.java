package com.fenvevo.merchant.reader.network;

import android.os.Handler;
import android.os.Looper;

import com.fenvevo.android.logging.Log;
import com.fenvevo.identity.auth.api.sso.model.response.error.TokenError;
import com.fenvevo.identity.auth.api.token.provider.TokenProvider;
import com.fenvevo.merchant.reader.helpers.RpcEventProgressHelper;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcReaderClient;
import com.fenvevo.merchant.reader.jsonRpcUtilities.jsonUtil;
import com.fenvevo.merchant.reader.network.rpcActions.rpcAction;
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEvent;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Sends the SDK's JSON-RPC actions one after another on a background thread and hands each answer
 * to its handler on the main thread. An invalid token ends the session and opens the login.
 */
@Singleton
public class rpcReaderManager {
    private static final String TAG = "rpcReaderManager";

    private final IdentityAuthLoginToggle mIdentityAuthLoginToggle;
    private final IdentityModel mIdentityModel;
    private final Provider<TokenProvider> mTokenProvider;
    private final JsonRpcReaderClient mClient;
    private final LoginIntentProvider mLoginIntentProvider;
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, RpcEventProgressHelper.ResponseProgressHandler<?>> mResponseListeners = new HashMap<>();

    @Inject
    public rpcReaderManager(IdentityAuthLoginToggle identityAuthLoginToggle, IdentityModel identityModel,
                            Provider<TokenProvider> tokenProvider, JsonRpcReaderClient client,
                            LoginIntentProvider loginIntentProvider) {
        mIdentityAuthLoginToggle = identityAuthLoginToggle;
        mIdentityModel = identityModel;
        mTokenProvider = tokenProvider;
        mClient = client;
        mLoginIntentProvider = loginIntentProvider;
    }

    public void postAction(rpcAction action) {
        postAction(action, null);
    }

    public <T extends rpcEvent> void postAction(rpcAction action, RpcEventProgressHelper.ResponseProgressHandler<T> handler) {
        Log.d(TAG, "postAction " + action.getMethod());
        synchronized (mResponseListeners) {
            if (handler != null) {
                mResponseListeners.put(action.getRpcId(), handler);
            }
        }
        if (action.requiresAuthentication() && mIdentityAuthLoginToggle.isEnabled()) {
            // The auth login keeps the token in the token provider; it may refresh it first.
            mTokenProvider.get().getToken(new TokenProvider.TokenCallback() {
                @Override
                public void onSuccess(String token) {
                    action.setAuthToken(token);
                    execute(action);
                }

                @Override
                public void onError(TokenError tokenError) {
                    Log.e(TAG, "No token for " + action.getMethod() + ": " + tokenError);
                    JSONObject error = new JSONObject();
                    jsonUtil.setString(error, "message", String.valueOf(tokenError));
                    JSONObject response = new JSONObject();
                    jsonUtil.setString(response, "id", action.getRpcId());
                    jsonUtil.setObject(response, "error", error);
                    deliver(action.createEvent(response));
                }
            });
        } else {
            // The token held when the call is posted: a logout clears it right after posting.
            action.setAuthToken(mIdentityModel.getAccessToken());
            execute(action);
        }
    }

    private void execute(rpcAction action) {
        mExecutor.execute(() -> deliver(action.createEvent(mClient.callObject(action))));
    }

    private void deliver(rpcEvent event) {
        mMainHandler.post(() -> {
            RpcEventProgressHelper.ResponseProgressHandler<?> handler;
            synchronized (mResponseListeners) {
                handler = mResponseListeners.remove(event.getRpcId());
            }
            Integer errorCode = event.getErrorCode();
            if (errorCode != null && errorCode == rpcEvent.ERROR_CODE_INVALID_TOKEN && mIdentityModel.isLoggedIn()) {
                onAccessTokenExpired();
            }
            if (handler != null) {
                RpcEventProgressHelper.dispatch(handler, event);
            }
        });
    }

    /** The session ended on the back end: the merchant has to log in again. */
    public void onAccessTokenExpired() {
        mIdentityModel.clearAccessToken();
        mLoginIntentProvider.startForInvalidAuthToken();
    }

    /** Drops all waiting handlers; answers still arriving are then ignored. */
    public void clearResponseListeners() {
        synchronized (mResponseListeners) {
            mResponseListeners.clear();
        }
    }
}
