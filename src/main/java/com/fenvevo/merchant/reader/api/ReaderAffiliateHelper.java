package com.fenvevo.merchant.reader.api;

import android.app.Activity;
import android.content.Intent;

import com.fenvevo.base.common.affiliate.AffiliateHelper;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.models.AffiliateModel;

import javax.inject.Inject;

/**
 * Answers the host app when one of its calls cannot run: the activity ends with the SDK's result
 * code and message.
 */
public class ReaderAffiliateHelper implements AffiliateHelper {
    private final ConfigProvider mConfigProvider;
    private final AffiliateModel mAffiliateModel;

    @Inject
    public ReaderAffiliateHelper(ConfigProvider configProvider, AffiliateModel affiliateModel) {
        mConfigProvider = configProvider;
        mAffiliateModel = affiliateModel;
    }

    @Override
    public void cancelAffiliateCallNotLoggedIn(Activity activity, String message) {
        finishWithResult(activity, SumUpAPI.Response.ResultCode.ERROR_NOT_LOGGED_IN, message);
    }

    public void finishWithResult(Activity activity, int resultCode, String message) {
        if (mConfigProvider.isSdk()) {
            Intent data = new Intent()
                    .putExtra(SumUpAPI.Response.RESULT_CODE, resultCode)
                    .putExtra(SumUpAPI.Response.MESSAGE, message)
                    .putExtra(SumUpAPI.Response.FOREIGN_TRANSACTION_ID, mAffiliateModel.getForeignTransactionId());
            activity.setResult(resultCode == SumUpAPI.Response.ResultCode.SUCCESSFUL ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        }
        activity.finish();
    }
}
