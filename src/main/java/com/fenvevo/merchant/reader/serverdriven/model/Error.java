package com.fenvevo.merchant.reader.serverdriven.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The "error" object of a JSON-RPC answer. */
public class Error implements Serializable {
    @SerializedName("code")
    private Integer mCode;
    @SerializedName("message")
    private String mMessage;

    public Integer getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }
}
