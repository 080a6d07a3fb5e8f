package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.controllers.CardReaderFirmwareUpdateController;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.Reader;
import com.fenvevo.merchant.reader.usecase.GetCardReaderPageIconUseCase;
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase;

import javax.inject.Inject;

/** What the card reader page shows about the saved reader. */
public class CardReaderTileHelper {
    private final ReaderCoreManager mReaderCoreManager;
    private final ReaderPreferencesManager mReaderPreferencesManager;
    private final GetCardReaderPageIconUseCase mGetCardReaderPageIconUseCase;
    private final GetReaderMarketingNameUseCase mGetReaderMarketingNameUseCase;

    @Inject
    public CardReaderTileHelper(ReaderCoreManager readerCoreManager, BluetoothHelper bluetoothHelper, IdentityModel identityModel,
                                CardReaderHelper cardReaderHelper, ReaderPreferencesManager readerPreferencesManager,
                                CardReaderFirmwareUpdateController cardReaderFirmwareUpdateController,
                                GetCardReaderPageIconUseCase getCardReaderPageIconUseCase,
                                GetReaderMarketingNameUseCase getReaderMarketingNameUseCase) {
        mReaderCoreManager = readerCoreManager;
        mReaderPreferencesManager = readerPreferencesManager;
        mGetCardReaderPageIconUseCase = getCardReaderPageIconUseCase;
        mGetReaderMarketingNameUseCase = getReaderMarketingNameUseCase;
    }

    public boolean hasSavedReader() {
        return mReaderPreferencesManager.getSavedReaderType() != null;
    }

    /** The marketing name of the saved reader, or null when none is set up. */
    public String getReaderName() {
        Reader.Type type = mReaderPreferencesManager.getSavedReaderType();
        return type == null ? null : mGetReaderMarketingNameUseCase.invoke(type);
    }

    public int getReaderIcon() {
        return mGetCardReaderPageIconUseCase.invoke(mReaderPreferencesManager.getSavedReaderType());
    }

    public boolean isConnected() {
        return mReaderCoreManager.isCardReaderConnected();
    }
}
