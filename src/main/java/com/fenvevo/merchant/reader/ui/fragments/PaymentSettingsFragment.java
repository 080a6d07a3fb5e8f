package com.fenvevo.merchant.reader.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.helpers.RpcEventProgressHelper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.FeatureSetting;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.network.rpcActions.rpcActionUpdateSettings;
import com.fenvevo.merchant.reader.network.rpcEventGetReaderConfigurationDetails;
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEvent;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.ui.adapters.PaymentSettingAdapter;
import com.fenvevo.merchant.reader.ui.views.ScreenView;
import com.fenvevo.merchant.reader.usecase.GetCardReaderSetupActivityIntentUseCase;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/** How the merchant takes payments: card reader payments and tipping on the reader, the reader itself. */
public class PaymentSettingsFragment extends Fragment {
    @Inject
    public ReaderConfigurationModel mReaderConfigurationModel;
    @Inject
    public ReaderPreferencesManager mReaderPreferencesManager;
    @Inject
    public GetCardReaderSetupActivityIntentUseCase mGetCardReaderSetupActivityIntentUseCase;
    @Inject
    public ReaderCoreManager mReaderCoreManager;
    @Inject
    public ConfigProvider mConfigProvider;
    @Inject
    public rpcReaderManager mRpcReaderManager;

    private RecyclerView mList;
    private ScreenView mView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DaggerHandler.INSTANCE.getReaderComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = new ScreenView(requireContext()).setTitle(getString(R.string.sumup_payment_settings));
        mList = new RecyclerView(requireContext());
        mList.setLayoutManager(new LinearLayoutManager(requireContext()));
        mView.addView(mList);
        showSettings();
        return mView;
    }

    private void showSettings() {
        List<PaymentSettingAdapter.PaymentSetting> settings = new ArrayList<>();
        settings.add(featureSetting(R.string.sumup_card_reader_payments, ReaderConfigurationModel.FEATURE_READER_PAYMENT));
        settings.add(featureSetting(R.string.sumup_tip_on_card_reader, ReaderConfigurationModel.FEATURE_TIPPING));
        String reader = mReaderPreferencesManager.getSavedReaderName();
        settings.add(new PaymentSettingAdapter.PaymentSetting(reader != null ? reader : getString(R.string.sumup_btn_set_up_reader),
                mReaderCoreManager.isCardReaderConnected(),
                () -> startActivity(mGetCardReaderSetupActivityIntentUseCase.invoke(requireContext(), "payment_settings", false))));
        mList.setAdapter(new PaymentSettingAdapter(settings));
    }

    private PaymentSettingAdapter.PaymentSetting featureSetting(int nameRes, String feature) {
        boolean on = mReaderConfigurationModel.getFeatureSetting(feature) == FeatureSetting.ON;
        return new PaymentSettingAdapter.PaymentSetting(getString(nameRes), on, () -> mReaderConfigurationModel.sendUserSettingsUpdate(
                rpcActionUpdateSettings.changeFeatureSetting(feature, (on ? FeatureSetting.OFF : FeatureSetting.ON).name()),
                new RpcEventProgressHelper.ResponseProgressHandler<rpcEventGetReaderConfigurationDetails>() {
                    @Override
                    public void onSuccess(rpcEventGetReaderConfigurationDetails pMsg) {
                        if (isAdded()) {
                            showSettings();
                        }
                    }

                    @Override
                    public void onError(rpcEvent pMsg) {
                        if (isAdded()) {
                            mView.setMessage(pMsg.getErrorMessage());
                        }
                    }
                }, mRpcReaderManager));
    }
}
