package com.fenvevo.merchant.reader.ui.mapper;

import android.content.Context;

import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.helpers.CardReaderTileHelper;
import com.fenvevo.merchant.reader.models.FeatureSetting;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;

import javax.inject.Inject;

/** The header above the card payments switch: on or off. */
public class ToggleHeaderMapper {
    private final Context mContext;
    private final ReaderConfigurationModel mReaderConfigurationModel;

    @Inject
    public ToggleHeaderMapper(Context context, CardReaderTileHelper cardReaderTileHelper, ReaderConfigurationModel readerConfigurationModel) {
        mContext = context;
        mReaderConfigurationModel = readerConfigurationModel;
    }

    public boolean isOn() {
        return mReaderConfigurationModel.getReaderPaymentFeatureSetting() == FeatureSetting.ON;
    }

    public String map() {
        return mContext.getString(isOn() ? R.string.sumup_card_payments_on : R.string.sumup_card_payments_off);
    }
}
