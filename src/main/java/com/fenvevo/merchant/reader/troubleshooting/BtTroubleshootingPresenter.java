package com.fenvevo.merchant.reader.troubleshooting;

import android.os.Bundle;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.troubleshooting.model.BtResetOptionLegacy;
import com.fenvevo.merchant.reader.troubleshooting.model.BtTroubleshootingModel;

import javax.inject.Inject;

public class BtTroubleshootingPresenter implements BtTroubleshootingContract.Presenter {
    private final ReaderPreferencesManager mReaderPreferencesManager;
    private final Analytics mAnalytics;
    private final BtTroubleshootingModel mModel;
    private BtTroubleshootingContract.View mView;

    @Inject
    public BtTroubleshootingPresenter(ReaderConfigurationModel readerConfigurationModel, ReaderPreferencesManager readerPreferencesManager,
                                      CardReaderHelper cardReaderHelper, Analytics analytics,
                                      ReaderObservabilityAdapterApi observabilityAdapter, BtTroubleshootingModel model,
                                      EventBusWrapper eventBusWrapper) {
        mReaderPreferencesManager = readerPreferencesManager;
        mAnalytics = analytics;
        mModel = model;
    }

    @Override
    public void attachView(BtTroubleshootingContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void onResetOptionSelected(BtResetOptionLegacy option) {
        mModel.setSelectedOption(option);
        Bundle parameters = new Bundle();
        parameters.putString("option", option.name());
        parameters.putString("reader_type", String.valueOf(mReaderPreferencesManager.getSavedReaderType()));
        mAnalytics.trackEvent("bt_troubleshooting_option", parameters);
        if (mView == null) {
            return;
        }
        if (option == BtResetOptionLegacy.PHONE) {
            mView.showPhoneBluetoothToggle();
        } else {
            mView.showReaderResetInstructions();
        }
    }

    @Override
    public void onBluetoothReset() {
        mModel.setBluetoothReset(true);
        if (mView != null) {
            mView.finishTroubleshooting(true);
        }
    }

    @Override
    public void onCancel() {
        if (mView != null) {
            mView.finishTroubleshooting(mModel.isBluetoothReset());
        }
    }
}
