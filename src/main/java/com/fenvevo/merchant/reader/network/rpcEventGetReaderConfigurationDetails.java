package com.fenvevo.merchant.reader.network;

import com.fenvevo.merchant.reader.jsonRpcUtilities.jsonUtil;
import com.fenvevo.merchant.reader.models.FeatureSetting;
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEvent;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The merchant's reader configuration: the feature settings ("reader_payment", "tipping", ...)
 * as name to ON/OFF.
 */
public class rpcEventGetReaderConfigurationDetails extends rpcEvent {

    public rpcEventGetReaderConfigurationDetails(JSONObject response) {
        super(response);
    }

    public Map<String, FeatureSetting> getFeatureSettings() {
        Map<String, FeatureSetting> settings = new HashMap<>();
        JSONObject featureSettings = jsonUtil.getObject(getResult(), "feature_settings");
        if (featureSettings != null) {
            for (Iterator<String> keys = featureSettings.keys(); keys.hasNext(); ) {
                String key = keys.next();
                settings.put(key, FeatureSetting.fromString(jsonUtil.getString(featureSettings, key)));
            }
        }
        return settings;
    }
}
