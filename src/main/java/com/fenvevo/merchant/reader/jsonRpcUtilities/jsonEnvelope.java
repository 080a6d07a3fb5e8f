package com.fenvevo.merchant.reader.jsonRpcUtilities;

import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.reader.core.model.CardReaderDeviceInfo;

import org.json.JSONObject;

import javax.inject.Inject;

/**
 * What every request carries besides its own parameters: the integrator (affiliate) and the
 * connected reader.
 */
public abstract class jsonEnvelope {
    @Inject
    public IdentityModel mIdentityModel;
    @Inject
    public AffiliateModel mAffiliateModel;
    @Inject
    public ReaderCoreManager mReaderCoreManager;

    protected void addEnvelope(JSONObject params) {
        if (mAffiliateModel != null && mAffiliateModel.getAffiliateKey() != null) {
            jsonUtil.setString(params, "affiliate_key", mAffiliateModel.getAffiliateKey());
        }
        CardReaderDeviceInfo deviceInfo = mReaderCoreManager == null ? null : mReaderCoreManager.getDeviceInfo();
        if (deviceInfo != null) {
            jsonUtil.setString(params, "reader_serial_number", deviceInfo.getSerialNumber());
            jsonUtil.setString(params, "reader_firmware_version", deviceInfo.getFirmwareVersionString());
        }
    }
}
