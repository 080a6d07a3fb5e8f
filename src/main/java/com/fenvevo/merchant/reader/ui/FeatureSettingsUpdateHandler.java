package com.fenvevo.merchant.reader.ui;

import com.fenvevo.merchant.reader.helpers.RpcEventProgressHelper;
import com.fenvevo.merchant.reader.models.FeatureSetting;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.network.rpcActions.rpcActionUpdateSettings;
import com.fenvevo.merchant.reader.network.rpcEventGetReaderConfigurationDetails;
import com.fenvevo.merchant.reader.network.rpcReaderManager;

import javax.inject.Inject;

/** Switches a merchant feature (e.g. card reader payments) on the back end. */
public class FeatureSettingsUpdateHandler {
    private final ReaderConfigurationModel mReaderConfigurationModel;
    private final rpcReaderManager mRpcReaderManager;

    @Inject
    public FeatureSettingsUpdateHandler(ReaderConfigurationModel readerConfigurationModel, rpcReaderManager rpcReaderManager) {
        mReaderConfigurationModel = readerConfigurationModel;
        mRpcReaderManager = rpcReaderManager;
    }

    public void setFeature(String feature, boolean on,
                           RpcEventProgressHelper.ResponseProgressHandler<rpcEventGetReaderConfigurationDetails> handler) {
        mReaderConfigurationModel.sendUserSettingsUpdate(
                rpcActionUpdateSettings.changeFeatureSetting(feature, (on ? FeatureSetting.ON : FeatureSetting.OFF).name()),
                handler, mRpcReaderManager);
    }
}
