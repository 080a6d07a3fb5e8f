package com.fenvevo.merchant.reader.serverdriven.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * One step of a server-driven payment: what to show (type), a reference for logs, and the data
 * the screen needs ("supp_info").
 */
public class Screen implements Serializable {

    public enum Type {
        @SerializedName("payment_options") PAYMENT_OPTIONS,
        @SerializedName("installments") INSTALLMENTS,
        @SerializedName("read_card") READ_CARD,
        @SerializedName("stone_payment") STONE_PAYMENT,
        @SerializedName("receipt") RECEIPT,
        @SerializedName("tx_failed") TX_FAILED,
        @SerializedName("app_select") APP_SELECT,
        @SerializedName("signature") SIGNATURE
    }

    @SerializedName("type")
    private Type mType;
    @SerializedName("ref")
    private String mRef;
    @SerializedName("supp_info")
    private Map<String, Object> mSuppInfo;

    public Type getType() {
        return mType;
    }

    public String getRef() {
        return mRef;
    }

    public Map<String, Object> getSuppInfo() {
        return mSuppInfo;
    }

    /** The supp_info entry key as a type; null when absent or of another shape. */
    public <T> T getSuppInfo(String key, Class<T> type) {
        Object value = mSuppInfo == null ? null : mSuppInfo.get(key);
        if (value == null || type.isInstance(value)) {
            return type.cast(value);
        }
        Gson gson = new Gson();
        try {
            return gson.fromJson(gson.toJson(value), type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static Screen fromJson(String json) {
        return new Gson().fromJson(json, Screen.class);
    }
}
