package com.fenvevo.merchant.reader.di.dagger;

import com.fenvevo.base.common.environment.EnvironmentHandler;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;

/** The reader module's objects that code outside the injected classes (the facade) uses. */
public interface SumUpHelperComponent {
    IdentityModel getIdentityModel();

    IdentityPreferencesManager getIdentityPreferencesManager();

    ReaderCoreManager getReaderCoreManager();

    ReaderPreferencesManager getReaderPreferencesManager();

    AffiliateModel getAffiliateModel();

    EnvironmentHandler getEnvironmentHandler();

    EventBusWrapper getEventBus();

    LoginIntentProvider getLoginIntentProvider();
}
