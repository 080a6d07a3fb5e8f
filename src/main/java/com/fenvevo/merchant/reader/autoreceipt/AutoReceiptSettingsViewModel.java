package com.fenvevo.merchant.reader.autoreceipt;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.merchant.reader.events.AutoReceiptSubscriptionEvent;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

/**
 * Automatic receipts: customers who once asked for an emailed receipt get one for every payment.
 * The subscription lives as a sticky AutoReceiptSubscriptionEvent while the app runs.
 */
public class AutoReceiptSettingsViewModel extends ViewModel {
    private final Analytics mAnalytics;
    private final IdentityModel mIdentityModel;
    private final EventBusWrapper mEventBusWrapper;
    private final MutableLiveData<Boolean> mSubscribed = new MutableLiveData<>();

    AutoReceiptSettingsViewModel(Analytics analytics, IdentityModel identityModel, EventBusWrapper eventBusWrapper) {
        mAnalytics = analytics;
        mIdentityModel = identityModel;
        mEventBusWrapper = eventBusWrapper;
        mSubscribed.setValue(eventBusWrapper.getStickyEvent(AutoReceiptSubscriptionEvent.class) != null);
    }

    public LiveData<Boolean> getSubscribed() {
        return mSubscribed;
    }

    public void setSubscribed(boolean subscribed) {
        if (subscribed) {
            mEventBusWrapper.postStickyEvent(new AutoReceiptSubscriptionEvent());
        } else {
            mEventBusWrapper.removeStickyEvent(mEventBusWrapper.getStickyEvent(AutoReceiptSubscriptionEvent.class));
        }
        Bundle parameters = new Bundle();
        parameters.putBoolean("subscribed", subscribed);
        mAnalytics.trackEvent("auto_receipts_setting", parameters);
        mSubscribed.setValue(subscribed);
    }

    /** The rules page of the merchant's country. */
    public String getPrivacyRulesUrl() {
        String country = mIdentityModel.getBusinessCountryCode();
        return PrivacyRulesUrlResolver.resolvePrivacyRulesUrl(country == null ? "" : country);
    }

    public static class AutoReceiptsViewModelFactory implements ViewModelProvider.Factory {
        private final Analytics mAnalytics;
        private final IdentityModel mIdentityModel;
        private final EventBusWrapper mEventBusWrapper;

        public AutoReceiptsViewModelFactory(Analytics analytics, IdentityModel identityModel, EventBusWrapper eventBusWrapper) {
            mAnalytics = analytics;
            mIdentityModel = identityModel;
            mEventBusWrapper = eventBusWrapper;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new AutoReceiptSettingsViewModel(mAnalytics, mIdentityModel, mEventBusWrapper);
        }
    }
}
