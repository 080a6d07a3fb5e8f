package com.fenvevo.merchant.reader.models;

/**
 * State of a merchant feature as the backend reports it ("ON"/"OFF"); anything else is UNKNOWN.
 */
public enum FeatureSetting {
    ON,
    OFF,
    UNKNOWN;

    public static FeatureSetting fromString(String value) {
        for (FeatureSetting setting : values()) {
            if (setting.name().equalsIgnoreCase(value)) {
                return setting;
            }
        }
        return UNKNOWN;
    }
}
