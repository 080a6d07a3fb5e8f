package com.fenvevo.merchant.reader.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.helpers.CardReaderTileHelper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingStep;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetNextTroubleshootingStepUseCase;
import com.fenvevo.merchant.reader.ui.mapper.CardReaderTileMapper;
import com.fenvevo.merchant.reader.ui.mapper.MerchantActivationCodeMapper;
import com.fenvevo.merchant.reader.ui.mapper.ToggleHeaderMapper;

/** The card reader page: the reader tile, the card payments switch and the activation code. */
public class CardReaderPageViewModel extends ViewModel {
    private final CardReaderTileMapper mCardReaderTileMapper;
    private final MerchantActivationCodeMapper mMerchantActivationCodeMapper;
    private final ToggleHeaderMapper mToggleHeaderMapper;
    private final ReaderCoreManager mReaderCoreManager;
    private final ReaderPreferencesManager mReaderPreferencesManager;
    private final GetNextTroubleshootingStepUseCase mGetNextTroubleshootingStepUseCase;
    private TroubleshootingStep mTroubleshootingStep;
    private boolean mReconnecting;
    private final MutableLiveData<String> mReaderTile = new MutableLiveData<>();
    private final MutableLiveData<String> mToggleHeader = new MutableLiveData<>();
    private final MutableLiveData<String> mActivationCode = new MutableLiveData<>();

    CardReaderPageViewModel(CardReaderTileMapper cardReaderTileMapper, MerchantActivationCodeMapper merchantActivationCodeMapper,
                            ToggleHeaderMapper toggleHeaderMapper, ReaderCoreManager readerCoreManager,
                            ReaderPreferencesManager readerPreferencesManager,
                            GetNextTroubleshootingStepUseCase getNextTroubleshootingStepUseCase) {
        mCardReaderTileMapper = cardReaderTileMapper;
        mMerchantActivationCodeMapper = merchantActivationCodeMapper;
        mToggleHeaderMapper = toggleHeaderMapper;
        mReaderCoreManager = readerCoreManager;
        mReaderPreferencesManager = readerPreferencesManager;
        mGetNextTroubleshootingStepUseCase = getNextTroubleshootingStepUseCase;
        refresh();
    }

    public LiveData<String> getReaderTile() {
        return mReaderTile;
    }

    public LiveData<String> getToggleHeader() {
        return mToggleHeader;
    }

    public LiveData<String> getActivationCode() {
        return mActivationCode;
    }

    public boolean isCardPaymentOn() {
        return mToggleHeaderMapper.isOn();
    }

    public void refresh() {
        mReaderTile.setValue(mCardReaderTileMapper.map());
        mToggleHeader.setValue(mToggleHeaderMapper.map());
        mActivationCode.setValue(mMerchantActivationCodeMapper.map());
    }

    public void forgetReader() {
        mReaderPreferencesManager.forgetSavedReader();
        mReaderCoreManager.reset();
        refresh();
    }

    /** The reader troubleshooting is about: the saved one, or null to let the merchant pick it. */
    public TroubleshootedReader getTroubleshootedReader() {
        return mReaderPreferencesManager.getSavedReaderType() == null ? null
                : new TroubleshootedReader(mReaderPreferencesManager.getSavedReaderType(), mReaderPreferencesManager.getSavedReaderSerialNumber());
    }

    /** The step troubleshooting opens with: the first one, or the one after a step that did not bring the reader back. */
    public TroubleshootingStep getTroubleshootingStep() {
        if (mTroubleshootingStep != null) {
            return mTroubleshootingStep;
        }
        return getTroubleshootedReader() == null ? TroubleshootingStep.READER_SELECTION : TroubleshootingStep.READER_NOT_FOUND;
    }

    /** Troubleshooting asked to try again: connects the saved reader; false when none is saved (it has to be set up). */
    public boolean reconnect() {
        mReconnecting = mReaderCoreManager.connectSavedReader();
        return mReconnecting;
    }

    /** The reader is connected: troubleshooting starts from its first step again. */
    public void onReaderConnected() {
        mReconnecting = false;
        mTroubleshootingStep = null;
        refresh();
    }

    /** The last step closed the flow: the next troubleshooting starts over with the step after it. */
    public void onTroubleshootingCompleted() {
        mTroubleshootingStep = mGetNextTroubleshootingStepUseCase.invoke(getTroubleshootingStep());
    }

    /** A reader error; true when it ends a reconnect after troubleshooting, which then goes on with its next step. */
    public boolean onReaderError() {
        refresh();
        if (!mReconnecting) {
            return false;
        }
        mReconnecting = false;
        mTroubleshootingStep = mGetNextTroubleshootingStepUseCase.invoke(getTroubleshootingStep());
        return true;
    }

    public static class CardReaderPageViewModelFactory implements ViewModelProvider.Factory {
        private final CardReaderTileMapper mCardReaderTileMapper;
        private final MerchantActivationCodeMapper mMerchantActivationCodeMapper;
        private final ToggleHeaderMapper mToggleHeaderMapper;
        private final ReaderCoreManager mReaderCoreManager;
        private final ReaderPreferencesManager mReaderPreferencesManager;
        private final GetNextTroubleshootingStepUseCase mGetNextTroubleshootingStepUseCase;

        public CardReaderPageViewModelFactory(ReaderConfigurationModel readerConfigurationModel, CardReaderTileMapper cardReaderTileMapper,
                                              MerchantActivationCodeMapper merchantActivationCodeMapper, ToggleHeaderMapper toggleHeaderMapper,
                                              ReaderCoreManager readerCoreManager, CardReaderTileHelper cardReaderTileHelper,
                                              ReaderPreferencesManager readerPreferencesManager,
                                              GetNextTroubleshootingStepUseCase getNextTroubleshootingStepUseCase) {
            mCardReaderTileMapper = cardReaderTileMapper;
            mMerchantActivationCodeMapper = merchantActivationCodeMapper;
            mToggleHeaderMapper = toggleHeaderMapper;
            mReaderCoreManager = readerCoreManager;
            mReaderPreferencesManager = readerPreferencesManager;
            mGetNextTroubleshootingStepUseCase = getNextTroubleshootingStepUseCase;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new CardReaderPageViewModel(mCardReaderTileMapper, mMerchantActivationCodeMapper, mToggleHeaderMapper,
                    mReaderCoreManager, mReaderPreferencesManager, mGetNextTroubleshootingStepUseCase);
        }
    }
}
