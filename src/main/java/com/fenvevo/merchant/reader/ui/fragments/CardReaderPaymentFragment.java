package com.fenvevo.merchant.reader.ui.fragments;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.di.dagger.ReaderComponent;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPaymentAPIDrivenPageActivity;

import javax.inject.Inject;

/** A screen of the payment flow, shown inside CardReaderPaymentAPIDrivenPageActivity. */
public class CardReaderPaymentFragment extends Fragment {
    @Inject
    public AffiliateModel mAffiliateModel;
    @Inject
    public ConfigProvider mConfigProvider;
    @Inject
    public EventBusWrapper mEventBusWrapper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectMembers(DaggerHandler.INSTANCE.getReaderComponent());
    }

    /** Subclasses inject through their own overload. */
    protected void injectMembers(ReaderComponent component) {
        component.inject(this);
    }

    protected CardReaderPaymentAPIDrivenPageActivity getPaymentActivity() {
        return (CardReaderPaymentAPIDrivenPageActivity) requireActivity();
    }
}
