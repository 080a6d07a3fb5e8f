package com.fenvevo.merchant.reader.ui.mapper;

import android.content.Context;

import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.helpers.CardReaderTileHelper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

import javax.inject.Inject;

/** The reader tile: name, serial number and whether it is connected. */
public class CardReaderTileMapper {
    private final Context mContext;
    private final CardReaderTileHelper mCardReaderTileHelper;
    private final ReaderPreferencesManager mReaderPreferencesManager;

    @Inject
    public CardReaderTileMapper(Context context, CardReaderTileHelper cardReaderTileHelper, ReaderPreferencesManager readerPreferencesManager) {
        mContext = context;
        mCardReaderTileHelper = cardReaderTileHelper;
        mReaderPreferencesManager = readerPreferencesManager;
    }

    public String map() {
        if (!mCardReaderTileHelper.hasSavedReader()) {
            return mContext.getString(R.string.sumup_no_reader_set_up);
        }
        String serial = mReaderPreferencesManager.getSavedReaderSerialNumber();
        String state = mContext.getString(mCardReaderTileHelper.isConnected() ? R.string.sumup_reader_connected : R.string.sumup_reader_not_connected);
        return mCardReaderTileHelper.getReaderName() + (serial == null ? "" : " #" + serial) + "\n" + state;
    }
}
