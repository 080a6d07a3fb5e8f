package com.fenvevo.merchant.reader.models;

import com.fenvevo.merchant.reader.util.ReaderOSUtils;

import javax.inject.Inject;

/**
 * The integrator (affiliate) the SDK works for: its key, given with the login, and the app that
 * asked for the current checkout.
 */
public class AffiliateModel {
    public static final String EXTRA_AFFILIATE_KEY = "affiliate-key";

    private String mAffiliateKey;
    private String mForeignTransactionId;

    @Inject
    public AffiliateModel(ReaderOSUtils readerOSUtils) {
    }

    public String getAffiliateKey() {
        return mAffiliateKey;
    }

    public void setAffiliateKey(String affiliateKey) {
        mAffiliateKey = affiliateKey;
    }

    public String getForeignTransactionId() {
        return mForeignTransactionId;
    }

    public void setForeignTransactionId(String foreignTransactionId) {
        mForeignTransactionId = foreignTransactionId;
    }

    public void reset() {
        mAffiliateKey = null;
        mForeignTransactionId = null;
    }
}
