package com.fenvevo.merchant.reader.models;

import java.util.Date;

/**
 * A firmware update offered for the connected reader; mandatoryBy is null for optional updates.
 */
public class FirmwareInfo {
    private final String mVersion;
    private final String mUrl;
    private final Date mMandatoryBy;

    public FirmwareInfo(String version, String url, Date mandatoryBy) {
        mVersion = version;
        mUrl = url;
        mMandatoryBy = mandatoryBy;
    }

    public String getVersion() {
        return mVersion;
    }

    public String getUrl() {
        return mUrl;
    }

    public Date getMandatoryBy() {
        return mMandatoryBy;
    }
}
