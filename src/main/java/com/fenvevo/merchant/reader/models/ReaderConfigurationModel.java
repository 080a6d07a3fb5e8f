package com.fenvevo.merchant.reader.models;

import com.fenvevo.merchant.reader.helpers.RpcEventProgressHelper;
import com.fenvevo.merchant.reader.network.rpcActions.rpcAction;
import com.fenvevo.merchant.reader.network.rpcEventGetReaderConfigurationDetails;
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEvent;
import com.fenvevo.merchant.reader.network.rpcReaderManager;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * The merchant's reader settings as last received from the back end ("reader_payment",
 * "tipping", ...).
 */
public class ReaderConfigurationModel {
    public static final String FEATURE_READER_PAYMENT = "reader_payment";
    public static final String FEATURE_TIPPING = "tipping";

    private final Map<String, FeatureSetting> mFeatureSettings = new HashMap<>();

    @Inject
    public ReaderConfigurationModel() {
    }

    public void update(rpcEventGetReaderConfigurationDetails details) {
        mFeatureSettings.putAll(details.getFeatureSettings());
    }

    public FeatureSetting getFeatureSetting(String feature) {
        FeatureSetting setting = mFeatureSettings.get(feature);
        return setting == null ? FeatureSetting.UNKNOWN : setting;
    }

    public FeatureSetting getReaderPaymentFeatureSetting() {
        return getFeatureSetting(FEATURE_READER_PAYMENT);
    }

    /**
     * Sends a settings change; the answer is the new configuration, which is taken over before
     * the handler hears of it.
     */
    public void sendUserSettingsUpdate(rpcAction action,
                                       RpcEventProgressHelper.ResponseProgressHandler<rpcEventGetReaderConfigurationDetails> handler,
                                       rpcReaderManager manager) {
        manager.postAction(action, new RpcEventProgressHelper.ResponseProgressHandler<rpcEventGetReaderConfigurationDetails>() {
            @Override
            public void onSuccess(rpcEventGetReaderConfigurationDetails pMsg) {
                update(pMsg);
                handler.onSuccess(pMsg);
            }

            @Override
            public void onError(rpcEvent pMsg) {
                handler.onError(pMsg);
            }
        });
    }
}
