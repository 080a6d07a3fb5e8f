package com.fenvevo.merchant.reader.serverdriven.model;

import java.io.Serializable;
import java.util.Map;

/** What the signature screen shows and where it sends the signature. */
public class SignatureData implements Serializable {
    private Map<String, String> mImages;
    private String mType;
    private String mAmount;
    private Map<String, String> mCardSchemeLogos;
    private String mCardSchemeLogo;

    public Map<String, String> getImages() {
        return mImages;
    }

    public void setImages(Map<String, String> images) {
        mImages = images;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public String getAmount() {
        return mAmount;
    }

    public void setAmount(String amount) {
        mAmount = amount;
    }

    public Map<String, String> getCardSchemeLogos() {
        return mCardSchemeLogos;
    }

    public void setCardSchemeLogos(Map<String, String> cardSchemeLogos) {
        mCardSchemeLogos = cardSchemeLogos;
    }

    public String getCardSchemeLogo() {
        return mCardSchemeLogo;
    }

    public void setCardSchemeLogo(String cardSchemeLogo) {
        mCardSchemeLogo = cardSchemeLogo;
    }
}
