/*
 * Gson maps the JSON field backoffInterval onto this holder; without that field the interval stays
 * 0.
 */
package com.fenvevo.merchant.reader.identitylib.models;

import com.google.gson.annotations.SerializedName;

public class AccessTokenValidityBackoff {

    @SerializedName("backoffInterval")
    private long mBackoffInterval;

    public long getBackoffInterval() {
        return this.mBackoffInterval;
    }

    public AccessTokenValidityBackoff() {
    }
}
