package com.fenvevo.merchant.reader.ui.mapper;

import android.content.Context;

import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

import javax.inject.Inject;

/** The merchant's activation code line, or null when there is none. */
public class MerchantActivationCodeMapper {
    private final Context mContext;
    private final ReaderPreferencesManager mReaderPreferencesManager;

    @Inject
    public MerchantActivationCodeMapper(Context context, ReaderPreferencesManager readerPreferencesManager) {
        mContext = context;
        mReaderPreferencesManager = readerPreferencesManager;
    }

    public String map() {
        String code = mReaderPreferencesManager.getActivationCode();
        return code == null ? null : mContext.getString(R.string.sumup_activation_code, code);
    }
}
