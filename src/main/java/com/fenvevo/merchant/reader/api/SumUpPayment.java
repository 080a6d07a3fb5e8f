package com.fenvevo.merchant.reader.api;

import java.io.Serializable;
import java.math.BigDecimal;

/** A payment the host app asks for: amount and currency, with an optional tip and title. */
public class SumUpPayment implements Serializable {
    private final BigDecimal mTotal;
    private final BigDecimal mTip;
    private final String mCurrency;
    private final String mTitle;
    private final String mForeignTransactionId;

    public SumUpPayment(BigDecimal total, BigDecimal tip, String currency, String title, String foreignTransactionId) {
        mTotal = total;
        mTip = tip;
        mCurrency = currency;
        mTitle = title;
        mForeignTransactionId = foreignTransactionId;
    }

    public BigDecimal getTotal() {
        return mTotal;
    }

    /** A tip already known to the host; null lets the cardholder choose one on the reader. */
    public BigDecimal getTip() {
        return mTip;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getForeignTransactionId() {
        return mForeignTransactionId;
    }
}
